/*
 * Maps four battery restriction settings to fixed integer codes, 0 to 3 in declaration order,
 * which getValue returns.
 */
package br.com.alvonia.gandi;

public enum BatteryRestrictionMode {
    BACKGROUND_RESTRICTION(0),
    BATTERY_OPTIMIZATION(1),
    WHILE_ACTIVE(2),
    WHILE_BACKGROUND(3);

    private int value;

    BatteryRestrictionMode(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
