/*
 * Declares the contactless card operations of GEDI, each able to throw GediException. Callers get
 * polling information and an EMV reset result back as structs and exchange raw APDUs as byte
 * arrays. The MF_ methods address a card block by number for reads, writes, authentication and
 * value changes, while MF_Transceive passes raw bytes. PowerOn, PowerOff and a type query complete
 * the set.
 */
package br.com.alvonia.gedi.interfaces;

import br.com.alvonia.gedi.enums.GEDI_CL_e_MF_Type;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_CL_st_ISO_PollingInfo;
import br.com.alvonia.gedi.structs.GEDI_CL_st_MF_Key;
import br.com.alvonia.gedi.structs.GEDI_CL_st_ResetEMVInfo;

/**
* GEDI CL class interface.
*/
public interface ICL {
    GEDI_CL_st_ISO_PollingInfo ISO_Polling(int iTimerInterval) throws GediException;
    GEDI_CL_st_ResetEMVInfo ResetEMV() throws GediException;
    byte[] SendAPDU(byte[] sApdu) throws GediException;
    void MF_BlockWrite(int iBlockNumber, byte[] sData) throws GediException;
    byte[] MF_BlockRead(int iBlockNumber) throws GediException;
    /**
     * Takes the key as a GEDI_CL_st_MF_Key struct and the sSnr bytes along with the block number.
     */
    void MF_Authentication(int iBlockNumber, GEDI_CL_st_MF_Key stMFKey, byte[] sSnr) throws GediException;
    byte[] MF_SignatureGet(int iSignatureNumber) throws GediException;
    void PowerOff() throws GediException;
    void PowerOn() throws GediException;
    byte[] MF_Transceive(byte[] inData) throws GediException;
    void MF_Transfer(int block) throws GediException;
    void MF_Decrement(int block, int value) throws GediException;
    void MF_Increment(int block, int value) throws GediException;
    void MF_Restore(int block, int value) throws GediException;
    GEDI_CL_e_MF_Type getMifareType() throws GediException;
}
