/*
 * Codes the key types from DES at 0 to KBPK at 7 and maps a code back to its constant.
 */
package br.com.alvonia.gedi.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * Key type; DES to DUKPT_TDES share their values with br.com.alvonia.gpos.constants.KeyType.
 */
public enum GEDI_KMS_e_KEYTYPE {
    DES(0),
    TDES(1),
    DUKPT_DES(2),
    DUKPT_TDES(3),
    /**
     * AES, DUKPT_AES, RSA and KBPK continue the sequence at 4 to 7, and valueOf(8) or any negative
     * code returns null.
     */
    AES(4),
    DUKPT_AES(5),
    RSA(6),
    KBPK(7);

    private static final Map<Integer, GEDI_KMS_e_KEYTYPE> map = new HashMap<Integer, GEDI_KMS_e_KEYTYPE>();

    private final int value;

    GEDI_KMS_e_KEYTYPE(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Looks up by numeric code; null for a code with no constant.
     */
    public static GEDI_KMS_e_KEYTYPE valueOf(int value) {
        return map.get(value);
    }

    static {
        for (GEDI_KMS_e_KEYTYPE e : values()) {
            map.put(e.value, e);
        }
    }
}
