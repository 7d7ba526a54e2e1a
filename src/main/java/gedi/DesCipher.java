/*
 * Encrypts and decrypts raw byte blocks with DES or triple DES through the standard javax.crypto
 * Cipher. encrypt and decrypt follow the same steps: algorithmFor picks DES or DESede from the key
 * length, the mode becomes ECB when the IV is null or empty and CBC otherwise, and createCipher
 * builds and initializes a NoPadding cipher for that choice. Any failure is printed and turned
 * into a null result instead of an exception.
 */
package gedi;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {

    private static final byte[] defaultIv = new byte[8]; // 全0 IV

    /**
     * 根据密钥长度选择 DES 或 3DES
     * @param key 8 bytes(DES) or 16/24 bytes(3DES)
     */

    private static String algorithmFor(byte[] key) {
        int len = key.length;
        if (len == 8) {
            return "DES";
        } else if (len == 16 || len == 24) {
            return "DESede";
        } else {
            // Any other length, such as 7 or 32, ends here; encrypt and decrypt catch this and
            // return null rather than throwing.
            throw new IllegalArgumentException(
                    "Invalid key length: " + len + " bytes. Supported lengths: 8 (DES), 16 or 24 (3DES).");
        }
    }

    private static Cipher createCipher(String algorithm, byte[] key, byte[] iv,
                                       String mode, int cipherMode) throws Exception {
        // With NoPadding, doFinal throws when the data length is not a multiple of 8 bytes, and
        // the callers turn that into null; for example 16 bytes pass and 15 fail.
        Cipher cipher = Cipher.getInstance(algorithm + "/" + mode + "/NoPadding");
        SecretKey secretKey;
        if ("DES".equals(algorithm)) {
            // DESKeySpec reads the first 8 bytes of the key, and algorithmFor only sends 8-byte
            // keys into this branch.
            DESKeySpec desKeySpec = new DESKeySpec(key);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            secretKey = keyFactory.generateSecret(desKeySpec);
        } else {
            // A 16-byte key is stretched to 24 bytes before use, while a 24-byte key passes
            // through unchanged.
            key = expandKey(key);
            secretKey = new SecretKeySpec(key, "DESede");
        }
        if ("CBC".equalsIgnoreCase(mode)) {
            // From encrypt and decrypt, CBC is only chosen for a non-empty IV, so the zero IV is
            // reached only when createCipher is called directly with null and CBC. An IV that is
            // not 8 bytes makes init throw.
            byte[] ivBytes = (iv != null) ? iv : defaultIv;
            IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
            cipher.init(cipherMode, secretKey, ivSpec);
        } else {
            // ECB takes no IV, so the cipher is initialized with the key alone.
            cipher.init(cipherMode, secretKey);
        }
        return cipher;
    }

    public static byte[] encrypt(byte[] data, byte[] key, byte[] iv) {
        try {
            String algorithm = algorithmFor(key);
            // Example: iv null or new byte[0] gives "DES/ECB/NoPadding" for an 8-byte key; an
            // 8-byte iv with a 16-byte key gives "DESede/CBC/NoPadding".
            String mode = (iv == null || iv.length == 0) ? "ECB" : "CBC";
            Cipher cipher = createCipher(algorithm, key, iv, mode, Cipher.ENCRYPT_MODE);
            return cipher.doFinal(data);
        } catch (Exception e) {
            // Every failure, including a bad key length or a data length that is not a multiple of
            // 8, ends up as null, so callers must check the result for null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * key 自动扩展为 24 bytes（3DES 需要 24 bytes）
     *
     * @param key 原始 key
     * @return 长度为 24 的 key 数组
     */
    private static byte[] expandKey(byte[] key) {
        // Only called from createCipher with 16- or 24-byte keys, because algorithmFor rejects
        // every other length first.
        if (key.length == 24) {
            return key; // 已经是 24 bytes，直接返回
        }

        byte[] expandedKey = new byte[24];

        // 2-key 3DES: 前16字节 + 重复前8字节
        System.arraycopy(key, 0, expandedKey, 0, 16);
        // Example: a 16-byte key K1||K2 becomes K1||K2||K1, the 24-byte form in which the third
        // 8-byte key repeats the first.
        System.arraycopy(key, 0, expandedKey, 16, 8);

        return expandedKey;
    }

    /**
     * 根据密钥长度选择 DES 或 3DES，数据长度必须是 8 的倍数（NoPadding）
     * @param key 8 bytes(DES) or 16/24 bytes(3DES)
     * @param iv 为空时使用 ECB，否则使用 CBC
     * @return plaintext, or null if failed
     */

    public static byte[] decrypt(byte[] data, byte[] key, byte[] iv) {
        try {
            String algorithm = algorithmFor(key);
            String mode = (iv == null || iv.length == 0) ? "ECB" : "CBC";
            Cipher cipher = createCipher(algorithm, key, iv, mode, Cipher.DECRYPT_MODE);
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
