package gedi;

/** Keys of the GPOS730/740 keypad, as the system service reports the last one pressed. */
public enum KeyCode {
    NONE, KEY_0, KEY_1, KEY_2, KEY_3, KEY_4, KEY_5, KEY_6, KEY_7, KEY_8, KEY_9, KEY_UP, KEY_DOWN, KEY_CANCEL, KEY_CLEAR, KEY_ENTER, KEY_HOME
}
