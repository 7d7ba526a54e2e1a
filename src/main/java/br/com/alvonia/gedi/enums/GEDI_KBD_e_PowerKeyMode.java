/*
 * Codes the power key behaviours as NONE 0, POWEROFF 1 and RESET 2.
 */
package br.com.alvonia.gedi.enums;

/**
 * What the power key does.
 */
public enum GEDI_KBD_e_PowerKeyMode {
    NONE(0),
    POWEROFF(1),
    RESET(2);

    private final int value;

    GEDI_KBD_e_PowerKeyMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
