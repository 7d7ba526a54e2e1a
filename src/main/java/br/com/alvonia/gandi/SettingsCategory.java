/*
 * Lists five settings categories. Each has a fixed int code from 0 to 4 in declaration order, and
 * getValue returns that code.
 */
package br.com.alvonia.gandi;

public enum SettingsCategory {
    /**
     * BLUETOOTH.
     */
    BLUETOOTH(0),
    /**
     * CAST.
     */
    CAST(1),
    /**
     * PRINTING.
     */
    PRINTING(2),
    /**
     * FILES_RECEIVED_VIA_BLUETOOTH.
     */
    FILES_RECEIVED_VIA_BLUETOOTH(3),
    /**
     * NFC_AND_PAYMENT_SETTINGS.
     */
    NFC_AND_PAYMENT_SETTINGS(4);

    private int value;

    public int getValue() {
        return this.value;
    }

    private SettingsCategory(int value) {
        this.value = value;
    }
}
