/*
 * Battery items coded 0 through 6 and read through getValue; the same names and codes as
 * BatteryOptimization, without BATTERY_USAGE.
 */
package br.com.alvonia.gandi;

public enum BatteryStat { 
	CHARGING_LEVEL_STATUS(0),
	APPS_RUNNING_NORMALLY(1),
	BATTERY_SAVER(2),
	BATTERY_MANAGER(3),
	BATTERY_PERCENTAGE(4),
	LAST_FULL_CHARGE(5),
	SCREEN_USAGE_SINCE_FULL_CHARGE(6);
	
	private int value;
	private BatteryStat(int value) {
	    this.value = value;
	}
	public int getValue() { return value; }
}
