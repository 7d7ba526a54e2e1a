/*
 * Twelve app info actions numbered 0 to 11 in declaration order. Each name keeps its code in
 * APP_INFO_ICON_OPTION_ANDROID13.
 */
package br.com.alvonia.gandi.enums;

public enum APP_INFO_ICON_OPTION {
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
    PAUSE_APP (11);

    private int value;

    APP_INFO_ICON_OPTION (int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
