/*
 * Gives each polled card type an int code from 0 to 4, with ERR and UNKNOWN last at 3 and 4.
 */
package br.com.alvonia.gedi.enums;

/**
 * Contactless card type found by polling.
 */
public enum GEDI_CL_e_ISO_Type {
    A_3(0),
    A_4(1),
    B(2),
    ERR(3),
    UNKNOWN(4);

    private final int value;

    GEDI_CL_e_ISO_Type(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
