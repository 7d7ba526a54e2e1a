/*
 * Two modes, each with a fixed int from getValue that does not change if the constants are
 * reordered.
 */
package gedi;

/**
 * How GediResult treats a result: as it is, or checked and then reset.
 */
public enum ResultMode {
    MODE_DEFAULT(0),
    MODE_CHECK_AND_RESET(1);

    private final int value;

    ResultMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
