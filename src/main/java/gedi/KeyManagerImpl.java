/*
 * Implements the key-management operations of a GEDI KMS base class by turning each request into
 * numeric commands on a CardReaderDriver2 wrapper: encrypting or decrypting data with DUKPT or
 * master/session keys, reading KSNs and check values, testing whether a key is present, wiping key
 * groups and loading plain keys. Most key operations first call getCoreFlag with a key-group name
 * chosen from the request, then issue one or more wrapper commands, turning nonzero returns and
 * exceptions into GediException. A PIN callback built in the constructor handles prepare, update
 * and quit commands. Prepare lays out the keypad through buildPinBlock, update replays digit-count
 * changes as key presses, and quit records a status and copies any uploaded PIN block into
 * volatile fields. The PIN-capture entry points of the base class throw NOT_AVAILABLE or return an
 * empty array.
 */
package gedi;

import android.os.RemoteException;

import br.com.alvonia.gedi.enums.GEDI_KBD_e_Key;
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

import java.util.List;

class KeyManagerImpl extends br.com.alvonia.gedi.KmsBase {

    /**
     * Wrapper that receives every KMS command in this class; it is assigned once in the
     * constructor.
     */
    private CardReaderDriver2 kms;
    /**
     * Keypad view fetched by buildPinBlock on each prepare command; volatile, so a value written
     * inside the callback is visible to any thread that reads it afterwards.
     */
    private volatile br.com.alvonia.gedi.KeyboardButtons currentPinBlock;
    
    // Result of the last PIN entry, filled in by the PIN callback
    private volatile int status;
    /**
     * Count of valid bytes at the start of pinBlockData; written only when an uploaded PIN block
     * passes the size checks in the quit handler.
     */
    private volatile int pinBlockLength;
    /**
     * Fixed 16-byte buffer: an upload larger than 16 bytes is rejected by the quit handler and
     * leaves the previous contents and length in place.
     */
    private volatile byte[] pinBlockData = new byte[16];

    /**
     * Source of the keypad view that buildPinBlock passes to the wrapper's button dialog.
     */
    private KeyboardInput provider;
    /**
     * Its cb receives the key presses synthesized from PIN updates and cancels; cb is checked for
     * null before every call, so a missing callback only silences the presses.
     */
    private GEDI_KMS_st_Control control4 = new GEDI_KMS_st_Control();
    /**
     * Digit count from the most recent update command, starting at 0; each update compares against
     * it to decide between an ASTERISK press and CLEAR presses.
     */
    private int pinLength;

    /**
     * Builds the PIN callback handler first and then stores the wrapper and keyboard input; the
     * handler reads these fields only when a callback arrives.
     */
    KeyManagerImpl(CardReaderDriver2 gediWrapper, KeyboardInput keyboardInput, RngAdapter random) {
        // PIN callback; the instance is not kept
        new ICallbackListener.Stub() {

            // Answers PIN callbacks: command holds the request, exchange is the reply buffer and
            // exchange1[0] the reply length.
            @Override
            public int exchange(int type, byte[] command, byte[] exchange, int[] exchange1) throws RemoteException {

                // Callbacks of any other type get -1 and leave both reply buffers untouched.
                if (type != PosCode.CALLBACK_PIN.getCode()) return -1;

                if (command[0] == PosCode.PIN_CMD_PREPARE.getCode()) {
                    // Any exception from building the keypad is swallowed, so the callback still
                    // returns 0 with whatever reply length buildPinBlock had written.
                    try {
                        buildPinBlock(command, exchange, exchange1);
                    } catch (Exception ex) {
                        // ignored
                    }

                } else if (command[0] == PosCode.PIN_CMD_UPDATE.getCode()) {
                    // command[1] carries the new total number of digits entered.
                    final byte length = command[1];
                    // Every update is answered with a one-byte reply holding 0.
                    exchange[0] = 0;
                    exchange1[0] = 1;

                    // A larger count sends one ASTERISK press, even if the count grew by more than
                    // one; a smaller count sends one CLEAR per removed digit. For example, going
                    // from 4 digits to 1 sends three CLEAR presses, and an equal count sends
                    // nothing.
                    if (length > pinLength) {
                        if (control4.cb != null)
                            control4.cb.onKeyPress(GEDI_KBD_e_Key.ASTERISK);
                    } else {
                        for (int i = 0; i < pinLength - length; i++)
                            if (control4.cb != null)
                                control4.cb.onKeyPress(GEDI_KBD_e_Key.CLEAR);
                    }

                    // Remembered so the next update is compared against this count.
                    pinLength = length;

                } else if (command[0] == (byte) PosCode.PIN_CMD_QUIT.getCode()) {

                    // Quit is also answered with a one-byte reply holding 0.
                    exchange[0] = 0;
                    exchange1[0] = 1;

                    // Preset so that a quit reason matching none of the branches, or an upload
                    // that fails its checks, leaves status at 12200.
                    status = 12200;

                    if (command[1] == (byte) PosCode.PIN_QUIT_SUCCESS.getCode()) {

                        // For a successful quit, command[2] says what was uploaded with it; with
                        // no upload, status keeps the preset value.
                        if (command[2] == (byte) PosCode.PIN_QUIT_NOUPLOAD.getCode()) {
                            // nothing uploaded, status stays as set above

                        } else if (command[2] == (byte) PosCode.PIN_QUIT_PAINUPLOAD.getCode()){
                            // command[3] is the PAN length and the PAN bytes start at command[4].
                            // The buffer is one byte longer because command[1] is placed first;
                            // for example, a PAN length of 16 gives a 17-byte buffer. This branch
                            // does not change status.
                            final byte panLength = command[3];
                            if (panLength >= 0 && command.length - 4 >= panLength) {
                                final byte[] panBuffer = new byte[panLength + 1];

                                panBuffer[0] = command[1];
                                System.arraycopy(command, 4, panBuffer, 1, panLength);
                                final String pan = new String(panBuffer);
                            }

                        } else if (command[2] == (byte) PosCode.PIN_QUIT_PINBLOCKUPLOAD.getCode()) {
                            // The size is a signed byte, so a size byte of 128 or more reads as
                            // negative and fails the first check.
                            final byte pinBlockSize = command[3];

                            // The block must fit the 16-byte pinBlockData and lie within the
                            // command. For example, a 12-byte command with size 8 passes (12 - 4 =
                            // 8), copies 8 bytes and sets status 0; this is the only path that
                            // sets 0.
                            if (pinBlockSize >= 0 && pinBlockSize <= pinBlockData.length
                                    && command.length - 4 >= pinBlockSize) {
                                pinBlockLength = pinBlockSize;
                                System.arraycopy(command, 4, pinBlockData, 0, pinBlockLength);
                                status = 0;
                            }
                        }

                    } else if (command[1] == (byte) PosCode.PIN_QUIT_CANCEL.getCode()) {
                        // A cancelled entry is also forwarded as a CANCEL key press before status
                        // becomes 12214.
                        if (control4.cb != null)
                            control4.cb.onKeyPress(GEDI_KBD_e_Key.CANCEL);

                        status = 12214;

                    } else if (command[1] == (byte) PosCode.PIN_QUIT_BYPASS.getCode()) {
                        // The remaining quit reasons map to fixed codes: bypass 12215, error and
                        // PAN error 12200, and timeout 5.
                        status = 12215;

                    } else if (command[1] == (byte) PosCode.PIN_QUIT_ERROR.getCode()) {
                        status = 12200;

                    } else if (command[1] == (byte) PosCode.PIN_QUIT_TIMEOUT.getCode()) {
                        status = 5;

                    } else if (command[1] == (byte) PosCode.PIN_QUIT_ERRORPAN.getCode()) {
                        status = 12200;

                    }
                }
                // Every PIN callback returns 0, including prepare and update; a command[0] that
                // matches no branch leaves the reply buffers untouched.
                return 0;
            }
        };
        this.kms = gediWrapper;
        this.provider = keyboardInput;
    }

