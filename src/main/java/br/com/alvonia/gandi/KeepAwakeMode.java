/*
 * Keep-awake modes coded 0 to 2 and exposed through getValue, with DEFAULT as 0.
 */
package br.com.alvonia.gandi;

public enum KeepAwakeMode {
    DEFAULT(0),
    ALWAYS_ON(1),
    ALWAYS_OFF(2);

    private int value;
    private KeepAwakeMode(int value) {
        this.value = value;
    }
    public int getValue() { return value; }
}
