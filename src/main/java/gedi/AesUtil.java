/*
 * Encrypts and decrypts byte arrays with AES and no padding, choosing CBC when a non-empty IV is
 * given and ECB otherwise. encrypt and decrypt pick the mode the same way and both delegate to
 * createCipher. createCipher checks the key length, brings the IV to 16 bytes and initialises the
 * Cipher. Any failure is printed and returned as null, including a bad key length or input that is
 * not a multiple of 16 bytes.
 */
package gedi;

import android.util.Log;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    // 默认使用全零IV
    private static final byte[] ZERO_IV = new byte[16];

    /**
     * 通用加密/解密工厂方法
     */
    private static Cipher createCipher(byte[] key, byte[] iv, String mode, int cipherMode) throws Exception {
        // 选择加密算法和填充方式
        Cipher cipher = Cipher.getInstance("AES/" + mode + "/NoPadding"); // 使用NoPadding避免PKCS7补位

        // 校验密钥长度
        if (key.length != 16 && key.length != 24 && key.length != 32) {
            throw new IllegalArgumentException("密钥长度必须是 16, 24 或 32 字节");
        }

        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");

        if ("CBC".equalsIgnoreCase(mode)) {
            if (iv == null) iv = ZERO_IV;
            Log.e("Aes", ">> iv.length:" + iv.length);

            // 确保IV长度是 16 字节
            byte[] ivBytes;
            // An IV longer than 16 bytes is cut to its first 16 bytes. A shorter one is copied to
            // the front of a zeroed 16-byte array, so an 8-byte IV becomes those 8 bytes followed
            // by 8 zeros.
            if (iv.length > 16) {
                ivBytes = Arrays.copyOfRange(iv, 0, 16); // 截取前 16 字节
            } else {
                ivBytes = new byte[16];
                System.arraycopy(iv, 0, ivBytes, 0, iv.length); // 填充补零
            }

            IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
            cipher.init(cipherMode, keySpec, ivSpec);
        } else if ("ECB".equalsIgnoreCase(mode)) {
            cipher.init(cipherMode, keySpec);
        } else {
            throw new IllegalArgumentException("不支持的模式: " + mode);
        }

        return cipher;
    }

    /**
     * CBC 或 ECB 模式的加密
     */
    public static byte[] encrypt(byte[] data, byte[] key, byte[] iv) {
        try {
            // An empty IV array selects ECB just as null does.
            String mode = (iv != null && iv.length != 0) ? "CBC" : "ECB";
            Cipher cipher = createCipher(key, iv, mode, Cipher.ENCRYPT_MODE);
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * CBC 或 ECB 模式的解密
     */
    public static byte[] decrypt(byte[] data, byte[] key, byte[] iv) {
        try {
            String mode = (iv != null && iv.length != 0) ? "CBC" : "ECB";
            Cipher cipher = createCipher(key, iv, mode, Cipher.DECRYPT_MODE);
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
