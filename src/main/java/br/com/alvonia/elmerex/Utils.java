/*
 * Static helpers that convert between byte arrays and hex text, packed two-digit-per-byte decimal
 * numbers and four-byte integers in either byte order. They also read a small file whole and
 * rewrite a document-style path into a storage path. No state is shared. The overloads delegate to
 * the offset-and-size versions.
 */
package br.com.alvonia.elmerex;

import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;

public class Utils {

    public static long byteArrayToBcd(byte[] value) {
        return byteArrayToBcd(value, 0, value.length);
    }

    /**
     * Two uppercase hex digits per byte, so {0x0A, (byte) 0xFF} gives "0AFF"; an empty array gives
     * "".
     */
    public static String byteArrayToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes)
            sb.append(String.format("%02X", b));
        return sb.toString();
    }

    /**
     * Big-endian, so {0x01, 0x02} gives 258 and an empty array gives 0. Inputs longer than four
     * bytes wrap, leaving the value of the last four bytes.
     */
    public static int byteArrayToInt(byte[] b) {
        int ret = 0;
        for (byte v: b)
            ret = ret * 256 + (v & 0xff);
        return ret;
    }

    public static byte charToByte(char c) {
        // Gives 0 to 15 for uppercase hex digits. Any other character gives -1, which becomes the
        // byte 0xFF.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * Example: "/document/primary:Download/a.pdf" becomes "/storage/primary:Download/a.pdf", then
     * "/storage/self/primary:Download/a.pdf", then "/storage/self/primary/Download/a.pdf".
     */
    public static String getPathFromIntentDataPath(String path) {
        StringBuilder pathAux = new StringBuilder(path);

        if (path.contains("document")) {
            int i = path.indexOf("document");
            System.out.println("document index: " + i);

            pathAux.delete(i, i + 8);
            pathAux.insert(i, "storage");

            System.out.println("path alteracao 1: " + pathAux.toString());
        }

        if (path.contains("primary")) {
            // The index comes from the original path. It lines up in pathAux only because
            // "storage" is one character shorter than the "document" it replaced, so i - 1 lands
            // just before "primary".
            int i = path.indexOf("primary");
            pathAux.insert(i - 1, "self/");

            System.out.println("path alteracao 2: " + pathAux.toString());
        }

        if (path.contains(":")) {
            int i = pathAux.indexOf(":");
            pathAux.deleteCharAt(i);
            pathAux.insert(i, "/");

            System.out.println("path alteracao 3: " + pathAux.toString());
        }

        return pathAux.toString();
    }

    /**
     * An odd length ignores the final character, so "ABC" gives {(byte) 0xAB}. Upper-casing first
     * lets lowercase digits pass through charToByte.
     */
    public static byte[] hexStringToByteArray(String s) throws IndexOutOfBoundsException {
        if (s == null) {
            return null;
        }

        if (s.equals("")) {
            return new byte[0];
        }

        s = s.toUpperCase();

        int sz = s.length() / 2;
        char[] chars = s.toCharArray();
        byte[] bytes = new byte[sz];

        for (int i = 0; i < sz; i++) {
            int pos = i * 2;
            bytes[i] = (byte) (charToByte(chars[pos]) << 4 | charToByte(chars[pos + 1]));
        }

        return bytes;
    }

    /**
     * ByteBuffer defaults to big-endian, so 258 gives {0, 0, 1, 2}; int2Bytes gives the reverse
     * order.
     */
    public static byte[] intToByteArray(int value) {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.putInt(value);
        return buffer.array();
    }

    public static byte[] read(final File file, final int maxSize) {
        if (file.length() > maxSize)
            return null;

        // An empty file yields a zero-length buffer; read then returns 0, not -1, so an empty
        // array comes back.
        final byte[] buffer = new byte[(int) file.length()];
        try (final FileInputStream is = new FileInputStream(file)) {
            if (is.read(buffer) == -1) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        return buffer;
    }

    /**
     * Each byte holds two decimal digits, high nibble first, so {0x12, 0x34} gives 1234. Nibbles
     * above 9 are not checked; 0x1A adds 20. A long holds nine bytes (18 digits) without overflow.
     */
    public static long byteArrayToBcd(byte[] data, int offset, int size) {
        long bcdValue = 0L;
        for (int i = offset; i < (offset + size); i++) {
            // Sign extension of negative bytes does no harm because both nibbles are masked.
            int v = data[i];
            bcdValue *= 100;
            bcdValue += 10 * ((v & 0xF0) >> 4) + (v & 0x0F);
        }
        return bcdValue;
    }

    public static String byteArrayToHexString(byte[] arr, int offset, int size) {
        StringBuilder sb = new StringBuilder();
        for (int i = offset; i < (offset + size); i++)
            sb.append(String.format("%02X", arr[i]));
        return sb.toString();
    }

    public static String byteArrayToHexString(byte[] pV, int iSize) {
        return byteArrayToHexString(pV, 0, iSize);
    }

    /**
     * Least significant byte first, so 258 gives {2, 1, 0, 0}.
     */
    public static byte[] int2Bytes(int i) {
        byte[] b = new byte[4];
        b[3] = (byte) (0xff & (i >> 24));
        b[2] = (byte) (0xff & (i >> 16));
        b[1] = (byte) (0xff & (i >> 8));
        b[0] = (byte) (0xff & i);
        return b;
    }
}
