/*
 * Supplies the CRYPT module's primitives over the standard Java security providers: random bytes,
 * DES or triple-DES and AES in ECB mode without padding, SHA-1, and raw RSA modular
 * exponentiation. The methods that return arrays wrap any provider failure in a GediException
 * carrying CRYPT_ERROR. The methods that return an int call those, copy the result into a caller
 * buffer and turn a failure into a numeric code, with 0 meaning success. No state is kept between
 * calls.
 */
package br.com.alvonia.gedi;

import br.com.alvonia.elmerex.Logger;
import br.com.alvonia.gedi.enums.GEDI_CRYPT_e_Op;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.ICRYPT;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * CRYPT Module implementation for Gedi.
 */
public abstract class CryptoBase implements ICRYPT {

    private static final Logger _LOG = Logger.getLogger(CryptoBase.class.getName());

    @Override
    public byte[] RNG(int ui32Length) throws GediException {
        // A negative length throws NegativeArraySizeException, which is not a GediException and
        // reaches the caller unwrapped.
        byte bytes[] = new byte[ui32Length];

        SecureRandom oRandom = new SecureRandom();

        // Getting random bytes...
        oRandom.nextBytes(bytes);

        return bytes;
    }

    public int desEcbCrypt(GEDI_CRYPT_e_Op peOp, byte[] abKey, int uiKeyOff, int uiKeyLen, byte[] abInput, int uiInputOff, int uiInputLen, byte[] abOutput) {
        Cipher cipher;
        String _KEYALGORITHM;
        int _NOPADDING;

        try {
            // Any operation other than DECRYPTION, including null, selects encryption.
            _NOPADDING = (peOp == GEDI_CRYPT_e_Op.DECRYPTION) ? Cipher.DECRYPT_MODE : Cipher.ENCRYPT_MODE;
            // The key length picks the cipher: an 8-byte key gives single DES, and any longer key,
            // such as 16 or 24 bytes, gives DESede.
            _KEYALGORITHM = ((uiKeyLen > 8)) ? "DESede" : "DES";
            cipher = Cipher.getInstance(_KEYALGORITHM + "/ECB/NoPadding");
            cipher.init(_NOPADDING, new SecretKeySpec(abKey, uiKeyOff, uiKeyLen, _KEYALGORITHM));
            // With NoPadding the input length must be a multiple of 8. If it is not, or if
            // abOutput cannot hold uiInputLen bytes from index 0, doFinal throws and 10300 is
            // returned.
            cipher.doFinal(abInput, uiInputOff, uiInputLen, abOutput);
        } catch(Exception Ex) {
            return 10300;
        }

        return 0;
    }

    public int fillRandom(byte[] abBuff) {
        try {
            byte[] abRandom = RNG(abBuff.length);
            // The copy spans the whole caller array, so abBuff is filled in place and its length
            // sets how many random bytes are drawn.
            System.arraycopy(abRandom, 0, abBuff, 0, abBuff.length);

        } catch(GediException Ex) {
            return Ex.getErrorCode().getValue();
        }

        return 0;
    }

    public int sha1Digest(byte[] data, byte[] abDig) {
        byte[] digest;
        try {
            digest = sha1Hash(data);

            // SHA-1 yields 20 bytes, so abDig needs at least 20; a shorter buffer makes the copy
            // throw and the method return 10300.
            System.arraycopy(digest, 0, abDig, 0, digest.length);
        }catch(Exception Ex) {
            return 10300;
        }

        return 0;
    }

    public int rsaCrypt(byte[] modulus, byte[] exponent, byte[] input, byte[] output) {
        byte[] digest;
        try {
            digest = rsaModPow(modulus, exponent, input);

            // rsaModPow returns exactly as many bytes as the modulus has, so output must be at
            // least that long.
            System.arraycopy(digest, 0, output, 0, digest.length);
        } catch(Exception e) {
            e.printStackTrace();
            return 10300;
        }

        return 0;
    }

    public byte[] aesCrypt(GEDI_CRYPT_e_Op peOp, byte[] key, byte[] data) throws GediException {
        try {
            int op = peOp == GEDI_CRYPT_e_Op.DECRYPTION ? Cipher.DECRYPT_MODE : Cipher.ENCRYPT_MODE;
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            // AES keys must be 16, 24 or 32 bytes, and without padding the data must be a multiple
            // of 16 bytes; a violation surfaces as CRYPT_ERROR.
            cipher.init(op, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch(Exception Ex) {
            throw new GediException(GEDI_e_Ret.CRYPT_ERROR, "[AES]", Ex);
        }
    }

    public byte[] rsaModPow(byte[] abMod, byte[] abExp, byte[] data) throws GediException {
        byte[] abResult;

        try {
            final int ciLen = abMod.length;

            abResult = new byte[ciLen];

            // Signum 1 makes each array read as an unsigned big-endian number, so a leading byte
            // such as 0x80 is not taken as negative.
            BigInteger mod = new BigInteger(1, abMod);
            BigInteger exp = new BigInteger(1, abExp);
            BigInteger num = new BigInteger(1, data);

            // toByteArray gives the minimal two's-complement form, so its length varies: a result
            // whose top bit is set gains a leading zero sign byte, and a small result is shorter
            // than the modulus.
            byte[] temp = num.modPow(exp, mod).toByteArray();

            // Drop the sign byte or left-pad with zeros to the modulus length
            if (temp.length > ciLen) {
                System.arraycopy(temp, 1, abResult, 0, ciLen);
            } else if (temp.length < ciLen) {
                // Example: with a 4-byte modulus and a result of 1, temp is {0x01} and is copied
                // to index 3, giving {0x00,0x00,0x00,0x01}.
                System.arraycopy(temp, 0, abResult, ciLen - temp.length, temp.length);
            } else {
                // The lengths already match, so temp replaces the preallocated buffer instead of
                // being copied.
                abResult = temp;
            }
        } catch(Exception Ex) {
            throw new GediException(GEDI_e_Ret.CRYPT_ERROR, "[RSA]", Ex);
        }

        return abResult;
    }

    public byte[] desCrypt(GEDI_CRYPT_e_Op peOp, byte[] key, byte[] data) throws GediException {
        try {
            int op = (peOp == GEDI_CRYPT_e_Op.DECRYPTION) ? Cipher.DECRYPT_MODE : Cipher.ENCRYPT_MODE;
            String KEYALGORITHM = ((key.length > 8)) ? "DESede" : "DES";
            Cipher cipher = Cipher.getInstance(KEYALGORITHM + "/ECB/NoPadding");
            cipher.init(op, new SecretKeySpec(key, KEYALGORITHM));
            return cipher.doFinal(data);
        } catch(Exception Ex) {
            throw new GediException(GEDI_e_Ret.CRYPT_ERROR, "[DES]", Ex);
        }
    }

    public byte[] sha1Hash(byte[] data) throws GediException {
        try {
            // A new MessageDigest is created on each call, so no digest state is shared between
            // callers.
            MessageDigest ShaDigest = MessageDigest.getInstance("SHA-1");

            ShaDigest.reset();
            ShaDigest.update(data);

            return ShaDigest.digest();
        } catch(Exception Ex) {
            throw new GediException(GEDI_e_Ret.CRYPT_ERROR, "[SHA1]", Ex);
        }
    }
}
