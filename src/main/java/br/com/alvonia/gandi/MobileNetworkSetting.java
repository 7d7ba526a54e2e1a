package br.com.alvonia.gandi;

/**
 *  [Settings] 网络和互联网 ―－ 移动网络  选项
 */
public enum MobileNetworkSetting {
	// 0x0000_0000	[Settings] 使用SIM卡  USE_SIM
	USE_SIM(0),
	
	// 0x0000_0001	[Settings] 数据用量  DATA_USED
	DATA_USED(1),
	
	// 0x0000_0002	[Settings] 移动数据  MOBILE_DATA
	MOBILE_DATA(2),
	
	// 0x0000_0003	[Settings] 漫游  ROAMING
	ROAMING(3),
	
	// 0x0000_0004	[Settings] 应用数据使用情况  APP_DATA_USAGE
	APP_DATA_USAGE(4),
	
	// 0x0000_0005	[Settings] 数据流量警告/限制  DATA_WARNING_LIMIT
	DATA_WARNING_LIMIT(5),
	
	// 0x0000_0006	[Settings] 首选网络类型  PREFERRED_NETWORK_TYPE
	PREFERRED_NETWORK_TYPE(6),
	
	// 0x0000_0007	[Settings] 自动选择网络  AUTOMATICALLY_SELECT
	AUTOMATICALLY_SELECT(7),
	
	// 0x0000_0008	[Settings] 选择网络  CHOOSE_NETWORK
	CHOOSE_NETWORK(8),
	
	// 0x0000_0009	[Settings] 接入点名称  ACCESS_POINT_NAMES
	ACCESS_POINT_NAMES(9),
	
	// 0x0000_000d	[Settings] 首选网络  N/A
	PREFERRED_NETWORK(13);
	
	
	private int value;
	
	/**
	 * Codes 0 to 9 are contiguous, then PREFERRED_NETWORK jumps to 13. Its ordinal is 10 and its
	 * value is 13, so use getValue().
	 */
	private  MobileNetworkSetting(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
	
}
