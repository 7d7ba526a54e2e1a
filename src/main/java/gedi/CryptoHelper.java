/*
 * Routes one encrypt or decrypt request to a DES, DES/CMAC or AES helper chosen by algo, logs the
 * request and the result size, and copies the result into the caller's dataOut. Returns 0 on
 * success, and -1 when the helper returns null or when algo is not 1, 2, 3, 7 or 8.
 */
package gedi;

public class CryptoHelper {

    private static String TAG = "i0";

    public static int crypt(boolean decrypt, int algo, byte[] key, byte[] iv, byte[] dataIn, byte[] dataOut) {

        byte[] result = null;
        // The key itself is never written to the log, only its length
        LogUtil.writeLog(TAG + "caculate isDecrypt:" + decrypt + ",algorithm:" + algo + ",key length:" + (key == null ? 0 : key.length) + ",iv:" + toHex(iv) + ",dataIn length:" + (dataIn == null ? 0 : dataIn.length));
        // Algo 1 and 2 use DesCipher without and with iv. Algo 3 uses DesCmac with the full input
        // length, so dataIn must be non-null. Algo 7 and 8 use AesUtil without and with iv.
        if (algo != 1) {
            if (algo != 2) {
                if (algo != 3) {
                    if (algo != 7) {
                        if (algo == 8) {
                            if (decrypt) {
                                result = AesUtil.decrypt(dataIn, key, iv);
                            } else {
                                result = AesUtil.encrypt(dataIn, key, iv);
                            }
                        }
                    } else if (decrypt) {
                        result = AesUtil.decrypt(dataIn, key, null);
                    } else {
                        result = AesUtil.encrypt(dataIn, key, null);
                    }
                } else if (decrypt) {
                    result = DesCmac.decrypt(key, dataIn, dataIn.length);
                } else {
                    result = DesCmac.encrypt(key, dataIn, dataIn.length);
                }
            } else if (decrypt) {
                result = DesCipher.decrypt(dataIn, key, iv);
            } else {
                result = DesCipher.encrypt(dataIn, key, iv);
            }
        } else if (decrypt) {
            result = DesCipher.decrypt(dataIn, key, null);
        } else {
            result = DesCipher.encrypt(dataIn, key, null);
        }
        if (result == null) {
            LogUtil.writeLog(TAG + "result is NULL");
            return -1;
        }
        LogUtil.writeLog(TAG + "result length:" + result.length);
        // Copies at most dataOut.length bytes, so a 16-byte result in an 8-byte dataOut keeps only
        // the first 8. The return value does not report the length, so callers must size dataOut
        // themselves.
        System.arraycopy(result, 0, dataOut, 0, Math.min(result.length, dataOut.length));
        return 0;
    }

    private static String toHex(byte[] bytes) {
        // Null maps to an empty string so the log line can still be built.
        if (bytes == null) {
            return "";
        }
        return HexUtil4.bytesToHex(bytes);
    }
}
