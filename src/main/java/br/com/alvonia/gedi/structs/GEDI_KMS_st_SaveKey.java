/*
 * One key record used in both directions. A caller fills it to store a key, and KeyMapGet hands
 * such records back when listing keys. It can be filled field by field after the empty
 * constructor, or in one call.
 */
package br.com.alvonia.gedi.structs;

import br.com.alvonia.gedi.enums.GEDI_KMS_e_KEYPURPOSE;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_KEYTYPE;

/**
 * A key to store, or one listed by KeyMapGet: type, purpose, index, value and, for DUKPT, its
 * initial KSN.
 */
public class GEDI_KMS_st_SaveKey {
    public byte bVersion;
    public GEDI_KMS_e_KEYTYPE eKeyType;
    public GEDI_KMS_e_KEYPURPOSE eKeyPurpose;
    public int uiKeyIndex;
    public byte[] abKey;
    public byte[] abKSN;

    public GEDI_KMS_st_SaveKey() {
    }

    /**
     * abKey and abKSN are kept by reference, not copied, so the caller should not reuse those
     * arrays while the record is in use.
     */
    public GEDI_KMS_st_SaveKey(byte bVersion, GEDI_KMS_e_KEYTYPE eKeyType, GEDI_KMS_e_KEYPURPOSE eKeyPurpose, int uiKeyIndex, byte[] abKey, byte[] abKSN) {
        this.bVersion = bVersion;
        this.eKeyType = eKeyType;
        this.eKeyPurpose = eKeyPurpose;
        this.uiKeyIndex = uiKeyIndex;
        this.abKey = abKey;
        this.abKSN = abKSN;
    }
}
