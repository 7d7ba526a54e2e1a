/*
 * Codes OK as 0 and the printer states OUT_OF_PAPER, OVERHEAT and UNKNOWN_ERROR as 1 to 3.
 */
package br.com.alvonia.gedi.enums;

/**
 * Printer state.
 */
public enum GEDI_PRNTR_e_Status {
    OK(0),
    OUT_OF_PAPER(1),
    OVERHEAT(2),
    UNKNOWN_ERROR(3);

    private final int value;

    GEDI_PRNTR_e_Status(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