    /**
     * Fills the prepare reply for the PIN callback. If there is no keypad view, or the view
     * reports a missing button, only a reply length of 1 is set and out is not written.
     */
    private void buildPinBlock(byte[] command, byte[] out, int[] outLength) {
        currentPinBlock = provider.getView();
        if (currentPinBlock == null) {
            outLength[0] = 1;
            return;
        }
        if (currentPinBlock.hasNullButton()) {
            outLength[0] = 1;
            return;
        }

        // command[4] to command[13] are ASCII digits giving the button for each position, so '7'
        // selects getButton(7); the ten buttons go in command order, followed by the cancel,
        // enter, clear and activity views, and the wrapper writes its reply into out.
        kms.showButtonsDialog(out,
                currentPinBlock.getButton(command[4] - '0'),
                currentPinBlock.getButton(command[5] - '0'),
                currentPinBlock.getButton(command[6] - '0'),
                currentPinBlock.getButton(command[7] - '0'),
                currentPinBlock.getButton(command[8] - '0'),
                currentPinBlock.getButton(command[9] - '0'),
                currentPinBlock.getButton(command[10] - '0'),
                currentPinBlock.getButton(command[11] - '0'),
                currentPinBlock.getButton(command[12] - '0'),
                currentPinBlock.getButton(command[13] - '0'),
                currentPinBlock.cancel,
                currentPinBlock.enter,
                currentPinBlock.clear,
                currentPinBlock.activity);

        // The reply length is fixed at 105 whenever the dialog call returns normally.
        outLength[0] = 105;
    }


