/*
 * Two app info icon choices: OPTION coded 0 and SEARCH coded 1.
 */
package br.com.alvonia.gandi.enums;

public enum APP_INFO_ICON {
    OPTION (0),
    SEARCH (1);

    private int value;

    APP_INFO_ICON (int value){
        this.value=value;
    }

    public int getValue() {
        return value;
    }
}
