/*
 * Lists per-app actions with fixed integer codes 0 through 12, readable through getValue; the
 * codes run without gaps in declaration order.
 */
package br.com.alvonia.gandi;

public enum AppAction4 {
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
    INSTALL_UNKNOWN_APPS(10),
    PAUSE_APP_ACTIVITY_IF_UNUSED(11),
    DISPLAY_OVER_OTHER_APPS(12);

    private int value;
    private AppAction4(int value) {
        this.value = value;
    }
    public int getValue() { return value; }
}
