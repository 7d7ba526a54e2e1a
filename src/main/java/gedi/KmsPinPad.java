/*
 * Implements the GEDI key management calls on top of a client that stores keys by name. Every
 * operation rebuilds the name with keyName, so saves, presence tests, encryption and KSN reads all
 * reach the same stored entry. EncryptData can first store a session key under a derived name and
 * then switch to it. A RemoteException from the client always becomes a GediException with
 * KMS_ERROR.
 */
package gedi;

import android.content.Context;
import android.os.RemoteException;

import java.nio.charset.StandardCharsets;

import br.com.alvonia.elmerex.Logger;
import br.com.alvonia.gedi.KmsBase;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_EncMode;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_KEYPURPOSE;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_KEYTYPE;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_OP;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_Data;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_SaveKey;

/**
 * KMS of the GPOS780/700 family, over the key store and PIN pad of GediServiceClient. Each key
 * lives in the terminal's key store under the name TYPE_PURPOSE_INDEX (for example
 * TDES_DATA_5); the store is told the purpose as the key type and the GEDI key type as the
 * algorithm. DUKPT keys get their initial KSN injected first and are used through the IPEK
 * calls, which give back the KSN of each operation.
 */
class KmsPinPad extends KmsBase {
    private static final Logger logger = Logger.getLogger(KmsPinPad.class.getName());

    /** encryptKeyType of a key stored in clear. */
    private static final int KEY_IN_CLEAR = 0;
    /** encryptKeyType of a key that comes encrypted under the key named by ek. */
    private static final int KEY_UNDER_NAMED_KEY = 1;

    private final GediServiceClient client;

    KmsPinPad(GediServiceClient client, GediKeypadImpl keypad, RandomNumberGenerator rng, Context context) {
        this.client = client;
    }

    /**
     * The name is built from enum constant names, so renaming a GEDI constant leaves keys stored
     * under the old name unfound.
     */
    static String keyName(GEDI_KMS_e_KEYTYPE type, GEDI_KMS_e_KEYPURPOSE purpose, int index) {
        return type.name() + "_" + purpose.name() + "_" + index;
    }

    private static boolean isDukpt(GEDI_KMS_e_KEYTYPE type) {
        return type == GEDI_KMS_e_KEYTYPE.DUKPT_DES || type == GEDI_KMS_e_KEYTYPE.DUKPT_TDES || type == GEDI_KMS_e_KEYTYPE.DUKPT_AES;
    }

