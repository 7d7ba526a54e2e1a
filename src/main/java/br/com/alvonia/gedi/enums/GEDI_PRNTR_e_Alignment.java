/*
 * Codes LEFT, CENTER and RIGHT as 0, 1 and 2; there is no reverse lookup.
 */
package br.com.alvonia.gedi.enums;

/**
 * Horizontal alignment on the paper.
 */
public enum GEDI_PRNTR_e_Alignment {
    LEFT(0),
    CENTER(1),
    RIGHT(2);

    private final int value;

    GEDI_PRNTR_e_Alignment(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
