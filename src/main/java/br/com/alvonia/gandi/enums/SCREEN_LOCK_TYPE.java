/*
 * Pairs each screen lock type with an int code from 0 to 4, following declared order.
 */
package br.com.alvonia.gandi.enums;

/**
 * Screen lock type.
 */
public enum SCREEN_LOCK_TYPE {
    NONE(0),
    SWIPE(1),
    PATTERN(2),
    PIN(3),
    PASSWORD(4);

    private int value;

    SCREEN_LOCK_TYPE(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
