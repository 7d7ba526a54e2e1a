/*
 * Codes the KMS directions as ENCRYPT 0 and DECRYPT 1 and maps codes back through a static map.
 */
package br.com.alvonia.gedi.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * KMS cipher direction.
 */
public enum GEDI_KMS_e_OP {
    ENCRYPT(0),
    DECRYPT(1);

    private static final Map<Integer, GEDI_KMS_e_OP> map = new HashMap<Integer, GEDI_KMS_e_OP>();

    private final int value;

    GEDI_KMS_e_OP(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Looks up by numeric code; null for a code with no constant.
     */
    public static GEDI_KMS_e_OP valueOf(int value) {
        // Any code other than 0 or 1 gives null. The codes match GEDI_CRYPT_e_Op, but the two are
        // separate types, so their constants are not interchangeable.
        return map.get(value);
    }

    static {
        for (GEDI_KMS_e_OP e : values()) {
            map.put(e.value, e);
        }
    }
}
