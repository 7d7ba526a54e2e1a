/*
 * Pairs each outcome with an int code: SUCCESS is 0 and Fail is -1.
 */
package gedi;

public enum ReturnCode2 {
    SUCCESS(0),
    Fail(-1);

    private int value;

    ReturnCode2(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
