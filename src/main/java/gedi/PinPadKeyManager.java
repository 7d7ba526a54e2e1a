/*
 * Captures PINs on a secure key service, either as clear digits or as encrypted PIN blocks, and
 * also encrypts data with stored keys, reads key check values and KSNs, lists and checks stored
 * keys and saves plain keys. Keys are addressed by eight-character names that buildKeyName makes
 * from type, purpose and index, and that parseKeyName reads back. PIN entry starts with
 * executeCrypto or executeCryptoAlt, which drive the anonymous callback: it lays out the keypad,
 * turns digit-count changes into key presses on control2's callbacks, and on quit leaves a result
 * code and PIN block in fields the capturing method reads once the call returns. enteredLength and
 * returnCode must be reset before each capture, as CapturePINBlock and capturePinBlockTo do, and
 * copyPinBlock uses the control2 settings an earlier call left.
 */
package gedi;

import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import br.com.alvonia.elmerex.Logger;
import br.com.alvonia.gedi.KeyboardButtons;
import br.com.alvonia.gedi.KmsBase;
import br.com.alvonia.gedi.enums.GEDI_CRYPT_e_Op;
import br.com.alvonia.gedi.enums.GEDI_KBD_e_Key;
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

class PinPadKeyManager extends KmsBase {
  private static final Logger LOG = Logger.getLogger(PinPadKeyManager.class.getName());
  /**
   * Fixed AES key. getClearPin encrypts its random session bytes with it before loading them into
   * the service as a temporary PIN key.
   */
  private static final byte[] DEFAULT_KEY = HexUtils.fromHex("11223344556677881122334455667788");

  private final CryptoEngine crypto;
  private KeyboardImpl keypad;
  /**
   * Digit count from the last PIN_CMD_UPDATE. The next update is compared with it to choose
   * between an ASTERISK press and CLEAR presses.
   */
  private int enteredLength;
  private volatile KeyboardButtons kbdData;
  /**
   * Written by the callback when a PIN block is uploaded. Only the first pinLength bytes are
   * valid, and capture methods copy exactly that many into their output.
   */
  private volatile byte[] pinBlock = new byte[16];
  private volatile int pinLength;
  private GediFacade kmsApi;
  /**
   * Settings and key callbacks of the current capture. CapturePINBlock replaces it with the
   * caller's object, and capturePinBlockTo then writes into whichever object it references.
   */
  private GEDI_KMS_st_Control control2 = new GEDI_KMS_st_Control();
  /**
   * Outcome the callback leaves for the capture methods. Captures preset it to 12200, and only a
   * PIN block upload sets it to 0.
   */
  private volatile int returnCode;
  /**
   * Answers only CALLBACK_PIN requests, with -1 for any other type. buffer[0] holds the command,
   * and each handled command fills result and resultLen for the service.
   */
  private CallbackListener callback = new CallbackListener.CallbackStub() {
    @Override
    public int runCommand(int type, byte[] buffer, byte[] result, int[] resultLen)
        throws RemoteException {
      LOG.info("[Pin Input Callback]");
      if (type != PinpadOption.CALLBACK_PIN.getValue()) {
        return -1;
      }
      if (buffer[0] == PinpadOption.PIN_CMD_PREPARE.getValue()) {
        // An exception from the prepare step is only logged, and the callback still returns 0.
        try {
          generatePinPrepareData(buffer, result, resultLen);
          LOG.info("[Pin Input Callback] prepare resultLen={}; result={}", resultLen[0], HexUtil3.toHexString(result, resultLen[0]));
        } catch (Exception e) {
          LOG.error("[Pin Input Callback] PIN_CMD_PREPARE error. " + e.toString());
        }
      } else if (buffer[0] == PinpadOption.PIN_CMD_UPDATE.getValue()) {
        LOG.info("PIN_CMD_UPDATE");
        result[0] = 0;
        resultLen[0] = 1;
        // buffer[1] holds the new digit count. With enteredLength 3, a count of 4 gives one
        // ASTERISK, a count of 1 gives two CLEARs, and an equal count gives diff 0, so no press.
        int newLength = buffer[1];
        if (newLength > enteredLength) {
          if (control2.cb != null) {
            control2.cb.onKeyPress(GEDI_KBD_e_Key.ASTERISK);
          }
        } else {
          int diff = enteredLength - newLength;
          for (int i = 0; i < diff; i++) {
            if (control2.cb != null) {
              control2.cb.onKeyPress(GEDI_KBD_e_Key.CLEAR);
            }
          }
        }
        enteredLength = newLength;
      } else if (buffer[0] == (byte) PinpadOption.PIN_CMD_QUIT.getValue()) {
        LOG.info("PIN_CMD_QUIT");
        result[0] = 0;
        resultLen[0] = 1;

        // Preset so that every quit path below that does not set its own code (error, error PAN,
        // unknown reason, no upload, plain upload) ends nonzero.
        returnCode = 12200;
        if (buffer[1] == (byte) PinpadOption.PIN_QUIT_SUCCESS.getValue()) {
          if (buffer[2] == (byte) PinpadOption.PIN_QUIT_NOUPLOAD.getValue()) {
            LOG.debug("[Pin Input Callback] PIN quit noupload.");
          } else if (buffer[2] == (byte) PinpadOption.PIN_QUIT_PAINUPLOAD.getValue()) {
            int in = buffer[3];
            Log.e("PINPad", "Plain pinlen is " + in);
            byte[] out = new byte[in + 1];
            out[0] = buffer[1];
            System.arraycopy(buffer, 4, out, 1, in);
            String clearPin = new String(out);
          } else if (buffer[2] == (byte) PinpadOption.PIN_QUIT_PINBLOCKUPLOAD.getValue()) {
            // buffer[3] holds the block length, and the block bytes start at offset 4. pinBlock
            // has 16 bytes, so the length must not exceed 16.
            pinLength = buffer[3];
            System.arraycopy(buffer, 4, pinBlock, 0, pinLength);
            LOG.debug("Encrypt pinlen is " + pinLength);
            returnCode = 0;
          }
        } else if (buffer[1] == (byte) PinpadOption.PIN_QUIT_CANCEL.getValue()) {
          LOG.debug("PIN quit cancel.");
          // Cancel is passed on to the caller as a CANCEL key press before the code is set.
          if (control2.cb != null) {
            control2.cb.onKeyPress(GEDI_KBD_e_Key.CANCEL);
          }
          // user canceled
          returnCode = 12214;
        } else if (buffer[1] == (byte) PinpadOption.PIN_QUIT_BYPASS.getValue()) {
          LOG.debug("PIN quit bypass.");
          returnCode = 12215;
        } else if (buffer[1] == (byte) PinpadOption.PIN_QUIT_ERROR.getValue()) {
          LOG.debug("PIN quit error.");
        } else if (buffer[1] == (byte) PinpadOption.PIN_QUIT_TIMEOUT.getValue()) {
          LOG.debug("[Pin Input Callback] PIN quit timeout.");
          returnCode = 5;
        } else if (buffer[1] == (byte) PinpadOption.PIN_QUIT_ERRORPAN.getValue()) {
          LOG.debug("PIN quit error pan.");
        } else {
          LOG.debug("PIN quit else.");
        }
      }
      LOG.info("[Callback] exit.");
      return 0;
    }
  };
  /**
   * Size of a DES-sized PIN block, used for temporary buffers and for non-AES output blocks.
   */
  private static final int BYTES = 8;


