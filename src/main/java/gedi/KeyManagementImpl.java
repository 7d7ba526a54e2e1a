/*
 * Implements the key management calls of KmsBase on top of a native key store reached through
 * SdkBridge: key presence and check-value queries, key listing, plain key saving, DUKPT KSN reads,
 * data encryption and PIN block capture. Keys are addressed by 8-character names from buildKeyName
 * (type prefix, purpose letter, "0", four-digit index), and parseKeyName reads that same layout
 * back when listing keys. PIN capture shares the control5 and retCode fields across calls:
 * capturePinBlockTo stores the capture settings and resets retCode, then copyPinBlock reads those
 * settings to produce an encrypted block, while CapturePINBlock does both steps in one call.
 * Resetting and saving keys both first require the calling package to be reported as FACTORY by
 * the native store.
 */
package gedi;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import br.com.alvonia.elmerex.Logger;
import br.com.alvonia.gedi.KmsBase;
import br.com.alvonia.gedi.enums.GEDI_CRYPT_e_Op;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_BLOCKTYPE;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_EncMode;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_KEYPURPOSE;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_KEYTYPE;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_OP;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_CapturePINBlockInfo;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_Control;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_Data;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_PINBlock;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_SaveKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

class KeyManagementImpl extends KmsBase {
    private static final Logger logger = Logger.getLogger(KeyManagementImpl.class.getName());

    private final RandomNumberGenerator2 crypto;
    /**
     * Fixed 16-byte AES key that getClearPin uses to encrypt its random key before handing it to
     * the native store; being static, every instance uses the same value.
     */
    private static final byte[] encryptionKey = HexUtils.fromHex("11223344556677881122334455667788");

    private volatile byte[] scratch = new byte[16];
    /**
     * Result code that getClearPin and startPinInputDukpt return on their normal path;
     * CapturePINBlock and capturePinBlockTo reset it to 12200 before each capture, and volatile
     * makes each write visible to every thread that reads it.
     */
    private volatile int retCode;
    /**
     * Reset to 0 by startPinInput at the start of each encrypted capture.
     */
    private volatile int state;
    private KeyboardDriver pinInput;
    private SdkBridge nativeKms;
    private Context context;
    /**
     * Current capture settings: CapturePINBlock replaces it with the caller's control object,
     * capturePinBlockTo overwrites its fields one by one, startPinInput reads boNullPIN and
     * copyPinBlock reads the timeouts and PIN lengths.
     */
    private GEDI_KMS_st_Control control5 = new GEDI_KMS_st_Control();

    /**
     * Only stores the collaborators; no native call is made until one of the KMS methods runs.
     */
    KeyManagementImpl(SdkBridge sdk, KeyboardDriver pinInput, RandomNumberGenerator2 crypto, Context context) {
        this.nativeKms = sdk;
        this.pinInput = pinInput;
        this.crypto = crypto;
        this.context = context;
    }

    /**
     * Returns an info object wrapping the same control, data and block list the caller passed, so
     * the clear PIN and encrypted blocks written below are visible through both; only ECB mode is
     * accepted.
     */
    @Override
    public GEDI_KMS_st_CapturePINBlockInfo CapturePINBlock(GEDI_KMS_st_Control pstControl, boolean boClearPIN, GEDI_KMS_st_Data pstData, List<GEDI_KMS_st_PINBlock> paPINBlock) throws GediException {
        int iRetTmp = 0;
        GEDI_KMS_st_CapturePINBlockInfo info = new GEDI_KMS_st_CapturePINBlockInfo(pstControl, pstData, paPINBlock);
        // Keeping the caller's control here lets startPinInput read its boNullPIN flag, and a
        // later capturePinBlockTo will write its settings into this same object.
        control5 = pstControl;
        retCode = 12200;
        if (pstData.eMode != GEDI_KMS_e_EncMode.ECB) {
            throw new GediException(GEDI_e_Ret.NOT_SUPPORTED, "Mode not supported: " + pstData.eMode);
        }

        // Timeouts arrive in milliseconds and are passed on in whole seconds, with the global
        // timeout preferred; for example global 500 and event 30000 give 500/1000 = 0, so the
        // event value is used and uiTimeout becomes 30.
        int uiTimeout = pstControl.uiGlobalTimeout / 1000;
        if (uiTimeout <= 0) {
            uiTimeout = pstControl.uiEventTimeout / 1000;
        }

        if (boClearPIN) {
            // The clear PIN is read into an 8-byte buffer, so at most 8 digits can come back.
            byte[] szPIN = new byte[8];
            int[] pPINLen = new int[1];
            iRetTmp = getClearPin(uiTimeout, pstControl.uiMinPINLen, pstControl.uiMaxPINLen, pstControl.boNullPIN, szPIN, pPINLen);
            if (iRetTmp == 0) {
                // Only the first pPINLen bytes are kept, decoded with the platform default
                // charset; a length larger than the decoded string throws
                // StringIndexOutOfBoundsException, which is not caught here.
                info.pstControl.acClearPIN = new String(szPIN).substring(0, pPINLen[0]);
            } else if (iRetTmp == 12215) {
                info.pstControl.acClearPIN = "";
            } else {
                throw new GediException(iRetTmp, "[CapturePINBlock]");
            }
        } else {
            // The encrypted path needs at least one block to fill; a null or empty list fails with
            // error code 4.
            if (paPINBlock == null || paPINBlock.isEmpty()) {
                throw new GediException(4);
            }

            // Each block runs its own capture, and pstData's KSN and output are overwritten every
            // pass, so after the loop they hold the last block's result.
            for (GEDI_KMS_st_PINBlock pinBlock : paPINBlock) {
                byte[] abKSN = new byte[10];
                byte[] abEncPIN = null;
                if (pstData.eKeyType == GEDI_KMS_e_KEYTYPE.AES) {
                    // The buffer matches the cipher block size: 16 bytes for AES, 8 for the DES
                    // family.
                    abEncPIN = new byte[16];
                } else {
                    abEncPIN = new byte[8];
                }

                iRetTmp = startPinInput(uiTimeout, pstData.eKeyType, pstData.uiKeyIndex, pstData.abSK, pstControl.uiMinPINLen, pstControl.uiMaxPINLen, pinBlock.eBlockType.getValue(), pinBlock.szPan, abEncPIN, abKSN);
                if (iRetTmp == 0) {

                    // pstData.abOutput and the block's abEncPINBlock end up referencing the same
                    // array, so a change to one is seen through the other.
                    pstData.abKSN = abKSN;
                    pstData.abOutput = abEncPIN;
                    pinBlock.abEncPINBlock = abEncPIN;

                } else if (iRetTmp == 12215) {

                    // As in the clear path, 12215 clears this block's outputs instead of throwing,
                    // and the loop moves on to the next block.
                    pstData.abKSN = null;
                    pstData.abOutput = null;
                    pinBlock.abEncPINBlock = null;

                } else {
                    throw new GediException(iRetTmp, "[CapturePINBlock] ret=" + iRetTmp);
                }
            }
        }
        return info;
    }

