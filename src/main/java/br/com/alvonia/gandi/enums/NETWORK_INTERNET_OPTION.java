package br.com.alvonia.gandi.enums;

/**
 * 
 * Usado para informar qual será a opção do menu configuração de rede e internet
 *
 */
public enum NETWORK_INTERNET_OPTION {

	/**
	 * Codes are explicit, 0 to 6, so reordering constants leaves each code unchanged.
	 */
	WIFI(0),
	MOBILE_NETWORK(1),
	AIRPLANE_MODE(2),
	DATA_SAVER(3),
	VPN(4),
	PRIVATE_DNS(5),
	MOBILE_PLAN(6);

	private int value;

	NETWORK_INTERNET_OPTION(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
