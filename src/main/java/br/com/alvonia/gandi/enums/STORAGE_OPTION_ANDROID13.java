/*
 * Storage codes in two groups: content entries 3 to 15 and ENABLE_ entries 0 to 8, plus ALL at 99.
 */
package br.com.alvonia.gandi.enums;

public enum STORAGE_OPTION_ANDROID13 {
    GAMES(3),
    SYSTEM(7),
    DOCUMENTS(8),
    APPS(9),
    BIN(10),
    AUDIO(11),
    VIDEOS(12),
    IMAGES(13),

    FREE_UP_SPACE(14),
    STORAGE_SUMMARY(15),

    /**
     * Codes 3, 7 and 8 repeat content codes, so a number alone can't identify the constant.
     */
    ENABLE_FREE_UP_SPACE(0),
    ENABLE_SYSTEM(1),
    ENABLE_APPS(2),
    ENABLE_TRASH(3),
    ENABLE_DOCUMENTS_AND_OTHER(4),
    ENABLE_GAMES(5),
    ENABLE_AUDIO(6),
    ENABLE_VIDEO(7),
    ENABLE_IMAGES(8),
    ALL(99);

    private int value;

    STORAGE_OPTION_ANDROID13(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