    /**
     * Runs either encryption or decryption, chosen by eOperation, and returns the same struct with
     * abOutput filled; DUKPT keys also get abKSN refreshed.
     */
    @Override
    public GEDI_KMS_st_Data EncryptData(GEDI_KMS_st_Data gediStData) throws GediException {

        DataBuffer out = new DataBuffer();
        DataBuffer newComplexDataBuffer = new DataBuffer();

        try {
            // The data-group flag is queried first, whatever the key purpose, and its return value
            // is not used.
            kms.getCoreFlag("ABECS_KEY_GROUP_DAT");

            // RSA is rejected before either branch, so the RSA case in the master/session switch
            // below is never reached from here.
            if (gediStData.eKeyType == GEDI_KMS_e_KEYTYPE.RSA) {
                throw new GediException(GEDI_e_Ret.NOT_SUPPORTED, "[EncryptData] Key not supported: " + gediStData.eKeyType);
            }

            // DUKPT path: the wrapper is addressed with 1 and a fixed 2 as its third argument,
            // unlike the master/session path below.
            if (gediStData.eKeyType == GEDI_KMS_e_KEYTYPE.DUKPT_TDES) {

                byte[] icv;
                int mode;
                int icvLength;
                int keyLength;

                // All CBC variants take abICV and its length with mode 2 and key length 2; all ECB
                // variants send no ICV with mode 1 and key length 1. A null abICV in CBC throws a
                // NullPointerException, which the outer catch wraps as KMS_ERROR.
                switch (gediStData.eMode) {
                    case CBC:
                    case CBC_3DUKPT_P1:
                    case CBC_3DUKPT_P2:
                    case CBC_3DUKPT_P3:
                    case CBC_3DUKPT_P4:
                    case CBC_3DUKPT_P5:
                        icv = gediStData.abICV;
                        icvLength = icv.length;
                        mode = 2;
                        keyLength = 2;
                        break;
                    case ECB:
                    case ECB_3DUKPT_P1:
                    case ECB_3DUKPT_P2:
                    case ECB_3DUKPT_P3:
                    case ECB_3DUKPT_P4:
                    case ECB_3DUKPT_P5:
                        icv = null;
                        icvLength = 0;
                        mode = 1;
                        keyLength = 1;
                        break;
                    default:
                        throw new GediException(GEDI_e_Ret.KMS_INVALID_MODE, "Mode not supported: " + gediStData.eMode);
                }

                // An operation that is neither ENCRYPT nor DECRYPT sends no cipher command, but
                // the KSN is still read and abOutput comes from the untouched buffer.
                if (gediStData.eOperation == GEDI_KMS_e_OP.ENCRYPT) {
                    kms.runPrinterCallbackCommand(1, gediStData.uiKeyIndex, 2, mode, icv, icvLength, gediStData.abInput, gediStData.abInput.length, keyLength, out);
                } else if (gediStData.eOperation == GEDI_KMS_e_OP.DECRYPT) {
                    kms.runPrinterCommandWithCallbackAndSize(1, gediStData.uiKeyIndex, 2, mode, icv, icvLength, gediStData.abInput, gediStData.abInput.length, keyLength, out);
                }

                // Read the KSN of the key
                kms.runCoreCallback(1, gediStData.uiKeyIndex, newComplexDataBuffer);
                // The KSN comes from the same runCoreCallback(1, index, ...) call that DUKPTKSNGet
                // uses.
                gediStData.abKSN = newComplexDataBuffer.getData();

                // Issued after the KSN read for the same index; its result does not affect the
                // return.
                kms.runCoreQuery(1, gediStData.uiKeyIndex);
            } else {

                int keyLength;
                int mode;
                byte[] icv;
                int icvLength;

                // Master/session operations need the session key in abSK; a missing key stops here
                // before any cipher command.
                if (gediStData.abSK == null) {
                    throw new GediException(GEDI_e_Ret.KMS_ERROR, "[EncryptData]: abSK is not present " + gediStData.abSK);
                }

                // Key-length codes sent to the wrapper: AES 4, TDES 2, DES 1; any other type is
                // NOT_SUPPORTED.
                switch (gediStData.eKeyType) {

                    case AES:
                        keyLength = 4;
                        break;
                    case RSA:
                        keyLength = 8;
                        break;
                    case TDES:
                        keyLength = 2;
                        break;
                    case DES:
                        keyLength = 1;
                        break;
                    default:
                        throw new GediException(GEDI_e_Ret.NOT_SUPPORTED, "[EncryptData] Key not supported: " + gediStData.eKeyType);
                }

                // Only plain CBC and ECB are accepted here; the DUKPT-specific modes are rejected
                // with KMS_INVALID_MODE.
                switch (gediStData.eMode) {

                    case CBC:
                        icv = gediStData.abICV;
                        mode = 2;
                        icvLength = icv.length;
                        break;
                    case ECB:
                        icv = null;
                        mode = 1;
                        icvLength = 0;
                        break;
                    default:
                        throw new GediException(GEDI_e_Ret.KMS_INVALID_MODE, "Mode not supported: " + gediStData.eMode);
                }

                // Master/session key, session key passed in abSK
                if (gediStData.eOperation == GEDI_KMS_e_OP.ENCRYPT) {
                    // Master/session commands use 2 as their first argument and pass abSK after a
                    // fixed 1.
                    kms.runPrinterBuffersCommand(2, gediStData.uiKeyIndex, keyLength, mode, icv, icvLength, gediStData.abInput, gediStData.abInput.length, 1, gediStData.abSK, out);
                } else if (gediStData.eOperation == GEDI_KMS_e_OP.DECRYPT) {
                    kms.runPrinterCommandWithBuffers(2, gediStData.uiKeyIndex, keyLength, mode, icv, icvLength, gediStData.abInput, gediStData.abInput.length, 1, gediStData.abSK, out);
                }
            }

            // abOutput takes out's data, and then a second getData() result is copied over
            // abOutput's full length. If that second array is shorter, arraycopy throws and the
            // caller gets KMS_ERROR.
            gediStData.abOutput = out.getData();

            final byte[] content = out.getData();
            System.arraycopy(content, 0, gediStData.abOutput, 0, gediStData.abOutput.length);
            return gediStData;
        } catch (GediException ex) {
            // GediExceptions raised above pass through with their own codes; any other exception
            // is logged and wrapped as KMS_ERROR.
            throw ex;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new GediException(GEDI_e_Ret.KMS_ERROR, "[EncryptData] Error.", ex);
        }
    }