    /**
     * Maps a block type value to the format number the native side expects: ISO 0, 1, 3 and 4 map
     * to 0, 1, 3 and 4, and any other type throws NOT_SUPPORTED.
     */
    private int pinBlockFormatId(int blkFormat) throws GediException {
        switch (GEDI_KMS_e_BLOCKTYPE.valueOf(blkFormat)) {
            default:
                throw new GediException(GEDI_e_Ret.NOT_SUPPORTED, "Pinblock not supported: " + blkFormat);
            case ISO_0:
                return 0;
            case ISO_1:
                return 1;
            case ISO_3:
                return 3;
            case ISO_4:
                return 4;
        }
    }

    /**
     * Draws 16 random bytes, encrypts them with the fixed key and installs the result in the
     * native store as an AES PIN key under the name "A0PCLEAR", protected by the TMK; on that path
     * it returns the current retCode. A GediException yields its own error code, any other
     * exception yields 12200, and only these failure paths reach clearKey below.
     */
    private int getClearPin(int tmo, int minPINLen, int maxPINLen, boolean nullPIN,
                            byte szPIN[], int[] pinLen) {
        logger.debug("[getClearPIN]");
        logger.debug("[getClearPIN] timeout: {}", tmo);
        logger.debug("[getClearPIN] minPINLen: {}", minPINLen);
        logger.debug("[getClearPIN] maxPINLen: {}", maxPINLen);
        logger.debug("[getClearPIN] nullPIN: {}", nullPIN);
        logger.debug("[getClearPIN] szPIN: {}", HexUtils.toHex(szPIN));
        logger.debug("[getClearPIN] pinLen: {}", pinLen[0]);
        int returnCode;
        try {
            byte[] randomKey = crypto.RNG(16);
            byte[] encrypted = crypto.aesCrypt(GEDI_CRYPT_e_Op.ENCRYPTION, encryptionKey, randomKey);
            int keyTypeId = getAlgorithmId(GEDI_KMS_e_KEYTYPE.AES);

            // Arguments in order: PEK request, AES algorithm id, TMK protection, an 8-byte zero
            // buffer, the encrypted key, then fixed flags, a 255-byte buffer and the key name.
            nativeKms.updateClearPinKey(PinpadOption.KEY_REQUEST_PEK.getValue(),
                    keyTypeId,
                    PinpadOption.KEY_PROTECT_TMK.getValue(),
                    new byte[8],
                    encrypted,
                    false,
                    0,
                    new byte[255],
                    "A0PCLEAR", 0);

            logger.debug("<<<startPinInput ret=-1");
            return retCode;
        } catch (GediException ex) {
            ex.printStackTrace();
            returnCode = ex.getErrorCode().getValue();
        } catch (Exception ex) {
            ex.printStackTrace();
            returnCode = 12200;
        }

        // Reached only after a caught exception, because the normal path returns from inside the
        // try.
        pinInput.clearKey();
        logger.debug("[getClearPIN] *** DONE ***");
        return returnCode;
    }

    /**
     * Resolves everything both capture paths need before dispatching: the PIN key name with PIN
     * purpose, the algorithm id, the option byte and the native block format. An unsupported block
     * type throws from pinBlockFormatId before either path runs; DUKPT_TDES keys go to
     * startPinInputDukpt and all other types go to checkAndStartPinInput.
     */
    private int startPinInput(int timeout, GEDI_KMS_e_KEYTYPE keyType, int keyIndex, byte[] sk, int minLen, int maxLen, int blockType, String pan, byte[] output, byte[] ksn) throws GediException {
        String pekKeyName = buildKeyName(keyType, GEDI_KMS_e_KEYPURPOSE.PIN, keyIndex);
        int keyTypeId = getAlgorithmId(keyType);
        // Bit 7 is always set and bit 0 carries the null-PIN flag from control5, so the value is
        // 0x81 when an empty PIN is allowed and 0x80 otherwise.
        int maxPINLenOpt = (control5.boNullPIN ? 1 : 0) | 0x80;
        int pinBlockId = pinBlockFormatId(blockType);
        state = 0;
        return (keyType != GEDI_KMS_e_KEYTYPE.DUKPT_TDES)
                ? checkAndStartPinInput(timeout, pekKeyName, maxPINLenOpt, keyTypeId, sk, minLen, maxLen, pinBlockId, pan, output)
                : startPinInputDukpt(timeout, pekKeyName, maxPINLenOpt, sk, minLen, maxLen, pinBlockId, pan, output, ksn);
    }

