package br.com.alvonia.gandi;

/**
 * getValue() returns the fixed int code of each level, 0 to 2.
 */
public enum SecurityLevel {

    SCREEN_LOCK(0),
    ENCRYPTION_CREDENTIALS(1),
    SENSITIVE(2);

    private int value;

    SecurityLevel(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
