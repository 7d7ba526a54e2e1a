/*
 * Declares only the 5 V supply, coded 0, with a lookup from code to constant.
 */
package br.com.alvonia.gedi.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * Card supply voltage.
 */
public enum GEDI_SMART_e_Voltage {
    VOLTAGE_5V(0);

    private static final Map<Integer, GEDI_SMART_e_Voltage> map = new HashMap<Integer, GEDI_SMART_e_Voltage>();

    private final int value;

    GEDI_SMART_e_Voltage(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Looks up by numeric code; null for a code with no constant.
     */
    public static GEDI_SMART_e_Voltage valueOf(int value) {
        // AbstractSmart passes its voltage class number here, and any number but 0 gives null.
        return map.get(value);
    }

    static {
        for (GEDI_SMART_e_Voltage e : values()) {
            map.put(e.value, e);
        }
    }
}
