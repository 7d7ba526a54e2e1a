/*
 * Holds one byte array by reference; setData keeps the caller's array without copying.
 */
package gedi;

public class DataBuffer {
    private byte[] data;

    public void setData(byte[] bArr) {
        this.data = bArr;
    }

    public byte[] getData() {
        return this.data;
    }
}
