/*
 * Codes each symbology by its position, from AZTEC at 0 to UPC_EAN_EXTENSION at 16, so getValue
 * matches ordinal() as long as the declaration order is kept.
 */
package br.com.alvonia.gedi.enums;

/**
 * Bar code symbologies, in the order of gedi.BarcodeType3.
 */
public enum GEDI_PRNTR_e_BarCodeType {
    AZTEC(0),
    CODABAR(1),
    CODE_39(2),
    CODE_93(3),
    CODE_128(4),
    DATA_MATRIX(5),
    EAN_8(6),
    EAN_13(7),
    ITF(8),
    MAXICODE(9),
    PDF_417(10),
    QR_CODE(11),
    RSS_14(12),
    RSS_EXPANDED(13),
    UPC_A(14),
    UPC_E(15),
    UPC_EAN_EXTENSION(16);

    private final int value;

    GEDI_PRNTR_e_BarCodeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
