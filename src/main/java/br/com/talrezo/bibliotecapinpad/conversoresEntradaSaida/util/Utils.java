/*
 * Converts between bytes and uppercase hex text and finds a byte in an array, for the converters
 * that build and read the pinpad's parameters.
 */
package br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.util;

/**
 * Hex and byte-search helpers for the pinpad frames.
 */
public class Utils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * "0AFF" gives {0x0A, (byte) 0xFF}; the string must have an even length.
     */
    public static byte[] hexStringToByteArray(String hex) {
        // An odd length drops the last character, since the division rounds down.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Upper and lower case hex are both accepted; any other character throws
            // NumberFormatException.
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static String bytesToHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask keeps negative bytes from sign-extending before the shift: (byte) 0xAB
            // gives 'A' and 'B'.
            chars[2 * i] = HEX[(bytes[i] & 0xFF) >>> 4];
            chars[2 * i + 1] = HEX[bytes[i] & 0x0F];
        }
        // An empty array gives an empty string.
        return new String(chars);
    }

    /**
     * Index of the first occurrence of value in data, or -1.
     */
    public static int indexOfByte(byte[] data, byte value) {
        for (int i = 0; i < data.length; i++) {
            if (data[i] == value) {
                return i;
            }
        }
        return -1;
    }
}
