/*
 * Pairs each daydream start condition with an int code from getValue(); codes run 0 to 5 in
 * declared order.
 */
package br.com.alvonia.gandi.enums;

/**
 * When the daydream starts.
 */
public enum DAYDREAM_MODE {
    DOCK(0),
    SLEEP(1),
    EITHER(2),
    WHILE_CHARGING(3),
    NEVER(4),
    ALWAYS(5);

    private int value;

    DAYDREAM_MODE(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
