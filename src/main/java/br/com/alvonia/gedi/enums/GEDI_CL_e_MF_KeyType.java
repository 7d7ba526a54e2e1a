/*
 * Declares only KEY_A, with code 0, so only key slot A can be named.
 */
package br.com.alvonia.gedi.enums;

/**
 * Mifare Classic key slot.
 */
public enum GEDI_CL_e_MF_KeyType {
    KEY_A(0);

    private final int value;

    GEDI_CL_e_MF_KeyType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
