package br.com.alvonia.gandi.enums;

/**
 *
 * Usado para informar qual será o módulo
 *
 */
public enum MODULE {

	MAG(0),
	ICC(1),
	PICC(2),
	PED(3),
	PRINTER(4);

	/**
	 * Codes run 0 to 4 in declaration order; getValue returns them.
	 */
	private int value;

	MODULE(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
