/*
 * Security menu positions 0, 2 and 3; code 1 is unused, so values differ from ordinals after
 * SCREEN_LOCK.
 */
package br.com.alvonia.gandi.enums;

public enum SECURITY_OPTION_ANDROID13 {
    SCREEN_LOCK(0),
    SENSITIVE(2),
    MORE_SECURITY_SETTINGS(3);

    private int value;

    SECURITY_OPTION_ANDROID13(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
