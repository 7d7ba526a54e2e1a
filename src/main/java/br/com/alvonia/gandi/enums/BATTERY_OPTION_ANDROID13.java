/*
 * Five battery entries that keep BATTERY_OPTION's codes, so the values skip 1, 5 and 6.
 */
package br.com.alvonia.gandi.enums;

public enum BATTERY_OPTION_ANDROID13 {
    CHARGING_LEVEL_STATUS (0),
    BATTERY_SAVER (2),
    BATTERY_MANAGER (3),
    BATTERY_PERCENTAGE (4),
    BATTERY_USAGE (7);

    private int value;

    BATTERY_OPTION_ANDROID13 (int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
