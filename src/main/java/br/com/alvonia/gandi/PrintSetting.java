/*
 * Holds a single print setting, density, whose int code 0 is returned by getValue.
 */
package br.com.alvonia.gandi;

public enum PrintSetting {
    /**
     * Print density setting.
     */
    PRINT_DENSITY(0);

    private int value;

    public int getValue() {
        return this.value;
    }

    private PrintSetting(int value) {
        this.value = value;
    }
}
