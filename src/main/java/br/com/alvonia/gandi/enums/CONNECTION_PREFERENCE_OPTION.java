/*
 * Five connection preference entries coded 0 to 4 in declaration order, each value returned by
 * getValue.
 */
package br.com.alvonia.gandi.enums;

public enum CONNECTION_PREFERENCE_OPTION {

    BLUETOOTH (0),
    CAST (1),
    PRINTING (2),
    FILES_RECEIVED_VIA_BLUETOOTH (3),
    NFC (4);

    private int value;

    CONNECTION_PREFERENCE_OPTION (int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
