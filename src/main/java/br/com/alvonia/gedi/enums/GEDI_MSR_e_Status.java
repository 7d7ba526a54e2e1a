/*
 * Codes each track read result, SUCCESS as 0 and the other three outcomes as 1 to 3.
 */
package br.com.alvonia.gedi.enums;

/**
 * Result of reading one magnetic track.
 */
public enum GEDI_MSR_e_Status {
    SUCCESS(0),
    NO_DATA(1),
    ABSENT_TRACK(2),
    UNKNOWN_CHAR(3);

    private final int value;

    GEDI_MSR_e_Status(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
