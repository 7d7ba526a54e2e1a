/*
 * Codes plain ECB and CBC as 0 and 1 and the DUKPT variants after them, with a lookup from code to
 * constant.
 */
package br.com.alvonia.gedi.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * Cipher mode; the DUKPT modes name the key variant (P1 to P5).
 */
public enum GEDI_KMS_e_EncMode {
    ECB(0),
    CBC(1),
    /**
     * The ECB DUKPT variants take codes 2 to 6 and the CBC ones 7 to 11. Variant Pn is therefore
     * code n+1 under ECB and n+6 under CBC; P3 gives 4 and 9.
     */
    ECB_3DUKPT_P1(2),
    ECB_3DUKPT_P2(3),
    ECB_3DUKPT_P3(4),
    ECB_3DUKPT_P4(5),
    ECB_3DUKPT_P5(6),
    CBC_3DUKPT_P1(7),
    CBC_3DUKPT_P2(8),
    CBC_3DUKPT_P3(9),
    CBC_3DUKPT_P4(10),
    CBC_3DUKPT_P5(11);

    private static final Map<Integer, GEDI_KMS_e_EncMode> map = new HashMap<Integer, GEDI_KMS_e_EncMode>();

    private final int value;

    GEDI_KMS_e_EncMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Looks up by numeric code; null for a code with no constant.
     */
    public static GEDI_KMS_e_EncMode valueOf(int value) {
        return map.get(value);
    }

    static {
        for (GEDI_KMS_e_EncMode e : values()) {
            map.put(e.value, e);
        }
    }
}
