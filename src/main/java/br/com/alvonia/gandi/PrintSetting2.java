/*
 * A single print item, PRINT_DENSITY, whose code 0 comes from getValue.
 */
package br.com.alvonia.gandi;

public enum PrintSetting2 {
    PRINT_DENSITY(0);

    private int value;
    private PrintSetting2(int value) {
        this.value = value;
    }
    public int getValue() { return value; }
}
