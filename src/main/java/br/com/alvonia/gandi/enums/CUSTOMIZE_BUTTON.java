/*
 * Three navigation buttons, back, home and menu, coded 0 to 2.
 */
package br.com.alvonia.gandi.enums;

public enum CUSTOMIZE_BUTTON {
    BACK_BUTTON (0),
    HOME_BUTTON (1),
    MENU_BUTTON (2);

    private int value;

    CUSTOMIZE_BUTTON(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
