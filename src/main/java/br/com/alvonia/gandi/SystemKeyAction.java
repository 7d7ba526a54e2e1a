/*
 * Key actions with codes 0, 1, 2, 5, 6 and 7, which getValue returns.
 */
package br.com.alvonia.gandi;

public enum SystemKeyAction {
    NOTHING(0),
    MENU(1),
    APP_SWITCH(2),
    IN_APP_SEARCH(5),
    LAUNCH_CAMERA(6),
    SLEEP(7);

    private int value;

    private SystemKeyAction(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
