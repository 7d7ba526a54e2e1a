/*
 * Static helpers encrypt and decrypt raw byte arrays with AES, single DES or triple DES through
 * the JCE Cipher API, always with NoPadding. Input must therefore be a whole number of blocks (16
 * bytes for AES, 8 for DES and DESede), or doFinal throws IllegalBlockSizeException. An int mode
 * picks CBC or ECB, and the CBC value differs between encrypt and decrypt, so each method must get
 * its own value. Every method builds a fresh Cipher and keeps no fields, so calls share no state.
 */
package gedi;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesDesCipher {
    /**
     * Decrypts with an AES key. Mode 6 selects CBC with the normalized IV, and any other value
     * selects ECB, where ivBytes is ignored. The key must be a length AES accepts (16, 24 or 32
     * bytes), or init throws InvalidKeyException.
     */
    public static byte[] aesDecrypt(byte[] key, byte[] input, int mode, byte[] ivBytes) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {
        SecretKeySpec aesKeySpec = new SecretKeySpec(key, "AES");
        // Builds a 16-byte IV by copying caller bytes from the start and leaving the rest zero. A
        // 4-byte IV gives those 4 bytes then 12 zeros, a 20-byte IV is cut to its first 16 bytes,
        // and null gives all zeros.
        byte[] ivArray = new byte[16];
        Arrays.fill(ivArray, (byte) 0);
        if (ivBytes != null) {
            System.arraycopy(ivBytes, 0, ivArray, 0, Math.min(ivBytes.length, 16));
        }
        Cipher cipher;
        // Only 6 means CBC here; passing 5, the encrypt-side CBC value, falls through to ECB.
        if (mode == 6) {
            cipher = Cipher.getInstance("AES/CBC/NoPadding");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(ivArray);
            try {
                cipher.init(Cipher.DECRYPT_MODE, aesKeySpec, ivParameterSpec);
            } catch (InvalidAlgorithmParameterException e) {
                e.printStackTrace();
            }
        } else {
            cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, aesKeySpec);
        }

        // Output length equals input length because no padding is added or stripped; 32 bytes in
        // gives 32 bytes out.
        return cipher.doFinal(input);
    }

    /**
     * Encrypting counterpart of aesDecrypt with the same key and IV rules. Only mode 5 selects
     * CBC, and ciphertext made that way decrypts with aesDecrypt given mode 6 and the same key and
     * IV.
     */
    public static byte[] aesEncrypt(byte[] key, byte[] input, int mode, byte[] ivBytes) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {
        SecretKeySpec aesKeySpec = new SecretKeySpec(key, "AES");
        byte[] ivArray = new byte[16];
        Arrays.fill(ivArray, (byte) 0);
        if (ivBytes != null) {
            System.arraycopy(ivBytes, 0, ivArray, 0, Math.min(ivBytes.length, 16));
        }

        Cipher cipher;
        if (mode == 5) {
            cipher = Cipher.getInstance("AES/CBC/NoPadding");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(ivArray);
            try {
                cipher.init(Cipher.ENCRYPT_MODE, aesKeySpec, ivParameterSpec);
            } catch (InvalidAlgorithmParameterException e) {
                e.printStackTrace();
            }
        } else {
            cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, aesKeySpec);
        }

        return cipher.doFinal(input);
    }

    /**
     * Decrypts with DES or triple DES and picks the algorithm by key length. An 8-byte key gives
     * single DES, a 16-byte key is expanded to a 24-byte triple DES key, and any other length goes
     * to DESede unchanged. Mode 2 selects CBC; any other value selects ECB.
     */
    public static byte[] desDecrypt(byte[] key, byte[] input, int mode, byte[] ivBytes) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        // The DES block is 8 bytes, so the IV is normalized to 8 bytes with the same
        // copy-then-zero rule as the AES methods.
        byte[] ivArray = new byte[8];
        Arrays.fill(ivArray, (byte) 0);
        if (ivBytes != null) {
            System.arraycopy(ivBytes, 0, ivArray, 0, Math.min(ivBytes.length, 8));
        }

        if (key.length == 8) {
            SecretKeySpec desKeySpec = new SecretKeySpec(key, "DES");
            Cipher desCipher;
            IvParameterSpec ivParameterSpec = null;
            if (mode == 2) {
                desCipher = Cipher.getInstance("DES/CBC/NoPadding");
                ivParameterSpec = new IvParameterSpec(ivArray);
            } else {
                desCipher = Cipher.getInstance("DES/ECB/NoPadding");
            }

            // ivParameterSpec is non-null only on the CBC branch, so it also decides which init
            // overload is called.
            if (ivParameterSpec != null) {
                try {
                    desCipher.init(Cipher.DECRYPT_MODE, desKeySpec, ivParameterSpec);
                } catch (InvalidAlgorithmParameterException e) {
                    e.printStackTrace();
                }
            } else {
                desCipher.init(Cipher.DECRYPT_MODE, desKeySpec);
            }

            return desCipher.doFinal(input);
        } else if (key.length == 16) {
            // Two-key triple DES: bytes 0-15 are copied, then bytes 0-7 again fill positions
            // 16-23, so a key made of halves A and B becomes A B A.
            byte[] tripleDesKey = new byte[24];
            System.arraycopy(key, 0, tripleDesKey, 0, 16);
            System.arraycopy(key, 0, tripleDesKey, 16, 8);
            SecretKeySpec tripleDesKeySpec = new SecretKeySpec(tripleDesKey, "DESede");
            Cipher tripleDesCipher;
            IvParameterSpec ivParameterSpec = null;
            if (mode == 2) {
                tripleDesCipher = Cipher.getInstance("DESede/CBC/NoPadding");
                ivParameterSpec = new IvParameterSpec(ivArray);
            } else {
                tripleDesCipher = Cipher.getInstance("DESede/ECB/NoPadding");
            }

            if (ivParameterSpec != null) {
                try {
                    tripleDesCipher.init(Cipher.DECRYPT_MODE, tripleDesKeySpec, ivParameterSpec);
                } catch (InvalidAlgorithmParameterException e) {
                    e.printStackTrace();
                }
            } else {
                tripleDesCipher.init(Cipher.DECRYPT_MODE, tripleDesKeySpec);
            }

            return tripleDesCipher.doFinal(input);
        } else {
            // A key of neither 8 nor 16 bytes is handed to DESede as given, and a length DESede
            // rejects makes init throw InvalidKeyException.
            SecretKeySpec tripleDesKeySpec = new SecretKeySpec(key, "DESede");
            Cipher tripleDesCipher;
            IvParameterSpec ivParameterSpec = null;
            if (mode == 2) {
                tripleDesCipher = Cipher.getInstance("DESede/CBC/NoPadding");
                ivParameterSpec = new IvParameterSpec(ivArray);
            } else {
                tripleDesCipher = Cipher.getInstance("DESede/ECB/NoPadding");
            }

            if (ivParameterSpec != null) {
                try {
                    tripleDesCipher.init(Cipher.DECRYPT_MODE, tripleDesKeySpec, ivParameterSpec);
                } catch (InvalidAlgorithmParameterException e) {
                    e.printStackTrace();
                }
            } else {
                tripleDesCipher.init(Cipher.DECRYPT_MODE, tripleDesKeySpec);
            }

            return tripleDesCipher.doFinal(input);
        }
    }

    /**
     * Encrypting counterpart of desDecrypt with the same key-length dispatch and IV rules. Only
     * mode 1 selects CBC, so data encrypted with mode 1 decrypts with desDecrypt given mode 2 and
     * the same key and IV.
     */
    public static byte[] desEncrypt(byte[] key, byte[] input, int mode, byte[] ivBytes) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        byte[] ivArray = new byte[8];
        Arrays.fill(ivArray, (byte) 0);
        if (ivBytes != null) {
            System.arraycopy(ivBytes, 0, ivArray, 0, Math.min(ivBytes.length, 8));
        }

        if (key.length == 8) {
            SecretKeySpec desKeySpec = new SecretKeySpec(key, "DES");
            Cipher desCipher;
            IvParameterSpec ivParameterSpec = null;
            if (mode == 1) {
                desCipher = Cipher.getInstance("DES/CBC/NoPadding");
                ivParameterSpec = new IvParameterSpec(ivArray);
            } else {
                desCipher = Cipher.getInstance("DES/ECB/NoPadding");
            }

            if (ivParameterSpec != null) {
                try {
                    desCipher.init(Cipher.ENCRYPT_MODE, desKeySpec, ivParameterSpec);
                } catch (InvalidAlgorithmParameterException e) {
                    e.printStackTrace();
                }
            } else {
                desCipher.init(Cipher.ENCRYPT_MODE, desKeySpec);
            }

            return desCipher.doFinal(input);
        } else if (key.length == 16) {
            // Same A B A expansion as in desDecrypt, so a 16-byte key gives matching ciphers in
            // both directions.
            byte[] tripleDesKey = new byte[24];
            System.arraycopy(key, 0, tripleDesKey, 0, 16);
            System.arraycopy(key, 0, tripleDesKey, 16, 8);
            SecretKeySpec tripleDesKeySpec = new SecretKeySpec(tripleDesKey, "DESede");
            Cipher tripleDesCipher;
            IvParameterSpec ivParameterSpec = null;
            if (mode == 1) {
                tripleDesCipher = Cipher.getInstance("DESede/CBC/NoPadding");
                ivParameterSpec = new IvParameterSpec(ivArray);
            } else {
                tripleDesCipher = Cipher.getInstance("DESede/ECB/NoPadding");
            }

            if (ivParameterSpec != null) {
                try {
                    tripleDesCipher.init(Cipher.ENCRYPT_MODE, tripleDesKeySpec, ivParameterSpec);
                } catch (InvalidAlgorithmParameterException e) {
                    e.printStackTrace();
                }
            } else {
                tripleDesCipher.init(Cipher.ENCRYPT_MODE, tripleDesKeySpec);
            }

            return tripleDesCipher.doFinal(input);
        } else {
            SecretKeySpec tripleDesKeySpec = new SecretKeySpec(key, "DESede");
            Cipher tripleDesCipher;
            IvParameterSpec ivParameterSpec = null;
            if (mode == 1) {
                tripleDesCipher = Cipher.getInstance("DESede/CBC/NoPadding");
                ivParameterSpec = new IvParameterSpec(ivArray);
            } else {
                tripleDesCipher = Cipher.getInstance("DESede/ECB/NoPadding");
            }

            if (ivParameterSpec != null) {
                try {
                    tripleDesCipher.init(Cipher.ENCRYPT_MODE, tripleDesKeySpec, ivParameterSpec);
                } catch (InvalidAlgorithmParameterException e) {
                    e.printStackTrace();
                }
            } else {
                tripleDesCipher.init(Cipher.ENCRYPT_MODE, tripleDesKeySpec);
            }

            return tripleDesCipher.doFinal(input);
        }
    }
}
