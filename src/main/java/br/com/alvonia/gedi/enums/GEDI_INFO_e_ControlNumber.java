/*
 * Names the serial, chassis and seal numbers by codes 0 to 2 and resolves a code back to its
 * constant through a map built when the class loads.
 */
package br.com.alvonia.gedi.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * Control numbers a terminal keeps.
 */
public enum GEDI_INFO_e_ControlNumber {
    SN(0),
    CHASSIS(1),
    SEAL(2);

    private static final Map<Integer, GEDI_INFO_e_ControlNumber> map = new HashMap<Integer, GEDI_INFO_e_ControlNumber>();

    private final int value;

    GEDI_INFO_e_ControlNumber(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Looks up by numeric code; null for a code with no constant.
     */
    public static GEDI_INFO_e_ControlNumber valueOf(int value) {
        // valueOf(3) or any negative code gives null, so callers must check the result before
        // using it.
        return map.get(value);
    }

    static {
        for (GEDI_INFO_e_ControlNumber e : values()) {
            map.put(e.value, e);
        }
    }
}