  PinPadKeyManager(final GediFacade kmsApi, KeyboardImpl keypad, CryptoEngine crypto) {
    this.kmsApi = kmsApi;
    this.keypad = keypad;
    this.crypto = crypto;
  }

  /**
   * Gets the clear PIN by loading 16 random bytes as a temporary AES PIN key named A0PCLEAR,
   * running PIN entry under it, and decrypting the uploaded block with the same bytes. It returns
   * 0 on success, 5 when the service reports 5, the callback's returnCode for other failed
   * entries, a GediException's code, or 12200 for any other exception.
   */
  private int getClearPin(int timeout, int minLen, int maxLen, boolean bypass,
                          byte[] pin, int[] pinLen) {
    LOG.debug("[getClearPIN]");
    LOG.debug("[getClearPIN] timeout: {}", timeout);
    LOG.debug("[getClearPIN] minPINLen: {}", minLen);
    LOG.debug("[getClearPIN] maxPINLen: {}", maxLen);
    LOG.debug("[getClearPIN] nullPIN: {}", bypass);
    LOG.debug("[getClearPIN] szPIN: {}", HexUtil3.toHexString(pin));
    LOG.debug("[getClearPIN] pinLen: {}", pinLen[0]);
    int ret = 0;
    try {
      final byte[] tmpPin = new byte[BYTES];

      // The random bytes are the plain session key. Only their encryption under DEFAULT_KEY goes
      // to the service, as a PEK protected by the TMK.
      byte[] rn = crypto.RNG(16);
      byte[] encRn = crypto.aesCrypt(GEDI_CRYPT_e_Op.ENCRYPTION, DEFAULT_KEY, rn);
      int algorithm = getAlgorithmId(GEDI_KMS_e_KEYTYPE.AES);
      kmsApi.updateClearPin(KeyRequest.KEY_REQUEST_PEK.getValue(), algorithm, KeyRequest.KEY_PROTECT_TMK.getValue(),
          new byte[BYTES], encRn, false, 0, new byte[255], "A0PCLEAR", 0);

      // Option 0x80 gets bit 0 set when bypass is allowed. The entry uses block type 4 and a PAN
      // of eleven '0' characters, and the block arrives in pinBlock through the callback, not in
      // tmpPin.
      int ret2 = kmsApi.executeCrypto(timeout, "A0PCLEAR", 0x80 | (bypass ? 1 : 0), minLen, maxLen, 4, tmpPin, 11, "00000000000".getBytes("UTF-8"), callback);
      if (ret2 == 0 && returnCode == 0) {
        // The uploaded block is decrypted twice in a row with the random bytes to reach the clear
        // block.
        byte[] decrypted = crypto.aesCrypt(GEDI_CRYPT_e_Op.DECRYPTION, rn, pinBlock);
        byte[] clearBlock = crypto.aesCrypt(GEDI_CRYPT_e_Op.DECRYPTION, rn, decrypted);
        // The low nibble of the first clear byte gives the digit count, and the digits are read
        // from the hex string starting at index 2. A clear block starting 0x24 0x12 0x34 gives hex
        // "241234…", length 4 and PIN "1234".
        pinLen[0] = clearBlock[0] & 15;
        System.arraycopy(HexUtil3.toHexString(clearBlock).getBytes("UTF-8"), 2, pin, 0, pinLen[0]);
      } else {
        LOG.debug("<<<startPinInput ret=" + ret2);
        if (ret2 == 5) {
          return 5;
        }
        return returnCode;
      }
    } catch (GediException e) {
      e.printStackTrace();
      ret = e.getErrorCode().getValue();
    } catch (Exception e) {
      e.printStackTrace();
      ret = 12200;
    }
    keypad.resetPendingKey();
    LOG.debug("[getClearPIN] *** DONE ***");
    return ret;
  }

  /**
   * Builds the PIN key name for the type and index, takes the bypass bit from control2.boNullPIN,
   * not from a parameter, and clears pinLength. DUKPT_TDES goes to the DUKPT path, which returns
   * codes. Every other type goes to the IPEK path, which throws on failure.
   */
  private int startPinInput(int timeout, GEDI_KMS_e_KEYTYPE keyType, int keyIndex,
                            byte[] trackKsn, int minLen, int maxLen, int isoBlockType, String pan, byte[] pinBlock, byte[] ksn)
      throws GediException {
    String keyName = buildKeyName(keyType, GEDI_KMS_e_KEYPURPOSE.PIN, keyIndex);
    int algid = getAlgorithmId(keyType);
    int option = 0x80 | (control2.boNullPIN ? 1 : 0);
    // Only ISO 0, 1, 3 and 4 are accepted. Any other block type throws NOT_SUPPORTED before entry
    // starts.
    int blockType = toIsoBlockType(isoBlockType);
    pinLength = 0;
    if (keyType == GEDI_KMS_e_KEYTYPE.DUKPT_TDES) {
      return startPinInputDUKPT(timeout, keyName, option, trackKsn, minLen, maxLen, blockType, pan, pinBlock, ksn);
    } else {
      return startPinInputForIPEK(timeout, keyName, option, algid, trackKsn, minLen, maxLen, blockType, pan, pinBlock);
    }
  }

