/*
 * Codes each hardware capability from PRINTER at 0 to FLASH at 8; the type has no lookup from code
 * back to constant.
 */
package br.com.alvonia.gedi.enums;

/**
 * Hardware a terminal may have.
 */
public enum GEDI_INFO_e_TerminalCapabilities {
    PRINTER(0),
    NFC_READER(1),
    MAGNETIC_STRIPE_CARD_READER(2),
    SIM_CARD_READER(3),
    PHYSICAL_KEYBOARD(4),
    BARCODE_READER(5),
    FRONTAL_CAMERA(6),
    BACK_CAMERA(7),
    FLASH(8);

    private final int value;

    GEDI_INFO_e_TerminalCapabilities(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
