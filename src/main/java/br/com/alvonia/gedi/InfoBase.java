/*
 * Provides the INFO module's device queries, plus adapters that expose them through byte buffers
 * and integer return codes. The product name comes from the Android build model. Every other query
 * in this base throws NOT_AVAILABLE, so the matching copy helper returns that code unless a
 * subclass overrides the query. Each copy helper converts an int selector to an enum, calls the
 * query and copies the string's bytes into the caller's array. It maps a GediException to that
 * exception's code and any other failure to 10500, with 0 meaning success.
 */
package br.com.alvonia.gedi;

import android.os.Build;

import br.com.alvonia.elmerex.Logger;
import br.com.alvonia.gedi.enums.GEDI_INFO_e_ControlNumber;
import br.com.alvonia.gedi.enums.GEDI_INFO_e_Module;
import br.com.alvonia.gedi.enums.GEDI_INFO_e_ModuleEng;
import br.com.alvonia.gedi.enums.GEDI_INFO_e_TerminalCapabilities;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.IINFO;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;

/**
 * INFO module implementation
 *
 */
public abstract class InfoBase implements IINFO {

    private static final Logger _LOG = Logger.getLogger(InfoBase.class.getName());

    /**
     * Returns the model of the terminal.
     * @return the information of model of the terminal.
     */
    @Override
    public String ProductNameGet() throws GediException {
        // Build.MODEL is the device model string reported by the Android platform.
        return Build.MODEL;
    } // ProductNameGet

    @Override
    public String FirmwareVersionGet() throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    } // FirmwareVersionGet

    @Override
    public boolean TamperStatusGet() throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    } // TamperStatusGet

    @Override
    public String ControlNumberGet(GEDI_INFO_e_ControlNumber peControlNumber) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    } // ControlNumberGet

    @Override
    public byte[] TamperStatusCodeGet() throws GediException{
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public boolean TerminalCapabilitiesGet(GEDI_INFO_e_TerminalCapabilities peCapabilities) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    } // TerminalCapabilitiesGet

    @Override
    public String ModuleVersionGet(GEDI_INFO_e_Module peModule) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    } // ModuleVersionGet

    @Override
    public int ImgVersionNumberGet() throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }


    /**
     * Copies the control number into the given buffer; returns a GEDI error code.
     */
    public final int copyControlNumber(int peControlNumber, byte abControlNo[]) {
        int iRet = 0;
        try {
            // The int selector is converted with the enum's valueOf; a non-Gedi failure there, or
            // a null string, ends in 10500.
            String sControlNumber = ControlNumberGet(GEDI_INFO_e_ControlNumber.valueOf(peControlNumber));
            // The copy length is the string's character count, taken from its UTF-8 bytes, so
            // abControlNo must hold at least that many bytes.
            System.arraycopy(sControlNumber.getBytes("UTF-8"), 0, abControlNo, 0, sControlNumber.length());
        }catch(GediException Ex) {
            iRet = Ex.getErrorCode().getValue();
        } catch (Exception Ex) {
            iRet = 10500;
        }

        return iRet;
    } // copyControlNumber

    public void controlNumberSet(GEDI_INFO_e_ControlNumber peControlNumber, String sControlNumberValue) throws GediException {
        // Throws NOT_AVAILABLE in this base, so setControlNumberBytes returns that code unless a
        // subclass overrides it.
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    public final int setControlNumberBytes(int peControlNumber, byte abControlNumberBytes[]) {
        int iRet = 0;
        try {
            // The bytes are decoded with the platform default charset before being passed on.
            controlNumberSet(GEDI_INFO_e_ControlNumber.valueOf(peControlNumber), new String(abControlNumberBytes));
        }catch(GediException Ex) {
            iRet =  Ex.getErrorCode().getValue();
        } catch (Exception Ex) {
            iRet = 10500;
        }

        return iRet;
    }

    /**
     * Only checks that the tamper status can be read; returns a GEDI error code.
     */
    final int checkTamperStatus(boolean boIsTampered) {
        int iRet = 0;

        try {
            TamperStatusGet();
        }catch(GediException Ex) {
            iRet = Ex.getErrorCode().getValue();
        }catch(Exception Ex) {
            iRet = 10500;
        }

        return iRet;

    } // checkTamperStatus

    /**
     * Copies at most 21 bytes of the firmware version and terminates them with a zero byte.
     */
    public final int copyFirmwareVersion(byte[] abFirmwareVersion) {
        int iRet = 0;

        try {
            String sFirm = FirmwareVersionGet();
            int iLen = sFirm.length();
            // Example: a 30-character version is cut to 21, so bytes 0 to 20 are copied.
            iLen = ((iLen > 21)) ? 21 : iLen;
            // getBytes here uses the platform default charset, unlike the UTF-8 used by the other
            // copy helpers.
            System.arraycopy(sFirm.getBytes(), 0, abFirmwareVersion, 0, iLen);
            // The terminator is written at index iLen, so the buffer needs iLen + 1 bytes, up to
            // 22; a shorter one throws and yields 10500.
            abFirmwareVersion[iLen] = 0;
        }catch(GediException oGediEx) {
            iRet = oGediEx.getErrorCode().getValue();
        }catch(Exception oEx) {
            iRet = 10500;
        }
        return iRet;
    }

    public String moduleEngGet(GEDI_INFO_e_ModuleEng peModuleName) throws GediException {
        // Throws NOT_AVAILABLE here, so copyModuleEng returns that code unless a subclass
        // overrides it.
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    /**
     * Copies at most 20 bytes of the product name.
     */
    final int copyProductName(byte[] abProductName) {
        int iRet = 0;
        try {
            String sProdName = ProductNameGet();
            // Example: a 25-character name copies 20 bytes. No terminator is written, so bytes
            // past the copied ones keep their previous values.
            int iLen = (sProdName.length() <= 20) ? sProdName.length() : 20;
            System.arraycopy(sProdName.getBytes("UTF-8"), 0, abProductName, 0, iLen);
        }catch(GediException oGediEx) {
            iRet = oGediEx.getErrorCode().getValue();
        }catch(Exception oEx) {
            iRet = 10500;
        }

        return iRet;
    } // copyProductName

    final int copyModuleVersion(int iModule, byte[] abVersion) {
        int iRet = 0;

        try {
            String sVersion = ModuleVersionGet(GEDI_INFO_e_Module.valueOf(iModule));
            // Copies as many bytes as the version has characters; abVersion must be at least that
            // long, or the result is 10500.
            System.arraycopy(sVersion.getBytes("UTF-8"), 0, abVersion, 0, sVersion.length());
        }catch(GediException oGediEx) {
            iRet = oGediEx.getErrorCode().getValue();
        }catch(Exception oEx) {
            iRet = 10500;
        }

        return iRet;
    } // copyModuleVersion

    final int copyModuleEng(int iModule, byte[] abVersion) {
        int iRet = 0;

        try {
            String sVersion = moduleEngGet(GEDI_INFO_e_ModuleEng.valueOf(iModule));
            // Same copy rule as copyModuleVersion, except that the int selector is converted to
            // GEDI_INFO_e_ModuleEng.
            System.arraycopy(sVersion.getBytes("UTF-8"), 0, abVersion, 0, sVersion.length());
        }catch(GediException oGediEx) {
            iRet = oGediEx.getErrorCode().getValue();
        }catch(Exception oEx) {
            iRet = 10500;
        }

        return iRet;
    } // copyModuleEng
} // class InfoBase
