/*
 * Turns a fixed-position AID register string into an AID object, then derives byte flags from it
 * for the payment kernels. getFormatedAID must run first, because it fills every field that the
 * other methods read. When the string is shorter than 340 characters, it falls back to the contact
 * values. buildEnhCtlReaCap, buildTTQ and BuildMcTRM read pbTerCapCtl, pbSupVerPor, pbPayWavTTQ,
 * pbSupProIssScrCtl, pbTerCap and bKernel. Each one sets bits in a fresh array and leaves the AID
 * unchanged.
 */
package br.com.alvonia.elmerex.Util;

import br.com.alvonia.elmerex.Utils;

import java.util.Arrays;

public class AIDFormat {

    /**
     * Returns false only when every byte is zero. An empty array also returns false, since cntZero
     * 0 >= length 0. For example, {0,0,0,0,0} is rejected and {0,0,1,0,0} is accepted.
     */
    private boolean valid(byte[] data) {
        int cntZero = 0, i;

        for (i = 0; i < data.length; i++) {
            if (data[i] == 0x00)
                cntZero++;
        }
        if (cntZero >= data.length)
            return false;
        else
            return true;
    }

    /**
     * Starts from a fixed four-byte template and only sets bits of byte 1. It sets 0x80 when
     * pbSupVerPor is the character '1', and copies bits 0x40 and 0x20 from pbTerCapCtl[1]. For
     * example, pbTerCapCtl[1]=0x60 with pbSupVerPor '0' gives D8 60 00 00.
     */
    public byte[] buildEnhCtlReaCap(AID aid) {
        byte result[] = new byte[]{(byte) 0xD8, 0x00, 0x00, 0x00};

        if (aid.emv.pbSupVerPor[0] == '1')
            result[1] |= 0x80;

        if ((aid.emv.pbTerCapCtl[1] & (byte) 0x40) != 0)
            result[1] |= 0x40;

        if ((aid.emv.pbTerCapCtl[1] & (byte) 0x20) != 0)
            result[1] |= 0x20;

        return result;
    }

    /**
     * Maps pbTerCapCtl bits onto new positions in the result. Bit 0x20 of byte 0 becomes 0x10.
     * Bits 0x40 and 0x20 of byte 1 become 0x04 and 0x02 of result[0]. Bit 0x80 of byte 1 sets 0x20
     * in result[1].
     */
    public byte[] buildTTQ(AID aid) {
        byte result[] = new byte[]{0x20, 0x00, 0x00, 0x00};

        if ((aid.emv.pbTerCapCtl[0] & (byte) 0x20) != 0)
            result[0] |= 0x10;

        if (aid.emv.pbPayWavTTQ[0] == '1')
            result[0] |= 0x01;

        if ((aid.emv.pbTerCapCtl[1] & (byte) 0x40) != 0)
            result[0] |= 0x04;

        if ((aid.emv.pbTerCapCtl[1] & (byte) 0x20) != 0)
            result[0] |= 0x02;

        // 0x80 is an int here, so a negative byte is sign-extended first. The test is still true
        // exactly when the top bit is set.
        if ((aid.emv.pbTerCapCtl[1] & 0x80) != 0)
            result[1] |= 0x20;

        if (aid.emv.pbSupProIssScrCtl[0] == '1')
            result[2] |= 0x80;

        // Bit 0x40 of byte 2 is always set here, and only the kernel branch below can clear it, so
        // these two steps must stay in this order.
        result[2] |= 0x40;

        // bKernel holds the encoded byte of the pbCapTraTer character, not its digit value, so 50
        // is compared against a character code. Above 50, bit 0x80 of byte 0 is set, and 0x40 of
        // byte 2 is dropped unless pbSupVerPor is '1'.
        if (aid.bKernel > 50) {
            result[0] |= 0x80;

            if (aid.emv.pbSupVerPor[0] != '1')
                result[2] &= ~0x40;
        }

        return result;
    }

