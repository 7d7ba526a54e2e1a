/*
 * Bridge between the native gedi library and the Java device services. Construction loads the
 * library and hands this object to native init, after which native code calls back into the
 * package-private methods below. Most of them fetch the matching service from the GEDI instance,
 * cast it to its base class and delegate to an adapter that fills caller-supplied arrays and
 * returns a numeric GEDI_e_Ret code instead of throwing. As the GEDI_KMS_st_Control.Callbacks
 * implementation it also forwards key presses to native code and never asks for cancellation.
 */
package br.com.alvonia.gedi;

import android.os.Build;

import br.com.alvonia.elmerex.Logger;
import br.com.alvonia.gedi.enums.GEDI_CRYPT_e_Op;
import br.com.alvonia.gedi.enums.GEDI_KBD_e_Key;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_Control;

public class GediNative implements GEDI_KMS_st_Control.Callbacks {

    private static final Logger LOG = Logger.getLogger(GediNative.class.getName());
    /**
     * Every bridge method below reads services from this object, so its getters must return
     * subclasses of the base classes cast to; otherwise a ClassCastException reaches the native
     * caller.
     */
    GEDI mGedi;

    GediNative(GEDI gedi) {
        mGedi = gedi;
        // The library has to be loaded before the native init call; a missing library throws
        // UnsatisfiedLinkError here, which getInstance catches.
        System.loadLibrary("gedi");
        init(this);
    }

    private static GediNative instance = null;
    /**
     * Only the first successful call uses its argument. If construction fails with an Error, it is
     * logged and null is returned, and the next call tries again.
     */
    public static synchronized GediNative getInstance(GEDI gedi) {
        if (instance == null) {
            try {
                instance = new GediNative(gedi);
            } catch (Error e) {
                LOG.error("Error loading gedi lib: {}", e.toString());
            }
        }
        return instance;
    }

    @Override
    public boolean testCancel() {
        return false;
    }

    @Override
    public void onKeyPress(GEDI_KBD_e_Key key) {
        // Converts the enum to its integer value for the native overload of the same name.
        onKeyPress(key.getValue());
    }

    public native int init(final Object arg);

    public native void onKeyPress(int key);

    public native void setPrivateDir(String property);

    /**
     * Native overload taking an int build array; the Java method below with a long array is a
     * separate overload that answers native calls by parsing GEDI's version string.
     */
    public native int VersionGet( int[] anMajor, int[] anMinor, int[] anPatch, int[] anBuild);

    // Calls from native
 
    int VersionGet( int[] anMajor, int[] anMinor, int[] anPatch, long[] anBuild) {
        return mGedi.parseVersion(anMajor, anMinor, anPatch, anBuild);
    }
 
    /**
     * Called with one-element arrays that receive the encoded RTC fields, with the year as an
     * offset from 2000, month 1 to 12 and Sunday as 0.
     */
    int CLOCK_RTCGet( final byte[] abYear, final byte[] abMonth, final byte[] abDay, final byte[] abHour, final byte[] abMinute, final byte[] abSecond, final byte[] abDoW) {
        return ((AbstractClock)mGedi.getCLOCK()).getRtcFields(abYear, abMonth, abDay, abHour, abMinute, abSecond, abDoW);
    }
 
    int CLOCK_RTCSet( final byte aYear, final byte aMonth, final byte aDay, final byte aHour, final byte aMinute, final byte aSecond, final byte aDoW) {
        return ((AbstractClock)mGedi.getCLOCK()).setRtcFields(aYear, aMonth, aDay, aHour, aMinute, aSecond, aDoW);
    }
 


    /**
     * The polling result is discarded; native code only learns whether polling succeeded.
     */
    int CL_ISOPolling(final int aeTypes) {
        try {
            mGedi.getCL().ISO_Polling(aeTypes);
            return GEDI_e_Ret.OK.getValue();
        } catch (GediException e) {
            return e.getErrorCode().getValue();
        }
    }

    int CL_PowerOff() {
        try {
            mGedi.getCL().PowerOff();
            return 0;
        } catch (GediException e) {
            return e.getErrorCode().getValue();
        }
    }

    int CL_PowerOn() {
        try {
            mGedi.getCL().PowerOn();
            return 0;
        } catch (GediException e) {
            return e.getErrorCode().getValue();
        }
    }