  /**
   * Checks the PIN key in the TMK store, runs PIN entry, and copies the callback's block into
   * pinBlock. The outer catch turns every exception in the try, including the GediExceptions
   * thrown inside it, into KMS_ERROR naming 12200.
   */
  private int startPinInputForIPEK(int timeout, String keyName, int option, int algorithm,
                                   byte[] trackKsn, int minLen, int maxLen, int isoBlockType, String pan, byte[] pinBlock)
      throws GediException {
    int ret = 0;
    int apiRet = 0;
    try {
      byte[] tmpPinblock = new byte[8];
      LOG.debug(">>>startPinInput");
      try {
        // checks that the PIN key exists
        ret = kmsApi.checkKeyExist(keyName, KeyRequest.KEY_REQUEST_TMK.getValue());
        if (ret != 0) {
          throw new GediException(ret,
              String.format("[startPinInput] Error. checkKeyExist:%s; Ret:%d", keyName, ret));
        }
      } catch (RemoteException e) {
        e.printStackTrace();
      }
      apiRet = kmsApi.executeCrypto(timeout, keyName, option, minLen, maxLen,
          isoBlockType, tmpPinblock, pan.length(), pan.getBytes("UTF-8"), this.callback);
      // The entry's own end (cancel, bypass, timeout) comes back as the callback's returnCode.
      if (apiRet == 0 && returnCode != 0) {
        return returnCode;
      }
      if (apiRet != 0) {
        // The service's own code is mapped: 5 stays 5, 211 becomes 12212, and anything else takes
        // the callback's returnCode.
        ret = returnCode;
        LOG.debug("<<<startPinInput ret=" + apiRet);
        if (apiRet == 5) {
          ret = 5;
        } else if (apiRet == 211) {
          ret = 12212;
        }
        throw new GediException(ret,
            String.format("[startPinInput] Error. Package:%s; Ret:%d", keyName, ret));
      }
      System.arraycopy(this.pinBlock, 0, pinBlock, 0, pinLength);
      LOG.debug("[startPinInput] done with array copy.");
    } catch (Exception e) {
      LOG.error("[startPinInput] error: " + e);
      e.printStackTrace();
      throw new GediException(GEDI_e_Ret.KMS_ERROR,
          String.format("[startPinInput] Error. Package:%s; Ret:%d", keyName, 12200));
    }
    keypad.resetPendingKey();
    return ret;
  }

  /**
   * Unlike the IPEK path, which throws on a service error, this variant returns codes, and every
   * exception becomes 12200. The KSN is fetched only after a successful entry.
   */
  private int startPinInputDUKPT(int timeout, String keyName, int option,
                                 byte[] trackKsn, int minLen, int maxLen, int isoBlockType, String pan, byte[] pinBlock, byte[] ksn) {
    int apiRet = 0;
    try {
      // The service writes into this buffer, but the result is taken from the callback's pinBlock.
      byte[] tmpPinBlock = new byte[8];
      LOG.info("[startPinInputDUKPT]");
      apiRet = kmsApi.executeCryptoAlt(timeout, keyName, option, minLen, maxLen, isoBlockType, tmpPinBlock, pan.length(), pan.getBytes("UTF-8"), this.callback);
      // The pending key is reset right after entry, whatever the outcome.
      this.keypad.resetPendingKey();
      LOG.info("[startPinInputForIPEK] ret={}", apiRet);
      // Success needs both the service call and the callback to report 0, and only then is the KSN
      // fetched and advanced.
      if (apiRet == 0 && returnCode == 0) {
        System.arraycopy(this.pinBlock, 0, pinBlock, 0, this.pinLength);
        fetchKsn(keyName, ksn);
        return 0;
      }
      LOG.error("[startPinInputDUKPT] apiRet={}; ret={}", apiRet, returnCode);
      // A service code of 5 takes priority over the callback's code.
      if (apiRet == 5) {
        return 5;
      }
      return returnCode;
    } catch (Exception e) {
      LOG.error("[startPinInputDUKPT] Error.", e);
      e.printStackTrace();
      return 12200;
    }
  }


  /**
   * DES gets the DES id, TDES and both DUKPT types share the 3DES id, and AES gets the AES id. Any
   * other type, such as RSA or KBPK, gives -1.
   */
  private int getAlgorithmId(GEDI_KMS_e_KEYTYPE keyType) {
    switch (keyType) {
      case DES:
        return PinpadOption.ALGORITHM_DES.getValue();
      case TDES:
      case DUKPT_TDES:
      case DUKPT_DES:
        return PinpadOption.ALGORITHM_3DES.getValue();
      case AES:
        return PinpadOption.ALGORITHM_AES.getValue();
    }
    return -1;
  }

  /**
   * Reverses buildKeyName and returns null when the name cannot be read. "3DA00002" gives TDES,
   * AUTH and index 2. The fourth character is skipped, and names with type RS or purpose S, which
   * buildKeyName can produce, are rejected.
   */
  private GEDI_KMS_st_SaveKey parseKeyName(String name) {
    GEDI_KMS_st_SaveKey key = new GEDI_KMS_st_SaveKey();
    // The length check comes first, so the substrings below always fit.
    if (name.length() != 8) {
      return null;
    }
    String type = name.substring(0, 2);
    switch (type) {
      case "A0":
        key.eKeyType = GEDI_KMS_e_KEYTYPE.AES;
        break;
      case "DD":
        key.eKeyType = GEDI_KMS_e_KEYTYPE.DUKPT_DES;
        break;
      case "DK":
        key.eKeyType = GEDI_KMS_e_KEYTYPE.DUKPT_TDES;
        break;
      case "3D":
        key.eKeyType = GEDI_KMS_e_KEYTYPE.TDES;
        break;
      case "DS":
        key.eKeyType = GEDI_KMS_e_KEYTYPE.DES;
        break;
      default:
        return null;
    }
    type = name.substring(2, 3);
    switch (type) {
      case "P":
        key.eKeyPurpose = GEDI_KMS_e_KEYPURPOSE.PIN;
        break;
      case "A":
        key.eKeyPurpose = GEDI_KMS_e_KEYPURPOSE.AUTH;
        break;
      case "D":
        key.eKeyPurpose = GEDI_KMS_e_KEYPURPOSE.DATA;
        break;
      case "K":
        key.eKeyPurpose = GEDI_KMS_e_KEYPURPOSE.KEK;
        break;
      default:
        return null;
    }
    try {
      // A non-numeric index, such as the "0007" part of a name like "TRK00007", makes the name
      // rejected here or earlier.
      key.uiKeyIndex = Integer.parseInt(name.substring(4, 8));
    } catch (Exception e) {
      return null;
    }
    return key;
  }

