/*
 * Pairs each preferred network type with the radio network mode read through getValue().
 */
package br.com.alvonia.gandi.enums;

/**
 * Preferred mobile network type; the value is the radio's network mode.
 */
public enum NETWORK_TYPE {
    NETWORK_MODE_2G_3G(0),
    NETWORK_MODE_2G_ONLY(1),
    NETWORK_MODE_3G_ONLY(2),
    /**
     * Modes jump 2, 9, 11 from here, so ordinal() cannot replace getValue().
     */
    NETWORK_MODE_2G_3G_4G(9),
    NETWORK_MODE_4G_ONLY(11);

    private int value;

    NETWORK_TYPE(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