    int CL_ResetEMV( byte[] abATR,  int[] anATRLen) {
        return ((AbstractContactless)mGedi.getCL()).resetEmvInto(abATR, anATRLen);
    }

    int CL_SendAPDU(final byte[] abSend,final int anSendLen,
                     byte[] abReply,  int[] anReplyLen) {
        return ((AbstractContactless)mGedi.getCL()).transceiveApdu(abSend, anSendLen, abReply, anReplyLen);
    }
 

    int CRYPT_DES( final int aeOp, final byte[] abIn, final byte[] abKey, byte[] abOut) {
        // Converts the operation code to its enum and processes the whole of abIn with the whole
        // of abKey, both from offset 0.
        return ((CryptoBase)mGedi.getCRYPT()).desEcbCrypt(GEDI_CRYPT_e_Op.valueOf(aeOp), abIn, 0, abIn.length, abKey, 0, abKey.length, abOut);
    }

    int CRYPT_RNG( byte[] abRand) {
        return ((CryptoBase)mGedi.getCRYPT()).fillRandom(abRand);
    }

    int CRYPT_RSA(final byte[] abIn, final byte[] abPubModulus,final byte[] abPubExponent, byte[] abOut) {
        return ((CryptoBase)mGedi.getCRYPT()).rsaCrypt(abIn, abPubModulus, abPubExponent, abOut);
    }
 
    int CRYPT_SHA1(final byte[] abIn, byte[] abHash) {
        return ((CryptoBase)mGedi.getCRYPT()).sha1Digest(abIn, abHash);
    }
 

    int INFO_ControlNumberGet(final int anIndex, final byte[] szOut) {
        return ((InfoBase)mGedi.getINFO()).copyControlNumber(anIndex, szOut);
    }
 
    int INFO_ControlNumberSet(final int anIndex, final byte[] szNumber) {
        return ((InfoBase)mGedi.getINFO()).setControlNumberBytes(anIndex, szNumber);
    }
 
    int INFO_FirmwareVersionGet( final byte[] szStr) {
        return ((InfoBase)mGedi.getINFO()).copyFirmwareVersion(szStr);
    }
 
    int INFO_ModuleVersionGet(final int aeInfo, final byte[] szVerStr) {
        return ((InfoBase)mGedi.getINFO()).copyModuleVersion(aeInfo, szVerStr);
    }
 
    int INFO_ModuleVersionGetEng(final int aeInfo, final byte[] szVerStr) {
        return ((InfoBase)mGedi.getINFO()).copyModuleEng(aeInfo, szVerStr);
    }
 
    int INFO_ProductNameGet( final byte[] szName) {
        return ((InfoBase)mGedi.getINFO()).copyProductName(szName);
    }
 
    int INFO_TamperStatusGet(final boolean abClear) {
        return ((InfoBase)mGedi.getINFO()).checkTamperStatus(abClear);
    }
 

    /**
     * Like KMS_CapturePIN, this one declares GediException, so a failure reaches the native caller
     * as an exception rather than a returned code.
     */
    int KBD_Get(final int[] key, final int anTimeOutMs,final boolean abPowerManagement) throws GediException {
        return ((KeyboardBase)mGedi.getKBD()).getKeyCode(key,anTimeOutMs,abPowerManagement);
    }

    int KMS_CapturePIN( final int aeKeyType,  int aeUnion, int anIndex,  int anMinLen,  boolean abEnableBypass, boolean abEnableCancel, byte[] abPIN,  int[] anPINLen) throws GediException{
        // Passes this object, the Callbacks implementation, into the PIN capture along with the
        // bypass and cancel flags.
        return ((KmsBase)mGedi.getKMS()).capturePinBlockTo(aeKeyType, aeUnion, anIndex, anMinLen, abEnableBypass, this, abEnableCancel, abPIN, anPINLen);
    }
 
    int KMS_DUKPTKSNGet( final int aeKeyType,  final int aeUnion,  final int anIndex, final  byte[] abKSN) {
        return ((KmsBase)mGedi.getKMS()).copyDukptKsn(aeKeyType, aeUnion, anIndex, abKSN);
    }
 

