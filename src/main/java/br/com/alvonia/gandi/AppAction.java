/*
 * Names the app actions, each numbered in order from 0 to 10.
 */
package br.com.alvonia.gandi;

public enum AppAction {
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
    INSTALL_UNKNOWN_APPS(10);

    private AppAction(int value) { }

    /**
     * Returns the ordinal, which matches each listed number.
     */
    public int getCode() {
        return ordinal();
    }
}