    /**
     * Slices the register at fixed character offsets, with no length check before offset 284. A
     * shorter string throws StringIndexOutOfBoundsException from substring. Hex fields go through
     * Utils.hexStringToByteArray, and text fields stay as String.getBytes output.
     */
    public AID getFormatedAID(String AID) {
        AID aid = new AID();
        aid.iAIDRegisterLen = AID.length();
        aid.iRefData = 0;
        aid.iRef = 0;
        // The AID length is read as two decimal digits, not hex. BuildMcTRM later uses it to limit
        // how much of pbAID is compared.
        aid.iAID_Len = Integer.parseInt(AID.substring(8, 10));
        aid.pbAID = Utils.hexStringToByteArray(AID.substring(10, 42));
        aid.pbApplicationType = AID.substring(42, 44).getBytes();
        aid.pbLabel = AID.substring(44, 60).getBytes();
        aid.pbAppStaEMV = AID.substring(60, 62).getBytes();
        aid.emv.pbAppVerNum = Utils.hexStringToByteArray(AID.substring(62, 66));
        aid.emv.pbTerCouCod = AID.substring(74, 77).getBytes();
        aid.emv.pbTraCurCod = AID.substring(77, 80).getBytes();
        aid.emv.pbTraCurExp = AID.substring(80, 81).getBytes();
        // Converts the digit character to its numeric value, so '2' becomes 2. The other
        // single-character fields keep their character codes.
        aid.emv.pbTraCurExp[0] -= '0';
        aid.emv.pbMerIde = AID.substring(81, 96).getBytes();
        aid.emv.pbMerCatCod = Utils.hexStringToByteArray(AID.substring(96, 100));
        aid.emv.pbTerIde = AID.substring(100, 108).getBytes();
        aid.emv.pbTerCap = Utils.hexStringToByteArray(AID.substring(108, 114));
        aid.emv.pbAddTerCap = Utils.hexStringToByteArray(AID.substring(114, 124));
        aid.emv.pbTerTyp = Utils.hexStringToByteArray(AID.substring(124, 126));
        aid.emv.pbTerActCodDef = Utils.hexStringToByteArray(AID.substring(126, 136));
        aid.emv.pbTerActCodDen = Utils.hexStringToByteArray(AID.substring(136, 146));
        aid.emv.pbTerActCodOnl = Utils.hexStringToByteArray(AID.substring(146, 156));
        aid.emv.pbTerFloLim = Utils.hexStringToByteArray(AID.substring(156, 164));
        aid.emv.pbTraCatCod = AID.substring(164, 165).getBytes();
        aid.emv.pbTraZerVal = AID.substring(165, 166).getBytes();
        aid.emv.pbCapTraTer = AID.substring(166, 167).getBytes();
        aid.emv.pbTerCtlTraLim = Utils.hexStringToByteArray(AID.substring(167, 175));
        aid.emv.pbTerCtlFloLim = Utils.hexStringToByteArray(AID.substring(175, 183));
        aid.emv.pbTerCvmReqLim = Utils.hexStringToByteArray(AID.substring(183, 191));
        aid.emv.pbPayPasMagStrAppVerNum = Utils.hexStringToByteArray(AID.substring(191, 195));
        aid.emv.notUsed = AID.substring(195, 196).getBytes();
        aid.emv.pbTDOL = Utils.hexStringToByteArray(AID.substring(196, 236));
        aid.emv.pbDDOL = Utils.hexStringToByteArray(AID.substring(236, 252));
        aid.emv.pbAIDPriSel = AID.substring(252, 253).getBytes();
        aid.emv.pbFutUse1 = AID.substring(253, 275).getBytes();
        aid.emv.pbPayWavTTQ = AID.substring(275, 276).getBytes();
        aid.emv.pbFutUse2 = AID.substring(276, 284).getBytes();

        // Strings of 314 characters or more carry separate action codes at offsets 284 to 313.
        // Each replaces its contact field only when it is not all zeros, so an all-zero value
        // keeps the earlier pbTerActCod field.
        if (AID.length() >= 314) {
            aid.emv.pbTerActCodDefCtl = Utils.hexStringToByteArray(AID.substring(284, 294));
            if (valid(aid.emv.pbTerActCodDefCtl))
                aid.emv.pbTerActCodDef = aid.emv.pbTerActCodDefCtl;
            aid.emv.pbTerActCodDenCtl = Utils.hexStringToByteArray(AID.substring(294, 304));
            if (valid(aid.emv.pbTerActCodDenCtl))
                aid.emv.pbTerActCodDen = aid.emv.pbTerActCodDenCtl;
            aid.emv.pbTerActCodOnlCtl = Utils.hexStringToByteArray(AID.substring(304, 314));
            if (valid(aid.emv.pbTerActCodOnlCtl))
                aid.emv.pbTerActCodOnl = aid.emv.pbTerActCodOnlCtl;

        }

        if (AID.length() >= 340) {
            aid.emv.pbTerCapCtl = Utils.hexStringToByteArray(AID.substring(314, 320));
            aid.emv.pbSupVerPor = AID.substring(320, 321).getBytes();
            aid.emv.pbAddTerCapCtl = Utils.hexStringToByteArray(AID.substring(321, 331));
            aid.emv.pbTerCtlTraLimMob = Utils.hexStringToByteArray(AID.substring(331, 339));
            aid.emv.pbSupProIssScrCtl = AID.substring(339, 340).getBytes();
        } else {
            // pbTerCapCtl is a copy of pbTerCap, so the mask below changes only the copy
            aid.emv.pbTerCapCtl = aid.emv.pbTerCap.clone();
            // Masking with 0x6F clears bits 0x80 and 0x10 of byte 1. As a result, buildTTQ never
            // sets 0x20 in result[1] for a short register.
            aid.emv.pbTerCapCtl[1] = (byte) (aid.emv.pbTerCapCtl[1] & 0x6F);
            aid.emv.pbSupVerPor = new byte[]{(byte) '1'};
            // Unlike pbTerCapCtl, pbAddTerCapCtl and pbTerCtlTraLimMob share their arrays with the
            // contact fields, so a write to one changes the other.
            aid.emv.pbAddTerCapCtl = aid.emv.pbAddTerCap;

            aid.emv.pbTerCtlTraLimMob = aid.emv.pbTerCtlTraLim;
            aid.emv.pbSupProIssScrCtl = new byte[]{(byte) '0'};
        }

        // The kernel is taken from the raw capability byte of the register
        aid.bKernel = aid.emv.pbCapTraTer[0];

        return aid;
    }

