/*
 * Codes ABSENT as 0 and PRESENT as 1; AbstractSmart.status writes this value out.
 */
package br.com.alvonia.gedi.enums;

/**
 * Whether a card sits in the slot.
 */
public enum GEDI_SMART_e_Status {
    ABSENT(0),
    PRESENT(1);

    private final int value;

    GEDI_SMART_e_Status(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
