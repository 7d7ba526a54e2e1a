/*
 * Declares printer operations for GEDI, each able to throw GediException. The Draw methods pair a
 * config struct with the content: a barcode string, an Android Bitmap or a text string, while
 * DrawBlankLine takes a height in dots. Init, Output and Status take no content. Density is set by
 * enum and threshold by int, and paper usage can be read and reset.
 */
package br.com.alvonia.gedi.interfaces;

import android.graphics.Bitmap;

import br.com.alvonia.gedi.enums.GEDI_PRNTR_e_PrintDensity;
import br.com.alvonia.gedi.enums.GEDI_PRNTR_e_Status;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_BarCodeConfig;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_PictureConfig;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_StringConfig;

/**
* GEDI PRNTR class interface.
*/
public interface IPRNTR {
    void DrawBarCode(GEDI_PRNTR_st_BarCodeConfig pstBarCodeConfig, String szBarCodeData) throws GediException;
    void DrawPictureExt(GEDI_PRNTR_st_PictureConfig pstPictureConfig, Bitmap image) throws GediException;
    void DrawStringExt(GEDI_PRNTR_st_StringConfig pstStringConfig, String szData) throws GediException;
    void DrawBlankLine(int iDots) throws GediException;
    void Init() throws GediException;
    void ResetPaperUsage() throws GediException;
    void Output() throws GediException;
    GEDI_PRNTR_e_Status Status() throws GediException;
    int GetPaperUsage() throws GediException;
    void SetPrintDensity(GEDI_PRNTR_e_PrintDensity ePrintDensity) throws GediException;
    void SetPrintThreshold(int uiThreshold) throws GediException;
}
