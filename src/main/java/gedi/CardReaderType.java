/*
 * Lists hardware features whose presence can be asked of the system service.
 */
package gedi;

/** Terminal capabilities that the GPOS720 system service answers for. */
public enum CardReaderType {
    MAGNETIC_STRIPE_CARD_READER, PHYSICAL_KEYBOARD, SIM_CARD_READER, FLASH, PRINTER, BARCODE_READER, FRONTAL_CAMERA, BACK_CAMERA, NFC_READER
}
