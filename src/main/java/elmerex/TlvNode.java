/*
 * Reads and writes single BER-TLV nodes. parseList walks a buffer node by node: each parseNode
 * call returns the node together with the offset where the next node begins, in end. encode
 * produces bytes in the form parseNode reads back.
 */
package elmerex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One BER-TLV node: its tag in uppercase hex (e.g. "9F26"), its value, and where it ends in the
 * buffer it was read from.
 */
public class TlvNode {
    public String tag;
    public byte[] value;
    public int end;

    /**
     * Reads the node at offset. Tags of several bytes (low five bits of the first byte set, then
     * bytes with the high bit set) and lengths in the 0x81/0x82 forms are understood.
     */
    public static TlvNode parseNode(byte[] data, int offset) {
        TlvNode node = new TlvNode();
        int i = offset;
        // A first tag byte with all five low bits set means more tag bytes follow, and each
        // further byte with bit 8 set means yet another. For example, 9F 26 reads as tag "9F26"
        // because 26 has bit 8 clear.
        if ((data[i++] & 0x1F) == 0x1F) {
            while ((data[i++] & 0x80) != 0) {
            }
        }
        node.tag = ByteUtils.byteArrayToHexString(data, offset, i - offset);
        int length = data[i++] & 0xFF;
        // Long form: the low seven bits count the length bytes that follow. 82 01 00 gives count 2
        // and length 256.
        if (length > 0x80) {
            int count = length & 0x7F;
            length = 0;
            for (int k = 0; k < count; k++) {
                length = (length << 8) | (data[i++] & 0xFF);
            }
        }
        // Only the value's end is checked here. A tag or length byte past the buffer surfaces as
        // ArrayIndexOutOfBoundsException instead.
        if (i + length > data.length) {
            throw new IllegalArgumentException("TLV " + node.tag + " runs past the end of the data");
        }
        node.value = Arrays.copyOfRange(data, i, i + length);
        node.end = i + length;
        return node;
    }

    /** The node's bytes: tag, length (short or 0x81/0x82 form), value. */
    public static byte[] encode(String tag, byte[] value) {
        byte[] t = ByteUtils.hexStringToByteArray(tag);
        int n = value.length;
        // Short form below 128, one extra byte up to 255, and two bytes beyond that. A 300-byte
        // value gets 82 01 2C.
        byte[] l = n < 0x80 ? new byte[]{(byte) n}
                : n < 0x100 ? new byte[]{(byte) 0x81, (byte) n} : new byte[]{(byte) 0x82, (byte) (n >> 8), (byte) n};
        byte[] out = Arrays.copyOf(t, t.length + l.length + n);
        System.arraycopy(l, 0, out, t.length, l.length);
        System.arraycopy(value, 0, out, t.length + l.length, n);
        return out;
    }

    /** value as BCD in size bytes: bcd(5000, 6) gives 00 00 00 00 50 00. */
    public static byte[] bcd(long value, int size) {
        // Formats value as 2*size zero-padded decimal digits and reads them as hex, so each digit
        // becomes one nibble. A value with more digits than that gives a longer array.
        return ByteUtils.hexStringToByteArray(String.format("%0" + (2 * size) + "d", value));
    }

    /** The nodes one after another; a zero byte where a tag should start ends the list (padding). */
    public static List<TlvNode> parseList(byte[] data) {
        List<TlvNode> nodes = new ArrayList<>();
        int offset = 0;
        // An empty array yields an empty list. Each node's end becomes the next offset, so nodes
        // must sit back to back.
        while (offset < data.length && data[offset] != 0) {
            TlvNode node = parseNode(data, offset);
            nodes.add(node);
            offset = node.end;
        }
        return nodes;
    }
}
