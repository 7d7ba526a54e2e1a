/*
 * Status bar icon codes that match ORDER_ICON_STATUSBAR number for number, with SETTINGS added to
 * fill code 5, which that enum leaves unused.
 */
package br.com.alvonia.gandi.enums;

public enum ORDER_ICON_STATUSBAR_ANDROID13 {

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

    private int value;

    ORDER_ICON_STATUSBAR_ANDROID13(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