  /**
   * Names a KBPK slot as "TRK0" plus the index padded to four digits, so 7 gives "TRK00007".
   * parseKeyName rejects these names because TR is not a type prefix.
   */
  private String trackKeyName(int index) {
    return "TRK0" + String.format(Locale.getDefault(), "%04d", index);
  }

  /**
   * Format: [KEY TYPE][KEY PURPOSE]0[KEY INDEX 4 digits]
   * Examples: DSP00001, 3DA00002
   */
  private String buildKeyName(GEDI_KMS_e_KEYTYPE keyType, GEDI_KMS_e_KEYPURPOSE keyPurpose, int keyIndex) {
    // A type or purpose without a case adds nothing, giving a shorter name. KBPK, for example,
    // adds no type letters, and callers that handle KBPK use trackKeyName instead.
    String result = "";
    switch (keyType) {
      case AES:
        result += "A0";
        break;
      case DUKPT_DES:
        result += "DD";
        break;
      case DUKPT_TDES:
        result += "DK";
        break;
      case TDES:
        result += "3D";
        break;
      case DES:
        result += "DS";
        break;
      case RSA:
        result += "RS";
        break;
    }
    switch (keyPurpose) {
      case DATA:
        result += "D";
        break;
      case PIN:
        result += "P";
        break;
      case KEK:
        result += "K";
        break;
      case AUTH:
        result += "A";
        break;
      case SRED:
        result += "S";
        break;
    }
    result += "0";
    // Indexes above 9999 add a fifth digit, and parseKeyName rejects the longer name.
    return result + String.format(Locale.getDefault(), "%04d", keyIndex);
  }

  /**
   * Copies the key's current KSN into ksn and only then advances it, so the caller gets the KSN
   * used by the operation just done. Service errors throw KMS_ERROR, and other exceptions are
   * wrapped with code 0.
   */
  private void fetchKsn(String name, byte[] ksn) throws GediException {
    try {
      int ret = kmsApi.getKsn(name, ksn);
      if (ret != 0) {
        throw new GediException(GEDI_e_Ret.KMS_ERROR, "[GetKSN] Error. Ret: " + ret);
      }
      // advances the KSN
      ret = kmsApi.increaseKsn(name);
      if (ret != 0) {
        throw new GediException(GEDI_e_Ret.KMS_ERROR, "[GetKSN] Error. Ret: " + ret);
      }
    } catch (GediException e) {
      throw e;
    } catch (Exception e2) {
      LOG.error("[getAndIncreaseKSN]", e2);
      throw new GediException(0, "[getAndIncreaseKSN]", e2);
    }
  }

  /**
   * Lays out the keypad for the service. If the buttons are missing or any button is null, only
   * resultLen is set to 1 and result is left as it is.
   */
  private void generatePinPrepareData(byte[] buffer, byte[] result, int[] resultLen) throws GediException {
    LOG.info("[generatePINPrepareData]");
    kbdData = keypad.getButtons();
    if (kbdData == null) {
      resultLen[0] = 1;
      LOG.error("[generatePINPrepareData] KBDData is null.");
      return;
    }

    if (kbdData.hasNullButton()) {
      resultLen[0] = 1;
      LOG.error("[generatePINPrepareData] 1 or more buttons is null.");
      return;
    }

    try {
      // buffer[4] to buffer[13] are ASCII digits that pick a button for each of the ten digit
      // positions. If buffer[4] is '7', the button at index 7 goes first. The cancel, enter, clear
      // and activity buttons follow.
      kmsApi.initPinKeyboard(result, kbdData.getButton(buffer[4] - '0'), kbdData.getButton(buffer[5] - '0'),
          kbdData.getButton(buffer[6] - '0'), kbdData.getButton(buffer[7] - '0'), kbdData.getButton(buffer[8] - '0'),
          kbdData.getButton(buffer[9] - '0'), kbdData.getButton(buffer[10] - '0'), kbdData.getButton(buffer[11] - '0'),
          kbdData.getButton(buffer[12] - '0'), kbdData.getButton(buffer[13] - '0'), kbdData.cancel,
          kbdData.enter, kbdData.clear, kbdData.activity);
    } catch (RemoteException e) {
      e.printStackTrace();
      throw new GediException(GEDI_e_Ret.KMS_ERROR, "[generatePINPrepareData] error.", e);
    }
    // resultLen is set only after initPinKeyboard has filled result. An exception above leaves it
    // unchanged, and the callback only logs the error.
    resultLen[0] = 105;
    LOG.info("[generatePINPrepareData] resultLen={}; result={}", resultLen[0], HexUtil3.toHexString(result, resultLen[0]));
  }


  private int toIsoBlockType(int isoBlockType) throws GediException {
    GEDI_KMS_e_BLOCKTYPE blockType = GEDI_KMS_e_BLOCKTYPE.valueOf(isoBlockType);
    switch (blockType) {
      case ISO_0: return 0;
      case ISO_1: return 1;
      case ISO_3: return 3;
      case ISO_4: return 4;
      default:
        throw new GediException(GEDI_e_Ret.NOT_SUPPORTED, "Pinblock not supported: " + isoBlockType);
    }
  }

