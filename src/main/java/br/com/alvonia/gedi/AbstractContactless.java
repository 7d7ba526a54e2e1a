/*
 * Default contactless reader in which each interface operation throws a GediException, most with
 * NOT_AVAILABLE and some with the raw code 11. transceiveApdu and resetEmvInto adapt SendAPDU and
 * ResetEMV for the native bridge: they copy the returned bytes into caller buffers, store the
 * length in slot 0 of an int array and return OK's value or the exception's error code. A subclass
 * that overrides SendAPDU or ResetEMV therefore changes what these adapters report without
 * touching them.
 */
package br.com.alvonia.gedi;

import br.com.alvonia.gedi.enums.GEDI_CL_e_MF_Type;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.ICL;
import br.com.alvonia.gedi.structs.GEDI_CL_st_ISO_PollingInfo;
import br.com.alvonia.gedi.structs.GEDI_CL_st_MF_Key;
import br.com.alvonia.gedi.structs.GEDI_CL_st_ResetEMVInfo;

/**
 * An abstract class representing the GEDI Contactless interface.
 *
 */
public abstract class AbstractContactless implements ICL {

    @Override
    public GEDI_CL_st_ISO_PollingInfo ISO_Polling(int aeTypes) throws GediException{
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public void PowerOff() throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public void PowerOn() throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public GEDI_CL_st_ResetEMVInfo ResetEMV() throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public byte[] SendAPDU(byte[] abSendAPDU) throws GediException {
        throw new GediException(11);
    }

    @Override
    public GEDI_CL_e_MF_Type getMifareType() throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public void MF_Authentication(int anBlock, GEDI_CL_st_MF_Key stKey, byte[] abSN) throws GediException {
        throw new GediException(11);
    }

    @Override
    public byte[] MF_BlockRead(int anBlockNumber) throws GediException {
        throw new GediException(11);
    }

    @Override
    public void MF_BlockWrite(int anBlock, byte[] abData) throws GediException {
        throw new GediException(11);
    }

    @Override
    public void MF_Decrement(int anSrcBlock, int anValue) throws GediException {
        throw new GediException(11);
    }

    @Override
    public void MF_Increment(int anSrcBlock, int anValue) throws GediException {
        throw new GediException(11);
    }

    @Override
    public void MF_Restore(int anSrcBlock, int anDstBlock) throws GediException {
        throw new GediException(11);
    }

    @Override
    public byte[] MF_Transceive(byte[] abData) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public void MF_Transfer(int anDstBlock) throws GediException {
        throw new GediException(11);
    }

    @Override
    public byte[] MF_SignatureGet(int anBlock) throws GediException {
        throw new GediException(11);
    }

    /**
     * abReply must be at least as long as the response, because a shorter buffer makes arraycopy
     * throw an unchecked IndexOutOfBoundsException that the GediException handler does not catch.
     * anReplyLen[0] is set before the copy, so it holds the response length even when the copy
     * fails.
     */
    public int transceiveApdu(final byte[] abSend,
                              final int anSendLen,
                              byte[] abReply,
                              final int[] anReplyLen) {

        try {
            final byte[] respBuf = SendAPDU(abSend);
            anReplyLen[0] = respBuf.length;
            System.arraycopy(respBuf, 0, abReply, 0, respBuf.length);
            return GEDI_e_Ret.OK.getValue();
        } catch (GediException e) {
            return e.getErrorCode().getValue();
        }

    }

    /**
     * Same pattern as transceiveApdu applied to the ATR: a 10-byte ATR sets anATRLen[0] to 10 and
     * fills abATR[0..9], leaving later bytes untouched.
     */
    public int resetEmvInto(byte[] abATR, int[] anATRLen) {
        try {
            GEDI_CL_st_ResetEMVInfo resetEMVInfo = ResetEMV();
            anATRLen[0] = resetEMVInfo.abATR.length;
            System.arraycopy(resetEMVInfo.abATR, 0, abATR, 0, resetEMVInfo.abATR.length);
            return GEDI_e_Ret.OK.getValue();
        } catch (GediException e) {
            return e.getErrorCode().getValue();
        }
    }

}
