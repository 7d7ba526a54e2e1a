/*
 * Pairs each navigation button with its key code, read through getValue().
 */
package br.com.alvonia.gandi.enums;

/**
 * Navigation button; the value is the button's key code.
 */
public enum NAVIGATION_BUTTON {
    HOME_BUTTON(3),
    BACK_BUTTON(4),
    MENU_BUTTON(82),
    /**
     * Declared last but carries 0, so its ordinal() of 3 differs from getValue().
     */
    DISABLE_ALL(0);

    private int value;

    NAVIGATION_BUTTON(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
