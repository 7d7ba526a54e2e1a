/*
 * Request-and-result holder for one KMS cipher call. The caller fills in the version, operation,
 * key type and index, mode, abICV, abSK and abInput. This can be done through the long constructor
 * or field by field after the empty one. abOutput and abKSN are left for the call to fill in.
 */
package br.com.alvonia.gedi.structs;

import br.com.alvonia.gedi.enums.GEDI_KMS_e_EncMode;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_KEYTYPE;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_OP;

/**
 * One KMS cipher operation: the key (type and index), the mode with its IV, an optional session
 * key, the input, and the output and KSN the operation fills in.
 */
public class GEDI_KMS_st_Data {
    public byte bVersion;
    public GEDI_KMS_e_OP eOperation;
    public GEDI_KMS_e_KEYTYPE eKeyType;
    public int uiKeyIndex;
    public GEDI_KMS_e_EncMode eMode;
    public byte[] abICV;
    public byte[] abSK;
    public byte[] abInput;
    public byte[] abOutput;
    public byte[] abKSN;

    public GEDI_KMS_st_Data() {
    }

    /**
     * Sets every input field and leaves abOutput and abKSN null. The arrays are stored by
     * reference, so later changes the caller makes to them show up here.
     */
    public GEDI_KMS_st_Data(byte bVersion, GEDI_KMS_e_OP eOperation, GEDI_KMS_e_KEYTYPE eKeyType, int uiKeyIndex, GEDI_KMS_e_EncMode eMode, byte[] abICV, byte[] abSK, byte[] abInput) {
        this.bVersion = bVersion;
        this.eOperation = eOperation;
        this.eKeyType = eKeyType;
        this.uiKeyIndex = uiKeyIndex;
        this.eMode = eMode;
        this.abICV = abICV;
        this.abSK = abSK;
        this.abInput = abInput;
    }
}