    @Override
    public void saveKey(GEDI_KMS_st_SaveKey key) throws GediException {
        if (key == null || key.eKeyType == null || key.eKeyPurpose == null || key.abKey == null) {
            throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "[SavePlainKey] Key, type and purpose are needed.");
        }
        String name = keyName(key.eKeyType, key.eKeyPurpose, key.uiKeyIndex);
        try {
            if (isDukpt(key.eKeyType)) {
                // A null KSN is rejected with NULL_PARAMETER, not INVALID_PARAMETER, before
                // anything is written to the store.
                if (key.abKSN == null) {
                    throw new GediException(GEDI_e_Ret.NULL_PARAMETER, "[SavePlainKey] KSN invalid parameter");
                }
                client.injectIksn(name, key.abKSN.length, key.abKSN);
            }
            // With KEY_IN_CLEAR, ek is null and isCheck is false with length 0 and a null value,
            // so no check value is compared; the final 0 is the removable argument.
            client.updateKeyWithAlgorithm(key.eKeyPurpose.getValue(), key.eKeyType.getValue(), KEY_IN_CLEAR, null, key.abKey, false, 0, null, name, 0);
        } catch (RemoteException e) {
            // The GediException for a null KSN is thrown inside the try but is not a
            // RemoteException, so it passes through unchanged.
            throw new GediException(GEDI_e_Ret.KMS_ERROR, "[SavePlainKey] Error.", e);
        }
    }

    @Override
    public boolean KeyPresenceTest(GEDI_KMS_e_KEYTYPE type, GEDI_KMS_e_KEYPURPOSE purpose, int index) throws GediException {
        if (type == null || purpose == null) {
            throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "[KeyPresenceTest] Key type and purpose are needed.");
        }
        try {
            // Any non-zero lookup status counts as absent, whatever the reason; only a
            // RemoteException raises an error.
            return client.keyStoreLookup(keyName(type, purpose, index)) == 0;
        } catch (RemoteException e) {
            throw new GediException(GEDI_e_Ret.KMS_ERROR, "[KeyPresenceTest] Error.", e);
        }
    }

    /**
     * Encrypts or decrypts abInput with the key at uiKeyIndex. With abSK, that key only unwraps
     * the session key in abSK, which is stored next to it and does the work. abOutput gets the
     * result; for DUKPT, abKSN gets the KSN used.
     */
    @Override
    public GEDI_KMS_st_Data EncryptData(GEDI_KMS_st_Data data) throws GediException {
        if (data == null || data.eKeyType == null || data.abInput == null) {
            throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "[EncryptData] Key type and input are needed.");
        }
        // Always uses the DATA purpose, so a key saved under any other purpose is not found here.
        GEDI_KMS_e_KEYPURPOSE purpose = GEDI_KMS_e_KEYPURPOSE.DATA;
        String name = keyName(data.eKeyType, purpose, data.uiKeyIndex);
        // Anything other than DECRYPT, including null, encrypts (0); anything other than CBC,
        // including null, gives mode 0.
        int operation = data.eOperation == GEDI_KMS_e_OP.DECRYPT ? 1 : 0;
        int mode = data.eMode == GEDI_KMS_e_EncMode.CBC ? 1 : 0;
        int ivLen = data.abICV == null ? 0 : data.abICV.length;
        // Leaves room for the input plus 16 bytes: a 24-byte input gets a 40-byte buffer, so
        // output up to 16 bytes longer than the input fits.
        byte[] out = new byte[data.abInput.length + 16];
        int[] outLen = new int[1];
        try {
            if (data.abSK != null) {
                // The session key is named after the base key plus _SK, for example
                // TDES_DATA_5_SK, and stored under the base key. From here on name refers to the
                // session key, so both the cipher and the KSN read use it.
                String sessionName = name + "_SK";
                client.updateKeyWithAlgorithm(purpose.getValue(), data.eKeyType.getValue(), KEY_UNDER_NAMED_KEY,
                        name.getBytes(StandardCharsets.UTF_8), data.abSK, false, 0, null, sessionName, 0);
                name = sessionName;
            }
            if (isDukpt(data.eKeyType)) {
                client.dataEnDecryptForIPEK(data.eKeyType.getValue(), operation, name, mode, ivLen, data.abICV, data.abInput.length, data.abInput, 0, out, outLen);
                // The KSN is read only after the cipher call, into a fresh 10-byte buffer; a
                // non-zero readKsn status fails the whole call even though the cipher has already
                // run.
                data.abKSN = new byte[10];
                if (client.readKsn(name, data.abKSN) != 0) {
                    throw new GediException(GEDI_e_Ret.KMS_ERROR, "[EncryptData] KSN not read.");
                }
            } else {
                client.dataEnDecryptEx(data.eKeyType.getValue(), operation, name, mode, ivLen, data.abICV, data.abInput.length, data.abInput, 0, out, outLen);
            }
        } catch (RemoteException e) {
            throw new GediException(GEDI_e_Ret.KMS_ERROR, "[EncryptData] Error.", e);
        }
        // Copies only the outLen[0] bytes the client reported. For example, a 16-byte input with
        // outLen[0] 16 copies 16 bytes of the 32-byte buffer, and outLen[0] 0 gives an empty
        // abOutput.
        data.abOutput = new byte[outLen[0]];
        System.arraycopy(out, 0, data.abOutput, 0, outLen[0]);
        logger.debug("[EncryptData] key={} len={}", name, outLen[0]);
        return data;
    }

    @Override
    public byte[] DUKPTKSNGet(GEDI_KMS_e_KEYTYPE type, GEDI_KMS_e_KEYPURPOSE purpose, int index) throws GediException {
        if (type == null || purpose == null || !isDukpt(type)) {
            throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "[DUKPTKSNGet] A DUKPT key type is needed.");
        }
        byte[] ksn = new byte[10];
        try {
            // Reads by the same name saveKey injected the KSN under, so type, purpose and index
            // must exactly match those used at save time.
            int ret = client.readKsn(keyName(type, purpose, index), ksn);
            if (ret != 0) {
                throw new GediException(GEDI_e_Ret.KMS_ERROR, "[DUKPTKSNGet] Error. ret=" + ret);
            }
        } catch (RemoteException e) {
            throw new GediException(GEDI_e_Ret.KMS_ERROR, "[DUKPTKSNGet] Error.", e);
        }
        return ksn;
    }
}
