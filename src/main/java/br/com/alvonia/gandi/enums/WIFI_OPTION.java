package br.com.alvonia.gandi.enums;

/**
 * 
 * Usado para informar qual será a opção para a posição do menu de conexão wi-fi
 * 
 */
public enum WIFI_OPTION {

	/**
	 * Codes 0 to 3; WIFI_OPTION_ANDROID13 repeats the same names and codes.
	 */
	MESSAGE_SCANNING(0),
	WIFI_PREFERENCES(1),
	SAVED_NETWORKS(2),
	WIFI_DATA_USAGE(3);

	private int value;

	WIFI_OPTION(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
