/*
 * Names fifteen toggle tiles with codes 1 to 15 in declaration order; the names and codes match
 * QuickSettingsToggle.
 */
package br.com.alvonia.gandi;

public enum ToggleTileSetting {

    LOCATION(1),

    AIRPLANE(2),

    WIFI(3),

    BLUETOOTH(4),

    SETTINGS(5),

    MOBILE_DATA(6),

    HOTSPOT(7),

    CAST(8),

    FLASHLIGHT(9),

    NIGHT_LIGHT(10),

    DO_NOT_DISTURB(11),

    DATA_SAVER(12),

    BATTERY_SAVER(13),

    INVERT_COLORS(14),

    DARK_THEME(15);

    ToggleTileSetting(int code) {
    }
}
