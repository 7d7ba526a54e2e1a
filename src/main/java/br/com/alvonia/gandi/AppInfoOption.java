/*
 * Enumerates app-info actions, each with a fixed integer code from 0 to 11 in declaration order,
 * which getCode returns.
 */
package br.com.alvonia.gandi;

public enum AppInfoOption {

    OPEN(0),
    UNINSTALL(1),

    FORCE_STOP(2),

    NOTIFICATIONS(3),

    PERMISSIONS(4),

    STORAGE_CACHE(5),

    MOBILE_DATA_WIFI(6),

    BATERRY(7),

    OPEN_BY_DEFAULT(8),

    MODIFY_SYSTEM_SETTINGS(9),

    DISPLAY_OVER_OTHER_APPS(10),

    INSTALL_UNKNOWN_APPS(11);

    private int code;

    AppInfoOption(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
