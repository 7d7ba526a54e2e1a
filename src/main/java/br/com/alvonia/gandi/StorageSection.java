/*
 * Storage sections numbered 0 to 15, then ENABLE_ constants numbered again from 0 to 8, so values
 * overlap; e.g. FILES and ENABLE_AUDIO both return 6.
 */
package br.com.alvonia.gandi;

public enum StorageSection {
    MANAGE_STORAGE(0),
    PHOTO_VIDEOS(1),
    MUSIC_AUDIO(2),
    GAMES(3),
    MOVIE_TV_APPS(4),
    OTHER_APPS(5),
    FILES(6),
    SYSTEM(7),
    DOCUMENTS(8),
    APPS(9),
    BIN(10),
    AUDIO(11),
    VIDEOS(12),
    IMAGES(13),
    FREE_UP_SPACE(14),
    STORAGE_SUMMARY(15),
    ENABLE_FREE_UP_SPACE(0),
    ENABLE_SYSTEM(1),
    ENABLE_APPS(2),
    ENABLE_TRASH(3),
    ENABLE_DOCUMENTS_AND_OTHER(4),
    ENABLE_GAMES(5),
    ENABLE_AUDIO(6),
    ENABLE_VIDEO(7),
    ENABLE_IMAGES(8);

    private int value;

    StorageSection(int i) {
        this.value = i;
    };

    /**
     * Not unique across constants, so key on the constant or its name when the two groups must be
     * told apart.
     */
    public int getValue() {
        return value;
    }
}
