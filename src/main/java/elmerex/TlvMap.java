/*
 * Maps tag strings to values in read or put order. It turns the map back into one TLV byte list by
 * encoding each entry in turn and concatenating the results.
 */
package elmerex;

import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The nodes of a TLV list by tag ("DF8129" and so on), in the order read.
 */
public class TlvMap extends LinkedHashMap<String, byte[]> {
    public static TlvMap parse(byte[] data) {
        return parseMap(data);
    }

    public static TlvMap parseMap(byte[] data) {
        TlvMap map = new TlvMap();
        for (TlvNode node : TlvNode.parseList(data)) {
            // When a tag repeats in the data, the later value wins, and the tag keeps the position
            // of its first appearance.
            map.put(node.tag, node.value);
        }
        return map;
    }

    public byte[] toByteArray() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, byte[]> e : entrySet()) {
            byte[] node = TlvNode.encode(e.getKey(), e.getValue());
            // Nodes are written back to back with no padding, so parse of this output gives the
            // same entries.
            out.write(node, 0, node.length);
        }
        return out.toByteArray();
    }

    public byte[] get(String tag) {
        return super.get(tag);
    }

    /** The value of tag, or fallback when the list lacks it. */
    public byte[] get(String tag, byte[] fallback) {
        byte[] value = get(tag);
        return value != null ? value : fallback;
    }
}
