package br.com.alvonia.gandi;

/**
 * getValue() returns each constant's fixed int code, 0 to 2.
 */
public enum StandbyMode {

    DEFAULT(0),
    ALWAYS_ON(1),
    ALWAYS_OFF(2);

    private int value;

    StandbyMode(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
