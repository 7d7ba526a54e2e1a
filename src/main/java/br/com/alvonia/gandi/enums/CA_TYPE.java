/*
 * Pairs each certificate store with an int code; codes start at 1, one above ordinal().
 */
package br.com.alvonia.gandi.enums;

/**
 * Certificate store of a CA certificate.
 */
public enum CA_TYPE {
    TYPE_SYSTEM_CA(1),
    TYPE_USER_CA(2);

    private int value;

    CA_TYPE(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
