/*
 * Codes the two modules that have an engineering version, CL_KO as 0 and CLVWM_MP as 1, with a
 * lookup from code to constant.
 */
package br.com.alvonia.gedi.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * Modules whose engineering version can be read.
 */
public enum GEDI_INFO_e_ModuleEng {
    /**
     * These codes differ from GEDI_INFO_e_Module, where CL_KO is 10 and CLVWM_MP is 11, so a code
     * must not be carried from one enum to the other.
     */
    CL_KO(0),
    CLVWM_MP(1);

    private static final Map<Integer, GEDI_INFO_e_ModuleEng> map = new HashMap<Integer, GEDI_INFO_e_ModuleEng>();

    private final int value;

    GEDI_INFO_e_ModuleEng(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Looks up by numeric code; null for a code with no constant.
     */
    public static GEDI_INFO_e_ModuleEng valueOf(int value) {
        return map.get(value);
    }

    static {
        for (GEDI_INFO_e_ModuleEng e : values()) {
            map.put(e.value, e);
        }
    }
}
