/*
 * Codes each contactless LED starting from 1 rather than 0: positions 1 to 4, colours 5 to 8 and
 * ALL as 9, with a lookup from code to constant.
 */
package br.com.alvonia.gedi.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * Contactless LEDs, by position (1 to 4) or by colour.
 */
public enum GEDI_LED_e_Id {
    GEDI_LED_ID_CONTACTLESS_1(1),
    GEDI_LED_ID_CONTACTLESS_2(2),
    GEDI_LED_ID_CONTACTLESS_3(3),
    GEDI_LED_ID_CONTACTLESS_4(4),
    GEDI_LED_ID_CONTACTLESS_BLUE(5),
    GEDI_LED_ID_CONTACTLESS_ORANGE(6),
    GEDI_LED_ID_CONTACTLESS_GREEN(7),
    GEDI_LED_ID_CONTACTLESS_RED(8),
    GEDI_LED_ID_CONTACTLESS_ALL(9);

    private static final Map<Integer, GEDI_LED_e_Id> map = new HashMap<Integer, GEDI_LED_e_Id>();

    private final int value;

    GEDI_LED_e_Id(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Looks up by numeric code; null for a code with no constant.
     */
    public static GEDI_LED_e_Id valueOf(int value) {
        // valueOf(0) returns null because no constant has code 0, and the same holds for any code
        // above 9; callers that pass zero-based indexes must add 1 first.
        return map.get(value);
    }

    static {
        for (GEDI_LED_e_Id e : values()) {
            map.put(e.value, e);
        }
    }
}
