/*
 * Plain data holder for one AID register. Every field is public and mutable, and each byte array
 * stays null until a parser assigns it. The nested Emv object is allocated with the AID, so a
 * parser can fill its fields straight away.
 */
package br.com.alvonia.elmerex.Util;

/**
 * One AID register of the pinpad tables, as AIDFormat.getFormatedAID splits it: hex fields hold
 * the decoded bytes, the others their characters.
 */
public class AID {
    /**
     * The int fields start at 0, so a 0 read before parsing cannot be told apart from a parsed
     * value of 0.
     */
    public int iAIDRegisterLen;
    public int iRefData;
    public int iRef;
    public int iAID_Len;
    public byte[] pbAID;
    public byte[] pbApplicationType;
    public byte[] pbLabel;
    public byte[] pbAppStaEMV;
    /** The kernel, as the character code of the register's capability field ('2', '3', ...). */
    public byte bKernel;
    /**
     * Final and created once per AID, so it is never null. Every holder of a reference to this AID
     * sees and changes the same Emv fields.
     */
    public final Emv emv = new Emv();

    /** The EMV and contactless parameters of the register. */
    public static class Emv {
        /**
         * All Emv arrays start null and keep whatever length the parser gives them, since this
         * class fixes no sizes.
         */
        public byte[] pbAppVerNum;
        public byte[] pbTerCouCod;
        public byte[] pbTraCurCod;
        public byte[] pbTraCurExp;
        public byte[] pbMerIde;
        public byte[] pbMerCatCod;
        public byte[] pbTerIde;
        public byte[] pbTerCap;
        public byte[] pbAddTerCap;
        public byte[] pbTerTyp;
        public byte[] pbTerActCodDef;
        public byte[] pbTerActCodDen;
        public byte[] pbTerActCodOnl;
        public byte[] pbTerFloLim;
        public byte[] pbTraCatCod;
        public byte[] pbTraZerVal;
        public byte[] pbCapTraTer;
        public byte[] pbTerCtlTraLim;
        public byte[] pbTerCtlFloLim;
        public byte[] pbTerCvmReqLim;
        public byte[] pbPayPasMagStrAppVerNum;
        public byte[] notUsed;
        public byte[] pbTDOL;
        public byte[] pbDDOL;
        public byte[] pbAIDPriSel;
        public byte[] pbFutUse1;
        public byte[] pbPayWavTTQ;
        public byte[] pbFutUse2;
        public byte[] pbTerActCodDefCtl;
        public byte[] pbTerActCodDenCtl;
        public byte[] pbTerActCodOnlCtl;
        public byte[] pbTerCapCtl;
        public byte[] pbSupVerPor;
        public byte[] pbAddTerCapCtl;
        public byte[] pbTerCtlTraLimMob;
        public byte[] pbSupProIssScrCtl;
    }
}
