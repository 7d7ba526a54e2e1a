/*
 * Three connected-devices entries numbered 0 to 2 in declaration order, each read through
 * getValue.
 */
package br.com.alvonia.gandi.enums;

public enum CONNECTED_DEVICES_OPTION {
    USB (0),
    PAIR_NEW_DEVICE (1),
    CONNECTION_PREFERENCES (2);

    private int value;

    CONNECTED_DEVICES_OPTION(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
