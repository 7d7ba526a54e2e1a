/*
 * Holds the barcode settings that DrawBarCode takes, as public mutable fields. Every constructor
 * first sets alignment to CENTER, so only the five-argument form changes it. Width stays 0 unless
 * it is passed, and barCodeType stays null in the no-argument form.
 */
package br.com.alvonia.gedi.structs;

import br.com.alvonia.gedi.enums.GEDI_PRNTR_e_Alignment;
import br.com.alvonia.gedi.enums.GEDI_PRNTR_e_BarCodeType;

/**
* PRNTR BarCodeConfig struct parameters class.
*
* Summary:
* GEDI_PRNTR_st_BarCodeConfig is a base class.
* The class present a list of properties of barcode configurations.
*/
public class GEDI_PRNTR_st_BarCodeConfig {
    public GEDI_PRNTR_e_BarCodeType barCodeType;
    public int height;
    public int width;
    public GEDI_PRNTR_e_Alignment alignment;
    public int white_Space;

    public GEDI_PRNTR_st_BarCodeConfig() {
        this.alignment = GEDI_PRNTR_e_Alignment.CENTER;
    }

    public GEDI_PRNTR_st_BarCodeConfig(GEDI_PRNTR_e_BarCodeType barCodeType, int height, int white_Space) {
        this.alignment = GEDI_PRNTR_e_Alignment.CENTER;
        this.barCodeType = barCodeType;
        this.height = height;
        this.white_Space = white_Space;
    }

    public GEDI_PRNTR_st_BarCodeConfig(GEDI_PRNTR_e_BarCodeType barCodeType, int height, int width, int white_Space) {
        this.alignment = GEDI_PRNTR_e_Alignment.CENTER;
        this.barCodeType = barCodeType;
        this.height = height;
        this.width = width;
        this.white_Space = white_Space;
    }

    public GEDI_PRNTR_st_BarCodeConfig(GEDI_PRNTR_e_BarCodeType barCodeType, int height, int width, GEDI_PRNTR_e_Alignment alignment, int white_Space) {
        // CENTER is set first and then replaced by the argument, so a null alignment argument
        // leaves the field null.
        this.alignment = GEDI_PRNTR_e_Alignment.CENTER;
        this.barCodeType = barCodeType;
        this.height = height;
        this.width = width;
        this.alignment = alignment;
        this.white_Space = white_Space;
    }

    /**
     * Copies field by field through the five-argument constructor, so the copy keeps this object's
     * alignment. It does not call super.clone.
     */
    @Override
    public GEDI_PRNTR_st_BarCodeConfig clone() {
        return new GEDI_PRNTR_st_BarCodeConfig(this.barCodeType, this.height, this.width, this.alignment, this.white_Space);
    }
}
