/*
 * Serves keypad and key-management requests by turning them into byte frames for remote device
 * services and waiting for their answers. The single instance takes its service proxies from the
 * static DeviceService, so getInstance must store that service before the holder first builds the
 * instance. Each public call runs ensureBound, then checkCaller, then parses an eight-character
 * key name into an algorithm code, a purpose letter and a device key index through toKeyIndex. Key
 * commands go out through keyService.sendCommand. The calling thread then blocks on a
 * CountDownLatch until the callback writes the shared resultCode and resultData fields.
 */
package gedi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Button;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Implements KeypadCallbacks. The overrides return ReturnCode2 values as ints, or 0 when a PIN or
 * button call goes ahead. They report an unsupported feature or a missing permission by throwing
 * RemoteException from checkCaller.
 */
public class KeyManager3 implements KeypadCallbacks {

    /**
     * Set on every getInstance call; checkPermission sends its package name to packageService.
     */
    private static Context appContext;
    /**
     * Static so that the private constructor, which runs once when InstanceHolder is first
     * touched, can read it; rebind replaces it with a freshly fetched DeviceService.
     */
    private static DeviceService serviceManager;
    /**
     * Chunk size in bytes for processBlocks and dataEncryptIpek: each chunk of at most this many
     * bytes goes to the device as its own cipher command.
     */
    int blockSize = 128;
    SystemService securityService;
    KeyCommandService keyService;
    KeyManager dukptService;
    /**
     * Stays null unless the ro.sp.support property reads "true", which is also the default passed
     * to getProperty, so the PIN, KCV and button calls depend on that property.
     */
    AidlPinpad pinService;
    PermissionService packageService;
    /**
     * Shared reply slots: each query resets resultCode to -1, a callback thread overwrites both
     * fields, and the caller reads them after its latch wait, so they hold only the most recent
     * reply.
     */
    private byte resultCode;
    private byte[] resultData;

    /**
     * Fetches every service proxy from the static serviceManager. A RemoteException is only
     * logged, so any proxy not yet assigned stays null until rebind succeeds.
     */
    private KeyManager3() {
        try {
            securityService = SystemService.Stub.asInterface(serviceManager.getSystemService());
            keyService = KeyCommandService.Stub.asInterface((serviceManager.getKeyCommandService()));
            dukptService = KeyManager.Stub.asInterface((serviceManager.getKeyManager()));
            if (securityService.getProperty("ro.sp.support", "true").equals("true")) {
                pinService = AidlPinpad.Stub.asInterface((serviceManager.getPinpadService(0)));
            }
            packageService = PermissionService.PmStub.asInterface((serviceManager.getPM()));
        } catch (RemoteException e) {
            e.printStackTrace();

        }
    }

    /**
     * Holder idiom: the JVM creates instance when InstanceHolder is first accessed, which happens
     * in getInstance after the statics are set. Later getInstance calls refresh the statics but
     * return the same object.
     */
    public static class InstanceHolder {
        public static KeyManager3 instance = new KeyManager3();
    }