    /**
     * Returns eight bytes, of which only bytes 0 to 2 are set; bytes 3 to 7 stay zero.
     */
    public byte[] BuildMcTRM(AID aid) {
        byte[] bTermCap = new byte[1];
        byte[] bAddCap = new byte[1];
        byte[] bRet = new byte[8];
        byte pbMcAID[] = new byte[]{(byte) 0xA0, 0x00, 0x00, 0x00, 0x04, 0x22, 0x03};

        bTermCap[0] = aid.emv.pbTerCapCtl[1];
        // pbTerCap[1] is the contact value. In short registers only pbTerCapCtl[1] was masked
        // with 0x6F by getFormatedAID.
        bAddCap[0] = aid.emv.pbTerCap[1];
        // 0x67 keeps bits 0x40, 0x20, 0x04, 0x02 and 0x01, but only 0x40 and 0x20 are copied into
        // bRet[0] below.
        bTermCap[0] &= 0x67;

        // Arrays.copyOf trims pbAID to iAID_Len, padding with zeros when iAID_Len is larger. The
        // comparisons below therefore see only the declared length.
        byte[] pbAid = Arrays.copyOf(aid.pbAID, aid.iAID_Len);
        // For these two AIDs the 0x20 bit is cleared, so bRet[0] takes at most 0x40 from the
        // capability byte.
        if (Arrays.equals(pbAid, new byte[]{(byte) 0xA0, 0, 0, 0, 4, (byte) 0x30, 0x60}) ||
                Arrays.equals(pbAid, pbMcAID))
            bTermCap[0] &= ~0x20;

        bRet[0] = (byte) (bRet[0] | (bTermCap[0] & 0x40));  //PinBypass
        bRet[0] = (byte) (bRet[0] | (bTermCap[0] & 0x20));  //FaceToFaceMode

        // Req Attemps Scheme:
        bRet[0] = (byte) (bRet[0] | 0x08);

        // Example: pbTerCapCtl[1]=0x60, a non-matching AID and pbSupVerPor '1' give bRet[0] =
        // 0x40|0x20|0x08|0x04 = 0x6C.
        if (aid.emv.pbSupVerPor[0] == '1') {
            bRet[0] = (byte) (bRet[0] | 0x04);
        }

        // bRet[1] keeps bits 0x80, 0x40, 0x20, 0x10 and 0x08 of pbTerCap[1] and drops its low
        // three bits, so 0xF9 gives 0xF8.
        bRet[1] = (byte) (bRet[1] | (bAddCap[0] & 0x40));
        bRet[1] = (byte) (bRet[1] | (bAddCap[0] & 0x20));
        bRet[1] = (byte) (bRet[1] | (bAddCap[0] & 0x10));
        bRet[1] = (byte) (bRet[1] | (bAddCap[0] & 0x08));
        bRet[1] = (byte) (bRet[1] | (bAddCap[0] & 0x80));

        // Ter Expanded Data not allowed
        bRet[2] = (byte) 0x80;

        return bRet;
    }
}
