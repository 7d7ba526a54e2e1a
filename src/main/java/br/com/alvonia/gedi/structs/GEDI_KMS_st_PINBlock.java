/*
 * Describes one PIN block: its version, block type, the PAN string, key index and key purpose as
 * bytes, and the slot for the encrypted result. It can be built empty and filled field by field,
 * or built in one call. That call stores abEncPINBlock as passed, so the caller and this object
 * share the same array.
 */
package br.com.alvonia.gedi.structs;

import br.com.alvonia.gedi.enums.GEDI_KMS_e_BLOCKTYPE;

/**
 * A PIN block to build: its format and the PAN it is bound to; abEncPINBlock receives the
 * encrypted block.
 */
public class GEDI_KMS_st_PINBlock {
    public byte bVersion;
    public GEDI_KMS_e_BLOCKTYPE eBlockType;
    public String szPan;
    public byte[] abEncPINBlock;
    public byte bKeyIndex;
    public byte bKeyPurpose;

    public GEDI_KMS_st_PINBlock() {
    }

    public GEDI_KMS_st_PINBlock(byte bVersion, GEDI_KMS_e_BLOCKTYPE eBlockType, String szPan, byte[] abEncPINBlock, byte bKeyIndex, byte bKeyPurpose) {
        this.bVersion = bVersion;
        this.eBlockType = eBlockType;
        this.szPan = szPan;
        this.abEncPINBlock = abEncPINBlock;
        this.bKeyIndex = bKeyIndex;
        this.bKeyPurpose = bKeyPurpose;
    }
}
