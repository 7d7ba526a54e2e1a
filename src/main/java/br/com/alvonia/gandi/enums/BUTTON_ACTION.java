/*
 * Pairs each button action with a fixed int code, read through getValue().
 */
package br.com.alvonia.gandi.enums;

/**
 * Action of a navigation button on a long or double tap.
 */
public enum BUTTON_ACTION {
    NOTHING(0),
    MENU(1),
    APP_SWITCH(2),
    /**
     * Codes jump from 2 to 5 here, so ordinal() stops matching getValue() from this constant on.
     */
    IN_APP_SEARCH(5),
    LAUNCH_CAMERA(6),
    SLEEP(7);

    private int value;

    BUTTON_ACTION(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
