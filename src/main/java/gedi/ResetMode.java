/*
 * Enumerates reset, power-off and no-action modes, each with a fixed int code.
 */
package gedi;

public enum ResetMode {

    RESET(0),

    POWEROFF(1),

    NONE(2);

    private int value;

    ResetMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
