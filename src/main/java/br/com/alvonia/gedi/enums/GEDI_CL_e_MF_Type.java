/*
 * Codes each Mifare variant from 0 to 7 in declaration order, with UNKNOWN as 8 for a card that
 * matches none.
 */
package br.com.alvonia.gedi.enums;

/**
 * Mifare card type.
 */
public enum GEDI_CL_e_MF_Type {
    CLASSIC_1K(0),
    CLASSIC_4K(1),
    ULTRALIGHT(2),
    ULTRALIGHT_C(3),
    ULTRALIGHT_EV1(4),
    MINI(5),
    DESFIRE(6),
    PLUS(7),
    UNKNOWN(8);

    private final int value;

    GEDI_CL_e_MF_Type(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
