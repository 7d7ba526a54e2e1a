/*
 * Codes the key purposes from PIN at 0 to SRED at 4, with a lookup from code to constant built
 * when the class loads.
 */
package br.com.alvonia.gedi.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * Key purpose; PIN and DATA share their values with br.com.alvonia.gpos.constants.KeyPurpose.
 */
public enum GEDI_KMS_e_KEYPURPOSE {
    PIN(0),
    DATA(1),
    /**
     * KEK, AUTH and SRED follow PIN and DATA. A code of 5 or more has no constant, so valueOf
     * returns null for it.
     */
    KEK(2),
    AUTH(3),
    SRED(4);

    private static final Map<Integer, GEDI_KMS_e_KEYPURPOSE> map = new HashMap<Integer, GEDI_KMS_e_KEYPURPOSE>();

    private final int value;

    GEDI_KMS_e_KEYPURPOSE(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Looks up by numeric code; null for a code with no constant.
     */
    public static GEDI_KMS_e_KEYPURPOSE valueOf(int value) {
        return map.get(value);
    }

    static {
        for (GEDI_KMS_e_KEYPURPOSE e : values()) {
            map.put(e.value, e);
        }
    }
}
