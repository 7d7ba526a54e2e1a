/*
 * Battery modes for an app, each carrying a fixed integer code from 0 to 6 that getValue returns.
 */
package br.com.alvonia.gandi;

public enum AppBatteryMode {
    BACKGROUND_RESTRICTION(0),
    BATTERY_OPTIMIZATION(1),
    WHILE_ACTIVE(2),
    WHILE_BACKGROUND(3),
    UNRESTRICTED(4),
    OPTIMIZED(5),
    RESTRICTED(6);

    private int value;

    private AppBatteryMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