  /**
   * Captures either a clear PIN or one encrypted block per list entry, each entry running a
   * separate PIN entry. Code 12215 (bypass) gives an empty or null result instead of an error, and
   * any other nonzero code is thrown.
   */
  @Override
  public GEDI_KMS_st_CapturePINBlockInfo CapturePINBlock(GEDI_KMS_st_Control pstControl,
                                                         boolean boClearPIN, GEDI_KMS_st_Data pstData, List<GEDI_KMS_st_PINBlock> pstPINBlockList)
  throws GediException {
    final GEDI_KMS_st_CapturePINBlockInfo result = new GEDI_KMS_st_CapturePINBlockInfo(pstControl, pstData, pstPINBlockList);
    // From here on, control2 is the caller's object, so its callbacks receive key presses and a
    // later capturePinBlockTo writes into it.
    control2 = pstControl;

    enteredLength = 0;
    returnCode = 12200;


    if (pstData.eMode != GEDI_KMS_e_EncMode.ECB) {
      throw new GediException(GEDI_e_Ret.NOT_SUPPORTED, "Mode not supported: " + pstData.eMode);
    }

    // Timeouts arrive in milliseconds and are passed on in whole seconds. A global 1500 gives 1. A
    // global 999 gives 0, and then an event 30000 gives 30.
    int timeout = (pstControl.uiGlobalTimeout / 1000);

    if (timeout <= 0) {
      timeout = pstControl.uiEventTimeout / 1000;
    }

    // The clear PIN is captured into 16 bytes, and only the first clearPinLen characters are kept.
    if (boClearPIN) {
      byte[] clearPin = new byte[16];
      int[] clearPinLen = new int[1];
      final int ret = getClearPin(timeout,
          pstControl.uiMinPINLen, pstControl.uiMaxPINLen,
          pstControl.boNullPIN, clearPin, clearPinLen);
      if (ret == 0) {
        result.pstControl.acClearPIN = new String(clearPin).substring(0, clearPinLen[0]);
      } else if (ret == 12215) {
        result.pstControl.acClearPIN = "";
      } else {
        throw new GediException(ret, "[CapturePINBlock]");
      }
    } else if (pstPINBlockList == null || pstPINBlockList.isEmpty()) {
      // Reached when no clear PIN is asked for and there is no block to fill.
      throw new GediException(4);
    } else {
      for (GEDI_KMS_st_PINBlock pstPINBlock : pstPINBlockList) {
        final byte[] ksn = new byte[10];
        // AES blocks take 16 bytes and other key types take 8.
        byte[] output = pstData.eKeyType == GEDI_KMS_e_KEYTYPE.AES ? new byte[16] : new byte[BYTES];
        int ret =
        startPinInput(timeout, pstData.eKeyType, pstData.uiKeyIndex, pstData.abSK,
            pstControl.uiMinPINLen, pstControl.uiMaxPINLen, pstPINBlock.eBlockType.getValue(), pstPINBlock.szPan, output, ksn);
        if (ret == 0) {
          // pstData keeps only the last entry's KSN and output, while each block entry keeps its
          // own encrypted block.
          pstData.abKSN = ksn;
          pstData.abOutput = output;
          pstPINBlock.abEncPINBlock = output;
        } else if (ret == 12215) {
          pstData.abKSN = null;
          pstData.abOutput = null;
          pstPINBlock.abEncPINBlock = null;
        } else {
          throw new GediException(ret, "[CapturePINBlock] ret=" + ret);
        }
      }
    }


    return result;
  }

  @Override
  protected byte[] capturePinBlockWith(GEDI_KMS_st_Control stControl) throws GediException {
    return new byte[0];
  }

  /**
   * Reads the key's current KSN without advancing it, unlike fetchKsn. The result is always a
   * 10-byte array.
   */
  @Override
  public byte[] DUKPTKSNGet(GEDI_KMS_e_KEYTYPE eKeyType, GEDI_KMS_e_KEYPURPOSE eKeyPurpose, int uiKeyIndex)
  throws GediException {
    byte[] apiRet = new byte[10];
    try {
      String name = buildKeyName(eKeyType, eKeyPurpose, uiKeyIndex);

      int ret = kmsApi.getKsn(name, apiRet);
      if (ret != 0) {
        throw new GediException(GEDI_e_Ret.KMS_ERROR, "[GetKSN] Error. Ret: " + ret);
      }
      return apiRet;
    } catch (GediException e) {
      throw e;
    } catch (Exception e2) {
      throw new GediException(GEDI_e_Ret.KMS_ERROR, "[DUKPTKSNGet] Error.", e2);
    }
  }

