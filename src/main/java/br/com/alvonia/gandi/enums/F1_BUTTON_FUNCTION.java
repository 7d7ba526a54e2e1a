/*
 * Five functions for the F1 button coded 0 to 4, with code 0 named DISABLE_BUTTON.
 */
package br.com.alvonia.gandi.enums;

public enum F1_BUTTON_FUNCTION {
    DISABLE_BUTTON (0),
    PRINTER (1),
    VOLUME_INCREASE (2),
    VOLUME_DECREASE (3),
    HIDE_VOLUME_BAR (4);

    private int value;

    F1_BUTTON_FUNCTION(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
