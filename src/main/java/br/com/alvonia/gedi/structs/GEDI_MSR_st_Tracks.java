/*
 * Returned by IMSR.Read, with one raw byte buffer per track.
 */
package br.com.alvonia.gedi.structs;

/**
 * The three tracks of a magnetic stripe.
 */
public class GEDI_MSR_st_Tracks {
    public byte[] abTk1Buf;
    public byte[] abTk2Buf;
    public byte[] abTk3Buf;
}
