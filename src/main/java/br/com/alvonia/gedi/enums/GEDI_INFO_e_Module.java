/*
 * Codes each readable module from HW at 0 to CLVWM_MP at 11, and looks up a constant by its code
 * through a static map.
 */
package br.com.alvonia.gedi.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * Modules whose version can be read.
 */
public enum GEDI_INFO_e_Module {
    HW(0),
    PCI(1),
    EMV_L1(2),
    EMV_L2(3),
    CL_KERNEL(4),
    CL_MPP(5),
    CL_PURE(6),
    CL_VPW(7),
    CL_AEP(8),
    CL_DDP(9),
    CL_KO(10),
    CLVWM_MP(11);

    private static final Map<Integer, GEDI_INFO_e_Module> map = new HashMap<Integer, GEDI_INFO_e_Module>();

    private final int value;

    GEDI_INFO_e_Module(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Looks up by numeric code; null for a code with no constant.
     */
    public static GEDI_INFO_e_Module valueOf(int value) {
        // This int overload sits beside the enum's built-in valueOf(String); a boxed Integer
        // argument is unboxed and still selects this one.
        return map.get(value);
    }

    static {
        for (GEDI_INFO_e_Module e : values()) {
            map.put(e.value, e);
        }
    }
}
