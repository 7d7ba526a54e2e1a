/*
 * Result holder for contactless polling. peType gives the card type, the byte arrays carry the
 * identifier and the card's answers, and bSAK is a single byte.
 */
package br.com.alvonia.gedi.structs;

import br.com.alvonia.gedi.enums.GEDI_CL_e_ISO_Type;

/**
 * What contactless polling found: the card type and the answers the card gave.
 */
public class GEDI_CL_st_ISO_PollingInfo {
    public GEDI_CL_e_ISO_Type peType;
    public byte[] abUID;
    public byte[] abATQA;
    public byte[] abATQB;
    public byte[] abATS;
    public byte[] abATTRIBResp;
    public byte[] abPUPI;
    public byte bSAK;
}
