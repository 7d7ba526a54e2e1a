/*
 * Four block modes that SettingsRemote.enableBluetoothDevices takes as a list.
 */
package br.com.alvonia.gandi;

public enum BlockType {
    ALL(1),
    BLOCK_ALL(2),
    PRINTER(3),
    HEADSET(4);

    BlockType(int value) {
    }
}
