/*
 * Implements the key management module's integer-code adapters over the IKMS operations, which in
 * this base all throw NOT_AVAILABLE until a subclass overrides them. A single GEDI_KMS_st_Control
 * instance holds the PIN capture settings. capturePinBlockTo fills its timeouts, PIN lengths and
 * callbacks, and both capturePinBlockWith and copyPinBlock receive that same object, so settings
 * from an earlier capturePinBlockTo call apply to later captures. Each adapter converts int
 * selectors to enums, copies results into caller arrays and returns 0 or a GEDI error code.
 */
package br.com.alvonia.gedi;

import br.com.alvonia.gedi.enums.GEDI_KMS_e_BLOCKTYPE;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_EncMode;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_KEYPURPOSE;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_KEYTYPE;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_OP;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.IKMS;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_CapturePINBlockInfo;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_Control;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_Data;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_PINBlock;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_SaveKey;

import java.util.ArrayList;
import java.util.List;

public abstract class KmsBase implements IKMS {

    /* PIN capture settings shared between calls */
    private GEDI_KMS_st_Control control;

    /** CONSTRUCTOR **/
    public KmsBase() {
        // The control object is created once per instance and never replaced; only its fields are
        // overwritten.
        control = new GEDI_KMS_st_Control();
    }

    /**
     * Not implemented
     */
    @Override
    public byte[] KCVGet(GEDI_KMS_e_KEYTYPE peKeyType, GEDI_KMS_e_KEYPURPOSE peKeyPurpose, int ui32Index) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    /**
     * Not Implemented
     */
    @Override
    public List<GEDI_KMS_st_SaveKey> KeyMapGet() throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    /**
     * Not Implemented.
     */
    @Override
    public boolean KeyPresenceTest(GEDI_KMS_e_KEYTYPE peKeyType, GEDI_KMS_e_KEYPURPOSE peKeyPurpose, int ui32Index) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    /**
     * Not implemented.
     */
    @Override
    public GEDI_KMS_st_CapturePINBlockInfo CapturePINBlock(GEDI_KMS_st_Control stControl, boolean boIsDebit, GEDI_KMS_st_Data stData, List<GEDI_KMS_st_PINBlock> astPINBlock) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    /**
     * Not implemented
     */
    @Override
    public GEDI_KMS_st_Data EncryptData(GEDI_KMS_st_Data stData) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    /**
     * Not implemented
     */
    @Override
    public byte[] DUKPTKSNGet(GEDI_KMS_e_KEYTYPE peType, GEDI_KMS_e_KEYPURPOSE peKeyPurpose, int ui32Index) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    /**
     * Copies the first 10 bytes of the DUKPT KSN.
     */
    final int copyDukptKsn(int ui32Type, int ui32Index, int ui32SubIndex, byte[] aui8KSN) {
        int ret = 0;
        try {
            // ui32Index is converted to the key purpose, and ui32SubIndex is passed as the key
            // index.
            byte[] aui8Ksn = DUKPTKSNGet(GEDI_KMS_e_KEYTYPE.valueOf(ui32Type), GEDI_KMS_e_KEYPURPOSE.valueOf(ui32Index), ui32SubIndex);
            // Exactly 10 bytes are copied. A KSN shorter than 10 bytes, or a smaller destination,
            // throws and gives 12200.
            System.arraycopy(aui8Ksn, 0, aui8KSN, 0, 10);
        }catch(GediException Ex) {
            ret = Ex.getErrorCode().getValue();
        }catch(Exception Ex) {
            ret = 12200;
        }

        return ret;
    }

    public final int keyPresenceCheck(int ui32Type, int ui32Index, int ui32SubIndex) {
        int ret;
        try {
            // A present key yields 0 and an absent one GEDI_KMS_EXT_RET_KEY_CHECK_FAILED (2).
            // Exceptions other than GediException are not caught.
            ret = KeyPresenceTest(GEDI_KMS_e_KEYTYPE.valueOf(ui32Type), GEDI_KMS_e_KEYPURPOSE.valueOf(ui32Index), ui32SubIndex) ? 0 : GEDI_KMS_EXT_RET_KEY_CHECK_FAILED;
            return ret;
        } catch(GediException ex) {
            ex.printStackTrace();
            return ex.getErrorCode().getValue();
        }
    }

    public int capturePinBlockTo(int uiGlobalTimeOut, int uiEventTimeOut, int uiMinPINLen, int uiMaxPINLen, boolean boNullPIN, GEDI_KMS_st_Control.Callbacks cb, boolean boInstall, byte[] aui8Data, int aui32DataLen[]) throws GediException {
        int retCode = 0;

        // 1. Configuring timeouts
        control.uiEventTimeout = uiEventTimeOut;
        control.uiGlobalTimeout = uiGlobalTimeOut;

        // 2. Configuring PIN length
        control.uiMinPINLen = uiMinPINLen;
        control.uiMaxPINLen = uiMaxPINLen;
        control.boNullPIN = boNullPIN;

        // 3. Configuring callbacks
        control.cb = cb;

        // When boInstall is false, only the settings are stored and 0 is returned, so a later
        // capture uses them.
        if(boInstall) {
            try {
                byte[] abPinData = capturePinBlockWith(control);
                // The length is written before the copy, so if aui8Data is too short,
                // aui32DataLen[0] already holds the full length while KMS_ERROR is returned.
                aui32DataLen[0] = abPinData.length;
                System.arraycopy(abPinData, 0, aui8Data, 0, abPinData.length);
            } catch(GediException ex) {
                retCode = ex.getErrorCode().getValue();
            } catch(Exception ex) {
                ex.printStackTrace();
                retCode = GEDI_e_Ret.KMS_ERROR.getValue();
            }
        }

        return retCode;
    }

