/*
 * Names storage-management entries as constants; each carries a number that the constructor
 * receives but does not keep.
 */
package br.com.alvonia.gandi;

public enum StorageManagementItem {
    MANAGE_STORAGE(0),
    GAMES(3),
    OTHER_APPS(5),
    FILES(6),
    SYSTEM(7),
    VISIBLE_STORAGE(8),
    FREE_UP_SPACE(9),
    TRASH(10),
    AUDIO(11),
    VIDEOS(12),
    IMAGES(13);

    private StorageManagementItem(int value) {
    }
}
