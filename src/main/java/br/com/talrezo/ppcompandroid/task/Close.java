/*
 * Closes the PIN pad session in the background, then signals completion on the main thread through
 * the same input object passed to execute.
 */
package br.com.talrezo.ppcompandroid.task;

import android.os.AsyncTask;

import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoClose;
import br.com.talrezo.ppcompandroid.PPComp;

public class Close extends AsyncTask<EntradaComandoClose, Void, EntradaComandoClose> {

    private Integer iSt;
    private final PPComp ppComp;

    public Close(PPComp ppComp){
        this.ppComp = ppComp;
    }

    @Override
    protected EntradaComandoClose doInBackground(EntradaComandoClose... params) {
        // An empty string is sent as the close message; the status is stored in iSt but is not
        // passed to the completion call.
        iSt = ppComp.PP_Close_POS("");
        return params[0];
    }

    @Override
    protected void onPostExecute(EntradaComandoClose entradaComandoClose) {
        entradaComandoClose.comandoCloseEncerrado();
    }
}
