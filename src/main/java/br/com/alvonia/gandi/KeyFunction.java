/*
 * Key behaviours coded 0 to 4 in declaration order, so getValue() equals ordinal();
 * SettingsRemote.f1ButtonBehaviorConfig takes one.
 */
package br.com.alvonia.gandi;

public enum KeyFunction {
    DISABLE_BUTTON(0),
    PRINTER(1),
    VOLUME_INCREASE(2),
    VOLUME_DECREASE(3),
    HIDE_VOLUME_BAR(4);

    private int value;

    KeyFunction(int i) {
        value = i;
    }

    public int getValue() {
        return value;
    }
}