  @Override
  public GEDI_KMS_st_Data EncryptData(GEDI_KMS_st_Data pstData)
  throws GediException {
    LOG.debug("[EncryptData] START.");
    // Any operation other than ENCRYPT decrypts, passed to the service as 1 instead of 0.
    boolean encrypt = pstData.eOperation == GEDI_KMS_e_OP.ENCRYPT;
      try {
          int encr = encrypt ? 0 : 1;
          int mode = 0;
          // The key is always looked up under the DATA purpose. The output buffer is sized to the
          // input and then trimmed to the size the service reports.
          String name = buildKeyName(pstData.eKeyType, GEDI_KMS_e_KEYPURPOSE.DATA, pstData.uiKeyIndex);
          int algorithm = getAlgorithmId(pstData.eKeyType);
          byte[] outData = new byte[pstData.abInput.length];
          int[] outputSize = new int[1];

          // RSA is rejected. DUKPT_TDES uses the IPEK call, and every other type needs a session
          // key in abSK.
          if (pstData.eKeyType == GEDI_KMS_e_KEYTYPE.RSA) {
              throw new GediException(GEDI_e_Ret.NOT_SUPPORTED, "[EncryptData] Key not supported: " + pstData.eKeyType);
          } else if (pstData.eKeyType == GEDI_KMS_e_KEYTYPE.DUKPT_TDES) {
              try {
                  // Each ECB variant, including the DUKPT ones, maps to mode 1, and each CBC
                  // variant maps to mode 2.
                  switch (pstData.eMode) {
                      case ECB:
                      case ECB_3DUKPT_P1:
                      case ECB_3DUKPT_P2:
                      case ECB_3DUKPT_P3:
                      case ECB_3DUKPT_P4:
                      case ECB_3DUKPT_P5:
                          mode = 1;
                          break;
                      case CBC:
                      case CBC_3DUKPT_P1:
                      case CBC_3DUKPT_P2:
                      case CBC_3DUKPT_P3:
                      case CBC_3DUKPT_P4:
                      case CBC_3DUKPT_P5:
                          mode = 2;
                          break;
                      default:
                          throw new GediException(GEDI_e_Ret.KMS_INVALID_MODE, "Mode not supported: " + pstData.eMode);
                  }
                  // abICV and abInput are read for their lengths, so a null in either ends as
                  // KMS_ERROR through the outer catch.
                  kmsApi.dataEnDecryptForIpek(algorithm, encr, name, mode, pstData.abICV.length, pstData.abICV, pstData.abInput.length, pstData.abInput, 0, outData, outputSize);

                  pstData.abKSN = new byte[10];
                  // Each DUKPT operation advances the key's KSN, and pstData keeps the KSN from
                  // before the advance.
                  fetchKsn(name, pstData.abKSN);
                  pstData.abOutput = new byte[outputSize[0]];
                  System.arraycopy(outData, 0, pstData.abOutput, 0, outputSize[0]);
              } catch (Exception e) {
                  throw e;
              }
          } else if (pstData.abSK == null) {
              throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "pstData.abSK is null");
          } else {
              // Without DUKPT, only plain ECB and CBC are allowed. The DUKPT variants throw
              // KMS_INVALID_MODE.
              switch (pstData.eMode) {
                  case ECB:
                      mode = 1;
                      break;
                  case CBC:
                      mode = 2;
                      break;
                  default:
                      throw new GediException(GEDI_e_Ret.KMS_INVALID_MODE, "Mode not supported: " + pstData.eMode);
              }

              LOG.debug("[EncryptData] encrypt data begin...");

              kmsApi.dataEnDecryptEx(algorithm, encr, name, mode, pstData.abICV.length, pstData.abICV,
                  pstData.abInput.length, pstData.abInput, 0, pstData.abSK, outData, outputSize);

              pstData.abOutput = new byte[outputSize[0]];
              System.arraycopy(outData, 0, pstData.abOutput, 0, outputSize[0]);
          }
          return pstData;
      } catch (GediException e) {
        throw e;
      } catch (Exception e2) {
          e2.printStackTrace();
          throw new GediException(GEDI_e_Ret.KMS_ERROR, "[EncryptData] Error.", e2);
      }
  }


  /**
   * Returns the 3-byte check value of a stored key. The store queried depends on type and purpose:
   * IPEK for DUKPT_TDES, KBPK under a track name for KBPK, and otherwise TMK, or KBPK for KEK
   * keys.
   */
  @Override
  public byte[] KCVGet(GEDI_KMS_e_KEYTYPE eKeyType, GEDI_KMS_e_KEYPURPOSE keyPurpose, int keyIndex)
      throws GediException {
    int ret = 0;
    byte[] keyData = new byte[64];
    byte[] apiKcv = new byte[3];
    String name = buildKeyName(eKeyType, keyPurpose, keyIndex);
    // Indexes above 250 throw KMS_INVALID_INDEX, which the catch just below rewraps as KMS_ERROR.
    if (keyIndex > 250) {
      try {
        throw new GediException(GEDI_e_Ret.KMS_INVALID_INDEX,
            "[KCVGet] Key Index not supported: " + keyIndex);
      } catch (Exception e2) {
        throw new GediException(GEDI_e_Ret.KMS_ERROR, "[KCVGet] Error.", e2);
      }
    } else if (eKeyType == GEDI_KMS_e_KEYTYPE.RSA ||
        eKeyType == GEDI_KMS_e_KEYTYPE.DUKPT_DES ||
        eKeyType == GEDI_KMS_e_KEYTYPE.DES) {
      GediException gediEx = new GediException(GEDI_e_Ret.NOT_SUPPORTED,
          "[KCVGet] Key not supported: " + eKeyType);
      throw gediEx;
    }

    try {
      KeyRequest keyRequestCode = null;
      if (eKeyType == GEDI_KMS_e_KEYTYPE.DUKPT_TDES) {
        keyRequestCode = KeyRequest.KEY_REQUEST_IPEK;
      } else if (eKeyType == GEDI_KMS_e_KEYTYPE.KBPK) {
        keyRequestCode = KeyRequest.KEY_REQUEST_KBPK;
        name = trackKeyName(keyIndex);
      } else {
        switch (keyPurpose) {
          case PIN:
          case  AUTH:
          case SRED:
          case DATA:
            keyRequestCode = KeyRequest.KEY_REQUEST_TMK;
            break;
          case KEK:
            keyRequestCode = KeyRequest.KEY_REQUEST_KBPK;
            break;
          default:
            throw new GediException(GEDI_e_Ret.KMS_ERROR, "[KCVGet] Key Purpose not exist");
        }
      }
      ret = this.kmsApi.getKeyKcv(name, keyRequestCode.getValue(), 0, keyData, new int[1]);
      if (ret != 0) {
        throw new GediException(GEDI_e_Ret.KMS_ERROR, "[KCVGet] Native ret=" + ret);
      }
      // The KCV is the first 3 bytes of the data getKeyKcv returns.
      System.arraycopy(keyData, 0, apiKcv, 0, 3);
      LOG.debug("[KCVGet] Key:{}; Ret:{}", name, ret);
      return apiKcv;
    } catch (GediException e5) {
      e5.printStackTrace();
      throw e5;
    } catch (RuntimeException e6) {
      e6.printStackTrace();
      throw new GediException(11, "[KCVGet] Error.", e6);
    } catch (Exception e7) {
      e7.printStackTrace();
      throw new GediException(GEDI_e_Ret.KMS_ERROR, "[KCVGet] error.", e7);
    }

  }

  @Override
  public List<GEDI_KMS_st_SaveKey> KeyMapGet() throws GediException {
    int i;
    int ret;
    List<GEDI_KMS_st_SaveKey> keyList = new ArrayList<>();
    try {
      // The TMK, PEK and IPEK lists are scanned in turn, with up to 150 names each, the name array
      // emptied before each list. Names that parseKeyName rejects are left out.
      String[] result = new String[150];
      GEDI_KMS_st_SaveKey key;
      ret = this.kmsApi.listNames(KeyRequest.KEY_REQUEST_TMK.getValue(), result);
      // Only a negative count is an error, and any non-negative result lets the scan go on.
      if (ret < 0) {
        throw new GediException(GEDI_e_Ret.KMS_ERROR, "[KeyMapGet] getKeysName(TMK) returns: " + ret);
      }
      for (i = 0; i < 150; i++) {
        if (!TextUtils.isEmpty(result[i])) {
          key = parseKeyName(result[i]);
          if (key != null) {
            keyList.add(key);
          }
        }
      }

      Arrays.fill(result, null);
      ret = this.kmsApi.listNames(KeyRequest.KEY_REQUEST_PEK.getValue(), result);
      if (ret < 0) {
        throw new GediException(GEDI_e_Ret.KMS_ERROR, "[KeyMapGet] getKeysName(PEK) returns: " + ret);
      }
      for (i = 0; i < 150; i++) {
        if (!TextUtils.isEmpty(result[i])) {
          key = parseKeyName(result[i]);
          if (key != null) {
            keyList.add(key);
          }
        }
      }

      Arrays.fill(result, null);
      ret = this.kmsApi.listNames(KeyRequest.KEY_REQUEST_IPEK.getValue(), result);
      if (ret < 0) {
        throw new GediException(GEDI_e_Ret.KMS_ERROR, "[KeyMapGet] getKeysName(IPEK) returns: " + ret);
      }
      for (i = 0; i < 150; i++) {
        if (!TextUtils.isEmpty(result[i])) {
          key = parseKeyName(result[i]);
          if (key != null) {
            keyList.add(key);
          }
        }
      }
    } catch (RuntimeException e5) {
      e5.printStackTrace();
      throw new GediException(11, "[KeyMapGet] Error.", e5);
    } catch (Exception e6) {
      e6.printStackTrace();
      throw new GediException(GEDI_e_Ret.KMS_ERROR, "[KeyMapGet] Error.", e6);
    }
    return keyList;
  }

  /**
   * Reports whether a key is stored. KBPK is checked once under its track name. Other types are
   * checked in a loop, where i marks that the key was found.
   */
  @Override
  public boolean KeyPresenceTest(GEDI_KMS_e_KEYTYPE eKeyType, GEDI_KMS_e_KEYPURPOSE eKeyPurpose, int uiKeyIndex)
  throws GediException {
    int i = 0;
    String name = buildKeyName(eKeyType, eKeyPurpose, uiKeyIndex);
    // Indexes above 250 throw KMS_INVALID_INDEX, with no wrapping into another code.
    if (uiKeyIndex > 250) {
      try {
        throw new GediException(GEDI_e_Ret.KMS_INVALID_INDEX,
            "[KeyPresenceTest] Key Index not supported: " + uiKeyIndex);
      } catch (Exception e2) {
        throw new GediException(GEDI_e_Ret.KMS_INVALID_INDEX,
            "[KeyPresenceTest] Key Index not supported: " + uiKeyIndex);
      }
    } else if (eKeyType == GEDI_KMS_e_KEYTYPE.RSA ||
        eKeyType == GEDI_KMS_e_KEYTYPE.DUKPT_DES ||
        eKeyType == GEDI_KMS_e_KEYTYPE.DES) {
      GediException gediEx = new GediException(GEDI_e_Ret.NOT_SUPPORTED,
          "[KeyPresenceTest] Key not supported: " + eKeyType);
      throw gediEx;
    }

    try {
      int ret;
      // Any nonzero result means absent. Exceptions here end as NOT_AVAILABLE, not KMS_ERROR.
      if (eKeyType == GEDI_KMS_e_KEYTYPE.KBPK) {
        name = trackKeyName(uiKeyIndex);
        ret = this.kmsApi.checkKeyExist(name, KeyRequest.KEY_REQUEST_KBPK.getValue());
        if (ret == 0) {
          return true;
        } else if (ret != 0) {
          return false;
        }
      }
    } catch (Exception e4) {
      throw new GediException(GEDI_e_Ret.NOT_AVAILABLE, "[KeyPresenceTest] KBPK not exist: " + uiKeyIndex);
    }

    int retry = 1;
    int ret = 0;
    while (retry != 0) {
      try {
        LOG.debug("[KeyPresenceTest] start check...");
        if (eKeyType == GEDI_KMS_e_KEYTYPE.DUKPT_TDES) {
          ret = this.kmsApi.checkKeyExist(name, KeyRequest.KEY_REQUEST_IPEK.getValue());
        } else {
          KeyRequest keyRequestCode = null;
          switch (eKeyPurpose) {
            case PIN:
            case AUTH:
            case SRED:
            case DATA:
              keyRequestCode = KeyRequest.KEY_REQUEST_TMK;
              break;
            case KEK:
              keyRequestCode = KeyRequest.KEY_REQUEST_KBPK;
              break;
            default:
              throw new GediException(GEDI_e_Ret.KMS_ERROR, "[KCVGet] Key Purpose not exist");
          }
          ret = this.kmsApi.checkKeyExist(name, keyRequestCode.getValue());
        }

        // 0 means present, while 1, -1 and 22 mean absent, and each of these ends the loop.
        if (ret == 1) {
          retry = 0;
        } else if (ret == 0) {
          retry = 0;
          i = 1;
        } else if (ret == -1 || ret == 22) {
          retry = 0;
        } else {
          // 5 and 6 are retried
          if (ret == 0 ||
              ret == -1 ||
              ret == 5 ||
              ret == 6 ||
              ret == 22 ||
              ret == 1) {
            continue;
          }
          throw new GediException(GEDI_e_Ret.KMS_ERROR, "[KeyPresenceTest] Unknown return value: " + ret);
        }
      } catch (Exception e5) {
        LOG.error("[KeyPresenceTest] Exception.", e5);
        throw new GediException(GEDI_e_Ret.KMS_ERROR, "[KeyPresenceTest] Exception.", e5);
      }
    }
    if (i != 0) {
      return true;
    }
    return false;
  }

  /**
   * Stores the settings into control2 for this capture and a later copyPinBlock. Only a clear-PIN
   * request runs entry here, timed by the event timeout in seconds. Otherwise it returns 0 without
   * any entry.
   */
  @Override
  public int capturePinBlockTo(int uiGlobalTimeout, int uiEventTimeout, int uiMinPINLen, int uiMaxPINLen, boolean boNullPIN, GEDI_KMS_st_Control.Callbacks cb, boolean boClearPIN, byte[] szPIN, int[] ulPINLen) {
    control2.uiEventTimeout = uiEventTimeout;
    control2.uiGlobalTimeout = uiGlobalTimeout;
    control2.uiMinPINLen = uiMinPINLen;
    control2.uiMaxPINLen = uiMaxPINLen;
    control2.boNullPIN = boNullPIN;
    control2.cb = cb;

    enteredLength = 0;
    returnCode = 12200;
    if (boClearPIN) {
      return getClearPin(uiEventTimeout / 1000, uiMinPINLen, uiMaxPINLen, boNullPIN, szPIN, ulPINLen);
    }
    return 0;
  }

  @Override
  public int copyPinBlock(int keyType, int keyIndex, byte[] sk, int blockType, String pan, byte[] pinBlockOutput, byte[] ksnOutput) {
    try {
      // Uses the event timeout and length limits that capturePinBlockTo or CapturePINBlock left in
      // control2.
      int timeout = control2.uiEventTimeout / 1000;
      return startPinInput(timeout, GEDI_KMS_e_KEYTYPE.valueOf(keyType), keyIndex, sk,
          control2.uiMinPINLen, control2.uiMaxPINLen, blockType, pan, pinBlockOutput, ksnOutput);
    } catch (GediException e) {
      e.printStackTrace();
      // Thrown errors become their code. The DUKPT path returns its codes without throwing.
      return e.getErrorCode().getValue();
    }
  }


  /**
   * Ends the service session with printFinish. A nonzero result throws KMS_ERROR, and other
   * failures are wrapped as KMS_ERROR.
   */
  @Override
  public void clearState() throws GediException {
    try {
      int res = this.kmsApi.printFinish();
      if (res != 0) {
        throw new GediException(GEDI_e_Ret.KMS_ERROR, "[Reset] ret=" + res);
      }
    } catch (GediException e) {
      throw e;
    } catch (Exception e2) {
      e2.printStackTrace();
      throw new GediException(GEDI_e_Ret.KMS_ERROR, "[Reset] Error.", e2);
    }
  }

  /**
   * Stores a plain key. A DUKPT_TDES key goes to the IPEK store with its KSN, and other types go
   * to TMK, or KBPK for KEK keys or KBPK type. Every key is stored with KEY_PROTECT_ZERO and no
   * protecting key.
   */
  @Override
  public void saveKey(GEDI_KMS_st_SaveKey pstKeyInfo) throws GediException {
    try {
      int algorithm = getAlgorithmId(pstKeyInfo.eKeyType);
      String name = buildKeyName(pstKeyInfo.eKeyType, pstKeyInfo.eKeyPurpose, pstKeyInfo.uiKeyIndex);
      try {
        // Indexes above 250 throw KMS_INVALID_INDEX, which the catch just below rewraps as
        // KMS_ERROR.
        if (pstKeyInfo.uiKeyIndex > 250) {
          throw new GediException(GEDI_e_Ret.KMS_INVALID_INDEX, "[SavePlainKey] Key Index not supported: " + pstKeyInfo.uiKeyIndex);
        }
      } catch (Exception e) {
        throw new GediException(GEDI_e_Ret.KMS_ERROR, "[SavePlainKey] Error.", e);
      }

      KeyRequest keyRequestCode = null;

      if (pstKeyInfo.eKeyType == GEDI_KMS_e_KEYTYPE.RSA ||
          pstKeyInfo.eKeyType == GEDI_KMS_e_KEYTYPE.DUKPT_DES ||
          pstKeyInfo.eKeyType == GEDI_KMS_e_KEYTYPE.DES) {
        GediException gediEx = new GediException(GEDI_e_Ret.NOT_SUPPORTED,
            "[SavePlainKey] Key not supported: " + pstKeyInfo.eKeyType);
        throw gediEx;
      }

      if (pstKeyInfo.eKeyType == GEDI_KMS_e_KEYTYPE.DUKPT_TDES) {
        // The KSN needs at least 4 bytes and is changed in place, so the caller's array holds the
        // adjusted KSN afterwards.
        if (pstKeyInfo.abKSN == null || 3 >= pstKeyInfo.abKSN.length) {
          throw new GediException(GEDI_e_Ret.NULL_PARAMETER, "[SavePlainKey] KSN invalid parameter");
        }
        // clears the transaction counter bits and starts it at 1
        for (int i = pstKeyInfo.abKSN.length-1; i >= pstKeyInfo.abKSN.length-3; i--) {
          // The byte three from the end keeps only its high nibble, and the last two bytes are
          // zeroed. Ending bytes 0x9A 0xBC 0xDE become 0x90 0x00 0x01 once the last byte is set.
          if (pstKeyInfo.abKSN.length-3 == i) {
            pstKeyInfo.abKSN[i] &= (byte)0xF0;
          } else {
            pstKeyInfo.abKSN[i] &= (byte)0x0;
          }
        }
        pstKeyInfo.abKSN[pstKeyInfo.abKSN.length-1] = (byte)0x01;

        keyRequestCode = KeyRequest.KEY_REQUEST_IPEK;
        this.kmsApi.updateKeyWithAlgorithm(keyRequestCode.getValue(), algorithm, KeyRequest.KEY_PROTECT_ZERO.getValue(), null, pstKeyInfo.abKey, false, 0, new byte[1], name, 0, pstKeyInfo.abKSN.length, pstKeyInfo.abKSN);
        return;
      }

      switch (pstKeyInfo.eKeyPurpose) {
        case DATA:
        case AUTH:
        case PIN:
        case SRED:
          keyRequestCode = KeyRequest.KEY_REQUEST_TMK;
          break;
        case KEK:
          keyRequestCode = KeyRequest.KEY_REQUEST_KBPK;
          break;
        default:
          throw new GediException(GEDI_e_Ret.NOT_SUPPORTED, "[SavePlainKey] Key Purpose not supported: " + pstKeyInfo.eKeyPurpose);
      }
      // A KBPK type overrides the purpose-based store choice and uses the track name.
      if (pstKeyInfo.eKeyType == GEDI_KMS_e_KEYTYPE.KBPK) {
        keyRequestCode = KeyRequest.KEY_REQUEST_KBPK;
        name = trackKeyName(pstKeyInfo.uiKeyIndex);
      }
      this.kmsApi.updateKeyWithAlgorithm(keyRequestCode.getValue(), algorithm, KeyRequest.KEY_PROTECT_ZERO.getValue(), null, pstKeyInfo.abKey, false, 0, new byte[255], name, 0, 0, new byte[]{});
    } catch (GediException e4) {
      throw e4;
    } catch (Exception e22) {
      throw new GediException(GEDI_e_Ret.KMS_ERROR, "[SavePlainKey] Error.", e22);
    }
  }


}
