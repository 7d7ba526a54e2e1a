/*
 * Codes start at 2, so getValue() is ordinal() plus two; SettingsRemote.daydreamModeSet takes one.
 */
package br.com.alvonia.gandi;

/**
 * definition for a sleep type.
 */
public enum SleepPolicy {
    WHILE_CHARGING(2),
    NEVER( 3),
    ALWAYS(4);
    private int value;

    SleepPolicy(int i) {
        value = i;
    }

    public int getValue() {
        return value;
    }
}
