package br.com.alvonia.gandi;

public enum WakeCondition {
    /**
     * Wake condition for the docked state.
     */
    DOCK(0),

    /**
     * Wake condition for sleep.
     */
    SLEEP(1),

    /**
     * Wake condition for either state.
     */
    EITHER(2),

    /**
     * Wake condition to always wake.
     */
    ALWAYS(3);

    /**
     * The constructor discards the number, so implementations can tell conditions apart only by
     * the constant.
     */
    private WakeCondition(int newValue) {
    }
}
