/*
 * Maps each supported PIN block format to its number, and back again through a static map.
 */
package br.com.alvonia.gedi.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * ISO 9564 PIN block format; the value is the format number.
 */
public enum GEDI_KMS_e_BLOCKTYPE {
    ISO_0(0),
    ISO_1(1),
    /**
     * Format 2 has no constant, so the codes run 0, 1, 3, 4 and valueOf(2) returns null.
     */
    ISO_3(3),
    ISO_4(4);

    private static final Map<Integer, GEDI_KMS_e_BLOCKTYPE> map = new HashMap<Integer, GEDI_KMS_e_BLOCKTYPE>();

    private final int value;

    GEDI_KMS_e_BLOCKTYPE(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Looks up by numeric code; null for a code with no constant.
     */
    public static GEDI_KMS_e_BLOCKTYPE valueOf(int value) {
        return map.get(value);
    }

    static {
        for (GEDI_KMS_e_BLOCKTYPE e : values()) {
            map.put(e.value, e);
        }
    }
}
