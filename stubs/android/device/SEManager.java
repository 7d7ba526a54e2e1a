// Stand-in for the terminal framework's secure element (android.device.SEManager): a key store by
// usage and index that encrypts and decrypts with its keys (DES/3DES modes 1-2, AES modes 7-8),
// loads key-encryption keys in the clear and other keys under them, gives check values and random
// bytes, and keeps DUKPT initial keys and their KSNs; it derives TDES DUKPT transaction keys for
// data encryption (AES DUKPT and the DUKPT MAC are not done here and fail).
package android.device;

import android.os.Bundle;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SEManager {
    private static final int NO_KEY = -1, BAD_DATA = -2, NOT_SUPPORTED = -3, KEK = 4, AES_KEK = 13;
    private static final Map<Integer, Map<Integer, byte[]>> keys = new HashMap<>();
    private static final Map<Integer, byte[]> dukptKeys = new HashMap<>();
    private static final Map<Integer, byte[]> dukptKsns = new HashMap<>();

    private static byte[] key(int usage, int index) {
        Map<Integer, byte[]> slot = keys.get(usage);
        return slot == null ? null : slot.get(index);
    }

    /** Modes 1/2 (and 3, a key under a key) are DES or 3DES ECB/CBC, 7/8 AES ECB/CBC. */
    static byte[] crypt(byte[] key, int mode, boolean encrypt, byte[] iv, byte[] data) throws Exception {
        boolean aes = mode == 7 || mode == 8;
        boolean cbc = mode == 2 || mode == 8;
        String algorithm = aes ? "AES" : key.length == 8 ? "DES" : "DESede";
        byte[] k = key;
        if (!aes && key.length == 16) {
            k = Arrays.copyOf(key, 24);
            System.arraycopy(key, 0, k, 16, 8);
        }
        Cipher cipher = Cipher.getInstance(algorithm + (cbc ? "/CBC/NoPadding" : "/ECB/NoPadding"));
        int op = encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE;
        if (cbc) {
            cipher.init(op, new SecretKeySpec(k, algorithm), new IvParameterSpec(Arrays.copyOf(iv, cipher.getBlockSize())));
        } else {
            cipher.init(op, new SecretKeySpec(k, algorithm));
        }
        return cipher.doFinal(data);
    }

    private static int store(int usage, int index, byte[] value) {
        keys.computeIfAbsent(usage, u -> new HashMap<>()).put(index, value);
        return 0;
    }

    /** A key-encryption key (usage 4, or 13 for AES) comes in the clear, any other key under one at kekIndex. */
    public int downloadKey(int usage, int index, int kekIndex, byte[] key, int keyLength, byte[] kcv, byte[] kcvLength) {
        if (usage == KEK || usage == AES_KEK) return store(usage, index, Arrays.copyOf(key, keyLength));
        boolean aes = usage > 9;
        return downloadKeyEx(usage, index, aes ? AES_KEK : KEK, kekIndex, aes ? 7 : 1, key, keyLength, 0, null, 0, kcv, kcvLength);
    }

    /** The key arrives encrypted (ECB) under the key-encryption key kekUsage/kekIndex. */
    public int downloadKeyEx(int usage, int index, int kekUsage, int kekIndex, int mode, byte[] key, int keyLength,
                             int kcvMode, byte[] kcvData, int kcvDataLength, byte[] kcv, byte[] kcvLength) {
        byte[] kek = key(kekUsage, kekIndex);
        if (kek == null) return NO_KEY;
        try {
            return store(usage, index, crypt(kek, mode == 7 ? 7 : 1, false, null, Arrays.copyOf(key, keyLength)));
        } catch (Exception e) {
            return BAD_DATA;
        }
    }

    public int checkKeyExist(int usage, int index, byte[] kcv, byte[] kcvLength) {
        return key(usage, index) == null ? NO_KEY : 0;
    }

    public int deleteKey(int usage, int index, byte[] kcv, byte[] kcvLength) {
        Map<Integer, byte[]> slot = keys.get(usage);
        return slot == null || slot.remove(index) == null ? NO_KEY : 0;
    }

    /** One bit per stored index (bit i % 8 of byte i / 8), and the count in keyCount[0]. */
    public int getKeyExistInfo(int usage, byte[] keyCount, byte[] bitmap, byte[] bitmapLength) {
        Map<Integer, byte[]> slot = keys.getOrDefault(usage, new HashMap<>());
        for (int index : slot.keySet()) {
            bitmap[index / 8] |= (byte) (1 << (index % 8));
        }
        keyCount[0] = (byte) slot.size();
        bitmapLength[0] = (byte) bitmap.length;
        return 0;
    }

    public int clearKey(byte[] out, byte[] outLength) {
        keys.clear();
        dukptKeys.clear();
        dukptKsns.clear();
        return 0;
    }

    private int crypt(int usage, int index, int mode, byte[] iv, byte[] in, int inLength, byte[] out, byte[] outLength, boolean encrypt) {
        byte[] key = key(usage, index);
        if (key == null) return NO_KEY;
        try {
            byte[] result = crypt(key, mode, encrypt, iv, Arrays.copyOf(in, inLength));
            System.arraycopy(result, 0, out, 0, result.length);
            outLength[0] = (byte) result.length;
            return 0;
        } catch (Exception e) {
            return BAD_DATA;
        }
    }

    public int encryptData(int usage, int index, int mode, byte[] iv, int ivLength, int padding, byte[] in, int inLength, byte[] out, byte[] outLength) {
        return crypt(usage, index, mode, iv, in, inLength, out, outLength, true);
    }

    public int decryptData(int usage, int index, int mode, byte[] iv, int ivLength, int padding, byte[] in, int inLength, byte[] out, byte[] outLength) {
        return crypt(usage, index, mode, iv, in, inLength, out, outLength, false);
    }

    /**
     * Check value of a stored key (KbpkUsage/KbpkKeyNo; usages 8 and 9 are the DUKPT keys by index)
     * over indata: mode 4 (AES) and 5 (3DES) are CMAC, the others encrypt it (ECB).
     */
    public int getKcv(Bundle bundle, byte[] out) {
        int usage = bundle.getInt("KbpkUsage");
        int index = bundle.getInt("KbpkKeyNo");
        int mode = bundle.getInt("mode");
        byte[] in = Arrays.copyOf(bundle.getByteArray("indata"), bundle.getInt("inlen"));
        byte[] key = usage == 8 || usage == 9 ? dukptKeys.get(index) : key(usage, index);
        if (key == null) return NO_KEY;
        boolean aes = mode == 4 || usage == 9 || usage >= 10 && usage <= 13;
        try {
            byte[] result = mode == 4 || mode == 5 ? cmac(key, aes ? 7 : 1, in) : crypt(key, aes ? 7 : 1, true, null, in);
            System.arraycopy(result, 0, out, 0, result.length);
            return 0;
        } catch (Exception e) {
            return BAD_DATA;
        }
    }

    private static byte[] cmac(byte[] key, int mode, byte[] message) throws Exception {
        int size = mode == 7 ? 16 : 8;
        byte[] k1 = shift(crypt(key, mode, true, null, new byte[size]));
        byte[] k2 = shift(k1);
        int blocks = Math.max(1, (message.length + size - 1) / size);
        byte[] padded = Arrays.copyOf(message, blocks * size);
        boolean complete = message.length > 0 && message.length % size == 0;
        if (!complete) padded[message.length] = (byte) 0x80;
        byte[] last = complete ? k1 : k2;
        for (int i = 0; i < size; i++) padded[padded.length - size + i] ^= last[i];
        byte[] cbc = crypt(key, mode + 1, true, new byte[size], padded);
        return Arrays.copyOfRange(cbc, cbc.length - size, cbc.length);
    }

    private static byte[] shift(byte[] block) {
        byte[] out = new byte[block.length];
        for (int i = 0; i < block.length; i++) {
            out[i] = (byte) (block[i] << 1 | (i + 1 < block.length ? (block[i + 1] & 0xff) >> 7 : 0));
        }
        if ((block[0] & 0x80) != 0) out[block.length - 1] ^= block.length == 16 ? 0x87 : 0x1b;
        return out;
    }

    /** lengthBytes holds the count little-endian. */
    public int generateRandomData(byte[] out, byte[] lengthBytes) {
        int length = (lengthBytes[0] & 0xff) | (lengthBytes[1] & 0xff) << 8;
        byte[] random = new byte[Math.min(length, out.length)];
        new SecureRandom().nextBytes(random);
        System.arraycopy(random, 0, out, 0, random.length);
        return 0;
    }

    /** The terminal is not tampered with: the state stays zero. */
    public int queryTriggeredState(byte[] state) {
        return 0;
    }

    private static int initDukpt(int index, byte[] key, int keyLength, byte[] ksn, int ksnLength) {
        dukptKeys.put(index, Arrays.copyOf(key, keyLength));
        dukptKsns.put(index, Arrays.copyOf(ksn, Math.max(ksnLength, 10)));
        return 0;
    }

    public int downloadKeyDukpt(int index, byte[] kek, int kekLength, byte[] ksn, int ksnLength, byte[] key, int keyLength) {
        return initDukpt(index, key, keyLength, ksn, ksnLength);
    }

    public int DukptAesInitial(int index, byte[] kek, int kekLength, byte[] key, int keyLength, int mode, byte[] ksn, int ksnLength) {
        return initDukpt(index, key, keyLength, ksn, ksnLength);
    }

    /** One byte per DUKPT index (from 1): nonzero where a key is loaded. */
    public int DukptCheckKeyExist(byte[] out, int[] outLength) {
        for (int index : dukptKeys.keySet()) {
            if (index >= 1 && index <= out.length) out[index - 1] = 1;
        }
        outLength[0] = out.length;
        return 0;
    }

    public int DukptGetKsnNoInc(int index, byte[] ksn) {
        byte[] current = dukptKsns.get(index);
        if (current == null) return NO_KEY;
        System.arraycopy(current, 0, ksn, 0, Math.min(ksn.length, current.length));
        return 0;
    }

    public int DukptAesGetKsn(int index, byte[] ksn) {
        return DukptGetKsnNoInc(index, ksn);
    }

    /** Steps the transaction counter in the KSN's low 21 bits. */
    public int DukptUpdateKsn(int index, byte[] ksn) {
        byte[] current = dukptKsns.get(index);
        if (current == null) return NO_KEY;
        int n = current.length;
        int counter = ((current[n - 3] & 0x1f) << 16 | (current[n - 2] & 0xff) << 8 | current[n - 1] & 0xff) + 1;
        current[n - 3] = (byte) (current[n - 3] & 0xe0 | counter >> 16 & 0x1f);
        current[n - 2] = (byte) (counter >> 8);
        current[n - 1] = (byte) counter;
        return DukptGetKsnNoInc(index, ksn);
    }

    public int DukptAesUpdateKsn(int index, byte[] ksn) {
        return DukptUpdateKsn(index, ksn);
    }

    /**
     * TDES DUKPT (ANSI X9.24-1): the transaction key of the current KSN, its variant for usage 1
     * (PIN), 2 (MAC) or 3 (data); mode bit 0 selects CBC, bit 4 decryption. The KSN goes into ksn.
     */
    public int DukptEncryptDataIV(int usage, int index, int mode, byte[] iv, int ivLength, byte[] in, int inLength,
                                  byte[] out, int[] outLength, byte[] ksn, int[] ksnLength) {
        byte[] ipek = dukptKeys.get(index), current = dukptKsns.get(index);
        if (ipek == null) return NO_KEY;
        try {
            byte[] key = transactionKey(ipek, current);
            int variant = usage == 1 ? 7 : usage == 2 ? 6 : 5;
            key[variant] ^= (byte) 0xff;
            key[variant + 8] ^= (byte) 0xff;
            byte[] result = crypt(key, (mode & 1) != 0 ? 2 : 1, (mode & 16) == 0, iv, Arrays.copyOf(in, inLength));
            System.arraycopy(result, 0, out, 0, result.length);
            outLength[0] = result.length;
            System.arraycopy(current, 0, ksn, 0, Math.min(ksn.length, current.length));
            ksnLength[0] = current.length;
            return 0;
        } catch (Exception e) {
            return BAD_DATA;
        }
    }

    /** Walks the KSN's transaction counter bits from the top, one non-reversible step per set bit. */
    private static byte[] transactionKey(byte[] ipek, byte[] ksn) throws Exception {
        int n = ksn.length;
        byte[] register = Arrays.copyOfRange(ksn, n - 8, n);
        register[5] &= (byte) 0xe0;
        register[6] = register[7] = 0;
        int counter = (ksn[n - 3] & 0x1f) << 16 | (ksn[n - 2] & 0xff) << 8 | ksn[n - 1] & 0xff;
        byte[] key = Arrays.copyOf(ipek, 16);
        for (int bit = 1 << 20; bit != 0; bit >>>= 1) {
            if ((counter & bit) == 0) continue;
            register[5] |= (byte) (bit >> 16);
            register[6] |= (byte) (bit >> 8);
            register[7] |= (byte) bit;
            byte[] variant = key.clone();
            for (int i : new int[]{0, 1, 2, 3, 8, 9, 10, 11}) variant[i] ^= (byte) 0xc0;
            byte[] next = new byte[16];
            System.arraycopy(halfStep(variant, register), 0, next, 0, 8);
            System.arraycopy(halfStep(key, register), 0, next, 8, 8);
            key = next;
        }
        return key;
    }

    private static byte[] halfStep(byte[] key, byte[] register) throws Exception {
        byte[] data = new byte[8];
        for (int i = 0; i < 8; i++) data[i] = (byte) (register[i] ^ key[8 + i]);
        byte[] result = crypt(Arrays.copyOf(key, 8), 1, true, null, data);
        for (int i = 0; i < 8; i++) result[i] ^= key[8 + i];
        return result;
    }

    public int DukptAesEncryptDataIV(int usage, int index, int mode, int keyType, byte[] iv, int ivLength, byte[] in,
                                     int inLength, byte[] out, int[] outLength, byte[] ksn, int[] ksnLength) {
        return NOT_SUPPORTED;
    }

    public int calculateMACOfDUKPTExtend(int index, byte[] in, int inLength, byte[] out, int[] outLength, byte[] ksn, int[] ksnLength) {
        return NOT_SUPPORTED;
    }
}
