/*
 * SIM card states coded 0 to 7; fromValue maps a stored code back to its constant.
 */
package br.com.alvonia.gandi.enums;

/**
 * Usado para informar o status do SIM CARD.
 */
public enum SIM_CARD_STATUS {

    NORMAL(0),
    SIM_NOT_READY(1),
    MOBILE_DATA_DISABLED(2),
    SIM_NOT_REGISTERED(3),
    APN_INVALID(4),
    NO_DATA_CONNECTION(5),
    NO_INTERNET(6),
    UNKNOW(7);

    private int value;

    private SIM_CARD_STATUS(int value) {
        this.value = value;
    }

    /**
     * Linear scan of values(); 4 returns APN_INVALID, while any code outside 0 to 7, such as 8,
     * throws IllegalArgumentException.
     */
    public static SIM_CARD_STATUS fromValue(int value) {
        for (SIM_CARD_STATUS status : SIM_CARD_STATUS.values()) {
            if (status.getValue() == value) {
                return status;
            }
        }
        throw new IllegalArgumentException("Valor inválido para SIM_CARD_STATUS: " + value);
    }

    public int getValue() {
        return value;
    }
}
