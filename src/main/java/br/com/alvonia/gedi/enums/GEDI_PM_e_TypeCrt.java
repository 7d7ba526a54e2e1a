/*
 * Codes the certificate kinds as factory 0, enhanced 1 and customer 2, read through getValue.
 */
package br.com.alvonia.gedi.enums;

/**
 * Certificate an application is signed with.
 */
public enum GEDI_PM_e_TypeCrt {
    GEDI_FACTORY(0),
    GEDI_ENHANCED(1),
    GEDI_CUSTOMER(2);

    private final int value;

    GEDI_PM_e_TypeCrt(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
