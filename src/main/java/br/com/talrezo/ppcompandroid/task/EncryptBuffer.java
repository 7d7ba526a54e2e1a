/*
 * Encrypts a buffer on the PIN pad in the background and hands the result to an EncryptBuffer
 * callback on the main thread. doInBackground builds the command text with ENBHelper and records
 * both the status and the ordinal of the encryption mode in fields. onPostExecute reads both
 * fields to decide how to split the output into a KSN and encrypted data.
 */
package br.com.talrezo.ppcompandroid.task;

import android.os.AsyncTask;

import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.ENBHelper;
import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.util.RetornoHelper;
import br.com.talrezo.bibliotecapinpad.definicoes.CodigosRetorno;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoEncryptBuffer;
import br.com.talrezo.bibliotecapinpad.saidas.SaidaComandoEncryptBuffer;
import br.com.talrezo.ppcompandroid.PPComp;

import java.nio.charset.StandardCharsets;

public class EncryptBuffer extends AsyncTask<EntradaComandoEncryptBuffer, Void, String> {

    /**
     * Digit table for bytesToHex, indexed by a nibble value from 0 to 15.
     */
    final private static char[] hexArray = "0123456789ABCDEF".toCharArray();
    private int iSt;
    private final PPComp ppComp;
    private EntradaComandoEncryptBuffer.EncryptBufferCallback encryptBufferCallback;
    private int modoCriptografia;
    private int sizeDataIn;

    private static String byteToString(byte[] buffer) {
        if (buffer != null) {
            return new String(buffer, StandardCharsets.ISO_8859_1);
        } else {
            return "";
        }
    }

    public EncryptBuffer(EntradaComandoEncryptBuffer.EncryptBufferCallback encryptBufferCallback, PPComp ppComp) {
        this.encryptBufferCallback = encryptBufferCallback;
        this.ppComp = ppComp;
    }

    @Override
    protected String doInBackground(EntradaComandoEncryptBuffer... params) {
        String szDataIn = ENBHelper.encryptBufferInputHelper(params[0]);
        // Stored as the enum ordinal, and onPostExecute switches on that number, so reordering the
        // enum changes which branch runs.
        modoCriptografia = params[0].obtemModoCriptografia().ordinal();
        iSt = ppComp.PP_EncryptBuffer_POS(szDataIn);

        if (iSt == 0) {
            final String output = ppComp.retOutmsg(iSt);
            return output;
        } else {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String output) {
        SaidaComandoEncryptBuffer saidaComandoEncryptBuffer = new SaidaComandoEncryptBuffer();

        CodigosRetorno codigosRetorno = RetornoHelper.parseCodigoRetorno(iSt);

        saidaComandoEncryptBuffer.informaResultadoOperacao(codigosRetorno);

        if(codigosRetorno == CodigosRetorno.OK) {
            int tam;

            // Modes 2 and 3 carry a KSN; every other mode yields only the first 16 characters.
            switch (modoCriptografia) {
                case 2:
                case 3:
                    // KSN followed by a two-digit length and the encrypted data
                    tam = 20;
                    saidaComandoEncryptBuffer.informaKSN(output.substring(0,tam).getBytes());

                    // The length field is doubled: "08" gives 16, so the data spans indices 22 to
                    // 37.
                    int sizeA = Integer.parseInt(output.substring(20,22))*2;
                    saidaComandoEncryptBuffer.informaDadosCriptografados(output.substring(22,22+sizeA).getBytes());
                    break;
                default:
                    tam = 16;
                    saidaComandoEncryptBuffer.informaDadosCriptografados(output.substring(0,tam).getBytes());
            }

            saidaComandoEncryptBuffer.informaResultadoOperacao(RetornoHelper.parseCodigoRetorno(iSt));
        }

        encryptBufferCallback.comandoEncryptBufferEncerrado(saidaComandoEncryptBuffer);

        super .onPostExecute(output);
    }

    /**
     * Each byte becomes two uppercase digits, high nibble first. Masking with 0xFF keeps negative
     * bytes positive, so -1 gives "FF" and 0x3C gives "3C". An empty array gives an empty string.
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }
}
