/*
 * Lists three connection kinds, each carrying a fixed int code from 0 to 2 that getValue returns.
 */
package br.com.alvonia.gandi;

public enum ConnectionType {
    USB(0),
    PAIR_NEW_DEVICE(1),
    CONNECTION_PREFERENCES(2);

    private int value;

    public int getValue() {
        return this.value;
    }

    ConnectionType(int value) {
        this.value = value;
    }
}
