/*
 * Carries no numeric codes; its ordinals follow declaration order, with NONE first.
 */
package gedi;

/**
 * A key of the terminal's keypad as the device services report it; NONE when no key is down.
 */
public enum KeyCode {
    NONE,
    KEY_0,
    KEY_1,
    KEY_2,
    KEY_3,
    KEY_4,
    KEY_5,
    KEY_6,
    KEY_7,
    KEY_8,
    KEY_9,
    KEY_UP,
    KEY_DOWN,
    KEY_CANCEL,
    KEY_CLEAR,
    KEY_ENTER,
    KEY_HOME
}
