/*
 * Declares only T1, coded 1, so no protocol has code 0.
 */
package br.com.alvonia.gedi.enums;

/**
 * Card transmission protocol.
 */
public enum GEDI_SMART_e_Type {
    T1(1);

    private final int value;

    GEDI_SMART_e_Type(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
