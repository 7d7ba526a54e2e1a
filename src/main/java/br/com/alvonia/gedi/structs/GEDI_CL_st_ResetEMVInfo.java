/*
 * A single-field holder whose abATR a contactless reset fills in.
 */
package br.com.alvonia.gedi.structs;

/**
 * Answer to reset of a contactless card.
 */
public class GEDI_CL_st_ResetEMVInfo {
    public byte[] abATR;
}
