/*
 * Lists key actions, each tagged with an int code; 3 and 4 are skipped.
 */
package br.com.alvonia.gandi;

public enum KeyAction {
    NOTHING (0),
    MENU  (1),
    APP_SWITCH (2),
    IN_APP_SEARCH(5),
    LAUNCH_CAMERA(6),
    SLEEP(7);

    KeyAction(int value) {}
}
