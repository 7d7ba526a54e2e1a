/*
 * Returned by IMSR.LastErrorGet, with one GEDI_MSR_e_Status for each of tracks one to three.
 */
package br.com.alvonia.gedi.structs;

import br.com.alvonia.gedi.enums.GEDI_MSR_e_Status;

/**
 * How reading each track of the last swipe ended.
 */
public class GEDI_MSR_st_LastErrors {
    public GEDI_MSR_e_Status peTk1Err;
    public GEDI_MSR_e_Status peTk2Err;
    public GEDI_MSR_e_Status peTk3Err;
}
