package br.com.alvonia.gandi.enums;

/**
 * 
 * Usado para informar qual será a opção para a posição do menu Sistema
 * 
 */
public enum SYSTEM_OPTION {

	/**
	 * Codes 0 to 3 follow declaration order and are set explicitly.
	 */
	LANGUAGES_INPUT(0),
	DATE_TIME(1),
	RESET_OPTIONS(2),
	GESTURES(3);

	private int value;

	SYSTEM_OPTION(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
