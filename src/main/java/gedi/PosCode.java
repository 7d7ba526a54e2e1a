/*
 * Gives symbolic names to the integer codes for algorithms, cipher modes, padding, PIN entry steps
 * and results, key requests, key protection and callback events; getCode returns the stored
 * number.
 */
package gedi;

public enum PosCode {
    /**
     * Codes are only unique within a group: ALGORITHM_DES, IM_KEY_AES, ENCRYPT_MODE_ECB and
     * PIN_CMD_PREPARE all hold 1, so a number cannot be mapped back to a single constant, and
     * callers have to compare constants rather than codes.
     */
    ALGORITHM_DES(1),
    ALGORITHM_3DES(2),
    ALGORITHM_AES(4),

    /**
     * This family numbers its algorithms differently from the ALGORITHM group, for example DES is
     * 3 here but 1 there, so the two groups cannot be swapped.
     */
    IM_KEY_DES(3),
    IM_KEY_3DES(0),
    IM_KEY_AES(1),
    IM_KEY_SM4(2),

    GETMAC_DES(1), // ALGORITHM_DES
    GETMAC_3DES(2), // ALGORITHM_3DES
    GETMAC_AES(4), // ALGORITHM_AES
    GETMAC_SM4(16),

    // algorithm
    EnDecrypt_DES(1), // ALGORITHM_DES,
    EnDecrypt_3DES(2), // ALGORITHM_3DES,
    EnDecrypt_AES(4), // ALGORITHM_AES,
    EnDecrypt_SM4(16),

    // Mode
    ENCRYPT_MODE(0),
    DECRYPT_MODE(1),
    ENCRYPT_MODE_ECB(1),
    ENCRYPT_MODE_CBC(2), // CBC

    // padding
    PDD_MODE_NONE(0),
    PDD_MODE_9797(1),
    PDD_MODE_2(2),

    PIN_CMD_PREPARE(1),
    PIN_PREPARE_ONLINE(1),
    PIN_PREPARE_OFFLINE(2),
    // Prepare add input flag
    PIN_PREPARE_APassword(0x11),
    PIN_PREPARE_BPAssword(0x12),
    PIN_PREPARE_APAsswordNew(0x21),
    PIN_PREPARE_BPAsswordNew(0x22),

    PIN_CMD_UPDATE(2),
    PIN_CMD_QUIT(3),

    // QUIT STATUS
    PIN_QUIT_SUCCESS(0),
    PIN_QUIT_ERROR(-10),
    PIN_QUIT_BYPASS(-11),
    PIN_QUIT_TIMEOUT(-5),
    PIN_QUIT_CANCEL(-4),
    PIN_QUIT_ERRORPAN(-14),

    // PINBLOCK UPLOAD case
    PIN_QUIT_NOUPLOAD(0),
    PIN_QUIT_PAINUPLOAD(1),
    PIN_QUIT_PINBLOCKUPLOAD(2),
    //UpdateMKey
    PMK_UPADATE_KEYTYPE(1),
    PMK_UPDATE_KEYINDEX(1),
    PMK_UPDATE_KEYLEN(16),

    // KEY Request
    KEY_REQUEST_TLK(1),
    KEY_REQUEST_TMK(3),
    KEY_REQUEST_IPEK(4),
    KEY_REQUEST_KBPK(5),
    KEY_REQUEST_PEK(8),
    KEY_REQUEST_DEK(9),
    KEY_REQUEST_DDEK(25),
    KEY_REQUEST_MAK(10),
    KEY_REQUEST_DMAK(26),

    // KEY Protect Mode
    KEY_PROTECT_ZERO(0x00),
    KEY_PROTECT_TLK(0x01),
    KEY_PROTECT_TMK(0x03),
    // CallbackEvant
    CALLBACK_NOTIFY(0x0B01),
    CALLBACK_PIN(0x0B02),
    CALLBACK_AMOUNT(0x0B03),
    CALLBACK_APPREF(0x0B04),
    CALLBACK_ONLINE(0x0B05),
    CALLBACK_ADVICE(0x0B06),
    CALLBACK_PINRESULT(0x0B07),
    CALLBACK_UNKNOWNTLV(0x0B08),
    CALLBACK_VERIFYUSERIDCARD(0x0B09),
    CALLBACK_PINN(0x0B0E),
    ;

    private int code;

    PosCode(int code){
        this.code = code;
    }

    public int getCode(){
        return code;
    }
}