    /**
     * Loads one key by building a frame, sending it through keyService and returning the device's
     * result code, which every caller compares with 0. For a 16-byte key the array is 40 bytes:
     * bytes 0-2 hold type, index and the length 16; bytes 3-18 hold the key; bytes 19-23 hold
     * algType, protectKeyType, protectKeyIndex, 0x00 and 8; the key header from queryKeyBlock
     * starts at byte 24, and the rest stays 0xFF from the fill.
     */
    private int loadKey(String packName, int keyType, int keyIndex, int algType, int protectKeyType, int protectKeyIndex, byte[] keyData)
            throws RemoteException {
        DebugLog.debug("DAL_LIB_KMS", "keyType " + keyType + " keyIndex: " + keyIndex + " algType" + algType
                + " protectKeyType " + protectKeyType + " protectKeyIndex " + protectKeyIndex);
        // A null key returns 1 without sending anything; callers compare with 0, so this counts as
        // a failure.
        if (null == keyData) {
            return 1;           //输入参数有错
        }

        // Eight bytes cover the three leading and five trailing fields, and the extra sixteen
        // leave room for the key header copied at the end.
        byte[] datas = new byte[keyData.length + 16 + 8];
        // Filling with 0xFF first means any bytes that the header does not cover go out as 0xFF
        // rather than zero.
        Arrays.fill(datas, (byte) -1);
        datas[0] = (byte) keyType;
        datas[1] = (byte) keyIndex;
        // Lengths travel as single bytes, so both the key length here and the frame length in the
        // sendCommand call are cast to byte.
        datas[2] = (byte) keyData.length;
        System.arraycopy(keyData, 0, datas, 3, keyData.length);

        datas[keyData.length + 3] = (byte) algType;
        datas[keyData.length + 4] = (byte) protectKeyType;
        datas[keyData.length + 5] = (byte) protectKeyIndex;
        datas[keyData.length + 6] = (byte) 0x00;
        datas[keyData.length + 7] = (byte) 8;           //密钥头的长度

        /* 查询密钥头 */
        byte[] keyHeader = queryKeyBlock(keyType, packName);
        System.arraycopy(keyHeader, 0, datas, keyData.length + 8, keyHeader.length);    //密钥头
        CountDownLatch latch = new CountDownLatch(1);
        // Reset before sending, so a wait that ends without a reply returns -1, which callers
        // treat as failure.
        resultCode = -1;

        // The callback runs on another thread. It stores the error code and reply bytes in the
        // shared fields and then releases the latch so the waiting caller can continue.
        keyService.sendCommand(6, (byte) 0xa1, (byte) 14, (byte) datas.length, datas, new InstructionSendDataCallback.Stub() {
            @Override
            public void onInstruction(byte error, byte[] data) throws RemoteException {
                resultCode = error;
                resultData = data;
                if (latch != null) {
                    latch.countDown();
                }
            }
        });
        try {
            // The boolean from await is ignored: on timeout or interruption the method returns
            // whatever resultCode holds, which is -1 unless the callback has already run.
            latch.await(30, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();

        }

        return resultCode;
    }

    /**
     * Stores the context and DeviceService in statics before touching InstanceHolder, so the first
     * call decides which service the constructor binds to.
     */
    public static KeyManager3 getInstance(Context appctx, DeviceService service) {
        DebugLog.debug("DAL_LIB_KMS", "getInstance ==");
        appContext = appctx;
        serviceManager = service;
        return KeyManager3.InstanceHolder.instance;
    }

    /**
     * Uses securityService.reset() as a liveness probe. Any exception means a rebind is needed,
     * including the NullPointerException from a proxy that a failed bind left null.
     */
    private boolean needRebind() {
        try {
            securityService.reset();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.debug("DAL_LIB_KMS", "checkIfNeed e is " + e);
            return true;
        }
    }

    /**
     * Checks the key length against the two-character algorithm prefix of the name: DS and DD need
     * 8 bytes, 3D and DK need 16 or 24, and A0 needs 16, 24 or 32. Any other prefix, such as RS or
     * TR, passes with any length. A name shorter than two characters throws from substring.
     */
    private boolean checkKeyLength(String packName, byte[] key) {
        String type = packName.substring(0, 2);
        if (type.equals("DS")) {
            if (key.length != 8) {
                return false;
            }

        } else if (type.equals("3D")) {
            if (key.length != 16 && key.length != 24) {
                return false;
            }

        } else if (type.equals("DD")) {
            if (key.length != 8) {
                return false;
            }

        } else if (type.equals("DK")) {
            if (key.length != 16 && key.length != 24) {
                return false;
            }

        } else if (type.equals("A0")) {
            if (key.length != 16 && key.length != 24 && key.length != 32) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the device for the key list of one key type, using a six-byte request with the type in
     * its third byte. Returns null when no reply arrives within 30 seconds, otherwise the reply
     * bytes, which getKeysName reads as pairs of index and header bytes.
     */
    private byte[] queryKeyInfo(int keyType) throws RemoteException {
        DebugLog.debug("DAL_LIB_KMS", "keyType " + keyType);
        byte[] keyInfo = new byte[6];
        keyInfo[0] = 7;
        keyInfo[1] = 1;
        keyInfo[2] = (byte) keyType;    //key type
        keyInfo[3] = 0;
        keyInfo[4] = 1;
        keyInfo[5] = 0;
        CountDownLatch latch = new CountDownLatch(1);
        resultCode = -1;
        keyService.sendCommand(6, (byte) 0xE1, (byte) 0x20, (byte) keyInfo.length, keyInfo, new InstructionSendDataCallback.Stub() {
            @Override
            public void onInstruction(byte code, byte[] data) throws RemoteException {
                resultCode = code;
                resultData = data;
                if (latch != null) {
                    latch.countDown();
                }

            }

        });
        try {
            if (!latch.await(30, TimeUnit.SECONDS)) {
                return null;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();

        }

        return resultData;
    }

    /**
     * Asks for the attributes of one key slot, using a four-byte request that carries the type and
     * index on the same command as queryKeyInfo. Returns null on a 30-second timeout. Callers
     * require more than four reply bytes and decode the first byte with decodeKeyHeader to confirm
     * that the slot holds the named key.
     */
    private byte[] queryKeyAttr(int keyType, int keyIndex) throws RemoteException {
        DebugLog.debug("DAL_LIB_KMS", "keyType " + keyType + " keyIndex: " + keyIndex);
        byte[] keyAttr = new byte[4];

        keyAttr[0] = 4;
        keyAttr[1] = 1;
        keyAttr[2] = (byte) keyType;
        keyAttr[3] = (byte) keyIndex;
        CountDownLatch latch = new CountDownLatch(1);
        resultCode = -1;
        keyService.sendCommand(6, (byte) 0xE1, (byte) 0x20, (byte) keyAttr.length, keyAttr, new InstructionSendDataCallback.Stub() {
            @Override
            public void onInstruction(byte code, byte[] data) throws RemoteException {
                resultCode = code;
                resultData = data;
                if (latch != null) {
                    latch.countDown();
                }

            }

        });
        try {
            if (!latch.await(30, TimeUnit.SECONDS)) {
                return null;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();

        }
        return resultData;
    }

    /**
     * Sends one data chunk for encryption or decryption under a stored key and returns the
     * device's output. It returns null for a null input, a nonzero result code or no reply data.
     * The frame is keyType, keyIndex, algMode, the IV, one length byte, the data and then
     * keyUsage.
     */
    private byte[] sendCipherData(int keyType, int keyIndex, int cipherKind, int algMode, int vectorLength, byte[] initVector,
                                  byte[] keyData, int keyUsage) throws RemoteException {
        byte[] command;
        int offset;

        DebugLog.debug("DAL_LIB_KMS", "keyType "
                + keyType + " keyIndex: " + keyIndex + " algMode" + algMode
                + " initVector: " + HexUtil4.bytesToHex(initVector)
                + " keyData " + HexUtil4.bytesToHex(keyData)
                + " keyUsage " + keyUsage);
        if (null == keyData) {
            return null;
        }
        DebugLog.debug("DAL_LIB_KMS", "padding=" + HexUtil4.bytesToHex(keyData));
        // cipherKind 1 selects an 8-byte IV and any other value a 16-byte one. A shorter IV is
        // zero-padded and a longer one truncated: with cipherKind 1, a 4-byte IV becomes those 4
        // bytes plus 4 zeros.
        int initLen = cipherKind == 1 ? 8 : 16;
        byte[] iv = new byte[initLen];        //用0x00填充IV
        Arrays.fill(iv, (byte) 0x00);
        if (initVector != null) {
            System.arraycopy(initVector, 0, iv, 0, initVector.length > initLen ? initLen
                    : initVector.length);
        } else {
            // With no IV, initLen drops to 0 and no IV bytes go into the frame, which is how the
            // ECB calls reach the device, since they pass a null IV.
            initLen = 0;
        }

        // The three leading bytes, the length byte and the keyUsage byte make up the 5. For
        // cipherKind 0 with a 16-byte IV and 32 data bytes, the frame is 16 + 5 + 32 = 53 bytes,
        // with the length byte at offset 19 and keyUsage at offset 52.
        command = new byte[initLen + 5 + keyData.length];
        command[0] = (byte) keyType;
        command[1] = (byte) keyIndex;
        command[2] = (byte) algMode;
        offset = 3;
        System.arraycopy(iv, 0, command, offset, initLen);

        offset = offset + initLen;

        command[offset] = (byte) keyData.length;
        offset++;
        System.arraycopy(keyData, 0, command, offset, keyData.length);
        offset = offset + keyData.length;

        command[offset] = (byte) keyUsage;

        CountDownLatch latch = new CountDownLatch(1);
        resultCode = -1;
        // Clears resultData as well as resultCode, so a reply left over from an earlier command
        // cannot be returned after a timeout.
        resultData = null;
        keyService.sendCommand(6, (byte) 0x62, (byte) 0x24, (byte) command.length, command, new InstructionSendDataCallback.Stub() {
            @Override
            public void onInstruction(byte error, byte[] data) throws RemoteException {
                resultCode = error;
                resultData = data;
                if (latch != null) {
                    latch.countDown();
                }
            }
        });
        try {
            latch.await(30, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();

        }
        DebugLog.debug("DAL_LIB_KMS", "mResultData length " + (resultData == null ? 0 : resultData.length));
        if (resultCode != 0 || resultData == null) {
            return null;
        }
        return resultData;

    }

    /**
     * Runs data through the device in chunks of blockSize bytes under the TMK-type key at keyIndex
     * and joins the outputs; if any chunk fails, it returns null. CBC chaining across chunks
     * passes the tail of the previous chunk as the next IV: the output tail when encrypting and
     * the input tail when decrypting, since in both cases that is the previous ciphertext. For 300
     * bytes, number is 2 and the chunks are 128, 128 and 44 bytes.
     */
    private byte[] processBlocks(int keyIndex, int direction, int algMode, int macType, byte[] keyData, byte[] initVector, int vectorLength)
            throws RemoteException {
        byte[] calResData = new byte[0]; //计算结果
        int number = keyData.length / blockSize;
        // blockLen keeps blockSize until a chunk would run past the end of the data, and then
        // takes the remaining length.
        int blockLen = blockSize;
        byte[] initVectorTemp = initVector; //初始向量
        for (int i = 0; i <= number; i++) {
            if (i == 0 && keyData.length < blockSize) {
                blockLen = keyData.length;
            } else {
                if ((i + 1) * blockSize > keyData.length) {
                    blockLen = keyData.length - i * blockSize;
                }
            }
            byte[] dataTemp = new byte[blockLen];
            System.arraycopy(keyData, i * blockSize, dataTemp, 0, blockLen);

            // 加密模式：AES为0，其它为1
            int mode = macType == PinpadOption.GETMAC_AES.getValue() ? 0 : 1;

            DebugLog.debug("DAL_LIB_KMS", "dataTemp length " + dataTemp.length);
            // mode is 0 for AES and 1 otherwise, so sendCipherData picks a 16-byte or an 8-byte
            // IV; keyUsage is 0 here. When the caller passed no IV, every chunk is sent without
            // one.
            byte[] calDataTemp = sendCipherData(KeyType2.KEY_TYPE_TMK.getCode(), keyIndex, mode, algMode, vectorLength, initVector == null ? null : initVectorTemp, dataTemp, 0);
            if (calDataTemp == null) {
                return null;
            }
            DebugLog.debug("DAL_LIB_KMS", "calDataTemp length " + calDataTemp.length);
            // tailBlock gives the last 8 bytes for DES or 3DES and the last 16 for AES. For any
            // other macType it returns null, so the next chunk is sent with no IV.
            if (direction == PinpadOption.ENCRYPT_MODE.getValue()) {
                initVectorTemp = tailBlock(calDataTemp, macType);
            } else {
                initVectorTemp = tailBlock(dataTemp, macType);
            }
            // Grows the result by copying the old bytes and appending this chunk's output, so the
            // final length is the sum of all chunk outputs.
            int len = calResData.length;
            byte[] calResDataTemp = new byte[len]; //计算结果
            System.arraycopy(calResData, 0, calResDataTemp, 0, len);
            if (calDataTemp != null) {
                calResData = new byte[calResData.length + calDataTemp.length];
                System.arraycopy(calResDataTemp, 0, calResData, 0, len);
                System.arraycopy(calDataTemp, 0, calResData, calResData.length - calDataTemp.length, calDataTemp.length);
            }

        }
        DebugLog.debug("DAL_LIB_KMS", "calData length " + calResData.length);

        return calResData;

    }

    /**
     * Builds the key header for loadKey from the name's algorithm prefix and purpose letter. The
     * index is parsed only as a check: if the name's number cannot be mapped, this returns null.
     */
    private byte[] queryKeyBlock(int keyType, String packageName) throws RemoteException {

        String keyAlgo = packageName.substring(0, 2);   //密钥算法
        String keyPurpose = packageName.substring(2, 3);//密钥使用用途
        DebugLog.debug("DAL_LIB_KMS", "keyPurpose " + keyPurpose);
        int keyIndex = toKeyIndex(keyPurpose, packageName.substring(4));
        if (keyIndex == -1) {
            DebugLog.debug("DAL_LIB_KMS", "keyIndex error");
            return null;
        }
        DebugLog.debug("DAL_LIB_KMS", "keyType " + keyType + " keyIndex: " + keyIndex + " keyAlgo" + keyAlgo + "keyPurpose" + keyPurpose);
        return buildKeyHeader(keyAlgo, keyPurpose);
    }

    /**
     * Turns the algorithm code into a digit (DS 0, 3D 1, DD 2, DK 3, A0 4, RS 5, TR 6) and the
     * purpose letter into a digit (P 0, D 1, K 2, S 3, A 4). It joins the two digits and converts
     * the text from hex to bytes, so A0 with purpose K gives "42". Unknown codes add no digit.
     * decodeKeyHeader maps the digits back.
     */
    private byte[] buildKeyHeader(String keyAlgo, String keyPurpose) {
        int keyAlgoByte;
        int keyPurposeByte;
        StringBuffer stringBuffter = new StringBuffer();
        if ("".equals(keyAlgo)) {

        } else {
            if ("DS".equals(keyAlgo)) {
                keyAlgoByte = 0;
                stringBuffter.append(keyAlgoByte);
            }

            if ("3D".equals(keyAlgo)) {
                keyAlgoByte = 1;
                stringBuffter.append(keyAlgoByte);

            }

            if ("DD".equals(keyAlgo)) {
                keyAlgoByte = 2;
                stringBuffter.append(keyAlgoByte);
            }

            if ("DK".equals(keyAlgo)) {
                keyAlgoByte = 3;
                stringBuffter.append(keyAlgoByte);
            }

            if ("A0".equals(keyAlgo)) {
                keyAlgoByte = 4;
                stringBuffter.append(keyAlgoByte);
            }

            if ("RS".equals(keyAlgo)) {
                keyAlgoByte = 5;
                stringBuffter.append(keyAlgoByte);
            }

            /* TR31的key header */
            if ("TR".equals(keyAlgo)) {
                keyAlgoByte = 6;
                stringBuffter.append(keyAlgoByte);
            }
        }
        if ("P".equals(keyPurpose)) {
            keyPurposeByte = 0;
            stringBuffter.append(keyPurposeByte);

        }
        if ("D".equals(keyPurpose)) {
            keyPurposeByte = 1;
            stringBuffter.append(keyPurposeByte);
        }

        if ("K".equals(keyPurpose)) {
            keyPurposeByte = 2;
            stringBuffter.append(keyPurposeByte);
        }
        if ("S".equals(keyPurpose)) {
            keyPurposeByte = 3;
            stringBuffter.append(keyPurposeByte);
        }
        if ("A".equals(keyPurpose)) {
            keyPurposeByte = 4;
            stringBuffter.append(keyPurposeByte);
        }
        DebugLog.debug("DAL_LIB_KMS", " stringBuffter" + stringBuffter.toString());
        return HexUtil4.hexStringToBytes(stringBuffter.toString());
    }

    /**
     * Returns the last 8 bytes for DES or 3DES and the last 16 for AES, to serve as the next
     * chunk's IV. It returns null for a null input, an input shorter than that, or any other
     * macType.
     */
    private byte[] tailBlock(byte[] data, int macType) {

        if (null == data) {
            return null;
        }
        byte[] temp = null;
        if ((macType == PinpadOption.GETMAC_3DES.getValue()
                || macType == PinpadOption.GETMAC_DES.getValue())
                && data.length >= 8) { //从后向前截取8字节数据
            temp = new byte[8];
            System.arraycopy(data, data.length - 8, temp, 0, 8);
        } else if (macType == PinpadOption.GETMAC_AES.getValue() && data.length >= 16) {
            temp = new byte[16];
            System.arraycopy(data, data.length - 16, temp, 0, 16);
        }
        return temp;
    }

    /**
     * Maps a purpose letter and the number from position 4 of the name to a device index: P adds
     * 1, D adds 51, K adds 100, S adds 151 and A adds 201. "3DP00005" gives purpose P, number
     * "0005" and index 6; the character at position 3 is not read. A number containing EAR maps to
     * 0, which "3DPCLEAR" reaches through its "LEAR" suffix. An unknown letter or non-digit text
     * gives -1.
     */
    private int toKeyIndex(String keyPurpose, String keyNumber) {

        if (keyNumber.contains("EAR")) {
            return 0;
        }
        if (isDigits(keyNumber)) {
            if ("P".equals(keyPurpose)) {
                return Integer.parseInt(keyNumber) + 1;
            }

            if ("D".equals(keyPurpose)) {
                return Integer.parseInt(keyNumber) + 51;
            }

            if ("K".equals(keyPurpose)) {
                return Integer.parseInt(keyNumber) + 100;
            }

            if ("S".equals(keyPurpose)) {
                return Integer.parseInt(keyNumber) + 151;
            }

            if ("A".equals(keyPurpose)) {
                return Integer.parseInt(keyNumber) + 201;
            }
        }
        return -1;
    }

    /**
     * Reads the device project property, with "Z3909" as the fallback passed to the service, for
     * the feature check in checkCaller.
     */
    private String getProjectName() throws RemoteException {
        return securityService.getProperty("ro.device.project", "Z3909");
    }

    /**
     * The inverse of toKeyIndex for getKeysName: it subtracts the same offset for each purpose, so
     * index 6 with P gives "5". Index 0 with P gives "C", which getKeysName turns into a CLEAR
     * name. An unknown purpose gives null.
     */
    private String toKeyName(String keyPurpose, int keyNumber) {
        if (keyNumber == 0 && "P".equals(keyPurpose)) {//明文
            return "C";
        }

        if ("P".equals(keyPurpose)) {
            return String.valueOf(keyNumber - 1);

        }

        if ("D".equals(keyPurpose)) {
            return String.valueOf(keyNumber - 51);
        }

        if ("K".equals(keyPurpose)) {
            return String.valueOf(keyNumber - 100);
        }

        if ("S".equals(keyPurpose)) {
            return String.valueOf(keyNumber - 151)
                    ;
        }

        if ("A".equals(keyPurpose)) {
            return String.valueOf(keyNumber - 201)
                    ;
        }
        return null;
    }

    /**
     * Asks packageService whether this app's package holds the given role, such as "factory" or
     * "customer". A refusal is logged and returned as false.
     */
    private boolean checkPermission(String type) throws RemoteException {
        if (!packageService.checkAccess(appContext.getPackageName(), type)) {
            DebugLog.debug("DAL_LIB_KMS", "no Permission");
            return false;
        }
        return true;
    }

    /**
     * Picks the device key type for a request kind. Kind 1 is tested first and always gives the
     * special type. The IPEK kind gives the AES IPEK type only for the A0 prefix and the DES one
     * otherwise, including when algo is null, as in getKeysName. Both KBPK kinds share the
     * process-key type, kinds 9, 25, 10 and 26 are matched by value, and anything else gives
     * KEY_TYPE_NULL.
     */
    private KeyType2 mapKeyType(String algo, int requestKind) {
        if (requestKind == 1) {
            return KeyType2.KEY_TYPE_SPECIAL;
        } else if (requestKind == KeyRequest.KEY_REQUEST_TMK.getValue()) {
            return KeyType2.KEY_TYPE_TMK;
        } else if (requestKind == KeyRequest.KEY_REQUEST_IPEK.getValue()) {
            if (algo != null && algo.equals("A0")) {
                return KeyType2.KEY_TYPE_DUKPT_AES_IPEK;
            }
            return KeyType2.KEY_TYPE_DUKPT_DES_IPEK;
        } else if (requestKind == KeyRequest.KEY_REQUEST_KBPK.getValue() || requestKind == KeyRequest.KEY_REQUEST_TR31_KBPK.getValue()) {//tr31 kbpk 密钥用于内部处理
            return KeyType2.KEY_TYPE_PROCESS_KEY;
        } else if (requestKind == KeyRequest.KEY_REQUEST_PEK.getValue()) {
            return KeyType2.KEY_TYPE_PEK;
        } else if (requestKind == 9) {
            return KeyType2.KEY_TYPE_TEK;
        } else if (requestKind == 25) {
            return KeyType2.KEY_TYPE_TMK;
        } else if (requestKind == 10) {
            return KeyType2.KEY_TYPE_FIXED_MAK;
        } else if (requestKind == 26) {
            return KeyType2.KEY_TYPE_DAM_KEY;
        }
        return KeyType2.KEY_TYPE_NULL;
    }

    /**
     * Decodes a header written as hex text, reversing buildKeyHeader: the first character is the
     * algorithm digit and the second the purpose digit, so "42" gives "A0K". Unknown digits add
     * nothing, so the result can be shorter than three characters. Text shorter than two
     * characters throws from substring.
     */
    private String decodeKeyHeader(String keyUsage) {
        StringBuffer stringBuffter = new StringBuffer();
        String value1 = keyUsage.substring(0, 1);
        String value2 = keyUsage.substring(1, 2);
        DebugLog.debug("DAL_LIB_KMS", " value1" + value1 + " value2" + value2);
        if ("0".equals(value1)) {
            stringBuffter.append("DS");
        }
        if ("1".equals(value1)) {
            stringBuffter.append("3D");
        }
        if ("2".equals(value1)) {
            stringBuffter.append("DD");
        }
        if ("3".equals(value1)) {
            stringBuffter.append("DK");
        }
        if ("4".equals(value1)) {
            stringBuffter.append("A0");
        }
        if ("5".equals(value1)) {
            stringBuffter.append("RS");
        }

        /* TR31的密钥属性 */
        if ("6".equals(value1)) {
            stringBuffter.append("TR");
        }
        if ("0".equals(value2)) {
            stringBuffter.append("P");
        }
        if ("1".equals(value2)) {
            stringBuffter.append("D");
        }
        if ("2".equals(value2)) {
            stringBuffter.append("K");
        }
        if ("3".equals(value2)) {
            stringBuffter.append("S");
        }
        if ("4".equals(value2)) {
            stringBuffter.append("A");
        }
        DebugLog.debug("DAL_LIB_KMS", " getAlgoAndPurpose" + stringBuffter.toString());

        return stringBuffter.toString();
    }

    /**
     * Makes up to three attempts to fetch a new DeviceService by name and reacquire every proxy,
     * sleeping one second after each failure. After the third failure it returns without an error,
     * keeping whatever proxies the last attempt managed to assign.
     */
    private void rebind() {
        DebugLog.debug("DAL_LIB_KMS", "checkIfNeed reBind");
        int tryTimes = 0;

        while (tryTimes < 3) {
            try {
                serviceManager = DeviceService.Stub.asInterface(DeviceManager3.getService(DeviceManager3.serviceName));
                securityService = SystemService.Stub.asInterface(serviceManager.getSystemService());
                keyService = KeyCommandService.Stub.asInterface((serviceManager.getKeyCommandService()));
                dukptService = KeyManager.Stub.asInterface((serviceManager.getKeyManager()));
                if (securityService.getProperty("ro.sp.support", "true").equals("true")) {
                    pinService = AidlPinpad.Stub.asInterface((serviceManager.getPinpadService(0)));
                }
                packageService = PermissionService.PmStub.asInterface((serviceManager.getPM()));
                DebugLog.debug("DAL_LIB_KMS", "reBindIfneed return");
                return;
            } catch (Exception e) {
                e.printStackTrace();
                DebugLog.debug("DAL_LIB_KMS", "reBindIfneed e is " + e);
                tryTimes++;

                DebugLog.debug("DAL_LIB_KMS", "reBindIfneed tryTimes=" + tryTimes);
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }


        }

    }

    /**
     * Both checks throw rather than return false: first the project must support the named
     * feature, and then the app must hold the role. Callers pass a feature name, which can differ
     * from their own method name.
     */
    private void checkCaller(String methodName, String role) throws RemoteException {
        if (!FeatureSupport.isSupported(getProjectName(), methodName)) {
            throw new RemoteException(FeatureSupport.getUnsupportedMessage());
        }

        if (!checkPermission(role)) {
            throw new RemoteException(DebugLog.getPermissionMessage());
        }
    }

    /**
     * Every public method calls this first, so a dead service is replaced before any command is
     * built.
     */
    private void ensureBound() {
        if (needRebind()) {
            rebind();
        }
    }

    /**
     * The pattern allows zero or more digits, so an empty string also matches. The pattern is
     * compiled again on every call.
     */
    public static boolean isDigits(String str) {

        Pattern pattern = Pattern.compile("[0-9]*");

        if (!pattern.matcher(str).matches()) {
            return false;
        }

        return true;
    }

    /**
     * Loads a key into the slot named by packageName. After the length check it maps keyUseage to
     * a key type and appends the IKSN for DUKPT IPEK types. It then picks a branch by
     * encryptKeyNum: a plaintext load, a load protected by the special-type key at the same index,
     * or one protected by the TMK at the same index; any other value fails. Each branch checks the
     * name, resolves the index and the algorithm, and calls loadKey.
     */
    @Override
    public int updateKey(int keyUseage, int algType, int encryptKeyNum, byte[] initVecttor, byte[] keyData, boolean isCheck, int macType, byte[] kcv,
                         String packageName, int Dektype, int IKSNLen, byte[] IKSNData) throws RemoteException {

        ensureBound();
        checkCaller("updateKeyWithAlgorithm", "factory");
        /* 密钥长度检查 */
        if (!checkKeyLength(packageName, keyData)) {
            throw new RemoteException("the keyLength is  incorrect ");
        }

        DebugLog.debug("DAL_LIB_KMS", "keyFilter " + keyUseage + " algorithm: " + algType + " encryptKeyType" + encryptKeyNum
                + " isCheck " + isCheck + " packageName " + packageName + "IKSNData" + IKSNData);

        String keyAlgo = packageName.substring(0, 2);   //密钥算法
        String keyPurpose = packageName.substring(2, 3);//密钥使用用途
        KeyType2 keyType = mapKeyType(keyAlgo, keyUseage);
        byte[] lastKeyData = null;
        // For DUKPT IPEK types the frame carries the key followed by the first IKSNLen bytes of
        // IKSNData, so a 16-byte key with a 10-byte IKSN gives 26 bytes. The length check above
        // saw only the key.
        if (keyType == KeyType2.KEY_TYPE_DUKPT_DES_IPEK || keyType == KeyType2.KEY_TYPE_DUKPT_AES_IPEK) {
            lastKeyData = new byte[keyData.length + IKSNLen];
            System.arraycopy(keyData, 0, lastKeyData, 0, keyData.length);
            System.arraycopy(IKSNData, 0, lastKeyData, keyData.length, IKSNLen);

        } else {
            lastKeyData = keyData;
        }


        ReturnCode2 retValue;
        SymAlgType algtype = SymAlgType.SYM_ALG_TYPE_DES;

        /* 明文密钥 */
        if (encryptKeyNum == PinpadOption.KEY_PROTECT_ZERO.getValue()) {
            DebugLog.debug("DAL_LIB_KMS", "formatPackName " + packageName);
            // The non-short-circuit | evaluates both tests. Together they require exactly eight
            // characters, which the substring calls below rely on.
            if ("".equals(packageName) | packageName.length() != 8) {
                retValue = ReturnCode2.Fail;
                return retValue.getValue();
            }
            String keyPurpose2 = packageName.substring(2, 3);//密钥使用用途
            DebugLog.debug("DAL_LIB_KMS", "keyPurpose " + keyPurpose2);
            int keyIndex = toKeyIndex(keyPurpose2, packageName.substring(4));
            if (keyIndex == -1) {
                DebugLog.debug("DAL_LIB_KMS", "keyIndex error");
                retValue = ReturnCode2.Fail;
                return retValue.getValue();
            }

            DebugLog.debug("DAL_LIB_KMS", "keyIndex " + keyIndex);
            DebugLog.debug("DAL_LIB_KMS", "keyType " + keyType);
            // An unmapped usage stops here, before anything is sent to the device.
            if (keyType == KeyType2.KEY_TYPE_NULL) {
                retValue = ReturnCode2.Fail;
                return retValue.getValue();
            }

            // The first matching test wins, and each test checks the numeric algType before the
            // name prefix, so a name starting with A0 with algType set to DES still loads as DES.
            // The 3DES case maps to the same SYM_ALG_TYPE_DES value as DES, and algtype stays DES
            // when nothing matches.
            if (algType == PinpadOption.ALGORITHM_DES.getValue() || "DS".equals(keyAlgo)) { //des算法
                algtype = SymAlgType.SYM_ALG_TYPE_DES;
            } else if (algType == PinpadOption.ALGORITHM_AES.getValue() || "A0".equals(keyAlgo)) { //aes算法
                algtype = SymAlgType.SYM_ALG_TYPE_AES;
            } else if (algType == PinpadOption.ALGORITHM_SM4.getValue()) { //sm4算法
                algtype = SymAlgType.SYM_ALG_TYPE_SM4;
            } else if (algType == PinpadOption.ALGORITHM_3DES.getValue() || "3D".equals(keyAlgo) || "DD".equals(keyAlgo)
                    || "DK".equals(keyAlgo)) { //3des算法
                algtype = SymAlgType.SYM_ALG_TYPE_DES;
            }

            // In this plaintext branch the protect-key fields of the frame are sent as 255 and 0.
            if (0 == loadKey(packageName, keyType.getCode(), keyIndex, algtype.getValue(), 255, 00, lastKeyData)) {
                retValue = ReturnCode2.SUCCESS;
            } else {
                DebugLog.debug("DAL_LIB_KMS", "loadKey fail");
                retValue = ReturnCode2.Fail;
            }


        } else if (encryptKeyNum == PinpadOption.KEY_PROTECT_TLK.getValue()) {/* 保护密钥为TLK */
            if ("".equals(packageName) | packageName.length() != 8) {
                retValue = ReturnCode2.Fail;
                return retValue.getValue();
            }
            String keyPurpose2 = packageName.substring(2, 3);//密钥使用用途
            DebugLog.debug("DAL_LIB_KMS", "keyPurpose " + keyPurpose2);
            int keyIndex = toKeyIndex(keyPurpose2, packageName.substring(4));
            if (keyIndex == -1) {
                DebugLog.debug("DAL_LIB_KMS", "keyIndex error");
                retValue = ReturnCode2.Fail;
                return retValue.getValue();
            }
            DebugLog.debug("DAL_LIB_KMS", "keyIndex " + keyIndex);

            if (algType == PinpadOption.ALGORITHM_DES.getValue() || "DS".equals(keyAlgo)) { //des算法
                algtype = SymAlgType.SYM_ALG_TYPE_DES;
            } else if (algType == PinpadOption.ALGORITHM_AES.getValue() || "A0".equals(keyAlgo)) { //aes算法
                algtype = SymAlgType.SYM_ALG_TYPE_AES;
            } else if (algType == PinpadOption.ALGORITHM_SM4.getValue()) { //sm4算法
                algtype = SymAlgType.SYM_ALG_TYPE_SM4;
            } else if (algType == PinpadOption.ALGORITHM_3DES.getValue() || "3D".equals(keyAlgo) || "DD".equals(keyAlgo)
                    || "DK".equals(keyAlgo)) { //3des算法
                algtype = SymAlgType.SYM_ALG_TYPE_DES;
            }
            // Here the protect-key fields name the special key type, at the same index as the key
            // being loaded.
            if (0
                    == loadKey(packageName, keyType.getCode(), keyIndex, algtype.getValue(), KeyType2.KEY_TYPE_SPECIAL.getCode(), keyIndex, lastKeyData)) {
                retValue = ReturnCode2.SUCCESS;
            } else {
                DebugLog.debug("DAL_LIB_KMS", "loadKeyByProtectKey fail");

                retValue = ReturnCode2.Fail;
            }
        } else if (encryptKeyNum == PinpadOption.KEY_PROTECT_TMK.getValue()) {/* 保护密钥为TMK */
            DebugLog.debug("DAL_LIB_KMS", "formatPackName " + packageName);
            if ("".equals(packageName) | packageName.length() != 8) {
                retValue = ReturnCode2.Fail;
                return retValue.getValue();
            }

            String keyPurpose2 = packageName.substring(2, 3);//密钥使用用途
            DebugLog.debug("DAL_LIB_KMS", "keyPurpose " + keyPurpose2);
            int keyIndex = toKeyIndex(keyPurpose2, packageName.substring(4));
            if (keyIndex == -1) {
                DebugLog.debug("DAL_LIB_KMS", "keyIndex error");
                retValue = ReturnCode2.Fail;
                return retValue.getValue();
            }

            DebugLog.debug("DAL_LIB_KMS", "keyIndex " + keyIndex);

            if (algType == PinpadOption.ALGORITHM_DES.getValue() || "DS".equals(keyAlgo)) { //des算法
                algtype = SymAlgType.SYM_ALG_TYPE_DES;
            } else if (algType == PinpadOption.ALGORITHM_AES.getValue() || "A0".equals(keyAlgo)) { //aes算法
                algtype = SymAlgType.SYM_ALG_TYPE_AES;
            } else if (algType == PinpadOption.ALGORITHM_SM4.getValue()) { //sm4算法
                algtype = SymAlgType.SYM_ALG_TYPE_SM4;
            } else if (algType == PinpadOption.ALGORITHM_3DES.getValue() || "3D".equals(keyAlgo) || "DD".equals(keyAlgo)
                    || "DK".equals(keyAlgo)) { //3des算法
                algtype = SymAlgType.SYM_ALG_TYPE_DES;
            }
            // Here the protect-key fields name the TMK type, at the same index as the key being
            // loaded.
            if (0
                    == loadKey(packageName, keyType.getCode(), keyIndex, algtype.getValue(), KeyType2.KEY_TYPE_TMK.getCode(), keyIndex, lastKeyData)) {
                retValue = ReturnCode2.SUCCESS;
            } else {
                DebugLog.debug("DAL_LIB_KMS", "loadKeyByProtectKey fail");

                retValue = ReturnCode2.Fail;
            }

        } else {
            retValue = ReturnCode2.Fail;
        }

        return retValue.getValue();
    }


    /**
     * Encrypts or decrypts keyData with the key in the named slot, writing the output to dataIn
     * and its length to dataInLen[0]. direction, vectorMode and macType pick a mode number for the
     * device. With clearTemp set, the slot key first decrypts clearTemp on the device, and the
     * recovered key then processes keyData locally through AesDesCipher. Without clearTemp,
     * keyData goes to the device in chunks through processBlocks.
     */
    @Override
    public int dataEnDecrypt(int macType, int direction, String packageName,
                             int vectorMode, int vectorLength, byte[] initVector,
                             int keyMode, byte[] keyData, int clearkeyLen,
                             byte[] clearTemp, byte[] dataIn, int[] dataInLen) throws RemoteException {
        ensureBound();
        checkCaller("dataEnDecryptEx", "customer");
        // ECB runs without an IV, so the IV is dropped here and sendCipherData sends none.
        byte[] initVectorTemp = vectorMode == PinpadOption.ENCRYPT_MODE_ECB.getValue() ? null : initVector; //初始向量
        DebugLog.debug("DAL_LIB_KMS", "dataEnDecryptEx vectorLen" + vectorLength);
        int mode = 0;
        // Mode table: DES or 3DES gives 3, 1, 4 and 2 for encrypt ECB, encrypt CBC, decrypt ECB
        // and decrypt CBC. AES gives 7, 5, 8 and 6, and SM4 gives 11, 9, 12 and 10. Any other
        // combination leaves mode at 0.
        if (direction == PinpadOption.ENCRYPT_MODE.getValue() && vectorMode == PinpadOption.ENCRYPT_MODE_ECB.getValue()
                && (macType == PinpadOption.GETMAC_DES.getValue() || macType == PinpadOption.GETMAC_3DES.getValue())) {
            mode = 3;
        } else if (direction == PinpadOption.ENCRYPT_MODE.getValue() && vectorMode == PinpadOption.ENCRYPT_MODE_CBC.getValue()
                && (macType == PinpadOption.GETMAC_DES.getValue() || macType == PinpadOption.GETMAC_3DES.getValue())) {

            mode = 1;
        } else if (direction == PinpadOption.DECRYPT_MODE.getValue() && vectorMode == PinpadOption.ENCRYPT_MODE_ECB.getValue()
                && (macType == PinpadOption.GETMAC_DES.getValue() || macType == PinpadOption.GETMAC_3DES.getValue())) {

            mode = 4;
        } else if (direction == PinpadOption.DECRYPT_MODE.getValue() && vectorMode == PinpadOption.ENCRYPT_MODE_CBC.getValue()
                && (macType == PinpadOption.GETMAC_DES.getValue() || macType == PinpadOption.GETMAC_3DES.getValue())) {

            mode = 2;
        } else if (direction == PinpadOption.ENCRYPT_MODE.getValue() && vectorMode == PinpadOption.ENCRYPT_MODE_ECB.getValue()
                && macType == PinpadOption.GETMAC_AES.getValue()) {

            mode = 7;
        } else if (direction == PinpadOption.ENCRYPT_MODE.getValue() && vectorMode == PinpadOption.ENCRYPT_MODE_CBC.getValue()
                && macType == PinpadOption.GETMAC_AES.getValue()) {

            mode = 5;
        } else if (direction == PinpadOption.DECRYPT_MODE.getValue() && vectorMode == PinpadOption.ENCRYPT_MODE_ECB.getValue()
                && macType == PinpadOption.GETMAC_AES.getValue()) {

            mode = 8;
        } else if (direction == PinpadOption.DECRYPT_MODE.getValue() && vectorMode == PinpadOption.ENCRYPT_MODE_CBC.getValue()
                && macType == PinpadOption.GETMAC_AES.getValue()) {

            mode = 6;
        } else if (direction == PinpadOption.ENCRYPT_MODE.getValue() && vectorMode == PinpadOption.ENCRYPT_MODE_ECB.getValue()
                && macType == PinpadOption.GETMAC_SM4.getValue()) {

            mode = 11;
        } else if (direction == PinpadOption.ENCRYPT_MODE.getValue() && vectorMode == PinpadOption.ENCRYPT_MODE_CBC.getValue()
                && macType == PinpadOption.GETMAC_SM4.getValue()) {

            mode = 9;
        } else if (direction == PinpadOption.DECRYPT_MODE.getValue() && vectorMode == PinpadOption.ENCRYPT_MODE_ECB.getValue()
                && macType == PinpadOption.GETMAC_SM4.getValue()) {

            mode = 12;
        } else if (direction == PinpadOption.DECRYPT_MODE.getValue() && vectorMode == PinpadOption.ENCRYPT_MODE_CBC.getValue()
                && macType == PinpadOption.GETMAC_SM4.getValue()) {

            mode = 10;
        }

        ReturnCode2 retValue;
        // Goes ahead only for an eight-character name; any other name makes the call fail.
        if (!("".equals(packageName) | packageName.length() != 8)) {
            String keyAlgo = packageName.substring(0, 2);   //密钥算法
            String keyPurpose = packageName.substring(2, 3);//密钥使用用途
            DebugLog.debug("DAL_LIB_KMS", "keyPurpose " + keyPurpose);
            String keyNumberTemp = packageName.substring(4);

            DebugLog.debug("DAL_LIB_KMS", "keyIndex " + keyNumberTemp + "mode" + mode + "dataIn" + keyData);
            DebugLog.debug("DAL_LIB_KMS", "clientkeyIndex " + keyNumberTemp);

            int keyIndex = toKeyIndex(keyPurpose, keyNumberTemp);
            if (keyIndex == -1) {
                DebugLog.debug("DAL_LIB_KMS", "keyIndex error");

                retValue = ReturnCode2.Fail;
                return retValue.getValue();
            }

            DebugLog.debug("DAL_LIB_KMS", "vendorkeyIndex " + keyIndex);

            byte[] data = null;
            if (clearTemp != null) {        //数据解密需要先解密出密钥再进行数据操作

                // mode1 is the decrypt mode for the same algorithm and chaining, because clearTemp
                // has to be unwrapped whichever direction the data itself takes.
                int mode1 = 0;
                if (vectorMode == PinpadOption.ENCRYPT_MODE_ECB.getValue()
                        && (macType == PinpadOption.GETMAC_DES.getValue() || macType == PinpadOption.GETMAC_3DES.getValue())) {
                    mode1 = 4;
                } else if (vectorMode == PinpadOption.ENCRYPT_MODE_CBC.getValue()
                        && (macType == PinpadOption.GETMAC_DES.getValue() || macType == PinpadOption.GETMAC_3DES.getValue())) {
                    mode1 = 2;
                } else if (vectorMode == PinpadOption.ENCRYPT_MODE_ECB.getValue() && macType == PinpadOption.GETMAC_AES.getValue()) {
                    mode1 = 8;
                } else if (vectorMode == PinpadOption.ENCRYPT_MODE_CBC.getValue() && macType == PinpadOption.GETMAC_AES.getValue()) {
                    mode1 = 6;
                } else if (vectorMode == PinpadOption.ENCRYPT_MODE_ECB.getValue() && macType == PinpadOption.GETMAC_SM4.getValue()) {
                    mode1 = 12;
                } else if (vectorMode == PinpadOption.ENCRYPT_MODE_CBC.getValue() && macType == PinpadOption.GETMAC_SM4.getValue()) {
                    mode1 = 10;
                }


                byte[] temp = clearTemp;
                DebugLog.debug("DAL_LIB_KMS", "encryptSessionKey.length " + temp.length);
                // In AES decrypt modes 8 and 6, a 24-byte key is zero-padded to 32 bytes, a whole
                // number of 16-byte blocks, and the recovered key is cut back to 24 bytes below.
                if ((mode1 == 8 || mode1 == 6) && temp.length == 24) {
                    temp = new byte[32];
                    Arrays.fill(temp, (byte) 0x00);
                    System.arraycopy(clearTemp, 0, temp, 0, clearTemp.length);
                }
                byte[] clearKey = processBlocks(keyIndex, PinpadOption.DECRYPT_MODE.getValue(), mode1, macType, temp, initVectorTemp, vectorLength);
                if (clearKey == null) {
                    return ReturnCode2.Fail.getValue();
                }

                if ((mode1 == 8 || mode1 == 6) && clearTemp.length == 24) {
                    byte[] clearKey1 = new byte[24];
                    Arrays.fill(clearKey1, (byte) 0x00);
                    System.arraycopy(clearKey, 0, clearKey1, 0, 24);
                    clearKey = clearKey1;
                }

                DebugLog.debug("DAL_LIB_KMS", "clearTempSessionKey length " + clearKey.length);
                // The recovered key is applied locally with the same mode number and IV: modes 3
                // or 1 encrypt with DES, 4 or 2 decrypt with DES, 7 or 5 encrypt with AES, and 8
                // or 6 decrypt with AES. A cipher exception is logged and leaves data null, which
                // makes the call fail.
                if (mode == 3 || mode == 1) {
                    try {
                        data = AesDesCipher.desEncrypt(clearKey, keyData, mode, initVectorTemp);
                    } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException |
                             BadPaddingException e) {
                        e.printStackTrace();

                    }
                } else if (mode == 4 || mode == 2) {
                    try {
                        data = AesDesCipher.desDecrypt(clearKey, keyData, mode, initVectorTemp);
                    } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException |
                             BadPaddingException e) {
                        e.printStackTrace();

                    }
                } else if (mode == 7 || mode == 5) {
                    try {
                        data = AesDesCipher.aesEncrypt(clearKey, keyData, mode, initVectorTemp);
                    } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException |
                             BadPaddingException e) {
                        e.printStackTrace();

                    }
                } else if (mode == 8 || mode == 6) {
                    try {
                        data = AesDesCipher.aesDecrypt(clearKey, keyData, mode, initVectorTemp);
                    } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException |
                             BadPaddingException e) {
                        e.printStackTrace();

                    }
                }


                if (data == null) {
                    retValue = ReturnCode2.Fail;
                } else {
                    // dataIn must be large enough to hold the output; the output length goes to
                    // dataInLen[0].
                    System.arraycopy(data, 0, dataIn, 0, data.length);
                    dataInLen[0] = data.length;
                    DebugLog.debug("DAL_LIB_KMS", HexUtil4.bytesToHexString(dataIn));
                    retValue = ReturnCode2.SUCCESS;
                }

            } else {

                //对数据进行处理
                boolean aesMode = mode == 8 || mode == 6 || mode == 7 || mode == 5;
                // Same padding rule as the session-key path: 24 bytes of AES data are padded to 32
                // for the device, and the output is cut back to 24.
                byte[] blockData = keyData;
                if (aesMode) {
                    if (keyData.length == 24) {
                        byte[] dataIn1 = new byte[32];
                        Arrays.fill(dataIn1, (byte) 0x00);
                        System.arraycopy(keyData, 0, dataIn1, 0, keyData.length);
                        blockData = dataIn1;
                    }
                }

                byte[] encryptData = processBlocks(keyIndex, direction, mode, macType, blockData, initVectorTemp, vectorLength);
                byte[] result = encryptData;
                if (aesMode) {
                    if (keyData.length == 24 && encryptData != null) {
                        byte[] encryptData1 = new byte[24];
                        Arrays.fill(encryptData1, (byte) 0x00);
                        System.arraycopy(encryptData, 0, encryptData1, 0, 24);
                        result = encryptData1;
                    }
                }

                if (encryptData == null) {
                    retValue = ReturnCode2.Fail;
                } else {
                    System.arraycopy(result, 0, dataIn, 0, result.length);
                    dataInLen[0] = result.length;
                    DebugLog.debug("DAL_LIB_KMS", HexUtil4.bytesToHexString(dataIn));
                    retValue = ReturnCode2.SUCCESS;
                }


            }

        } else {
            retValue = ReturnCode2.Fail;
        }


        return retValue.getValue();
    }


    /**
     * Encrypts or decrypts dataIn chunk by chunk under the DUKPT IPEK in the named slot. It copies
     * as many output bytes as the caller supplied into dataOut and sets actualDataOutLen[0]. The
     * loop mirrors processBlocks, but with the DUKPT DES IPEK key type and the DUKPT data usage
     * value.
     */
    @Override
    public int dataEncryptIpek(int macType, int macMode, String packageName,
                               int vectorMode, int vectorLength, byte[] initVector,
                               int dataInLen, byte[] dataIn, int dataOutLen, byte[] dataOut, int[] actualDataOutLen) throws RemoteException {
        ensureBound();
        DebugLog.debug("DAL_LIB_KMS", "dataEnDecryptForIPEK vectorLen" + vectorLength);
        checkCaller("dataEnDecryptForIPEK", "customer");
        int dataLen = dataIn.length;
        // Zero-pads the input to a multiple of 16 bytes, so 20 bytes become 32; only the first 20
        // output bytes are copied back at the end.
        if ((dataLen % 16) != 0) {
            byte[] dataTemp = dataIn;
            dataIn = new byte[16 - (dataLen % 16) + dataLen];
            System.arraycopy(dataTemp, 0, dataIn, 0, dataTemp.length);
        }

        byte[] initVectorTemp = vectorMode == PinpadOption.ENCRYPT_MODE_ECB.getValue() ? null : initVector; //初始向量
        int mode = 0;

        // Same mode table as dataEnDecrypt, keyed on macMode instead of direction.
        if (macMode == PinpadOption.ENCRYPT_MODE.getValue() && vectorMode == PinpadOption.ENCRYPT_MODE_ECB.getValue()
                && (macType == PinpadOption.GETMAC_DES.getValue() || macType == PinpadOption.GETMAC_3DES.getValue())) {
            mode = 3;
        } else if (macMode == PinpadOption.ENCRYPT_MODE.getValue() && vectorMode == PinpadOption.ENCRYPT_MODE_CBC.getValue()
                && (macType == PinpadOption.GETMAC_DES.getValue() || macType == PinpadOption.GETMAC_3DES.getValue())) {

            mode = 1;
        } else if (macMode == PinpadOption.DECRYPT_MODE.getValue() && vectorMode == PinpadOption.ENCRYPT_MODE_ECB.getValue()
                && (macType == PinpadOption.GETMAC_DES.getValue() || macType == PinpadOption.GETMAC_3DES.getValue())) {

            mode = 4;
        } else if (macMode == PinpadOption.DECRYPT_MODE.getValue() && vectorMode == PinpadOption.ENCRYPT_MODE_CBC.getValue()
                && (macType == PinpadOption.GETMAC_DES.getValue() || macType == PinpadOption.GETMAC_3DES.getValue())) {

            mode = 2;
        } else if (macMode == PinpadOption.ENCRYPT_MODE.getValue() && vectorMode == PinpadOption.ENCRYPT_MODE_ECB.getValue()
                && macType == PinpadOption.GETMAC_AES.getValue()) {

            mode = 7;
        } else if (macMode == PinpadOption.ENCRYPT_MODE.getValue() && vectorMode == PinpadOption.ENCRYPT_MODE_CBC.getValue()
                && macType == PinpadOption.GETMAC_AES.getValue()) {

            mode = 5;
        } else if (macMode == PinpadOption.DECRYPT_MODE.getValue() && vectorMode == PinpadOption.ENCRYPT_MODE_ECB.getValue()
                && macType == PinpadOption.GETMAC_AES.getValue()) {

            mode = 8;
        } else if (macMode == PinpadOption.DECRYPT_MODE.getValue() && vectorMode == PinpadOption.ENCRYPT_MODE_CBC.getValue()
                && macType == PinpadOption.GETMAC_AES.getValue()) {

            mode = 6;
        } else if (macMode == PinpadOption.ENCRYPT_MODE.getValue() && vectorMode == PinpadOption.ENCRYPT_MODE_ECB.getValue()
                && macType == PinpadOption.GETMAC_SM4.getValue()) {

            mode = 11;
        } else if (macMode == PinpadOption.ENCRYPT_MODE.getValue() && vectorMode == PinpadOption.ENCRYPT_MODE_CBC.getValue()
                && macType == PinpadOption.GETMAC_SM4.getValue()) {

            mode = 9;
        } else if (macMode == PinpadOption.DECRYPT_MODE.getValue() && vectorMode == PinpadOption.ENCRYPT_MODE_ECB.getValue()
                && macType == PinpadOption.GETMAC_SM4.getValue()) {

            mode = 12;
        } else if (macMode == PinpadOption.DECRYPT_MODE.getValue() && vectorMode == PinpadOption.ENCRYPT_MODE_CBC.getValue()
                && macType == PinpadOption.GETMAC_SM4.getValue()) {

            mode = 10;
        }

        ReturnCode2 retValue;
        if (!("".equals(packageName) | packageName.length() != 8)) {
            String keyAlgo = packageName.substring(0, 2);   //密钥算法
            String keyPurpose = packageName.substring(2, 3);//密钥使用用途
            DebugLog.debug("DAL_LIB_KMS", "keyPurpose " + keyPurpose);
            String keyNumberTemp = packageName.substring(4);
            DebugLog.debug("DAL_LIB_KMS", "clientkeyIndex " + keyNumberTemp);

            int keyIndex = toKeyIndex(keyPurpose, keyNumberTemp);
            if (keyIndex == -1) {
                DebugLog.debug("DAL_LIB_KMS", "keyIndex error");

                retValue = ReturnCode2.Fail;
                return retValue.getValue();
            }

            DebugLog.debug("DAL_LIB_KMS", "vendorkeyIndex " + keyIndex);

            byte[] calResData = new byte[0]; //计算结果
            int number = dataIn.length / blockSize;
            DebugLog.debug("DAL_LIB_KMS", "calNumber" + number);
            byte[] initVectorBlock = initVectorTemp;
            // Chunks of blockSize bytes: the 32-byte padded example is a single chunk, because
            // number is 0.
            for (int i = 0; i <= number; i++) {
                int blockLen;
                if (i == 0 && dataIn.length < blockSize) {
                    blockLen = dataIn.length;
                } else if ((i + 1) * blockSize > dataIn.length) {
                    blockLen = dataIn.length - i * blockSize;
                } else {
                    blockLen = blockSize;
                }
                byte[] dataTemp = new byte[blockLen];
                System.arraycopy(dataIn, i * blockSize, dataTemp, 0, blockLen);
                DebugLog.debug("DAL_LIB_KMS", "dataTemp" + HexUtil4.bytesToHexString(dataTemp));

                // 加密模式：AES为0，其它为1
                int cipherKind = macType == PinpadOption.GETMAC_AES.getValue() ? 0 : 1;
                byte[] calDataTemp = sendCipherData(KeyType2.KEY_TYPE_DUKPT_DES_IPEK.getCode(), keyIndex, cipherKind, mode, vectorLength, initVectorTemp == null ? null : initVectorBlock, dataTemp, DukptUseData.DUKPT_DES_USE_DATA_REQ.getValue());
                // The next IV comes from tailBlock of the output when encrypting and of the input
                // when decrypting. tailBlock accepts null, so this can run before the failure
                // check below.
                if (macMode == PinpadOption.ENCRYPT_MODE.getValue()) {
                    initVectorBlock = tailBlock(calDataTemp, macType);
                } else {
                    initVectorBlock = tailBlock(dataTemp, macType);
                }
                int len = calResData.length;
                byte[] calResDataTemp = new byte[len];
                System.arraycopy(calResData, 0, calResDataTemp, 0, len);
                // A failed chunk ends the call with Fail, and nothing is written to dataOut.
                if (calDataTemp == null) {
                    retValue = ReturnCode2.Fail;
                    return retValue.getValue();
                }
                calResData = new byte[calDataTemp.length + len];
                System.arraycopy(calResDataTemp, 0, calResData, 0, len);
                System.arraycopy(calDataTemp, 0, calResData, calResData.length - calDataTemp.length, calDataTemp.length);
            }
            DebugLog.debug("DAL_LIB_KMS", "calData " + HexUtil4.bytesToHexString(calResData));

            // dataOut receives dataLen bytes, the length of the input before padding.
            System.arraycopy(calResData, 0, dataOut, 0, dataLen);
            actualDataOutLen[0] = dataLen;
            DebugLog.debug("DAL_LIB_KMS", HexUtil4.bytesToHexString(dataOut));

            retValue = ReturnCode2.SUCCESS;
        } else {
            retValue = ReturnCode2.Fail;
        }
        return retValue.getValue();

    }

    /**
     * Starts PIN entry under the DUKPT IPEK in the named slot and blocks until the latch is
     * released. First it prepares the keypad: pinService's version bytes are turned into ASCII and
     * sent through callback.runCommand. After a short pause it builds a Bundle of PIN options and
     * starts the pinpad operation with a PinInputCallback that wraps callback. Unlike
     * startPinInput, it needs the factory role and sends key_type 22.
     */
    @Override
    public int startPinInputIpek(int timeoutTime,
                                 String packageName,
                                 int supportBypass,
                                 int pinLenMin,
                                 int pinLenMax,
                                 int pinblockFormat,
                                 byte[] formatData,
                                 int PANBlocklen,
                                 byte[] PANBlock,
                                 CallbackListener callback) throws RemoteException {

        ensureBound();
        DebugLog.debug("DAL_LIB_KMS", "timeoutTime = "
                + timeoutTime + "packageName" + packageName
                + "supportBypass" + supportBypass
                + "pinLenMin" + pinLenMin
                + "pinLenMax" + pinLenMax
                + "pinblockFormat" + pinblockFormat
                + "formatDataLen" + (formatData == null ? 0 : formatData.length)
                + "panDataLen" + (PANBlock == null ? 0 : PANBlock.length));

        checkCaller("startPinInputForIPEK", "factory");
        int keyType = 0;

        keyType = PinpadOption.CALLBACK_PIN.getValue();
        // The prepare frame is 14 bytes, with the command at byte 0 and the key bytes from byte 4,
        // so at most 10 key bytes fit before arraycopy throws.
        byte[] data = new byte[14];
        data[0] = (byte) PinpadOption.PIN_CMD_PREPARE.getValue();
        pinService.checkState(0);
        byte[] key = pinService.getVersion();
        {
            // Each byte is replaced by the first character of its decimal text: 7 becomes '7'
            // (0x37), 12 becomes '1' and -5 becomes '-'. The array is changed in place and also
            // goes into the bundle as pin_button_num.
            for (int i = 0; i < key.length; i++) {
                key[i] = ("" + key[i]).getBytes()[0];
            }
        } //key数据表示已经转换成ASCII码
        DebugLog.debug("DAL_LIB_KMS", "key random length " + key.length);
        System.arraycopy(key, 0, data, 4, key.length);
        callback.runCommand(keyType, data, new byte[1], new int[]{key.length});
        try {
            // Pauses 100 ms after the prepare command before starting the pinpad operation.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        StringBuilder length = new StringBuilder();
        // Lists every allowed PIN length: a minimum of 4 and a maximum of 6 give "4,5,6", and a
        // minimum above the maximum gives an empty list.
        for (int i = pinLenMin; i <= pinLenMax; i++) {
            if (i == pinLenMax) length.append(i);
            else length.append(i + ",");
        }

        Bundle bundle = new Bundle();
        bundle.putInt("timeout", timeoutTime);

        if (!("".equals(packageName) | packageName.length() != 8)) {
            String keyAlgo = packageName.substring(0, 2);   //密钥算法
            String keyPurpose = packageName.substring(2, 3);//密钥使用用途
            DebugLog.debug("DAL_LIB_KMS", "keyPurpose " + keyPurpose);
            String keyNumberTemp = packageName.substring(4);
            DebugLog.debug("DAL_LIB_KMS", "clientkeyIndex " + keyNumberTemp);

            int keyIndex = toKeyIndex(keyPurpose, keyNumberTemp);
            if (keyIndex == -1) {
                DebugLog.debug("DAL_LIB_KMS", "keyIndex error");

                return ReturnCode2.Fail.getValue();
            }

            DebugLog.debug("DAL_LIB_KMS", "vendorkeyIndex " + keyIndex);

            bundle.putInt("wkeyid", keyIndex);
            bundle.putInt("keytype", 0);
            bundle.putInt("key_type", 22);
            bundle.putInt("minlength", pinLenMin);
            bundle.putInt("maxlength", pinLenMax);
            bundle.putByteArray("pin_button_num", key);

            // The PAN is cut to PANBlocklen bytes when the array is longer, then decoded as text
            // with the platform default charset.
            if (PANBlock.length > PANBlocklen) {
                byte[] panTemp = new byte[PANBlocklen];
                System.arraycopy(PANBlock, 0, panTemp, 0, PANBlocklen);
                bundle.putString("pan", new String(panTemp));

            } else {
                bundle.putString("pan", new String(PANBlock));
            }
            // Bit 0 of supportBypass adds length 0, so bypass with lengths 4 to 6 gives "0,4,5,6".
            bundle.putString("input_pin_mode", ((supportBypass & 0x01) == 1 ? "0," : "") + length.toString());
            // ButtonRegionEncoder.sizeForMode turns the PIN block format into the value sent under
            // the algorithm key.
            bundle.putInt("algorithm", ButtonRegionEncoder.sizeForMode(pinblockFormat));
            CountDownLatch latch = new CountDownLatch(1);
            pinService.startOperation(bundle, new PinInputCallback(callback, packageName, pinblockFormat, latch));
            try {
                // await has no timeout, so this thread stays blocked until the latch handed to
                // PinInputCallback is counted down. The method then returns 0.
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();

            }

            return 0;

        } else {
            return ReturnCode2.Fail.getValue();
        }
    }

    /**
     * Lists the key names stored for a usage. queryKeyInfo returns byte pairs of index and header;
     * each header decodes to an algorithm and purpose such as "3DP", and toKeyName turns the index
     * back into a number. Index 6 with P gives "3DP" + "0" + "0005" = "3DP00005", which toKeyIndex
     * maps back to 6, and index 0 with P gives "3DPCLEAR". keyName needs a slot for each pair. A
     * pair whose purpose has no number mapping stops the listing with Fail.
     */
    @Override
    public int getKeysName(int keyUsage, String[] keyName) throws RemoteException {

        ensureBound();
        DebugLog.debug("DAL_LIB_KMS", "getKeysName keyFilter" + keyUsage);
        checkCaller("getKeysName", "customer");
        KeyType2 keyType = mapKeyType(null, keyUsage);

        // 应答按(密钥索引, 密钥头)两字节一组排列
        byte[] response = queryKeyInfo(keyType.getCode());
        if (response == null) {
            return ReturnCode2.Fail.getValue();
        }
        ReturnCode2 retValue = ReturnCode2.SUCCESS;
        for (int i = 0; i < response.length; i += 2) {
            byte keyIndex = response[i];
            byte keyUseAge = response[i + 1]; // 密钥用途
            String keyUsageTemp = decodeKeyHeader(HexUtil4.bytesToHexString(new byte[]{keyUseAge}));
            if (keyUsageTemp.length() > 0) {
                String keyNumberTemp = toKeyName(keyUsageTemp.substring(2, 3), keyIndex);
                if (keyNumberTemp == null) {
                    retValue = ReturnCode2.Fail;
                    return retValue.getValue();
                }
                if ("C".equals(keyNumberTemp)) {
                    keyName[i / 2] = keyUsageTemp + "CLEAR";
                } else {
                    keyName[i / 2] = keyUsageTemp + "0" + String.format("%04d", Integer.parseInt(keyNumberTemp));
                }
            } else {
                // A header that decodes to nothing is listed as "unknow" instead of failing the
                // call.
                keyName[i / 2] = "unknow";
            }
        }
        return retValue.getValue();
    }


    /**
     * Advances the KSN of the DUKPT key in the named slot. Unlike the other calls, a name that is
     * not eight characters throws instead of returning Fail. The slot is read back first and its
     * header must match the name. Then dukptService.loadKey runs with INCREASE_MODE_BEFORE and a
     * 20-byte buffer, and a return of 0 means success.
     */
    @Override
    public int increaseKsn(String packageName) throws RemoteException {
        ensureBound();
        checkCaller("increaseKSN", "customer");
        ReturnCode2 retValue;
        DebugLog.debug("DAL_LIB_KMS", "increaseKSN packageName" + packageName);

        if ("".equals(packageName) | packageName.length() != 8) {
            throw new RemoteException("The length of the package name is incorrect");
        }

        String keyAlgo = packageName.substring(0, 2);   //密钥算法
        String keyPurpose = packageName.substring(2, 3);//密钥使用用途
        DebugLog.debug("DAL_LIB_KMS", "keyPurpose " + keyPurpose);
        String keyNumberTemp = packageName.substring(4);
        DebugLog.debug("DAL_LIB_KMS", "clientkeyIndex " + keyNumberTemp);

        int keyIndex = toKeyIndex(keyPurpose, keyNumberTemp);
        if (keyIndex == -1) {
            DebugLog.debug("DAL_LIB_KMS", "keyIndex error");

            retValue = ReturnCode2.Fail;
            return retValue.getValue();
        }

        DebugLog.debug("DAL_LIB_KMS", "vendorkeyIndex " + keyIndex);

        byte[] response = queryKeyAttr(KeyType2.KEY_TYPE_DUKPT_DES_IPEK.getCode(), keyIndex);
        // The check needs more than four reply bytes and a first byte that decodes to the same
        // algorithm and purpose as the name, so a slot holding a different key is refused before
        // the KSN call.
        if (response == null || response.length <= 4 || !(decodeKeyHeader(HexUtil4.bytesToHexString(response).substring(0, 2))).equals(keyAlgo + keyPurpose)) {
            retValue = ReturnCode2.Fail;
            return retValue.getValue();
        }

        byte[] dsn = new byte[20];
        PrintData ksnAck = new PrintData();
        ksnAck.setData(dsn);
        if (0 == dukptService.loadKey(DukptKeyType.DUKPT_KEY_DES, keyIndex, IncreaseMode.INCREASE_MODE_BEFORE, ksnAck)) {
            retValue = ReturnCode2.SUCCESS;
        } else {
            retValue = ReturnCode2.Fail;
        }
        return retValue.getValue();
    }


    /**
     * Reports whether the named slot holds a key of the given filter. A DDEK filter on a K-purpose
     * name is looked up as a TMK, so "3DK00001" means the TMK type at index 101. Success needs a
     * reply longer than four bytes whose first byte decodes back to "3DK".
     */
    @Override
    public int checkKeyExist(String packageName, int keyFilter) throws RemoteException {
        ensureBound();
        checkCaller("checkKeyExist", "customer");
        ReturnCode2 retValue;
        DebugLog.debug("DAL_LIB_KMS", "checkKeyExist packageName" + packageName + " keyFilter" + keyFilter);

        if ("".equals(packageName) | packageName.length() != 8) {
            retValue = ReturnCode2.Fail;
        } else {
            String keyAlgo = packageName.substring(0, 2);   //密钥算法
            String keyPurpose = packageName.substring(2, 3);//密钥使用用途
            if (keyFilter == PinpadOption.KEY_REQUEST_DDEK.getValue() && "K".equals(keyPurpose)) {
                keyFilter = PinpadOption.KEY_REQUEST_TMK.getValue();
            }
            DebugLog.debug("DAL_LIB_KMS", "keyPurpose " + keyPurpose);
            DebugLog.debug("DAL_LIB_KMS", "formatPackName " + packageName);

            int keyIndex = toKeyIndex(keyPurpose, packageName.substring(4));
            if (keyIndex == -1) {
                DebugLog.debug("DAL_LIB_KMS", "keyIndex error");
                retValue = ReturnCode2.Fail;
                return retValue.getValue();
            }

            byte[] response = queryKeyAttr(mapKeyType(keyAlgo, keyFilter).getCode(), keyIndex);
            if (response != null && response.length > 4) {
                String keyAlogAndPurpose = decodeKeyHeader(HexUtil4.bytesToHexString(response).substring(0, 2));
                DebugLog.debug("DAL_LIB_KMS", "keyAlogAndPurpose " + keyAlogAndPurpose);
                if (keyAlogAndPurpose.equals(keyAlgo + keyPurpose)) {
                    retValue = ReturnCode2.SUCCESS;
                } else {
                    DebugLog.debug("DAL_LIB_KMS", "通过keyType和keyIndex没有查询出指定的秘钥");
                    retValue = ReturnCode2.Fail;
                }
            } else {
                DebugLog.debug("DAL_LIB_KMS", "getKeyInfo fail");
                retValue = ReturnCode2.Fail;
            }
        }

        return retValue.getValue();
    }

    /**
     * Reads the key check value of the named slot from pinService. By default it copies 3 bytes,
     * passing offset 0 to readData; for the TR31 KBPK filter it copies 2 bytes and passes offset
     * 3. The DDEK-to-TMK remap from checkKeyExist applies, a reply of fewer than two bytes fails,
     * and KCV must hold at least keyValue.length bytes.
     */
    @Override
    public int getKeyKcv(String packageName, int keyFilter, int algType, byte[] KCV, int[] kcvLen) throws RemoteException {
        ensureBound();
        DebugLog.debug("DAL_LIB_KMS", "getKeyKCV packageName" + packageName + " keyFilter" + keyFilter);

        checkCaller("getKeyKCV", "customer");

        ReturnCode2 retValue;
        byte[] keyValue = new byte[3];
        int offset = 0;
        if (keyFilter == PinpadOption.KEY_REQUEST_TR31_KBPK.getValue()) {
            keyValue = new byte[2];
            offset = 3;
        }
        if (!("".equals(packageName) | packageName.length() != 8)) {
            String keyAlgo = packageName.substring(0, 2);   //密钥算法
            String keyPurpose = packageName.substring(2, 3);
            if (keyFilter == PinpadOption.KEY_REQUEST_DDEK.getValue() && "K".equals(keyPurpose)) {
                keyFilter = PinpadOption.KEY_REQUEST_TMK.getValue();
            }
            DebugLog.debug("DAL_LIB_KMS", "keyPurpose " + keyPurpose);
            int keyIndex = toKeyIndex(keyPurpose, packageName.substring(4));
            if (keyIndex == -1) {
                DebugLog.debug("DAL_LIB_KMS", "keyIndex error");
                retValue = ReturnCode2.Fail;
                return retValue.getValue();
            }
            KeyType2 keyType = mapKeyType(keyAlgo, keyFilter);

            DebugLog.debug("DAL_LIB_KMS", "keyType " + keyType + "keyIndex" + keyIndex);
            PrintData bytesTypeValue = new PrintData();
            byte[] kcv = pinService.readData(keyType.getCode(), keyIndex, offset);
            bytesTypeValue.setData(kcv);
            DebugLog.debug("DAL_LIB_KMS", "bytesTypeValue.getData()" + HexUtil4.bytesToHexString(bytesTypeValue.getData()));
            if (kcv != null && bytesTypeValue.getData() != null && bytesTypeValue.getData().length >= 2) {
                System.arraycopy(bytesTypeValue.getData(), 0, keyValue, 0, keyValue.length);
                kcvLen[0] = keyValue.length;
                System.arraycopy(keyValue, 0, KCV, 0, keyValue.length);
                retValue = ReturnCode2.SUCCESS;
            } else {
                retValue = ReturnCode2.Fail;
            }
        } else {
            retValue = ReturnCode2.Fail;
        }


        return retValue.getValue();
    }

    /**
     * Reads the KSN of the DUKPT key in the named slot, using INCREASE_MODE_NULL where increaseKsn
     * uses INCREASE_MODE_BEFORE. The header check is the same. On a 0 return, the whole buffer
     * held by ksnAck is copied into ksn and its length is written to ksnLen[0], so ksn must be at
     * least that large.
     */
    @Override
    public int getKsn(String packageName, byte[] ksn, int[] ksnLen) throws RemoteException {
        ensureBound();
        DebugLog.debug("DAL_LIB_KMS", "getKSN packageName" + packageName);

        checkCaller("getKSN", "customer");
        ReturnCode2 retValue;

        if (!("".equals(packageName) | packageName.length() != 8)) {

            String keyAlgo = packageName.substring(0, 2);   //密钥算法
            String keyPurpose = packageName.substring(2, 3);
            DebugLog.debug("DAL_LIB_KMS", "keyPurpose " + keyPurpose);
            int keyIndex = toKeyIndex(keyPurpose, packageName.substring(4));
            if (keyIndex == -1) {
                DebugLog.debug("DAL_LIB_KMS", "keyIndex error");
                retValue = ReturnCode2.Fail;
                return retValue.getValue();
            }
            DebugLog.debug("DAL_LIB_KMS", "keyIndex " + keyIndex);

            byte[] response = queryKeyAttr(KeyType2.KEY_TYPE_DUKPT_DES_IPEK.getCode(), keyIndex);
            if (response == null || response.length <= 4 || !(decodeKeyHeader(HexUtil4.bytesToHexString(response).substring(0, 2))).equals(keyAlgo + keyPurpose)) {
                retValue = ReturnCode2.Fail;
                return retValue.getValue();
            }

            byte[] dsn = new byte[20];
            PrintData ksnAck = new PrintData();
            ksnAck.setData(dsn);
            if (0 == dukptService.loadKey(DukptKeyType.DUKPT_KEY_DES, keyIndex, IncreaseMode.INCREASE_MODE_NULL, ksnAck)) {
                ksnLen[0] = ksnAck.getData().length;
                System.arraycopy(ksnAck.getData(), 0, ksn, 0, ksnAck.getData().length);
                retValue = ReturnCode2.SUCCESS;
            } else {
                retValue = ReturnCode2.Fail;
            }
        } else {
            retValue = ReturnCode2.Fail;
        }
        return retValue.getValue();
    }


    /**
     * Packs the 13 keypad buttons and writes the encoded layout to pinService. The array order is
     * 1 to 9, 0, cancel, clean, confirm, which differs from the parameter order, where confirm
     * comes before clean. The encoder receives the array order, not the parameter order.
     */
    @Override
    public int generatePinPrepareData(byte[] pinBlockkey, Button btnB1, Button btnB2, Button btnB3, Button btnB4,
                                      Button btnB5, Button btnB6, Button btnB7, Button btnB8, Button btnB9, Button btnB0,
                                      Button btnCancel, Button btnConfirm, Button btnClean, Activity keyPadContext) throws RemoteException {
        ensureBound();
        DebugLog.debug("DAL_LIB_KMS", "btnB1" + btnB1 + "btnB2" + btnB2 + "btnB3" + btnB3 + "btnB4" + btnB4 + "btnB5" + btnB5
                + "btnB6" + btnB6 + "btnB7" + btnB7 + "btnB8" + btnB8 + "btnB9" + btnB9 + "btnB0" + btnB0 + "btnCancel" + btnCancel
                + "btnClean" + btnClean + "btnConfirm" + btnConfirm);
        checkCaller("generatePINPrepareData", "customer");
        Button[] buttons = new Button[13];
        buttons[0] = btnB1;
        buttons[1] = btnB2;
        buttons[2] = btnB3;
        buttons[3] = btnB4;
        buttons[4] = btnB5;
        buttons[5] = btnB6;
        buttons[6] = btnB7;
        buttons[7] = btnB8;
        buttons[8] = btnB9;
        buttons[9] = btnB0;
        buttons[10] = btnCancel;
        buttons[11] = btnClean;
        buttons[12] = btnConfirm;
        byte[] encryData = ButtonRegionEncoder.encodeButtons(buttons);
        pinService.writeData(encryData);
        return 0;
    }

    /**
     * Starts customer PIN entry with the same prepare step, length list, PAN handling and blocking
     * wait as startPinInputIpek. The differences are the customer role, a 200 ms pause and
     * key_type 0, and the Bundle is created only after the name and index pass their checks.
     */
    @Override
    public int startPinInput(int timeoutTime, String packageName,
                             int supportBypass, int pinLenMin, int pinLenMax,
                             int pinblockFormat, byte[] formatData, int PANBlocklen, byte[] PANBlock,
                             CallbackListener callback) throws RemoteException {

        ensureBound();
        DebugLog.debug("DAL_LIB_KMS", "timeoutTime = "
                + timeoutTime + "packageName" + packageName
                + "supportBypass" + supportBypass
                + "pinLenMin" + pinLenMin
                + "pinLenMax" + pinLenMax
                + "pinblockFormat" + pinblockFormat
                + "formatDataLen" + (formatData == null ? 0 : formatData.length)
                + "panDataLen" + (PANBlock == null ? 0 : PANBlock.length));
        checkCaller("startPinInput", "customer");
        int keyType = 0;

        keyType = PinpadOption.CALLBACK_PIN.getValue();
        byte[] data = new byte[14];
        data[0] = (byte) PinpadOption.PIN_CMD_PREPARE.getValue();
        pinService.checkState(0);
        byte[] key = pinService.getVersion();
        {
            for (int i = 0; i < key.length; i++) {
                key[i] = (key[i] + "").getBytes()[0];
            }
        } //key数据表示已经转换成ASCII码
        Log.d("DAL_LIB_KMS", "key random length " + key.length);
        System.arraycopy(key, 0, data, 4, key.length);
        callback.runCommand(keyType, data, new byte[1], new int[]{key.length});
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        StringBuilder length = new StringBuilder();
        for (int i = pinLenMin; i <= pinLenMax; i++) {
            if (i == pinLenMax) length.append(i);
            else length.append(i + ",");
        }

        if (!("".equals(packageName) | packageName.length() != 8)) {
            String keyAlgo = packageName.substring(0, 2);   //密钥算法
            String keyPurpose = packageName.substring(2, 3);//密钥使用用途
            DebugLog.debug("DAL_LIB_KMS", "keyPurpose " + keyPurpose);
            String keyNumberTemp = packageName.substring(4);
            DebugLog.debug("DAL_LIB_KMS", "clientkeyIndex " + keyNumberTemp);

            int keyIndex = toKeyIndex(keyPurpose, keyNumberTemp);
            if (keyIndex == -1) {
                DebugLog.debug("DAL_LIB_KMS", "keyIndex error");

                return ReturnCode2.Fail.getValue();
            }

            DebugLog.debug("DAL_LIB_KMS", "vendorkeyIndex " + keyIndex);

            DebugLog.debug("DAL_LIB_KMS", "keyIndex " + keyIndex);
            Bundle bundle = new Bundle();
            bundle.putInt("timeout", timeoutTime);
            bundle.putInt("wkeyid", keyIndex);
            bundle.putInt("keytype", 0);


            bundle.putInt("minlength", pinLenMin);
            bundle.putInt("maxlength", pinLenMax);
            bundle.putInt("key_type", 0);
            bundle.putByteArray("pin_button_num", key);

            if (PANBlock.length > PANBlocklen) {
                byte[] panTemp = new byte[PANBlocklen];
                System.arraycopy(PANBlock, 0, panTemp, 0, PANBlocklen);
                bundle.putString("pan", new String(panTemp));

            } else {
                bundle.putString("pan", new String(PANBlock));
            }
            bundle.putString("input_pin_mode", ((supportBypass & 0x01) == 1 ? "0," : "") + length.toString());
            bundle.putInt("algorithm", ButtonRegionEncoder.sizeForMode(pinblockFormat));
            CountDownLatch latch = new CountDownLatch(1);
            pinService.startOperation(bundle, new PinInputCallback(callback, packageName, pinblockFormat, latch));
            try {
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();

            }

            return 0;

        } else {
            return ReturnCode2.Fail.getValue();
        }
    }

    /**
     * Needs the factory role. The result is SUCCESS when dukptService.getKeyVersion() returns 0
     * and Fail for any other value.
     */
    @Override
    public int eraseKeys() throws RemoteException {
        ensureBound();
        DebugLog.debug("DAL_LIB_KMS", "erasePED ==============");
        checkCaller("erasePED", "factory");
        ReturnCode2 retValue;
        int opModeCode = dukptService.getKeyVersion();
        if (0 == opModeCode) {
            retValue = ReturnCode2.SUCCESS;
        } else {
            retValue = ReturnCode2.Fail;
        }

        return retValue.getValue();
    }

}
