/*
 * Quick setting tiles. The constructor discards the ints 1 to 18, so ordinal(), which gives 0 for
 * LOCATION, is the only number available.
 */
package br.com.alvonia.gandi;

public enum QuickSettingTile {
    LOCATION(1),
    AIRPLANE(2),
    LOCATION_AND_AIRPLANE(3),
    WIFI(4),
    BLUETOOTH(5),
    SETTINGS(6),
    MOBILE_DATA(7),
    HOTSPOT(8),
    CAST(9),
    FLASHLIGHT(10),
    NIGHT_LIGHT(11),
    DO_NOT_DISTURB(12),
    DATA_SAVER(13),
    MEDIA_VOLUME_BAR(14),
    MENU_EDITOR(15),
    BATTERY_SAVER(16),
    INVERT_COLORS(17),
    DARK_THEME(18)
    ;

    QuickSettingTile(int i) {};
}
