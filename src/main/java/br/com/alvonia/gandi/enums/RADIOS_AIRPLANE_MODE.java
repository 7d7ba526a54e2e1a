package br.com.alvonia.gandi.enums;

/**
 * Usado para informar que o valor é wi-fi e bluetooth
*/
public enum  RADIOS_AIRPLANE_MODE {

    /**
     * WIFI and BLUETOOTH take 0 and 1; DEFAULT, code 2, names neither radio.
     */
    WIFI(0),
    BLUETOOTH(1),
    DEFAULT(2); //O sistema não precisa colocar wifi e bluetooth do modo Avião

    private int value;

    private RADIOS_AIRPLANE_MODE(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
