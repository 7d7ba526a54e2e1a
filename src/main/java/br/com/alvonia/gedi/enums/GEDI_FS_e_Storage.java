/*
 * Has no constants, so a variable of this type can only hold null.
 */
package br.com.alvonia.gedi.enums;

/**
 * Storage a file is read from.
 */
public enum GEDI_FS_e_Storage {
    ;

    private final int value;

    GEDI_FS_e_Storage(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
