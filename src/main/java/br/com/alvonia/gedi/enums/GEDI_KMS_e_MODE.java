/*
 * Has no constants, so a variable of this type can only hold null.
 */
package br.com.alvonia.gedi.enums;

/**
 * Key block version of a KBPK.
 */
public enum GEDI_KMS_e_MODE {
    ;

    private final int value;

    GEDI_KMS_e_MODE(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
