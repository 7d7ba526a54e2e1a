package br.com.alvonia.gandi.enums;

/**
 * 
 * Usado para informar qual será a opção para a posição do menu Tethering ou Ponto de acesso
 * 
 */
public enum TETHERING_OPTION {

	/**
	 * Codes start at 1, not 0, so each code is ordinal plus one.
	 */
	TETHER(1),
	USB(2),
	WIFI(3),
	SETWIFI(4),
	BLUETOOTH(5),
	ETHERNET(6);

	private int value;

	TETHERING_OPTION(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
