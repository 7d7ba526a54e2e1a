package br.com.alvonia.gandi;

/**
 * 设备信息各项
 */
public enum DeviceInfoItem3 {
	// 0x0000_0000	[Settings] 状态  STATUS
	STATUS(0), 
	
	// 0x0000_0001	[Settings] 法律信息方式 LEGAL_INFORMATION
	LEGAL_INFORMATION(1),
	
	// 0x0000_0002	[Settings] Android版本  ANDROID_VERSION
	ANDROID_VERSION(2),
	
	// 0x0000_0003	[Settings] Build Number BUILD_NUMBER
	BUILD_NUMBER(3),
	
	// 0x0000_0004	[Settings] 自定义Build版本  CUSTOM_BUILD_VERSION
	CUSTOM_BUILD_VERSION(4),
	
	// 0x0000_0005	[Settings] 机型和硬件 MODEL_HARDWARE
	MODEL_HARDWARE(5),
	
	// 0x0000_0006	[Settings] 设备名称  DEVICE_NAME
	DEVICE_NAME(6),
	
	// 0x0000_0007	[Settings] 设备存储使用情况 DEVICE_STORAGE
	DEVICE_STORAGE(7);

	private int value;
	
	/**
	 * Codes run 0 to 7 without gaps and match ordinal(), but getValue() is the stored code to pass
	 * on.
	 */
	private DeviceInfoItem3(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
}
