/*
 * Returns 0 when the first i bytes of both arrays match, else -1; shorter arrays throw.
 */
package gedi;

public class ArrayUtils {
    public static int compareBytes(byte[] bArr, byte[] bArr2, int i) {
        for (int i2 = 0; i2 < i; i2++) {
            if (bArr[i2] != bArr2[i2]) {
                return -1;
            }
        }
        return 0;
    }
}
