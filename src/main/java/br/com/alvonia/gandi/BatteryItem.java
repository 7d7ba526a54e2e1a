package br.com.alvonia.gandi;

/**
 * Codes are sparse (1, 5 and 6 are unused), so use getValue() and never ordinal().
 */
public enum BatteryItem {
	// 0x0000_0000	[Settings] 电池状态  CHARGING_LEVEL_STATUS
	CHARGING_LEVEL_STATUS(0),
	
	// 0x0000_0002	[Settings] 电池节电器 BATTERY_SAVER
	BATTERY_SAVER(2), 
	
	// 0x0000_0003	[Settings] 电池管理器 BATTERY_MANAGER
	BATTERY_MANAGER(3),
	
	// 0x0000_0004	[Settings] 电池百分比显示  BATTERY_PERCENTAGE
	BATTERY_PERCENTAGE(4),
	
	// 0x0000_0007	[Settings] 电池使用情况  BATTERY_USAGE
	BATTERY_USAGE(7);

	private int value;

	private BatteryItem(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	
}
