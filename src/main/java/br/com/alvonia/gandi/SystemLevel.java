/*
 * Access levels from UNKNOWN at 0 to SYSTEM at 4, each read through getValue.
 */
package br.com.alvonia.gandi;

public enum SystemLevel {
    UNKNOWN(0),
    CUSTOMER(1),
    ENHANCED(2),
    FACTORY(3),
    SYSTEM(4);

    private int value;
    private SystemLevel(int value) {
        this.value = value;
    }
    public int getValue() { return value; }
}
