/*
 * Pairs each set of automatically checked card readers with an int code.
 */
package br.com.alvonia.gandi.enums;

/**
 * Card readers checked automatically.
 */
public enum CHECK_CARD_TYPE {
    NON(0),
    CONTACT(1),
    MAG(2),
    /**
     * Code 3 equals 1 | 2, the CONTACT and MAG codes combined.
     */
    CONTACT_AND_MAG(3);

    private int value;

    CHECK_CARD_TYPE(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
