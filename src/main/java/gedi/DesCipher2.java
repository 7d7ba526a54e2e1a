/*
 * Encrypts data in 8-byte blocks with DES through the JCE and builds a two-key triple-DES result
 * from those primitives. computeMac zero-pads its input, splits a 16-byte key into halves and runs
 * every block through desEncrypt, desDecrypt and desEncrypt again. The single-DES helpers build a
 * fresh key and Cipher on each call and return null on any failure.
 */
package gedi;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCipher2 {
    /**
     * Shared by both helpers; because there is no padding, every input passed to them must be a
     * multiple of 8 bytes.
     */
    static String transformation = "DES/ECB/NoPadding";

    public static byte[] computeMac(byte[] key, byte[] input) {
        byte[] macResult;
        int dataLength = 8;
        // Empty input yields an empty array. Otherwise the block count is the length rounded up to
        // whole 8-byte units, so 10 bytes give 2 units and a 16-byte result.
        if (input.length == 0) {
            return new byte[input.length];
        }
        if (input.length >= 0) {
            dataLength = input.length;
        }
        int unitNumber = dataLength / 8;
        if (dataLength % 8 != 0) {
            unitNumber++;
        }
        // The key needs at least 16 bytes: bytes 0-7 become key1 and bytes 8-15 become key2.
        byte[] key1 = new byte[key.length / 2];
        byte[] key2 = new byte[key.length / 2];
        System.arraycopy(key, 0, key1, 0, 8);
        System.arraycopy(key, 8, key2, 0, 8);
        byte[] inputData = new byte[unitNumber * 8];
        byte[] inputUnit = new byte[8];
        byte[] macBuffer = new byte[unitNumber * 8];
        System.arraycopy(input, 0, inputData, 0, input.length);
        // Each 8-byte unit is processed with two-key triple DES (encrypt-decrypt-encrypt)
        for (int iUnitCursor = 0; iUnitCursor < unitNumber; iUnitCursor++) {
            // Blocks are transformed independently, with no chaining, so the output is exactly as
            // long as the padded input.
            System.arraycopy(inputData, iUnitCursor * 8, inputUnit, 0, 8);
            byte[] tmp1 = desEncrypt(key1, inputUnit);
            int offset = iUnitCursor * 8;
            System.arraycopy(desEncrypt(key1, desDecrypt(key2, tmp1)), 0, macBuffer, offset, 8);
        }
        macResult = new byte[unitNumber * 8];
        System.arraycopy(macBuffer, 0, macResult, 0, unitNumber * 8);
        return macResult;
    }

    public static byte[] desEncrypt(byte[] key, byte[] plainText) {
        try {
            DESKeySpec desKeySpec = new DESKeySpec(key);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
            Cipher cipher = Cipher.getInstance(transformation);
            // Mode 1 is Cipher.ENCRYPT_MODE, and mode 2 in desDecrypt is DECRYPT_MODE; DESKeySpec
            // reads only the first 8 key bytes.
            cipher.init(1, secretKey);
            byte[] cipherText = cipher.doFinal(plainText);
            return cipherText;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] desDecrypt(byte[] key, byte[] cipherText) {
        try {
            DESKeySpec desKeySpec = new DESKeySpec(key);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(2, secretKey);
            byte[] plainText = cipher.doFinal(cipherText);
            return plainText;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
