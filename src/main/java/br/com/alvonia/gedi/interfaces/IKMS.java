/*
 * Declares key management: checking stored keys, listing the key map, capturing a PIN block,
 * encrypting data and reading a DUKPT key serial number. KCVGet, KeyPresenceTest and DUKPTKSNGet
 * all address a key by the same type, purpose and index triple.
 */
package br.com.alvonia.gedi.interfaces;

import java.util.List;

import br.com.alvonia.gedi.enums.GEDI_KMS_e_KEYPURPOSE;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_KEYTYPE;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_CapturePINBlockInfo;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_Control;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_Data;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_PINBlock;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_SaveKey;

/**
 * GEDI KMS class interface.
 */
public interface IKMS {
    byte[] KCVGet(GEDI_KMS_e_KEYTYPE eKeyType, GEDI_KMS_e_KEYPURPOSE eKeyPurpose, int uiIndex) throws GediException;

    List<GEDI_KMS_st_SaveKey> KeyMapGet() throws GediException;

    boolean KeyPresenceTest(GEDI_KMS_e_KEYTYPE eKeyType, GEDI_KMS_e_KEYPURPOSE eKeyPurpose, int uiIndex) throws GediException;

    /**
     * Takes control settings, a debit flag, data and a list of PIN block structs, and returns a
     * capture info struct; every failure surfaces as GediException.
     */
    GEDI_KMS_st_CapturePINBlockInfo CapturePINBlock(GEDI_KMS_st_Control stControl, boolean boIsDebit, GEDI_KMS_st_Data stData, List<GEDI_KMS_st_PINBlock> astPINBlock) throws GediException;

    GEDI_KMS_st_Data EncryptData(GEDI_KMS_st_Data stData) throws GediException;

    byte[] DUKPTKSNGet(GEDI_KMS_e_KEYTYPE eKeyType, GEDI_KMS_e_KEYPURPOSE eKeyPurpose, int uiIndex) throws GediException;
}
