/*
 * Codes the user slot as 0 and the SAM slots as 1 to 4, and resolves a slot number to its constant
 * through a static map.
 */
package br.com.alvonia.gedi.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * Contact card slot: the user slot or a SAM.
 */
public enum GEDI_SMART_e_Slot {
    USER(0),
    SAM_1(1),
    SAM_2(2),
    SAM_3(3),
    SAM_4(4);

    private static final Map<Integer, GEDI_SMART_e_Slot> map = new HashMap<Integer, GEDI_SMART_e_Slot>();

    private final int value;

    GEDI_SMART_e_Slot(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Looks up by numeric code; null for a code with no constant.
     */
    public static GEDI_SMART_e_Slot valueOf(int value) {
        // AbstractSmart's helpers pass their slot number here, and 5 or a negative number gives
        // null.
        return map.get(value);
    }

    static {
        for (GEDI_SMART_e_Slot e : values()) {
            map.put(e.value, e);
        }
    }
}
