/*
 * Codes LEFT_SIDE as 0 and RIGHT_SIDE as 1 for SettingsRemote.switchVolumeSliderSide790.
 */
package br.com.alvonia.gandi;

public enum KeySide {
    LEFT_SIDE (0x00),
    RIGHT_SIDE(0x01);
    private int value;

    KeySide(int i) {
        value = i;
    }

    public int getValue () {
        return value;
    }
}
