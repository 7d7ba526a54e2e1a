/*
 * Parses a fixed-position CAPK register string into a CAPK object. It also packs the parsed parts
 * into the capk.CAPK byte buffer and records the packed length in CAPKLen.
 */
package br.com.alvonia.elmerex.Util;

import br.com.alvonia.elmerex.Utils;

public class CAPKFormat {

    /**
     * Packs the RID, the index, the modulus length byte, the modulus, the exponent length byte,
     * the exponent and then 20 checksum bytes. The modulus is read from offset 32, while the
     * exponent comes from offset 23.
     */
    public CAPK getFormatedCAPK(String CAPKF) {
        CAPK capk = new CAPK();
        capk.pbRID = Utils.hexStringToByteArray(CAPKF.substring(8, 18));
        int offset = 0;
        System.arraycopy(capk.pbRID, 0, capk.CAPK, offset, capk.pbRID.length);
        offset += capk.pbRID.length;

        capk.pbCAPKIdx = Utils.hexStringToByteArray(CAPKF.substring(18, 20));
        System.arraycopy(capk.pbCAPKIdx, 0, capk.CAPK, offset, capk.pbCAPKIdx.length);
        offset += capk.pbCAPKIdx.length;

        // Lengths are decimal byte counts, and each byte spans two hex characters, so 128 reads
        // 256 characters. The byte cast keeps only the low eight bits.
        capk.pbCAPKModTam = Integer.parseInt(CAPKF.substring(29, 32));
        capk.CAPK[offset] = (byte) capk.pbCAPKModTam;
        offset++;

        capk.pbCAPKMod = Utils.hexStringToByteArray(CAPKF.substring(32, 32 + capk.pbCAPKModTam * 2));
        System.arraycopy(capk.pbCAPKMod, 0, capk.CAPK, offset, capk.pbCAPKModTam);
        offset += capk.pbCAPKModTam;

        capk.pbCAPKExpTam = Integer.parseInt(CAPKF.substring(22, 23));
        capk.CAPK[offset] = (byte) capk.pbCAPKExpTam;
        offset++;

        capk.pbCAPKExp = Utils.hexStringToByteArray(CAPKF.substring(23, 23 + capk.pbCAPKExpTam * 2));
        System.arraycopy(capk.pbCAPKExp, 0, capk.CAPK, offset, capk.pbCAPKExpTam);
        offset += capk.pbCAPKExpTam;

        capk.pbCheckSumStt = CAPKF.substring(528, 529).getBytes();

        // 0x30 is the character '0'. In that case no checksum is read and the buffer's checksum
        // bytes are not written, yet offset still advances by 20.
        if (capk.pbCheckSumStt[0] != 0x30) {
            capk.pbCAPKCheckSum = Utils.hexStringToByteArray(CAPKF.substring(529, 569));
            System.arraycopy(capk.pbCAPKCheckSum, 0, capk.CAPK, offset, capk.pbCAPKCheckSum.length);
        } else
            capk.pbCAPKCheckSum = new byte[20];
        offset += 20;

        capk.CAPKLen = offset;

        return capk;
    }
}
