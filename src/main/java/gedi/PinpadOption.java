/*
 * Lists named integer codes for cipher algorithms, key import types, MAC and encrypt/decrypt
 * algorithms, cipher and padding modes, PIN entry commands and results, key requests and
 * protection, and callbacks. Many codes repeat across groups; for example, PIN_CMD_PREPARE and
 * PIN_PREPARE_ONLINE are both 1. So getValue cannot identify a constant, and mapping a number back
 * to a constant needs the group it belongs to.
 */
package gedi;

public enum PinpadOption {
    // 算法类型
    ALGORITHM_DES(0x01),
    ALGORITHM_3DES(0x02),
    ALGORITHM_SM4(0x03),
    ALGORITHM_AES(0x04),
    // 导入密钥类型
    IM_KEY_DES(0x03),
    IM_KEY_3DES(0x00),
    IM_KEY_AES(0x01),
    IM_KEY_SM4(0x02),
    //  获取MAC 算法类型
    GETMAC_DES(0x01),
    GETMAC_3DES(0x02),
    GETMAC_AES(0x04),
    /**
     * In the MAC and encrypt/decrypt groups SM4 is 0x10, not the 0x03 used by ALGORITHM_SM4.
     */
    GETMAC_SM4(0x10),
    //  数据加解密 算法类型
    EnDecrypt_DES(0x01),
    EnDecrypt_3DES(0x02),
    EnDecrypt_AES(0x04),
    EnDecrypt_SM4(0x10),
    //  加密方式
    ENCRYPT_MODE(0x00),
    DECRYPT_MODE(0x01),
    //  分组模式
    ENCRYPT_MODE_ECB(0x01),
    ENCRYPT_MODE_CBC(0x02),
    PDD_MODE_NONE(0x00),
    PDD_MODE_9797(0x01),
    PDD_MODE_2(0x02),
    // 密码键盘命令
    PIN_CMD_PREPARE(1),
    PIN_PREPARE_ONLINE(0x01),
    PIN_PREPARE_OFFLINE(0x02),
    PIN_PREPARE_APassword(0x11),
    PIN_PREPARE_BPAssword(0x12),
    PIN_PREPARE_APAsswordNew(0x21),
    PIN_PREPARE_BPAsswordNew(0x22),

    PIN_CMD_UPDATE(2),
    PIN_CMD_QUIT(3),
    // 带PIN包结束类型
    PIN_QUIT_SUCCESS(0x00),
    /**
     * Every result other than success is a negative code.
     */
    PIN_QUIT_ERROR(-0x0A),
    PIN_QUIT_BYPASS(-0x0B),
    PIN_QUIT_TIMEOUT(-0x05),
    PIN_QUIT_CANCEL(-0x04),
    PIN_QUIT_ERRORPAN(-0x0E),
    PIN_QUIT_ERR_LEN(-0x0F),
    // 异常时，数据返回机制
    PIN_QUIT_NOUPLOAD(0x00),
    PIN_QUIT_PAINUPLOAD(0x01),
    PIN_QUIT_PINBLOCKUPLOAD(0x02),
    // PMK密钥更新
    PMK_UPADATE_KEYTYPE(1),
    PMK_UPDATE_KEYINDEX(1),
    PMK_UPDATE_KEYLEN(0x10),
    // 密钥生成类型 requestKEY KEY 申请方式
    KEY_REQUEST_TLK(0x01),
    KEY_REQUEST_TMK(0x03),
    KEY_REQUEST_IPEK(0x04),
    KEY_REQUEST_KBPK(0x05),
    KEY_REQUEST_TR31_KBPK(0x06),
    KEY_REQUEST_PEK(0x08),
    KEY_REQUEST_DEK(0x09),
    KEY_REQUEST_DDEK(0x19),
    KEY_REQUEST_MAK(0x0A),
    KEY_REQUEST_DMAK(0x1A),
    // 密钥生成类型 requestKEY  保护密钥类型
    KEY_PROTECT_ZERO(0x00),
    KEY_PROTECT_TLK(0x01),
    KEY_PROTECT_TMK(0x03),
    // 回调参数
    CALLBACK_NOTIFY(0xB01),
    CALLBACK_PIN(0xB02),
    CALLBACK_AMOUNT(0xB03),
    CALLBACK_APPREF(0xB04),
    CALLBACK_ONLINE(0xB05),
    CALLBACK_ADVICE(0xB06),
    CALLBACK_PINRESULT(0xB07),
    CALLBACK_UNKNOWNTLV(0xB08),
    CALLBACK_VERIFYUSERIDCARD(0xB09),
    CALLBACK_PINN(0xB0e);

    /**
     * Set once by the constructor and read only by getValue.
     */
    private int value;

    PinpadOption(int paramInt) {
        this.value = paramInt;
    }

    public int getValue() {
        return this.value;
    }
}
