/*
 * Returned by ISMART.ResetEMV and WarmResetEMV: the ATR bytes and the card type.
 */
package br.com.alvonia.gedi.structs;

import br.com.alvonia.gedi.enums.GEDI_SMART_e_Type;

/**
 * Answer to reset of a contact card and its protocol.
 */
public class GEDI_SMART_st_ResetInfo {
    public byte[] abATR;
    public GEDI_SMART_e_Type peCardType;
}
