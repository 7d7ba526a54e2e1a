/*
 * Codes the densities LOW, MEDIUM and HIGH as 0, 1 and 2.
 */
package br.com.alvonia.gedi.enums;

/**
 * Print darkness.
 */
public enum GEDI_PRNTR_e_PrintDensity {
    LOW(0),
    MEDIUM(1),
    HIGH(2);

    private final int value;

    GEDI_PRNTR_e_PrintDensity(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
