/*
 * Holds the split fields of one CA public key register next to a fixed buffer for the packed key,
 * sized 5+1+1+248+1+3+20 = 279 bytes.
 */
package br.com.alvonia.elmerex.Util;

/**
 * One CA public key register of the pinpad tables, as CAPKFormat.getFormatedCAPK splits it. CAPK
 * holds the packed key (RID, index, modulus length and modulus, exponent length and exponent,
 * checksum) and CAPKLen its length.
 */
public class CAPK {
    public byte[] pbRID;
    public byte[] pbCAPKIdx;
    public int pbCAPKModTam;
    public byte[] pbCAPKMod;
    public int pbCAPKExpTam;
    public byte[] pbCAPKExp;
    public byte[] pbCheckSumStt;
    public byte[] pbCAPKCheckSum;
    /** Large enough for a 248-byte modulus and a 3-byte exponent. */
    public final byte[] CAPK = new byte[5 + 1 + 1 + 248 + 1 + 3 + 20];
    /**
     * Starts at 0. CAPK.length is always 279, so this count, not the array length, bounds the
     * packed bytes.
     */
    public int CAPKLen;
}