    protected byte[] capturePinBlockWith(GEDI_KMS_st_Control ctrl) throws GediException {
        // Receives the shared control object; in this base it throws NOT_AVAILABLE, which
        // capturePinBlockTo returns as its code.
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    public final int encryptDataCopy(int ui32DestKeyType, int ui32KeyIndex, int ui32SrcIndex, int ui32EncryptMode, byte[] aui8KsnToUse, byte[] aui8TxData, byte[] aui8IVector, byte[] aui8EncData, int[] aui32EncDataLen, byte[] aui8KSN) {
        int ret = 0;
        try {
            // The ints are converted in order: ui32DestKeyType to the operation, ui32KeyIndex to
            // the key type, ui32SrcIndex as the index and ui32EncryptMode to the mode. The KSN,
            // input data and IV arrays are passed on as given.
            GEDI_KMS_st_Data ret2 = EncryptData(new GEDI_KMS_st_Data((byte)0, GEDI_KMS_e_OP.valueOf(ui32DestKeyType), GEDI_KMS_e_KEYTYPE.valueOf(ui32KeyIndex),
                    ui32SrcIndex, GEDI_KMS_e_EncMode.valueOf(ui32EncryptMode), aui8KsnToUse, aui8TxData, aui8IVector));
            System.arraycopy(ret2.abOutput, 0, aui8EncData, 0, ret2.abOutput.length);
            // The length is set only after the output copy succeeds; if aui8EncData is too short,
            // it is left untouched and 12200 is returned.
            aui32EncDataLen[0] = ret2.abOutput.length;
            // A KSN is copied, at its full length, only when the result carries one.
            if(ret2.abKSN != null) {
                System.arraycopy(ret2.abKSN, 0, aui8KSN, 0, ret2.abKSN.length);
            }
        } catch(GediException e) {
            e.printStackTrace();
            ret = e.getErrorCode().getValue();
        } catch(Exception e) {
            ret = 12200;
        }
        return ret;
    }

    public void saveKey(GEDI_KMS_st_SaveKey stSaveKey) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    public final int saveKeyFrom(int ui32Type, int ui32SubIndex, int ui32Index, byte[] aui8KCV, byte[] aui8Data) {
        int ret = GEDI_e_Ret.OK.getValue();

        try {
            // ui32SubIndex becomes the key purpose and ui32Index the key index. Exceptions other
            // than GediException are not caught.
            saveKey(new GEDI_KMS_st_SaveKey((byte)0, GEDI_KMS_e_KEYTYPE.valueOf(ui32Type), GEDI_KMS_e_KEYPURPOSE.valueOf(ui32SubIndex), ui32Index, aui8KCV, aui8Data));

        }catch(GediException Ex) {
            ret = Ex.getErrorCode().getValue();
        }

        return ret;
    }

    public int copyPinBlock(int keySub, int keyIdx, byte[] pin, int keyType, String ksn, byte[] pinBlock, byte[] ksnBuffer) throws GediException {
        int iRet = GEDI_e_Ret.OK.getValue();

        // These conversions run outside the try block, so a failure in them propagates instead of
        // becoming a return code.
        GEDI_KMS_st_Data stData = new GEDI_KMS_st_Data((byte)0, GEDI_KMS_e_OP.ENCRYPT, GEDI_KMS_e_KEYTYPE.valueOf(keySub), keyIdx, GEDI_KMS_e_EncMode.ECB, null, pin, null);
        GEDI_KMS_st_PINBlock stPB = new GEDI_KMS_st_PINBlock((byte)0, GEDI_KMS_e_BLOCKTYPE.valueOf(keyType), ksn, null, (byte)0, (byte)0);

        List<GEDI_KMS_st_PINBlock> astPINBlock = new ArrayList();

        astPINBlock.add(stPB);

        try {
            // Passes the shared control object, which carries the values last stored by
            // capturePinBlockTo, or a fresh control object's defaults if that method was never
            // called.
            GEDI_KMS_st_CapturePINBlockInfo stPINBlockInfo = CapturePINBlock(control, false, stData, astPINBlock);
            // Only the first block's encrypted data is copied, matching the single request added
            // above. An empty result list throws an exception that this method does not catch.
            byte[] abEncPINData = stPINBlockInfo.astPB.get(0).abEncPINBlock;
            System.arraycopy(abEncPINData, 0, pinBlock, 0, abEncPINData.length);

            // The KSN is read back from stData, so it is present only if CapturePINBlock writes it
            // into the object it was given; ksnBuffer.length bytes are copied.
            if(stData.abKSN != null)
                System.arraycopy(stData.abKSN, 0, ksnBuffer, 0, ksnBuffer.length);

        } catch(GediException Ex) {
            Ex.printStackTrace();
            iRet = Ex.getErrorCode().getValue();
        }
        return iRet;
    }

    public void clearState() throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }


    /**
     * Returned by keyPresenceCheck when the key is reported absent.
     */
    protected static final int GEDI_KMS_EXT_RET_KEY_CHECK_FAILED = 2;
}
