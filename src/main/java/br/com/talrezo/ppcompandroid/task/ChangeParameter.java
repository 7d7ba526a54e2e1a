/*
 * Sends EMV parameter data to the PIN pad in the background, prefixed with its length, then
 * reports the result code to a GoOnChip callback on the main thread. The status is kept in a field
 * between doInBackground and onPostExecute, and AsyncTask runs onPostExecute only after
 * doInBackground returns.
 */
package br.com.talrezo.ppcompandroid.task;

import android.os.AsyncTask;
import android.util.Log;

import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.util.RetornoHelper;
import br.com.talrezo.bibliotecapinpad.definicoes.CodigosRetorno;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoGoOnChip;
import br.com.talrezo.bibliotecapinpad.saidas.SaidaComandoGoOnChip;
import br.com.talrezo.ppcompandroid.PPComp;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class ChangeParameter extends AsyncTask<EntradaComandoGoOnChip, Void, String> {

    private final PPComp ppComp;
    private EntradaComandoGoOnChip.GoOnChipCallback changeParameterCallback;
    private int iSt;
    private int sizeDataIn;

    /**
     * ISO-8859-1 maps each byte to one character, so the string length equals the byte count; null
     * becomes empty.
     */
    private static String byteToString(byte[] buffer) {
        if (buffer != null) {
            return new String(buffer, StandardCharsets.ISO_8859_1);
        } else {
            return "";
        }
    }

    public ChangeParameter(EntradaComandoGoOnChip.GoOnChipCallback changeParameterCallback, PPComp ppComp) {
        this.changeParameterCallback = changeParameterCallback;
        this.ppComp = ppComp;
    }

    @Override
    protected String doInBackground(EntradaComandoGoOnChip... params) {
        String dataOut;
        Log.d("ChangeParameter",new String(params[0].obtemDadosEMV(),StandardCharsets.ISO_8859_1));
        sizeDataIn = new String(params[0].obtemDadosEMV(),StandardCharsets.ISO_8859_1).length();

        // At least two digits are written: 5 bytes give "05" and 150 bytes give "150".
        String szSizeIn = String.format(Locale.getDefault(),"%02d",sizeDataIn);
        String szDataIn = ChangeParameter.byteToString(params[0].obtemDadosEMV());
        iSt = ppComp.PP_ChangeParameter_POS(szSizeIn + szDataIn);

        // Output is read only on success, although onPostExecute builds its result from iSt alone.
        if (iSt == 0) {
            dataOut = ppComp.retOutmsg(iSt);
            return dataOut;
        } else {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String retorno) {
        // The returned string is ignored; only the status reaches the callback.
        CodigosRetorno codigosRetorno = RetornoHelper.parseCodigoRetorno(iSt);
        SaidaComandoGoOnChip saidaComandoGoOnChip = new SaidaComandoGoOnChip();
        saidaComandoGoOnChip.informaResultadoOperacao(codigosRetorno);
        changeParameterCallback.comandoGoOnChipEncerrado(saidaComandoGoOnChip);
        super.onPostExecute(retorno);
    }
}
