package br.com.alvonia.gedi.structs;

import br.com.alvonia.gedi.enums.GEDI_KMS_e_MODE;

/**
* KMS GenKBPK struct parameters class.
*
* Summary:
* GEDI_KMS_st_GenKBPK is a base class.
* The class present a list of properties which are respective of
* corresponding attributes for use in KMS.
*/
public class GEDI_KMS_st_GenKBPK {
    public GEDI_KMS_e_MODE eVersionID; //Version ID Attribute
    public int uiKeyIndex; //Key Index Attribute
    public byte[] abPubKey; //Public Key Attribute
    public byte[] abEncrKBPK; //Encrypted KBPK Attribute
    public byte[] abKCV; //KCV Key Attribute

    /**
     * Private, so every instance must be built with a version, key index and public key.
     */
    private GEDI_KMS_st_GenKBPK() {
    }

    /**
     * abEncrKBPK and abKCV are not set here and stay null until assigned.
     */
    public GEDI_KMS_st_GenKBPK(GEDI_KMS_e_MODE eVersionID, int uiKeyIndex, byte[] abPubKey) {
        this.eVersionID = eVersionID;
        this.uiKeyIndex = uiKeyIndex;
        this.abPubKey = abPubKey;
    }
}
