/*
 * Gives each SIM slot constant the int index that getValue exposes to callers.
 */
package br.com.alvonia.gandi.enums;

/**
 * SIM card slot, numbered from 0.
 */
public enum SIM_CARD {
    SIM1(0),
    SIM2(1);

    private int value;

    SIM_CARD(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
