/*
 * Encrypts a hex data block with a key held in the GEDI key store and returns the result as a
 * response string. The command is cut at fixed offsets into the instance fields, which
 * checkInputErrors then validates, and errors surface as PPCompException codes. The two method
 * digits choose TDES or DUKPT TDES and ECB or CBC. The key's presence is tested before EncryptData
 * runs, and the output is the KSN, a three-digit byte count and the ciphertext, all as hex.
 */
package br.com.talrezo.ppcompandroid;

import android.content.Context;

import br.com.alvonia.gedi.GEDI;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_EncMode;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_KEYPURPOSE;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_KEYTYPE;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_OP;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.IGEDI;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_Data;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_SaveKey;
import br.com.alvonia.gpos780.ppcomp.PPCompException;
import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.util.Utils;

import java.util.Locale;

public class ExtendedEncrypt {

    final String TAG = getClass().getSimpleName();
    String method;
    String keyIdx;
    String ivCbc;
    String data;
    String wkEnc;
    String dataSize;
    IGEDI igedi;

    ExtendedEncrypt(Context context) {
        igedi = GEDI.getInstance(context);
    }

    /**
     * Prefixes the ciphertext with its byte count as three digits, so 16 hex characters give
     * "008", then puts the KSN hex in front.
     */
    private String montaRespostaEBF(String data, String ksn) {
        data = String.format(Locale.getDefault(), "%03d", data.length() / 2).concat(data);
        data = ksn + data;
        return data;
    }

    /**
     * Returns 19 for a missing required field (wkEnc is required only for TDES) and 11 for bad
     * sizes. Data must be a multiple of 8 hex characters and at most 512, method and key index
     * must be 2 characters, the IV 16, and a TDES key 32 bytes; 0 means valid.
     */
    private int checkInputErrors(){
        if (data.isEmpty() || method.isEmpty() || keyIdx.isEmpty())
            return 19;

        if (method.startsWith("1")) { // TDES
            if (wkEnc.isEmpty())
                return 19;
            else if (wkEnc.getBytes().length != 32)
                return 11;
        }

        if (data.length() % 8 > 0  ||
                data.length() > 512 ||
                method.length() != 2 ||
                keyIdx.length() != 2 ||
                ivCbc.length() != 16){
            return 11;
        }
        return 0;
    }

    public String PP_EncryptBufferEx(String informationata) throws PPCompException {

        // Tamanho mínimo do comando: 55

        try {
            // Layout: key index 0-2, method 2-4, working key 4-36, IV 36-52, size 52-55, data
            // after that; a shorter string throws and is reported as code 40.
            keyIdx = informationata.substring(0, 2);
            method = informationata.substring(2, 4);
            wkEnc = informationata.substring(4, 36);
            ivCbc = informationata.substring(36, 52);
            dataSize = informationata.substring(52, 55);
            data = informationata.substring(55);
        } catch (Exception e) {
            throw new PPCompException(40);
        }

        int error = checkInputErrors();
        if (error != 0)
            throw new PPCompException(error);

        // A second method digit of 1 selects CBC, anything else ECB; a first digit of 1 selects
        // TDES with the supplied working key, anything else DUKPT TDES.
        GEDI_KMS_e_EncMode mode = method.charAt(1) == '1'
                ? GEDI_KMS_e_EncMode.CBC
                : GEDI_KMS_e_EncMode.ECB;

        GEDI_KMS_e_KEYTYPE keyType;

        if (method.charAt(0) == '1') {
            keyType = GEDI_KMS_e_KEYTYPE.TDES;
        } else {
            keyType = GEDI_KMS_e_KEYTYPE.DUKPT_TDES;
        }

        byte[] abIV = ivCbc.isEmpty() ?
                new byte[16] :
                Utils.hexStringToByteArray(ivCbc);

        byte[] abData = Utils.hexStringToByteArray(data);

        GEDI_KMS_st_SaveKey key = new GEDI_KMS_st_SaveKey();
        // A non-numeric index makes parseInt throw NumberFormatException, which is not turned into
        // a PPCompException.
        key.uiKeyIndex = Integer.parseInt(keyIdx);
        key.bVersion = 0;
        key.eKeyType = keyType;
        key.eKeyPurpose = GEDI_KMS_e_KEYPURPOSE.DATA;
        key.abKey = Utils.hexStringToByteArray(wkEnc);

        GEDI_KMS_st_Data oGediStructEnc = new GEDI_KMS_st_Data(key.bVersion,
                GEDI_KMS_e_OP.ENCRYPT,
                key.eKeyType,
                key.uiKeyIndex,
                mode,
                abIV,
                key.abKey,
                abData);

        // Output buffers are sized before the call: 10 bytes for the KSN and the input length for
        // the ciphertext.
        oGediStructEnc.abKSN = new byte[10];
        oGediStructEnc.abOutput = new byte[abData.length];

        try {
            // A missing key gives code 42, while a GEDI error during the test gives 40.
            if (!igedi.getKMS().KeyPresenceTest(keyType, key.eKeyPurpose, key.uiKeyIndex))
                throw new PPCompException(42);
        } catch (GediException e) {
            e.printStackTrace();
            throw new PPCompException(40);
        }

        String encryptedData;
        String generatedKsn;

        // Any failure during encryption or hex conversion is reported as code 40.
        try {
            igedi.getKMS().EncryptData(oGediStructEnc);
            generatedKsn = Utils.bytesToHex(oGediStructEnc.abKSN);
            encryptedData = Utils.bytesToHex(oGediStructEnc.abOutput);
        } catch (Exception e) {
            e.printStackTrace();
            throw new PPCompException(40);
        }

        return montaRespostaEBF(encryptedData, generatedKsn);
    }


}
