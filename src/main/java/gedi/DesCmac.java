/*
 * computeMac builds the CMAC on top of encrypt. It derives two subkeys from the encryption of a
 * zero block, pads and masks the last block, then CBC-encrypts the whole message and keeps only
 * its final block.
 */
package gedi;

import java.util.Arrays;

/**
 * DES or 3DES (by key length, as DesCipher chooses) over the first length bytes: ECB encryption and
 * decryption, and the CMAC (NIST SP 800-38B) that serves as a key's check value.
 */
class DesCmac {
    static byte[] encrypt(byte[] key, byte[] data, int length) {
        return DesCipher.encrypt(Arrays.copyOf(data, length), key, null);
    }

    static byte[] decrypt(byte[] key, byte[] data, int length) {
        return DesCipher.decrypt(Arrays.copyOf(data, length), key, null);
    }

    static byte[] computeMac(byte[] key, byte[] data, int length) {
        byte[] k1 = subkey(encrypt(key, new byte[8], 8));
        byte[] k2 = subkey(k1);
        // A zero-length message still gets one block, and 10 bytes give two blocks.
        int blocks = Math.max(1, (length + 7) / 8);
        byte[] message = new byte[blocks * 8];
        // length must not exceed data.length, or arraycopy throws.
        System.arraycopy(data, 0, message, 0, length);
        // An empty or partial last block gets 0x80 then zeros and is masked with k2; a full one is
        // masked with k1. For length 10, byte 10 becomes 0x80 and bytes 8 to 15 are XORed with k2.
        boolean complete = length > 0 && length % 8 == 0;
        if (!complete) {
            message[length] = (byte) 0x80;
        }
        byte[] last = complete ? k1 : k2;
        for (int i = 0; i < 8; i++) {
            message[message.length - 8 + i] ^= last[i];
        }
        // The zero IV makes this plain CBC, and only the last cipher block is the MAC.
        byte[] chain = DesCipher.encrypt(message, key, new byte[8]);
        return Arrays.copyOfRange(chain, chain.length - 8, chain.length);
    }

    private static byte[] subkey(byte[] block) {
        byte[] out = new byte[8];
        for (int i = 0; i < 8; i++) {
            // Shifts the 64-bit block left one bit, taking each byte's new low bit from the top
            // bit of the next byte.
            out[i] = (byte) (block[i] << 1 | (i < 7 ? (block[i + 1] & 0xff) >> 7 : 0));
        }
        // When the bit shifted out was set, 0x1B, the constant for 64-bit blocks, is XORed into
        // the last byte.
        if ((block[0] & 0x80) != 0) {
            out[7] ^= 0x1b;
        }
        return out;
    }
}