    int KMS_EncryptData(final int aeKeyType,final int anKeyIndex,final int aeKeyAlgorithm, final int anSize, final byte[] abData,final  byte[] abDataEnc, final byte[] abRNDSeed, final byte[] abInitialKSN,  final int[] anEncDataLen, final byte[] abEncData) {
        return ((KmsBase)mGedi.getKMS()).encryptDataCopy(aeKeyType, anKeyIndex, aeKeyAlgorithm, anSize, abData, abDataEnc, abRNDSeed, abInitialKSN, anEncDataLen, abEncData);
    }
 

    int KMS_GetPINBlock(final int aeKeyType,final  int anIndex, final byte[] szPAN, final int nFormat, final String szPIN,  byte[] abPINBlock,  byte[] abPINKSN) {
        try {
            // On one device model the call returns NOT_AVAILABLE without reaching the key manager;
            // elsewhere a GediException is printed and its code returned.
            if (Build.MODEL.equals("GPOS720")) {
                return GEDI_e_Ret.NOT_AVAILABLE.getValue();
            } else {
                return ((KmsBase)mGedi.getKMS()).copyPinBlock(aeKeyType, anIndex, szPAN, nFormat, szPIN, abPINBlock, abPINKSN);
            }
        } catch (GediException exception) {
            exception.printStackTrace();
            return exception.getErrorCode().getValue();
        }

    }
 
    int KMS_KeyPresenceTest( final int aeKeyType,final  int aeUnion, final int anIndex) {
        return ((KmsBase)mGedi.getKMS()).keyPresenceCheck(aeKeyType, aeUnion, anIndex);
    }
 
    int KMS_Reset() {
        try {
            ((KmsBase)mGedi.getKMS()).clearState();
            return GEDI_e_Ret.OK.getValue();
        } catch (GediException exception) {
            exception.printStackTrace();
            return exception.getErrorCode().getValue();
        }
    }
 

    int KMS_SavePlainKey(final int aeKeyType,final  int aeUnion,final int anIndex, final byte[] abKey, final byte[] abKCV) {
        return ((KmsBase)mGedi.getKMS()).saveKeyFrom(aeKeyType, aeUnion, anIndex, abKey, abKCV);
    }
 

    int LED_Set(final int aeLed, byte abOnOff) {
        return ((LedBase)mGedi.getLED()).setLed(aeLed, abOnOff);
    }
 
    int MSR_LastErrorGet(final int[] anError1, final int[] anError2, final int[] anError3) {
        return ((MsrBase)mGedi.getMSR()).copyLastErrors(anError1, anError2, anError3);
    }
 

    /**
     * Each track has its own buffer and one-element length array, both filled by the MSR adapter.
     */
    int MSR_Read(final byte[] trk1, final int[] trk_len1,final  byte[] trk2,final  int[] trk_len2, final byte[] trk3,final  int[] trk_len3) {
        return ((MsrBase)mGedi.getMSR()).copyTracks(trk1,trk_len1,trk2,trk_len2,trk3,trk_len3);
    }
 

    int SMART_PowerOff(final int anNumber) {
        return ((AbstractSmart)mGedi.getSMART()).powerOff(anNumber);
    }

    /**
     * ResetEMV and WarmResetEMV share one shape: slot number, EMV class, ATR buffer with its
     * length slot, and a status slot.
     */
    int SMART_ResetEMV( final int anNumber, final int anEMVClass, byte[] abATR,  int[] anATRLen, int[] status) {
        return ((AbstractSmart)mGedi.getSMART()).resetEmv(anNumber, anEMVClass, abATR, anATRLen, status);
    }
 
 
    int SMART_SendAPDU(final int anNumber,final byte[] abSend,final int anSendLen,
                     byte[] abReply, final int[] anReplyLen) {
        return ((AbstractSmart)mGedi.getSMART()).sendApdu(anNumber, abSend, anSendLen, abReply, anReplyLen);
    }

    int SMART_Status( final int anNumber,  int[] anStatus) {
        return ((AbstractSmart)mGedi.getSMART()).status(anNumber, anStatus);
    }

    int SMART_WarmResetEMV(final int anNumber, final int anEMVClass, byte[] abATR, final int[] anATRLen, int[] status) {
        return ((AbstractSmart)mGedi.getSMART()).warmResetEmv(anNumber, anEMVClass, abATR, anATRLen, status);
    }

}
