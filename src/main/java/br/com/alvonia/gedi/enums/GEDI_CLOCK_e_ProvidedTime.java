/*
 * Maps each time source to the int code getValue returns: NETWORK 0, GPS 1.
 */
package br.com.alvonia.gedi.enums;

/**
 * Source the clock takes the time from.
 */
public enum GEDI_CLOCK_e_ProvidedTime {
    NETWORK(0),
    GPS(1);

    private final int value;

    GEDI_CLOCK_e_ProvidedTime(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
