/*
 * Pairs a key's bytes with the GEDI_CL_e_MF_KeyType it is presented as.
 */
package br.com.alvonia.gedi.structs;

import br.com.alvonia.gedi.enums.GEDI_CL_e_MF_KeyType;

/**
 * A Mifare key and the slot it authenticates as.
 */
public class GEDI_CL_st_MF_Key {
    public GEDI_CL_e_MF_KeyType eType;
    public byte[] abValue;
}
