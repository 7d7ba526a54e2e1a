package br.com.alvonia.gandi;

/** Enum to list different lock types. */
public enum LockType {
    /** Lock type for no lock.*/
    NONE (0),

    /** Lock type for swipe lock.*/
    SWIPE (1),

    /** Lock type for pattern lock.*/
    PATTERN (2),

    /** Lock type for pin lock.*/
    PIN (3),

    /** Lock type for password lock.*/
    PASSWORD (4);

    /**
     * Numbers 0 to 4 match the lockType codes documented on SettingsInterface.setLockType.
     * getValue gives that code.
     */
    private int value;

    public int getValue() {
        return this.value;
    }

    private LockType(int value) {
        this.value = value;
    }
}
