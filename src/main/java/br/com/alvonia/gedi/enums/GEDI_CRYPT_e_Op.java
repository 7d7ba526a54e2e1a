/*
 * Pairs each cipher direction with an int code and adds a reverse lookup from code to constant.
 */
package br.com.alvonia.gedi.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * Cipher direction.
 */
public enum GEDI_CRYPT_e_Op {
    ENCRYPTION(0),
    DECRYPTION(1);

    private static final Map<Integer, GEDI_CRYPT_e_Op> map = new HashMap<Integer, GEDI_CRYPT_e_Op>();

    private final int value;

    GEDI_CRYPT_e_Op(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Looks up by numeric code; null for a code with no constant.
     */
    public static GEDI_CRYPT_e_Op valueOf(int value) {
        return map.get(value);
    }

    static {
        // Enum constants are initialised before this block runs, so values() is complete and the
        // map is filled once when the class loads.
        for (GEDI_CRYPT_e_Op e : values()) {
            map.put(e.value, e);
        }
    }
}
