/*
 * Four Bluetooth device modes coded 1 to 4; no entry has code 0.
 */
package br.com.alvonia.gandi.enums;

public enum ENABLE_BLUETOOTH_DEVICES {
    DEFAULT (1),
    BLOCK_ALL (2), //bloquear todos os dispositivos
    PRINTER (3),
    HEADSET (4);

    private int value;

    ENABLE_BLUETOOTH_DEVICES(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
