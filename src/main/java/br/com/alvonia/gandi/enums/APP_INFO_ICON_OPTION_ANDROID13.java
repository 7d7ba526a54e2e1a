/*
 * Thirteen app info actions coded 0 to 12, read through getValue.
 */
package br.com.alvonia.gandi.enums;

public enum APP_INFO_ICON_OPTION_ANDROID13 {

    OPEN (0),
    UNINSTALL (1),
    FORCE_STOP (2),
    NOTIFICATIONS (3),
    PERMISSIONS (4),
    STORAGE_CACHE (5),
    MOBILE_DATA_WIFI (6),
    BATTERY (7),
    OPEN_BY_DEFAULT (8),
    MODIFY_SYSTEM_SETTINGS (9),
    INSTALL_UNKNOWN_APPS (10),
    PAUSE_APP (11),
    /**
     * This is the only entry beyond APP_INFO_ICON_OPTION, and it takes the next code, 12.
     */
    DISPLAY_OVER_OTHER_APPS (12);

    private int value;

    APP_INFO_ICON_OPTION_ANDROID13 (int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
