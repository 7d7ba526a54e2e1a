package br.com.alvonia.gandi;

/**
 * Six key actions, listed with codes 0, 1, 2, 5, 6 and 7.
 */
public enum HardKeyAction {
    NOTHING(0),
    MENU(1),
    APP_SWITCH(2),
    IN_APP_SEARCH(5),
    LAUNCH_CAMERA(6),
    SLEEP(7);

    private HardKeyAction(int value) { }
}
