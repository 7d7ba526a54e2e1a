/*
 * Holds a single time setting whose int code 0 is returned by getValue.
 */
package br.com.alvonia.gandi;

public enum TimeSetting {

    /**
     * Time setting.
     */
    TIME(0);

    private int value;

    public int getValue() {
        return this.value;
    }

    private TimeSetting(int value) {
        this.value = value;
    }
}
