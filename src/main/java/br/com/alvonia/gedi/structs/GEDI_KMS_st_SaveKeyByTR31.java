package br.com.alvonia.gedi.structs;

import br.com.alvonia.gedi.enums.GEDI_KMS_e_KEYPURPOSE;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_KEYTYPE;

/**
* KMS SaveKeyByTR31 struct parameters class.
*
* Summary:
* GEDI_KMS_st_SaveKeyByTR31 is a base class.
* The class present a list of properties which are respective of
* corresponding attributes for use in KMS.
*/
public class GEDI_KMS_st_SaveKeyByTR31 {
    //Public attributes
    public int uiKBPKKeyIndex;  //KBPK Key Index Attribute
    public int uiTR31DataIndex; //TR31 Data Index Attribute
    public GEDI_KMS_e_KEYTYPE eKeyType; //KEY Type Attribute
    public GEDI_KMS_e_KEYPURPOSE eKeyPurpose; //Key Purpose Attribute
    /**
     * Holds a String, despite its name.
     */
    public String abTR31Data; //TR31 Data (String type) Attribute
    public byte[] abKCV; //KCV Key Attribute
    public byte[] abKSN; //KSN Key Attribute

    /**
     * Private, so every instance starts with both indices, the key type and purpose, the TR31 data
     * and the KSN.
     */
    private GEDI_KMS_st_SaveKeyByTR31() {
    }

    /**
     * abKCV is not set here and stays null until assigned.
     */
    public GEDI_KMS_st_SaveKeyByTR31(int uiKBPKKeyIndex, int uiTR31DataIndex, GEDI_KMS_e_KEYTYPE eKeyType, GEDI_KMS_e_KEYPURPOSE eKeyPurpose, String abTR31Data, byte[] abKSN) {
        this.uiKBPKKeyIndex = uiKBPKKeyIndex;
        this.uiTR31DataIndex = uiTR31DataIndex;
        this.eKeyType = eKeyType;
        this.eKeyPurpose = eKeyPurpose;
        this.abTR31Data = abTR31Data;
        this.abKSN = abKSN;
    }
}
