/*
 * Names battery items with integer codes 0 through 7, exposed by getValue; it matches BatteryStat
 * name for name and adds BATTERY_USAGE as 7.
 */
package br.com.alvonia.gandi;

public enum BatteryOptimization {
    CHARGING_LEVEL_STATUS(0),
    APPS_RUNNING_NORMALLY(1),
    BATTERY_SAVER(2),
    BATTERY_MANAGER(3),
    BATTERY_PERCENTAGE(4),
    LAST_FULL_CHARGE(5),
    SCREEN_USAGE_SINCE_FULL_CHARGE(6),
    BATTERY_USAGE(7);

    private int value;
    private BatteryOptimization(int value) {
        this.value = value;
    }
    public int getValue() { return value; }
}
