/*
 * Pairs each IMEI slot with its 1-based number, so SLOT1 gives 1 while ordinal() gives 0.
 */
package br.com.alvonia.gandi.enums;

/**
 * Slot of the IMEI to read, numbered from 1.
 */
public enum IMEI_SLOT {
    SLOT1(1),
    SLOT2(2);

    private int value;

    IMEI_SLOT(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