    /**
     * Returns the KSN bytes the wrapper reports for the key set; the key type is not used.
     */
    @Override
    public byte[] DUKPTKSNGet(GEDI_KMS_e_KEYTYPE gediEKeyType, GEDI_KMS_e_KEYPURPOSE gediEKeyPurpose, int ui32KeySet) throws GediException {

        int ret = 1;
        DataBuffer keyBuf = new DataBuffer();
        byte[] abKSN;

        // Only values above 255 are rejected, and negative sets pass. The inner throw is caught at
        // once, so the caller sees KMS_ERROR with the KMS_INVALID_INDEX exception as its cause.
        if (ui32KeySet > 255) {
            try {
                throw new GediException(GEDI_e_Ret.KMS_INVALID_INDEX, "[DUKPTKSNGet] Key Index not supported: " + ui32KeySet);
            } catch (Exception ex) {
                throw new GediException(GEDI_e_Ret.KMS_ERROR, "[DUKPTKSNGet] Error.", ex);
            }
        }

        try {

            // The group flag result is stored in ret but overwritten by the KSN read, so only the
            // KSN read's status decides success.
            if (gediEKeyPurpose == GEDI_KMS_e_KEYPURPOSE.PIN) {
                ret = kms.getCoreFlag("ABECS_KEY_GROUP_PIN");

            } else if (gediEKeyPurpose == GEDI_KMS_e_KEYPURPOSE.DATA) {
                ret = kms.getCoreFlag("ABECS_KEY_GROUP_DAT");

            } else if (gediEKeyPurpose == GEDI_KMS_e_KEYPURPOSE.KEK) {
                ret = kms.getCoreFlag("ABECS_KEY_GROUP_KEK");

            } else if (gediEKeyPurpose == GEDI_KMS_e_KEYPURPOSE.AUTH) {
                ret = kms.getCoreFlag("ABECS_KEY_GROUP_AUTH");

            } else if (gediEKeyPurpose == GEDI_KMS_e_KEYPURPOSE.SRED) {
                ret = kms.getCoreFlag("ABECS_KEY_GROUP_SRED");

            }

            ret = kms.runCoreCallback(1, ui32KeySet, keyBuf);
            abKSN = keyBuf.getData();
        } catch (Exception ex) {
            throw new GediException(GEDI_e_Ret.KMS_ERROR, "[DUKPTKSNGet] Error.", ex);
        }

        // Checked outside the try, so this KMS_ERROR reaches the caller without further wrapping.
        if (ret != 0) {
            throw new GediException(GEDI_e_Ret.KMS_ERROR, "[GetKSN] Error. Ret: " + ret);
        }

        return abKSN;
    }