    /**
     * Checks that the PIN key file opens; a nonzero result throws with that code, while a
     * RemoteException is only printed. Every GediException raised inside the outer try is caught
     * and logged, so each path ends in the final KMS_ERROR exception reporting 12200.
     */
    private int checkAndStartPinInput(int timeout, String pekKeyName, int maxPINLenOpt,
                                      int keyTypeId, byte[] sk, int minLen, int maxLen,
                                      int pinBlockId, String pan, byte[] output) throws GediException {
        try {
            logger.debug(">>>startPinInput");

            try {
                int rt = nativeKms.fileOpen(pekKeyName, PinpadOption.KEY_REQUEST_PEK.getValue());
                if (rt != 0) {
                    throw new GediException(rt, String.format("[startPinInput] Error. checkKeyExist:%s; Ret:%d", pekKeyName, rt));
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            logger.debug("<<<startPinInput ret=-1");
            throw new GediException(retCode, String.format("[startPinInput] Error. Package:%s; Ret:%d", pekKeyName, retCode));
        } catch (Exception ex) {
            logger.error("[startPinInput] error: " + ex);
            ex.printStackTrace();
        }

        // Reached after any exception caught above, so the caller always sees KMS_ERROR here
        // rather than the inner error code.
        throw new GediException(GEDI_e_Ret.KMS_ERROR, String.format("[startPinInput] Error. Package:%s; Ret:%d", pekKeyName, 12200));
    }

    /**
     * Clears the keyboard key, logs, and returns the current retCode; an exception instead yields
     * 12200.
     */
    private int startPinInputDukpt(int timeout, String pekKeyName, int maxPINLenOpt, byte[] sk, int minLen, int maxLen, int pinBlockId, String pan, byte[] output, byte[] ksn) {
        Integer ret = -1;
        try {
            logger.info("[startPinInputDUKPT]");

            pinInput.clearKey();

            logger.info("[startPinInputForIPEK] ret={}", ret);
            logger.error("[startPinInputDUKPT] apiRet={}; ret={}", ret, retCode);

            return retCode;
        } catch (Exception ex) {
            logger.error("[startPinInputDUKPT] Error.", ex);
            ex.printStackTrace();
        }

        return 12200;
    }

    /**
     * Maps a key type to the native algorithm id; both DUKPT variants use the 3DES id, and any
     * type not listed (for example RSA or KBPK) yields -1 instead of throwing, so callers pass -1
     * on to the native store.
     */
    private int getAlgorithmId(GEDI_KMS_e_KEYTYPE keytype) {
        PinpadOption algorithm;
        switch (keytype) {
            case DES:
                algorithm = PinpadOption.ALGORITHM_DES;
                break;
            case TDES:
                algorithm = PinpadOption.ALGORITHM_3DES;
                break;
            case DUKPT_TDES:
                algorithm = PinpadOption.ALGORITHM_3DES;
                break;
            case DUKPT_DES:
                algorithm = PinpadOption.ALGORITHM_3DES;
                break;
            case AES:
                algorithm = PinpadOption.ALGORITHM_AES;
                break;
            default:
                return -1;
        }

        return algorithm.getValue();
    }

    /**
     * Reverses buildKeyName for listed keys: for example "3DP00012" gives prefix "3D" (TDES),
     * letter "P" (PIN) and digits "0012" (index 12). It returns null when the length is not 8, the
     * prefix or purpose letter is unknown, or the last four characters are not an integer; the
     * fourth character is never checked.
     */
    private GEDI_KMS_st_SaveKey parseKeyName(String keyName) {
        GEDI_KMS_st_SaveKey keyEntry = new GEDI_KMS_st_SaveKey();
        if (keyName.length() != 8) {
            return null;
        }

        String type = keyName.substring(0, 2);
        switch (type) {
            case "DS":
                keyEntry.eKeyType = GEDI_KMS_e_KEYTYPE.DES;
                break;
            case "3D":
                keyEntry.eKeyType = GEDI_KMS_e_KEYTYPE.TDES;
                break;
            case "DK":
                keyEntry.eKeyType = GEDI_KMS_e_KEYTYPE.DUKPT_TDES;
                break;
            case "DD":
                keyEntry.eKeyType = GEDI_KMS_e_KEYTYPE.DUKPT_DES;
                break;
            case "A0":
                keyEntry.eKeyType = GEDI_KMS_e_KEYTYPE.AES;
                break;
            default:
                return null;
        }

        // Extract the key purpose from the key name
        String role = keyName.substring(2, 3);
        // Only P, A, K and D are recognized, so names built with the SRED letter "S" parse to null
        // and are dropped by KeyMapGet.
        switch (role) {
            case "P":
                keyEntry.eKeyPurpose = GEDI_KMS_e_KEYPURPOSE.PIN;
                break;
            case "A":
                keyEntry.eKeyPurpose = GEDI_KMS_e_KEYPURPOSE.AUTH;
                break;
            case "K":
                keyEntry.eKeyPurpose = GEDI_KMS_e_KEYPURPOSE.KEK;
                break;
            case "D":
                keyEntry.eKeyPurpose = GEDI_KMS_e_KEYPURPOSE.DATA;
                break;
            default:
                return null;
        }

        try {
            keyEntry.uiKeyIndex = Integer.parseInt(keyName.substring(4, 8));
        } catch (Exception ex) {
            return null;
        }
        return keyEntry;
    }

    /**
     * Builds a KBPK name from "3D" or "A0", then "K0" and a four-digit index; for example AES with
     * index 5 gives "A0K00005", the same name buildKeyName produces for an AES KEK at index 5. Any
     * other type leaves the prefix empty, giving a 6-character name.
     */
    private String buildKbpkKeyName(GEDI_KMS_e_KEYTYPE keyType, int keyIndex) {
        String keyPrefixName = "";
        switch (keyType) {
            case TDES:
                keyPrefixName = "3D";
                break;
            case AES:
                keyPrefixName = "A0";
                break;
        }
        keyPrefixName += "K0";
        keyPrefixName += String.format(Locale.getDefault(), "%04d", keyIndex);
        return keyPrefixName;
    }

    /**
     * Concatenates the type prefix, purpose letter, a "0" and the index padded to four digits; for
     * example DUKPT_TDES, PIN, 3 gives "DKP00003". A type or purpose not listed adds nothing (KBPK
     * with KEK and index 1 gives "K00001"), and an index above 9999 gives more than four digits,
     * so parseKeyName would reject either name.
     */
    private String buildKeyName(GEDI_KMS_e_KEYTYPE keyType, GEDI_KMS_e_KEYPURPOSE keyRole, int keyIndex) {
        String keyPrefixName = "";
        switch (keyType) {
            case DES:
                keyPrefixName = "DS";
                break;
            case TDES:
                keyPrefixName = "3D";
                break;
            case DUKPT_TDES:
                keyPrefixName = "DK";
                break;
            case DUKPT_DES:
                keyPrefixName = "DD";
                break;
            case AES:
                keyPrefixName = "A0";
                break;
            case RSA:
                keyPrefixName = "RS";
                break;
        }
        switch (keyRole) {
            case PIN:
                keyPrefixName += "P";
                break;
            case AUTH:
                keyPrefixName += "A";
                break;
            case SRED:
                keyPrefixName += "S";
                break;
            case DATA:
                keyPrefixName += "D";
                break;
            case KEK:
                keyPrefixName += "K";
                break;
        }
        keyPrefixName += "0";
        keyPrefixName += String.format(Locale.getDefault(), "%04d", keyIndex);
        return keyPrefixName;
    }

    /**
     * Reads the KSN into outKsn first and only then calls fileCheck on the same key name, so the
     * bytes returned are those read before fileCheck runs. A nonzero result from either call
     * throws KMS_ERROR; GediExceptions pass through unchanged and any other exception is wrapped
     * with code 0.
     */
    private void fetchAndIncreaseKsn(String keyName, byte[] outKsn) throws GediException {
        try {
            int ret = nativeKms.getKsnInto(keyName, outKsn);
            if (ret != 0) {
                throw new GediException(GEDI_e_Ret.KMS_ERROR, "[GetKSN] Error. Ret: " + ret);
            }

            ret = nativeKms.fileCheck(keyName);
            if (ret != 0) {
                throw new GediException(GEDI_e_Ret.KMS_ERROR, "[GetKSN] Error. Ret: " + ret);
            }
        } catch (GediException e) {
            throw e;
        } catch (Exception ex) {
            logger.error("[getAndIncreaseKSN]", ex);
            throw new GediException(0, "[getAndIncreaseKSN]", ex);
        }
    }

    /**
     * Reads the KSN of the named key into a new 10-byte array; any exception during name building
     * or the native read becomes KMS_ERROR with the cause kept, and a nonzero native result also
     * throws KMS_ERROR.
     */
    @Override
    public byte[] DUKPTKSNGet(GEDI_KMS_e_KEYTYPE keytype, GEDI_KMS_e_KEYPURPOSE keypurpose, int keyIndex) throws GediException {
        byte[] ksn = new byte[10];
        int ret;

        try {
            String dukptKeyName = buildKeyName(keytype, keypurpose, keyIndex);
            ret = nativeKms.getKsnInto(dukptKeyName, ksn);
        } catch (Exception ex) {
            throw new GediException(GEDI_e_Ret.KMS_ERROR, "[DUKPTKSNGet] Error.", ex);
        }

        if (ret != 0) {
            throw new GediException(GEDI_e_Ret.KMS_ERROR, "[GetKSN] Error. Ret: " + ret);
        }

        return ksn;
    }

    /**
     * Encrypts or decrypts dat.abInput with the stored data key and writes the result to
     * dat.abOutput, returning the same object. DUKPT_TDES keys also get a KSN read after the
     * operation; other keys require a session key in abSK. abICV must be non-null because its
     * length is passed, otherwise the NullPointerException is wrapped as KMS_ERROR.
     */
    @Override
    public GEDI_KMS_st_Data EncryptData(GEDI_KMS_st_Data dat) throws GediException {
        logger.debug("[EncryptData] START.");

        try {
            // Only ENCRYPT maps to 0; every other operation value is sent as 1.
            int operationMode = (dat.eOperation == GEDI_KMS_e_OP.ENCRYPT ? 0 : 1);
            String keyName = buildKeyName(dat.eKeyType, GEDI_KMS_e_KEYPURPOSE.DATA, dat.uiKeyIndex);
            int keyInfo = getAlgorithmId(dat.eKeyType);
            // The output buffer is sized to the input length, so the copied result is exactly as
            // long as the input.
            int outputLen = dat.abInput.length;
            byte[] output = new byte[outputLen];
            int[] outputLenArr = new int[1];
            if (dat.eKeyType == GEDI_KMS_e_KEYTYPE.RSA) {
                throw new GediException(GEDI_e_Ret.NOT_SUPPORTED, "[EncryptData] Key not supported: " + dat.eKeyType);
            } else if (dat.eKeyType == GEDI_KMS_e_KEYTYPE.DUKPT_TDES) {
                // All CBC variants, including the DUKPT P1 to P5 ones, map to native mode 2 and
                // all ECB variants to mode 1; any other mode throws KMS_INVALID_MODE.
                int modeId = 0;
                switch (dat.eMode) {
                    default:
                        throw new GediException(GEDI_e_Ret.KMS_INVALID_MODE, "Mode not supported: " + dat.eMode);
                    case CBC:
                    case CBC_3DUKPT_P1:
                    case CBC_3DUKPT_P2:
                    case CBC_3DUKPT_P3:
                    case CBC_3DUKPT_P4:
                    case CBC_3DUKPT_P5:
                        modeId = 2;
                        break;
                    case ECB:
                    case ECB_3DUKPT_P1:
                    case ECB_3DUKPT_P2:
                    case ECB_3DUKPT_P3:
                    case ECB_3DUKPT_P4:
                    case ECB_3DUKPT_P5:
                        modeId = 1;
                        break;
                }

                nativeKms.dataEncryptForIpek(keyInfo, operationMode, keyName, modeId,
                        dat.abICV.length, dat.abICV, dat.abInput.length, dat.abInput, 0, output, outputLenArr);

                // The KSN is fetched into a fresh 10-byte array after the encryption call, through
                // fetchAndIncreaseKsn.
                dat.abKSN = new byte[10];
                fetchAndIncreaseKsn(keyName, dat.abKSN);

                dat.abOutput = new byte[outputLen];
                System.arraycopy(output, 0, dat.abOutput, 0, outputLen);
            } else {
                // Non-DUKPT keys accept only plain CBC or ECB, and the session key is passed to
                // the native call together with the stored key name.
                if (dat.abSK != null) {
                    int modeId = 0;
                    switch (dat.eMode) {
                        default:
                            throw new GediException(GEDI_e_Ret.KMS_INVALID_MODE, "Mode not supported: " + dat.eMode);
                        case CBC:
                            modeId = 2;
                            break;
                        case ECB:
                            modeId = 1;
                            break;
                    }
                    logger.debug("[EncryptData] encrypt data begin...");
                    nativeKms.dataEncryptDecrypt(keyInfo, operationMode, keyName, modeId
                            , dat.abICV.length, dat.abICV, dat.abInput.length, dat.abInput, 0, 1, dat.abSK, output, outputLenArr);
                    dat.abOutput = new byte[outputLen];
                    System.arraycopy(output, 0, dat.abOutput, 0, outputLen);
                } else {
                    throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "pstData.abSK is null");
                }
            }

            return dat;

        } catch (GediException e) {
            throw e;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new GediException(GEDI_e_Ret.KMS_ERROR, "[EncryptData] Error.", ex);
        }
    }

    /**
     * Reads a key's check value from the native store: 5 bytes when the resolved name starts with
     * "A0", otherwise 3 bytes taken from the front of a 64-byte buffer. Index, type and purpose
     * are validated first, and the request type follows from the key type and purpose.
     * GediExceptions pass through, RuntimeExceptions become code 11 and anything else becomes
     * KMS_ERROR.
     */
    @Override
    public byte[] KCVGet(GEDI_KMS_e_KEYTYPE keytype, GEDI_KMS_e_KEYPURPOSE keypurpose, int keyIndex) throws GediException {
        byte[] kcv = new byte[5];
        byte[] output = new byte[64];
        int[] outputLen = new int[]{0};
        String keyName = buildKeyName(keytype, keypurpose, keyIndex);

        int ret = 0;
        // The index error is thrown inside a try whose catch wraps it, so the caller receives
        // KMS_ERROR with the index error as its cause.
        if (keyIndex > 126) {
            try {
                throw new GediException(GEDI_e_Ret.KMS_INVALID_INDEX, "[KCVGet] Key Index not supported: " + keyIndex);
            } catch (Exception ex) {
                throw new GediException(GEDI_e_Ret.KMS_ERROR, "[KCVGet] Error.", ex);
            }
        } else if (keytype == GEDI_KMS_e_KEYTYPE.RSA || keytype == GEDI_KMS_e_KEYTYPE.DUKPT_DES || keytype == GEDI_KMS_e_KEYTYPE.DES) {
            throw new GediException(GEDI_e_Ret.NOT_SUPPORTED, "[KCVGet] Key not supported: " + keytype);
        } else {
            try {
                int requestType = 0;
                // DUKPT keys are read through the IPEK request regardless of purpose.
                if (keytype == GEDI_KMS_e_KEYTYPE.DUKPT_TDES) {
                    requestType = PinpadOption.KEY_REQUEST_IPEK.getValue();
                } else if (keytype == GEDI_KMS_e_KEYTYPE.KBPK) {
                    // Tries the AES KBPK name first and falls back to the TDES name when it does
                    // not open; the TDES name is used even if it does not exist either, leaving
                    // fileExchange to report the failure.
                    String kbpkKeyName = buildKbpkKeyName(GEDI_KMS_e_KEYTYPE.AES, keyIndex);
                    if (nativeKms.fileOpen(kbpkKeyName, PinpadOption.KEY_REQUEST_KBPK.getValue()) != 0) {
                        kbpkKeyName = buildKbpkKeyName(GEDI_KMS_e_KEYTYPE.TDES, keyIndex);
                    }
                    keyName = kbpkKeyName;
                    requestType = PinpadOption.KEY_REQUEST_KBPK.getValue();
                } else {
                    switch (keypurpose) {
                        case PIN:
                        case AUTH:
                        case SRED:
                        case DATA:
                            requestType = PinpadOption.KEY_REQUEST_TMK.getValue();
                            break;
                        case KEK:
                            requestType = PinpadOption.KEY_REQUEST_KBPK.getValue();
                            break;
                        default:
                            throw new GediException(GEDI_e_Ret.KMS_ERROR, "[KCVGet] Key Purpose not exist");
                    }
                }

                // A nonzero result throws KMS_ERROR, which the GediException catch below rethrows
                // unchanged.
                ret = nativeKms.fileExchange(keyName, requestType, 0, output, outputLen);
                if (ret != 0) {
                    throw new GediException(GEDI_e_Ret.KMS_ERROR, "[KCVGet] Native ret=" + ret);
                }

                // AES keys have a 5-byte check value, the others 3 bytes
                if (keyName.startsWith("A0")) {
                    System.arraycopy(output, 0, kcv, 0, 5);
                } else {
                    kcv = new byte[3];
                    System.arraycopy(output, 0, kcv, 0, 3);
                }

            } catch (GediException e) {
                e.printStackTrace();
                throw e;
            } catch (RuntimeException ue) {
                ue.printStackTrace();
                throw new GediException(11, "[KCVGet] Error.", ue);
            } catch (Exception ex) {
                ex.printStackTrace();
                throw new GediException(GEDI_e_Ret.KMS_ERROR, "[KCVGet] error.", ex);
            }
        }

        logger.debug("[KCVGet] Key:{}; Ret:{}", keyName, ret);
        return kcv;
    }

    /**
     * Collects the keys from the TMK, PEK and IPEK lists in that order into one list; only a
     * negative native result counts as a failure. RuntimeExceptions become code 11 and any other
     * exception becomes KMS_ERROR.
     */
    @Override
    public List<GEDI_KMS_st_SaveKey> KeyMapGet() throws GediException {
        List<GEDI_KMS_st_SaveKey> ret = new ArrayList<>();
        // Holds 150 slots, emptied for each of the three native lists, which fill its empty slots.
        // Empty entries are skipped, and names parseKeyName rejects are dropped.
        String[] keyMap = new String[255 - 105];
        int rc = 0;

        try {
            rc = nativeKms.fileListRead(PinpadOption.KEY_REQUEST_TMK.getValue(), keyMap);
            if (rc < 0) {
                throw new GediException(GEDI_e_Ret.KMS_ERROR, "[KeyMapGet] getKeysName(TMK) returns: " + rc);
            }

            for (int i = 0; i < keyMap.length; i++) {
                if (!TextUtils.isEmpty(keyMap[i])) {
                    GEDI_KMS_st_SaveKey parsedKey = parseKeyName(keyMap[i]);
                    if (parsedKey != null) {
                        ret.add(parsedKey);
                    }
                }
            }

            Arrays.fill(keyMap, null);
            rc = nativeKms.fileListRead(PinpadOption.KEY_REQUEST_PEK.getValue(), keyMap);
            if (rc < 0) {
                throw new GediException(GEDI_e_Ret.KMS_ERROR, "[KeyMapGet] getKeysName(PEK) returns: " + rc);
            }

            for (int i = 0; i < keyMap.length; i++) {
                if (!TextUtils.isEmpty(keyMap[i])) {
                    GEDI_KMS_st_SaveKey parsedKey = parseKeyName(keyMap[i]);
                    if (parsedKey != null) {
                        ret.add(parsedKey);
                    }
                }
            }

            Arrays.fill(keyMap, null);
            rc = nativeKms.fileListRead(PinpadOption.KEY_REQUEST_IPEK.getValue(), keyMap);
            if (rc < 0) {
                throw new GediException(GEDI_e_Ret.KMS_ERROR, "[KeyMapGet] getKeysName(IPEK) returns: " + rc);
            }

            for (int i = 0; i < keyMap.length; i++) {
                if (!TextUtils.isEmpty(keyMap[i])) {
                    GEDI_KMS_st_SaveKey parsedKey = parseKeyName(keyMap[i]);
                    if (parsedKey != null) {
                        ret.add(parsedKey);
                    }
                }
            }

        } catch (RuntimeException ue) {
            ue.printStackTrace();
            throw new GediException(11, "[KeyMapGet] Error.", ue);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new GediException(GEDI_e_Ret.KMS_ERROR, "[KeyMapGet] Error.", ex);
        }

        return ret;
    }

    /**
     * Answers whether a key exists. An index above 126 throws KMS_INVALID_INDEX directly, and RSA,
     * DUKPT_DES and DES throw NOT_SUPPORTED. KBPK keys are checked under the AES name, then the
     * TDES name, and any exception in that step becomes NOT_AVAILABLE. Other keys are opened
     * through the IPEK request for DUKPT_TDES, or through TMK or KBPK depending on purpose.
     */
    @Override
    public boolean KeyPresenceTest(GEDI_KMS_e_KEYTYPE keytype, GEDI_KMS_e_KEYPURPOSE keypurpose, int keyIndex) throws GediException {
        String keyName = buildKeyName(keytype, keypurpose, keyIndex);

        if (keyIndex > 126) {
            throw new GediException(GEDI_e_Ret.KMS_INVALID_INDEX, "[KeyPresenceTest] Key Index not supported: " + keyIndex);
        } else {
            try {
                if (keytype == GEDI_KMS_e_KEYTYPE.RSA || keytype == GEDI_KMS_e_KEYTYPE.DUKPT_DES || keytype == GEDI_KMS_e_KEYTYPE.DES) {
                    throw new GediException(GEDI_e_Ret.NOT_SUPPORTED, "[KeyPresenceTest] Key not supported: " + keytype);
                }
            } catch (Exception e) {
                throw new GediException(GEDI_e_Ret.NOT_SUPPORTED, "[KeyPresenceTest] Key not supported: " + keytype);
            }

            try {
                if (keytype == GEDI_KMS_e_KEYTYPE.KBPK) {
                    String kbpkKeyName = buildKbpkKeyName(GEDI_KMS_e_KEYTYPE.AES, keyIndex);
                    keyName = kbpkKeyName;
                    int rc = this.nativeKms.fileOpen(kbpkKeyName, PinpadOption.KEY_REQUEST_KBPK.getValue());
                    if (rc != 0) {
                        kbpkKeyName = buildKbpkKeyName(GEDI_KMS_e_KEYTYPE.TDES, keyIndex);
                        keyName = kbpkKeyName;
                        rc = this.nativeKms.fileOpen(kbpkKeyName, PinpadOption.KEY_REQUEST_KBPK.getValue());
                    }

                    // True when either the AES or the TDES name opened; the KBPK case always
                    // returns from here and never reaches the loop below.
                    if (rc == 0) {
                        return true;
                    }

                    if (rc != 0) {
                        return false;
                    }
                }
            } catch (Exception e) {
                throw new GediException(GEDI_e_Ret.NOT_AVAILABLE, "[KeyPresenceTest] KBPK not exist: " + keyIndex);
            }

            // Set once the native status is final; statuses that repeat leave it false, so the
            // check runs again with no delay or retry limit.
            boolean clearFlag = false;

            // Statuses 5 and 6 repeat the check; 0 means present, 1, -1 and 22 mean absent
            while (true) {
                while (!clearFlag) {
                    try {
                        logger.debug("[KeyPresenceTest] start check...");
                        int existStatus = -1;
                        if (keytype == GEDI_KMS_e_KEYTYPE.DUKPT_TDES) {
                            existStatus = this.nativeKms.fileOpen(keyName, PinpadOption.KEY_REQUEST_IPEK.getValue());
                        } else {
                            PinpadOption keyRequest;
                            switch (keypurpose) {
                                case PIN:
                                case AUTH:
                                case SRED:
                                case DATA:
                                    keyRequest = PinpadOption.KEY_REQUEST_TMK;
                                    break;
                                case KEK:
                                    keyRequest = PinpadOption.KEY_REQUEST_KBPK;
                                    break;
                                default:
                                    throw new GediException(GEDI_e_Ret.KMS_ERROR, "[KCVGet] Key Purpose not exist");
                            }

                            int requestType = keyRequest.getValue();
                            existStatus = this.nativeKms.fileOpen(keyName, requestType);
                        }

                        if (existStatus == 1) {
                            clearFlag = true;
                        } else if (existStatus == 0) {
                            clearFlag = true;
                            return true;
                        } else if (existStatus != -1 && existStatus != 22) {
                            if (existStatus != 0 && existStatus != -1 && existStatus != 5 && existStatus != 6 && existStatus != 22 && existStatus != 1) {
                                throw new GediException(GEDI_e_Ret.KMS_ERROR, "[KeyPresenceTest] Unknown return value: " + existStatus);
                            }
                        } else {
                            clearFlag = true;
                        }
                    } catch (Exception ex) {
                        logger.error("[KeyPresenceTest] Exception.", ex);
                        throw new GediException(GEDI_e_Ret.KMS_ERROR, "[KeyPresenceTest] Exception.", ex);
                    }
                }

                // Reached once the inner loop stops without finding the key, so the outer loop
                // never runs a second time.
                return false;
            }
        }
    }


    /**
     * Allowed only when the native store reports the calling package as FACTORY; it then calls
     * readCardStatus and treats any nonzero result as KMS_ERROR. GediExceptions pass through
     * unchanged and any other exception is wrapped as KMS_ERROR.
     */
    @Override
    public void clearState() throws GediException {
        try {
            if (nativeKms.fileFetchConfig(context.getApplicationContext().getPackageName()) == AccessLevel2.FACTORY) {
                int ret = nativeKms.readCardStatus();
                if (ret != 0) {
                    throw new GediException(GEDI_e_Ret.KMS_ERROR, "[Reset] ret=" + ret);
                }
            } else {
                throw new GediException(GEDI_e_Ret.KMS_INVALID_CERTIFICATE, "[Reset] application signature is not factory.");
            }
        } catch (GediException e) {
            throw e;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new GediException(GEDI_e_Ret.KMS_ERROR, "[Reset] Error.", ex);
        }
    }

    /**
     * Stores a plain key, allowed only for a FACTORY package. After the index and type checks,
     * DUKPT_TDES keys are saved through the IPEK request together with a reset KSN, while others
     * go through TMK or KBPK depending on purpose, with no KSN. GediExceptions pass through and
     * any other exception becomes KMS_ERROR.
     */
    @Override
    public void saveKey(GEDI_KMS_st_SaveKey pstKey) throws GediException {
        try {
            AccessLevel2 permissions = nativeKms.fileFetchConfig(context.getApplicationContext().getPackageName());
            if (permissions == AccessLevel2.FACTORY) {
                int keyTypeId = getAlgorithmId(pstKey.eKeyType);
                String keyName = buildKeyName(pstKey.eKeyType, pstKey.eKeyPurpose, pstKey.uiKeyIndex);
                try {
                    if (pstKey.uiKeyIndex > 126) {
                        throw new GediException(GEDI_e_Ret.KMS_INVALID_INDEX, "[SavePlainKey] Key Index not supported: " + pstKey.uiKeyIndex);
                    }
                } catch (Exception ex) {
                    throw new GediException(GEDI_e_Ret.KMS_ERROR, "[SavePlainKey] Error.", ex);
                }

                if (pstKey.eKeyType == GEDI_KMS_e_KEYTYPE.RSA || pstKey.eKeyType == GEDI_KMS_e_KEYTYPE.DUKPT_DES || pstKey.eKeyType == GEDI_KMS_e_KEYTYPE.DES) {
                    throw new GediException(GEDI_e_Ret.NOT_SUPPORTED, "[SavePlainKey] Key not supported: " + pstKey.eKeyType);
                }

                if (pstKey.eKeyType == GEDI_KMS_e_KEYTYPE.DUKPT_TDES) {
                    // The KSN must have at least 4 bytes, otherwise NULL_PARAMETER is thrown.
                    if (pstKey.abKSN == null || 3 >= pstKey.abKSN.length) {
                        throw new GediException(GEDI_e_Ret.NULL_PARAMETER, "[SavePlainKey] KSN invalid parameter");
                    }

                    // Edits the caller's KSN array in place. For a 10-byte KSN, bytes 9 and 8
                    // become 0, byte 7 keeps only its high nibble (&= 240), and at pos 6 the loop
                    // sets byte 9 to 1 and stores the key. The low 20 bits are cleared and the
                    // last byte ends as 1.
                    int pos = pstKey.abKSN.length - 1;

                    // Clear the counter bits in the last bytes of the KSN, then set it to 1
                    while (true) {
                        if (pos < pstKey.abKSN.length - 3) {
                            pstKey.abKSN[pstKey.abKSN.length - 1] = 1;
                            nativeKms.updateKeyWithAlgorithm(PinpadOption.KEY_REQUEST_IPEK.getValue(),
                                    keyTypeId,
                                    null,
                                    pstKey.abKey,
                                    false,
                                    0,
                                    new byte[1],
                                    keyName, 0, pstKey.abKSN.length, pstKey.abKSN);
                            break;
                        }

                        if (pstKey.abKSN.length - 3 == pos) {
                            pstKey.abKSN[pos] &= 240;
                        } else {
                            pstKey.abKSN[pos] &= 0;
                        }

                        --pos;
                    }
                } else {
                    PinpadOption kr;
                    switch (pstKey.eKeyPurpose) {
                        case PIN:
                        case AUTH:
                        case SRED:
                        case DATA:
                            kr = PinpadOption.KEY_REQUEST_TMK;
                            break;
                        case KEK:
                            kr = PinpadOption.KEY_REQUEST_KBPK;
                            break;
                        default:
                            throw new GediException(GEDI_e_Ret.NOT_SUPPORTED, "[SavePlainKey] Key Purpose not supported: " + pstKey.eKeyPurpose);
                    }
                    // Non-DUKPT keys are saved with a zero KSN length and an empty KSN array.
                    nativeKms.updateKeyWithAlgorithm(kr.getValue(),
                            keyTypeId,
                            null,
                            pstKey.abKey,
                            false,
                            0,
                            new byte[255],
                            keyName, 0, 0, new byte[0]);
                }
            } else {
                throw new GediException(GEDI_e_Ret.KMS_INVALID_CERTIFICATE, "[SavePlainKey] application signature is not factory.");
            }
        } catch (GediException e) {
            throw e;
        } catch (Exception ex) {
            throw new GediException(GEDI_e_Ret.KMS_ERROR, "[SavePlainKey] Error.", ex);
        }
    }

    /**
     * Always returns an empty array without capturing anything.
     */
    @Override
    protected byte[] capturePinBlockWith(GEDI_KMS_st_Control control) throws GediException {
        return new byte[0];
    }

    /**
     * Copies the capture settings into control5 (which may be the object given to an earlier
     * CapturePINBlock) and resets retCode. A clear-PIN request runs getClearPin at once, using
     * only the event timeout in seconds, and returns its code; otherwise it returns 0 and leaves
     * the encrypted capture to copyPinBlock.
     */
    @Override
    public int capturePinBlockTo(int globalTimeout, int eventTimeout, int minPinLen, int maxPinLen, boolean nullPIN, GEDI_KMS_st_Control.Callbacks cb, boolean clearPIN, byte[] szPIN, int[] pinLen) {
        control5.uiEventTimeout = eventTimeout;
        control5.uiGlobalTimeout = globalTimeout;
        control5.uiMinPINLen = minPinLen;
        control5.uiMaxPINLen = maxPinLen;
        control5.boNullPIN = nullPIN;
        control5.cb = cb;
        retCode = 12200;

        if (clearPIN) {
            return getClearPin((eventTimeout / 1000), minPinLen, maxPinLen, nullPIN,
                    szPIN, pinLen);
        }
        return 0;
    }

    /**
     * Second step of the split capture: it relies on the settings that capturePinBlockTo or
     * CapturePINBlock left in control5 and converts the integer key type to an enum. A
     * GediException is returned as its numeric error code instead of being thrown.
     */
    @Override
    public int copyPinBlock(int keyType, int keyIdx, byte[] sk, int blockType, String pan, byte[] output, byte[] ksn) {
        try {
            // Uses only the event timeout; for example 15000 ms becomes 15 seconds.
            int uiTimeout = (control5.uiEventTimeout / 1000);
            return startPinInput(uiTimeout, GEDI_KMS_e_KEYTYPE.valueOf(keyType), keyIdx, sk, control5.uiMinPINLen, control5.uiMaxPINLen, blockType, pan, output, ksn);
        } catch (GediException e) {
            e.printStackTrace();
            return e.getErrorCode().getValue();
        }
    }

}
