/*
 * Opens the pinpad through PP_Open_POS on a background thread and reports the converted return
 * code to the callback on the main thread. The input object is passed through to onPostExecute
 * unchanged and is never read.
 */
package br.com.talrezo.ppcompandroid.task;

import android.os.AsyncTask;
import android.util.Log;

import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.util.RetornoHelper;
import br.com.talrezo.bibliotecapinpad.definicoes.CodigosRetorno;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoOpen;
import br.com.talrezo.ppcompandroid.PPComp;

public class Open extends AsyncTask<EntradaComandoOpen, Void, EntradaComandoOpen> {

    private final PPComp ppComp;
    private EntradaComandoOpen.OpenCallback openCallback;
    private Integer status;
    /**
     * The field is static, so the last result is shared by every Open instance; it is written here
     * and not read back within this class.
     */
    private static CodigosRetorno codigosRetorno;

    public Open(EntradaComandoOpen.OpenCallback openCallback, PPComp ppComp){
        this.openCallback = openCallback;
        this.ppComp = ppComp;
    }

    @Override
    protected EntradaComandoOpen doInBackground(EntradaComandoOpen... entradaComandoOpens) {
        Log.d("Open", "Iniciando Open");
        // status is written on the background thread and read in onPostExecute, which AsyncTask
        // runs only after doInBackground returns.
        status = ppComp.PP_Open_POS();
        return entradaComandoOpens[0];
    }

    @Override
    protected void onPostExecute(EntradaComandoOpen entradaComandoOpen) {
        Log.d("Open", "Retorno Open");
        codigosRetorno = RetornoHelper.parseCodigoRetorno(status);
        openCallback.comandoOpenEncerrado(codigosRetorno);
        super.onPostExecute(entradaComandoOpen);
    }
}