    /**
     * Returns the first 3 bytes of the wrapper's check-value output; reading fewer than 3 bytes
     * makes arraycopy throw.
     */
    @Override
    public byte[] KCVGet(GEDI_KMS_e_KEYTYPE gediEKeyType, GEDI_KMS_e_KEYPURPOSE gediEKeyPurpose, int ui32KeySet) throws GediException {

        int ret;
        DataBuffer outBuf = new DataBuffer();
        byte[] abKcv = new byte[3];

        if (ui32KeySet > 255) {
            try {
                throw new GediException(GEDI_e_Ret.KMS_INVALID_INDEX, "[KCVGet] Key Index not supported: " + ui32KeySet);
            } catch (Exception ex) {
                throw new GediException(GEDI_e_Ret.KMS_ERROR, "[KCVGet] Error.", ex);
            }
        }

        try {

            // KBPK keys are answered with query code 9 before any group flag is queried. Non-Gedi
            // exceptions in this block become NOT_AVAILABLE instead of KMS_ERROR.
            if (gediEKeyType == GEDI_KMS_e_KEYTYPE.KBPK) {
                ret = kms.runCoreCallbackQuery(9, ui32KeySet, outBuf);
                if (ret != 0) {
                    throw new GediException(GEDI_e_Ret.KMS_ERROR, "[KCVGet] Native ret=" + ret);
                }
                System.arraycopy(outBuf.getData(), 0, abKcv, 0, 3);
                return abKcv;
            }
        } catch (GediException ex) {
            ex.printStackTrace();
            throw ex;
        } catch (Exception ex) {
            throw new GediException(GEDI_e_Ret.NOT_AVAILABLE, "[KeyPresenceTest] KBPK not exist: " + ui32KeySet);
        }

        try {

            // The group flag result is overwritten by the check-value query below and is never
            // tested.
            if (gediEKeyPurpose == GEDI_KMS_e_KEYPURPOSE.PIN) {
                ret = kms.getCoreFlag("ABECS_KEY_GROUP_PIN");

            } else if (gediEKeyPurpose == GEDI_KMS_e_KEYPURPOSE.DATA) {
                ret = kms.getCoreFlag("ABECS_KEY_GROUP_DAT");

            } else if (gediEKeyPurpose == GEDI_KMS_e_KEYPURPOSE.KEK) {
                ret = kms.getCoreFlag("ABECS_KEY_GROUP_KEK");

            } else if (gediEKeyPurpose == GEDI_KMS_e_KEYPURPOSE.AUTH) {
                ret = kms.getCoreFlag("ABECS_KEY_GROUP_AUTH");

            } else if (gediEKeyPurpose == GEDI_KMS_e_KEYPURPOSE.SRED) {
                ret = kms.getCoreFlag("ABECS_KEY_GROUP_SRED");

            }

            // DUKPT KCV get
            if (gediEKeyType == GEDI_KMS_e_KEYTYPE.DUKPT_TDES || gediEKeyType == GEDI_KMS_e_KEYTYPE.DUKPT_DES) {
                // DUKPT_TDES and DUKPT_DES use query code 1, whatever the purpose.
                ret = kms.runCoreCallbackQuery(1, ui32KeySet, outBuf);
                if (ret != 0) {
                    throw new GediException(GEDI_e_Ret.KMS_ERROR, "[KCVGet] Native ret=" + ret);
                }
                System.arraycopy(outBuf.getData(), 0, abKcv, 0, 3);
                return abKcv;
             // MS key KCV get
            } else {
                // Master/session query code comes from purpose: KEK gives 9 and every other listed
                // purpose gives 2. A null purpose throws a NullPointerException in the switch,
                // which ends up in the RuntimeException handler.
                int keyType = 2;
                switch (gediEKeyPurpose) {
                    case PIN:
                        keyType = 2;
                        break;
                    case DATA:
                        keyType = 2;
                        break;
                    case KEK:
                        keyType = 9;
                        break;
                    case AUTH:
                        keyType = 2;
                        break;
                    case SRED:
                        keyType = 2;
                        break;
                    default:
                        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE, "[KeyPresenceTest] Key not exist: " + gediEKeyType + gediEKeyPurpose + ui32KeySet);
                }

                // AES keys use a different wrapper call that takes an extra 1 after the key set.
                if (gediEKeyType == GEDI_KMS_e_KEYTYPE.AES) {
                    ret = kms.runCoreCommandWithCallback(keyType, ui32KeySet, 1, outBuf);
                } else {
                    ret = kms.runCoreCallbackQuery(keyType, ui32KeySet, outBuf);
                }
                if (ret != 0) {
                    throw new GediException(GEDI_e_Ret.KMS_ERROR, "[KCVGet] Native ret=" + ret);
                }
                System.arraycopy(outBuf.getData(), 0, abKcv, 0, 3);
                return abKcv;
            }

        } catch (GediException ex) {
            ex.printStackTrace();
            throw ex;
        } catch (RuntimeException ex) {
            ex.printStackTrace();
            // Runtime failures are reported with the raw code 11 rather than a GEDI_e_Ret
            // constant, unlike the other handlers.
            throw new GediException(11, "[KCVGet] Error.", ex);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new GediException(GEDI_e_Ret.KMS_ERROR, "[KCVGet] error.", ex);
        }
    }

    @Override
    public List<GEDI_KMS_st_SaveKey> KeyMapGet() throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    /**
     * Returns true or false only from explicit wrapper answers; every other outcome is thrown.
     */
    @Override
    public boolean KeyPresenceTest(GEDI_KMS_e_KEYTYPE gediEKeyType, GEDI_KMS_e_KEYPURPOSE gediEKeyPurpose, int ui32KeySet) throws GediException {

        int ret;

        if (ui32KeySet > 255) {
            try {
                throw new GediException(GEDI_e_Ret.KMS_INVALID_INDEX, "[KeyPresenceTest] Key Index not supported: " + ui32KeySet);
            } catch (Exception ex) {
                throw new GediException(GEDI_e_Ret.KMS_ERROR, "[KeyPresenceTest] Error.", ex);
            }
        }

        try {
            // KBPK presence is answered directly by isCoreReady, and every result of that call
            // returns from here.
            if (gediEKeyType == GEDI_KMS_e_KEYTYPE.KBPK) {
                boolean keyResponse = kms.isCoreReady(ui32KeySet);
                if (keyResponse) {
                    return true;
                } else if (!keyResponse) {
                    return false;
                }
            }
        } catch (Exception ex) {
            throw new GediException(GEDI_e_Ret.NOT_AVAILABLE, "[KeyPresenceTest] KBPK not exist: " + ui32KeySet);
        }

        try {
            // The group flag is queried for its effect only; ret is reassigned before any later
            // test.
            if (gediEKeyPurpose == GEDI_KMS_e_KEYPURPOSE.PIN) {
                ret = kms.getCoreFlag("ABECS_KEY_GROUP_PIN");

            } else if (gediEKeyPurpose == GEDI_KMS_e_KEYPURPOSE.DATA) {
                ret = kms.getCoreFlag("ABECS_KEY_GROUP_DAT");

            } else if (gediEKeyPurpose == GEDI_KMS_e_KEYPURPOSE.KEK) {
                ret = kms.getCoreFlag("ABECS_KEY_GROUP_KEK");

            } else if (gediEKeyPurpose == GEDI_KMS_e_KEYPURPOSE.AUTH) {
                ret = kms.getCoreFlag("ABECS_KEY_GROUP_AUTH");

            } else if (gediEKeyPurpose == GEDI_KMS_e_KEYPURPOSE.SRED) {
                ret = kms.getCoreFlag("ABECS_KEY_GROUP_SRED");

            }
        } catch (Exception ex) {
            throw new GediException(GEDI_e_Ret.KMS_ERROR, "[KeyPresenceTest] Exception.", ex);
        }

        try {
            // DES and DUKPT_DES are rejected; the inner throw is caught and replaced with an
            // identical NOT_SUPPORTED exception.
            if (gediEKeyType == GEDI_KMS_e_KEYTYPE.DUKPT_DES || gediEKeyType == GEDI_KMS_e_KEYTYPE.DES) {
                throw new GediException(GEDI_e_Ret.NOT_SUPPORTED, "[KeyPresenceTest] Key not supported: " + gediEKeyType);
            }
        } catch (Exception ex) {
            throw new GediException(GEDI_e_Ret.NOT_SUPPORTED, "[KeyPresenceTest] Key not supported: " + gediEKeyType);
        }

        int keyType;
        try {
            // DUKPT key check
            if (gediEKeyType == GEDI_KMS_e_KEYTYPE.DUKPT_TDES || gediEKeyType == GEDI_KMS_e_KEYTYPE.DUKPT_AES) {

                // From here on, any GediException thrown inside this try, including NOT_AVAILABLE
                // and NOT_SUPPORTED, is caught below and rewrapped as KMS_ERROR with the original
                // as its cause.
                switch (gediEKeyType) {
                    case DUKPT_TDES:
                        keyType = 2;
                        // For DUKPT_TDES, a wrapper return of 0 means present, 113 means absent,
                        // and any other value throws.
                        ret = kms.runCoreCommand(1, keyType, ui32KeySet);
                        if (ret == 0) {
                            return true;
                        } else if (ret == 113) {
                            return false;
                        } else {
                            throw new GediException(GEDI_e_Ret.NOT_AVAILABLE, "[KeyPresenceTest] Key not exist: " + gediEKeyType + gediEKeyPurpose + ui32KeySet);
                        }
                    case DUKPT_AES:
                        int slot4, slot5, slot6;
                        // DUKPT AES keys are probed with the three format codes saveKey picks from
                        // AES key length (4, 5, 6). Any 0 means present, and only three 113s mean
                        // absent. For example, 113, 0, 113 returns true, while 113, 113, 7 throws.
                        slot4 = kms.runCoreCommand(1, 4, ui32KeySet);
                        slot5 = kms.runCoreCommand(1, 5, ui32KeySet);
                        slot6 = kms.runCoreCommand(1, 6, ui32KeySet);
                        if (slot4 == 0) {
                            return true;
                        } else if (slot5 == 0) {
                            return true;
                        } else if (slot6 == 0) {
                            return true;
                        } else if (slot4 == 113 && slot5 == 113 && slot6 == 113) {
                            return false;
                        } else {
                            throw new GediException(GEDI_e_Ret.NOT_AVAILABLE, "[KeyPresenceTest] Key not exist: " + gediEKeyType + gediEKeyPurpose + ui32KeySet);
                        }
                    default:
                        throw new GediException(GEDI_e_Ret.KMS_ERROR, "[KeyPresenceTest] Unknown return value: ");
                }
            }

            // MS key check
            else {
                // Same purpose-to-code mapping as KCVGet: KEK gives 9 and all other listed
                // purposes give 2.
                switch (gediEKeyPurpose) {
                    case PIN:
                        keyType = 2;
                        break;
                    case DATA:
                        keyType = 2;
                        break;
                    case KEK:
                        keyType = 9;
                        break;
                    case AUTH:
                        keyType = 2;
                        break;
                    case SRED:
                        keyType = 2;
                        break;
                    default:
                        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE, "[KeyPresenceTest] Key not exist: " + gediEKeyType + gediEKeyPurpose + ui32KeySet);
                }

                if (gediEKeyType == GEDI_KMS_e_KEYTYPE.AES) {
                    int slot4, slot5, slot6;
                    // Plain AES keys are probed in the same three formats, using the purpose code
                    // instead of 1 as the first argument.
                    slot4 = kms.runCoreCommand(keyType, 4, ui32KeySet);
                    slot5 = kms.runCoreCommand(keyType, 5, ui32KeySet);
                    slot6 = kms.runCoreCommand(keyType, 6, ui32KeySet);
                    if (slot4 == 0) {
                        return true;
                    } else if (slot5 == 0) {
                        return true;
                    } else if (slot6 == 0) {
                        return true;
                    } else if (slot4 == 113 && slot5 == 113 && slot6 == 113) {
                        return false;
                    } else {
                        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE, "[KeyPresenceTest] Key not exist: " + gediEKeyType + gediEKeyPurpose + ui32KeySet);
                    }
                }
                int keyFormat;
                // Only RSA (8) and TDES (2) remain valid here; every other type is NOT_SUPPORTED,
                // which the outer catch reports as KMS_ERROR.
                switch (gediEKeyType) {
                    case RSA:
                        keyFormat = 8;
                        break;
                    case TDES:
                        keyFormat = 2;
                        break;
                    default:
                        throw new GediException(GEDI_e_Ret.NOT_SUPPORTED, "[KeyPresenceTest] Key not supported: " + gediEKeyType);
                }

                ret = kms.runCoreCommand(keyType, keyFormat, ui32KeySet);

                if (ret == 0) {
                    return true;
                } else if (ret == 113) {
                    return false;
                } else {
                    throw new GediException(GEDI_e_Ret.KMS_ERROR, "[KeyPresenceTest] Unknown return value: " + ret);
                }
            }
        } catch (Exception ex) {
            // Every failure in the presence checks, whether from the wrapper or thrown above,
            // reaches the caller as KMS_ERROR.
            throw new GediException(GEDI_e_Ret.KMS_ERROR, "[KeyPresenceTest] Exception.", ex);
        }
    }

    @Override
    public int capturePinBlockTo(int format, int targetKeyType, int pinBlockSize, int maxPinLength, boolean requestOnline, GEDI_KMS_st_Control.Callbacks callback, boolean requestPin, byte[] pinBlock, int[] pinBlockLen) throws GediException {
        // The PIN capture entry points in this class throw NOT_AVAILABLE without touching their
        // arguments.
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public int copyPinBlock(int pinBlockSize, int maxPinLength, byte[] currentKey, int length, String pan, byte[] pinBlock, byte[] longKsn) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    protected byte[] capturePinBlockWith(GEDI_KMS_st_Control control) throws GediException {
        // Ignores control and returns an empty array instead of a PIN block.
        return new byte[0];
    }

    @Override
    public void clearState() throws GediException {
        int ret;
        int failed = 0;
        try {
            // ret starts with the core state, and each group whose flag returns 0 overwrites it
            // with the core status. The first failing delete is kept and checked. For example, if
            // PIN gives status 3 and SRED gives status 0, then 3 is reported.
            ret = kms.getCoreState();
            if (kms.getCoreFlag("ABECS_KEY_GROUP_PIN") == 0) {
                ret = kms.deleteAllKeys();
                failed = failed != 0 ? failed : ret;
            }

            if (kms.getCoreFlag("ABECS_KEY_GROUP_DAT") == 0) {
                ret = kms.deleteAllKeys();
                failed = failed != 0 ? failed : ret;
            }

            if (kms.getCoreFlag("ABECS_KEY_GROUP_KEK") == 0) {
                ret = kms.deleteAllKeys();
                failed = failed != 0 ? failed : ret;
            }

            if (kms.getCoreFlag("ABECS_KEY_GROUP_AUTH") == 0) {
                ret = kms.deleteAllKeys();
                failed = failed != 0 ? failed : ret;
            }

            if (kms.getCoreFlag("ABECS_KEY_GROUP_SRED") == 0) {
                ret = kms.deleteAllKeys();
                failed = failed != 0 ? failed : ret;
            }

            // If no group flag returned 0, the core state alone decides; for example, a core state
            // of 4 with no matching groups throws "[Reset] ret=4".
            if (failed != 0) {
                ret = failed;
            }

            if (ret != 0) {
                throw new GediException(GEDI_e_Ret.KMS_ERROR, "[Reset] ret=" + ret);
            }
        } catch (GediException ex) {
            // The KMS_ERROR thrown above passes through unchanged; any other exception is logged
            // and wrapped.
            throw ex;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new GediException(GEDI_e_Ret.KMS_ERROR, "[Reset] Error.", ex);
        }
    }

    /**
     * Loads a plain key into the given index, either as a DUKPT initial key with its KSN or as a
     * master/session key; nothing is returned.
     */
    @Override
    public void saveKey(GEDI_KMS_st_SaveKey gediStSavePlainKey) throws GediException {

        int ret = 0;
        byte[] abKcv = new byte[3];
        DataBuffer keyBuf = new DataBuffer();

        try {

            // Only indexes above 255 are rejected; the throw is caught at once and rewrapped as
            // KMS_ERROR.
            if (gediStSavePlainKey.uiKeyIndex > 255) {
                throw new GediException(GEDI_e_Ret.KMS_INVALID_INDEX, "[SavePlainKey] Key Index not supported: " + gediStSavePlainKey.uiKeyIndex);
            }

        } catch (Exception ex) {
            throw new GediException(GEDI_e_Ret.KMS_ERROR, "[SavePlainKey] Error.", ex);
        }
        try {

            // The group flag is queried for the key's purpose and its result is not checked.
            if (gediStSavePlainKey.eKeyPurpose == GEDI_KMS_e_KEYPURPOSE.PIN) {
                kms.getCoreFlag("ABECS_KEY_GROUP_PIN");

            } else if (gediStSavePlainKey.eKeyPurpose == GEDI_KMS_e_KEYPURPOSE.DATA) {
                kms.getCoreFlag("ABECS_KEY_GROUP_DAT");

            } else if (gediStSavePlainKey.eKeyPurpose == GEDI_KMS_e_KEYPURPOSE.KEK) {
                kms.getCoreFlag("ABECS_KEY_GROUP_KEK");

            } else if (gediStSavePlainKey.eKeyPurpose == GEDI_KMS_e_KEYPURPOSE.AUTH) {
                kms.getCoreFlag("ABECS_KEY_GROUP_AUTH");

            } else if (gediStSavePlainKey.eKeyPurpose == GEDI_KMS_e_KEYPURPOSE.SRED) {
                kms.getCoreFlag("ABECS_KEY_GROUP_SRED");

            }
        } catch (Exception ex) {
            throw new GediException(GEDI_e_Ret.KMS_ERROR, "[SavePlainKey] Error.", ex);
        }

        try {
            // DES and DUKPT_DES are refused as NOT_SUPPORTED before any load is attempted.
            if (gediStSavePlainKey.eKeyType == GEDI_KMS_e_KEYTYPE.DUKPT_DES || gediStSavePlainKey.eKeyType == GEDI_KMS_e_KEYTYPE.DES) {
                throw new GediException(GEDI_e_Ret.NOT_SUPPORTED, "[SavePlainKey] Key Type not supported: " + gediStSavePlainKey.eKeyType);
            }
        } catch (GediException ex) {
            throw new GediException(GEDI_e_Ret.NOT_SUPPORTED, "[SavePlainKey] Key Type not supported: " + gediStSavePlainKey.eKeyType);
        } catch (Exception ex) {
            throw new GediException(GEDI_e_Ret.NOT_SUPPORTED, "[SavePlainKey] Key Type not supported: " + gediStSavePlainKey.eKeyType);
        }

        try {
            // DUKPT
            if (gediStSavePlainKey.eKeyType == GEDI_KMS_e_KEYTYPE.DUKPT_TDES || gediStSavePlainKey.eKeyType == GEDI_KMS_e_KEYTYPE.DUKPT_AES) {
                // DUKPT_AES picks its length code from the key size: 24 bytes gives 5, 32 bytes
                // gives 6, and any other size, such as 16, gives 4. DUKPT_TDES always gives 2. A
                // null abKey throws and is reported as KMS_ERROR.
                int dukptKeyLength = 2;
                switch (gediStSavePlainKey.eKeyType) {
                    case DUKPT_AES:
                        dukptKeyLength = gediStSavePlainKey.abKey.length == 24 ? 5 : gediStSavePlainKey.abKey.length == 32 ? 6 : 4;
                        break;
                    case DUKPT_TDES:
                        dukptKeyLength = 2;
                        break;
                    default:
                        throw new GediException(GEDI_e_Ret.NOT_SUPPORTED, "[SavePlainKey] Key not supported: " + gediStSavePlainKey.eKeyType);
                }
                // Load the DUKPT initial key together with its KSN
                ret = kms.runPrinterCommandWithCallback(1, gediStSavePlainKey.uiKeyIndex, dukptKeyLength, 0, 0, gediStSavePlainKey.abKey, gediStSavePlainKey.abKSN, keyBuf);
                // Any nonzero load status fails the save; the message carries only the key type.
                if (ret != 0) {
                    throw new GediException(GEDI_e_Ret.KMS_ERROR, "[SavePlainKey] Key Error: " + gediStSavePlainKey.eKeyType);
                }
            }

            // MS SK key
            else {
                // Key-type code for the master/session load: TDES 2, RSA 8, and AES 4, 5 or 6
                // using the same key-size rule as the DUKPT branch.
                int commandCode;
                int suppressOutput;
                switch (gediStSavePlainKey.eKeyType) {
                    case TDES:
                            commandCode = 2;
                            break;
                    case RSA:
                            commandCode = 8;
                            break;
                    case AES:
                        commandCode = gediStSavePlainKey.abKey.length == 24 ? 5 : gediStSavePlainKey.abKey.length == 32 ? 6: 4;
                        break;
                    default:
                        throw new GediException(GEDI_e_Ret.NOT_SUPPORTED, "[SavePlainKey] Key not supported: " + gediStSavePlainKey.eKeyType);
                }

                // The purpose code passed first to the load follows the same mapping as KCVGet and
                // KeyPresenceTest: KEK 9, and 2 for every other listed purpose.
                switch (gediStSavePlainKey.eKeyPurpose) {
                    case PIN:
                        suppressOutput = 2;
                        break;
                    case DATA:
                        suppressOutput = 2;
                        break;
                    case KEK:
                        suppressOutput = 9;
                        break;
                    case AUTH:
                        suppressOutput = 2;
                        break;
                    case SRED:
                        suppressOutput = 2;
                        break;
                    default:
                        throw new GediException(GEDI_e_Ret.NOT_SUPPORTED, "[SavePlainKey] Key not supported: " + gediStSavePlainKey.eKeyType);
                }

                // Load MS key (master/session key); the KCV is written to abKcv
                ret = kms.runPrinterCommand(suppressOutput, gediStSavePlainKey.uiKeyIndex, commandCode, 0, 0, gediStSavePlainKey.abKey, gediStSavePlainKey.abKey.length, abKcv);

                // A nonzero status from the master/session load fails the save.
                if (ret != 0) {
                    throw new GediException(GEDI_e_Ret.KMS_ERROR, "[SavePlainKey] Key Error: " + gediStSavePlainKey.eKeyType);
                }
            }
        } catch (GediException ex) {
            // Every GediException in the load block, including NOT_SUPPORTED from the switches, is
            // replaced by KMS_ERROR whose message holds ret. For example, a load that returns 3
            // reports "[SavePlainKey] Error: 3", and a rejected type reports 0.
            throw new GediException(GEDI_e_Ret.KMS_ERROR, "[SavePlainKey] Error: " + ret);
        } catch (Exception ex) {
            throw new GediException(GEDI_e_Ret.KMS_ERROR, "[SavePlainKey] Error.", ex);
        }
    }

    @Override
    public GEDI_KMS_st_CapturePINBlockInfo CapturePINBlock(GEDI_KMS_st_Control gediStControl, boolean b, GEDI_KMS_st_Data gediStData, List<GEDI_KMS_st_PINBlock> pinBlocks) throws GediException {

        // Always throws NOT_AVAILABLE; no PIN block is captured through this entry point.
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }
}
