/*
 * Gives the printer interface a base where every operation fails with NOT_AVAILABLE. A device
 * class extends it and overrides only what its hardware does, so callers see a GediException whose
 * getErrorCode() is NOT_AVAILABLE for everything else. The methods throw before reading any
 * argument, so null configs, bitmaps or strings reach no code here. Methods that return a value,
 * such as Status and GetPaperUsage, never return normally in this base.
 */
package br.com.alvonia.gedi;

import android.graphics.Bitmap;

import br.com.alvonia.gedi.enums.GEDI_PRNTR_e_PrintDensity;
import br.com.alvonia.gedi.enums.GEDI_PRNTR_e_Status;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.IPRNTR;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_BarCodeConfig;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_PictureConfig;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_StringConfig;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;

/**
 * Default printer: every method throws GediException(10002), so a device without its own
 * subclass reports the printer as absent.
 */
public abstract class AbstractPrinter implements IPRNTR {

    @Override
    public void DrawBarCode(GEDI_PRNTR_st_BarCodeConfig pstBarCodeConfig, String szBarCodeData) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public void DrawPictureExt(GEDI_PRNTR_st_PictureConfig pstPictureConfig, Bitmap image) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public void DrawStringExt(GEDI_PRNTR_st_StringConfig pstStringConfig, String szData) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public void DrawBlankLine(int iDots) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public void Init() throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public void ResetPaperUsage() throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public void Output() throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    /**
     * Callers should test getErrorCode() against NOT_AVAILABLE rather than parse the message,
     * because GediException builds that text from the constant's name and the code.
     */
    @Override
    public GEDI_PRNTR_e_Status Status() throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public int GetPaperUsage() throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public void SetPrintDensity(GEDI_PRNTR_e_PrintDensity ePrintDensity) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    /**
     * uiThreshold is not read here; its range is checked, if at all, only by an overriding method.
     */
    @Override
    public void SetPrintThreshold(int uiThreshold) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }
}
