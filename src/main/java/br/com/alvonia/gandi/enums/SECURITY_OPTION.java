package br.com.alvonia.gandi.enums;

/**
 * 
 * Usado para informar qual será a opção para a posição do menu de segurança
 * 
 */
public enum SECURITY_OPTION {

	/**
	 * Codes 0 to 3 in order; the Android 13 enum omits code 1.
	 */
	SCREEN_LOCK(0),
	ENCRYPTION_CREDENTIALS(1),
	SENSITIVE(2),
	MORE_SECURITY_SETTINGS(3);

	private int value;

	SECURITY_OPTION(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
