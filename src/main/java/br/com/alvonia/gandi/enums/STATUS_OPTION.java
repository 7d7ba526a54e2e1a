package br.com.alvonia.gandi.enums;

/**
 * 
 * Usado para informar qual será a opção para a posição do menu Status
 * 
 */
public enum STATUS_OPTION {

	/**
	 * Codes 0 to 8 in order; STATUS_OPTION_ANDROID13 uses identical names and codes.
	 */
	IP_ADDRESS(0),
	WIFI_MAC_ADDRESS(1),
	DEVICE_WIFI_MAC(2),
	BLUETOOTH_ADDRESS(3),
	UPTIME(4),
	SIM_STATUS_SLOT1(5),
	SIM_STATUS_SLOT2(6),
	IMEI_SLOT1(7),
	IMEI_SLOT2(8);

	private int value;

	STATUS_OPTION(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
