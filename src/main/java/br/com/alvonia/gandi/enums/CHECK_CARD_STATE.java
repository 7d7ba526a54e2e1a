/*
 * Holds the single card-check timing, EVERY_TIME_CHECK, as int code 1 via getValue().
 */
package br.com.alvonia.gandi.enums;

/**
 * When the card readers are checked.
 */
public enum CHECK_CARD_STATE {
    EVERY_TIME_CHECK(1);

    private int value;

    CHECK_CARD_STATE(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
