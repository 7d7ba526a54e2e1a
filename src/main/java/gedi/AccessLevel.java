/*
 * Ordered access levels, each carrying an integer from 0 (UNKNOWN) to 4 (SYSTEM) that getValue
 * returns.
 */
package gedi;

public enum AccessLevel {
    UNKNOWN(0),
    CUSTOMER(1),
    ENHANCED(2),
    FACTORY(3),
    SYSTEM(4);
    
    private int value;

    private AccessLevel(int i) {
        this.value = i;
    }

    public int getValue() {
        return this.value;
    }
}
