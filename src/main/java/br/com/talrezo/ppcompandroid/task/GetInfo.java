/*
 * Queries PIN pad information in the background with a fixed parameter. It then parses the output
 * with GINHelper and returns it, with the status, through the completion method of the input
 * object.
 */
package br.com.talrezo.ppcompandroid.task;

import android.os.AsyncTask;

import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.GINHelper;
import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.util.RetornoHelper;
import br.com.talrezo.bibliotecapinpad.definicoes.CodigosRetorno;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoGetInfo;
import br.com.talrezo.bibliotecapinpad.saidas.SaidaComandoGetInfo;
import br.com.talrezo.ppcompandroid.PPComp;

public class GetInfo extends AsyncTask<EntradaComandoGetInfo,  Void, EntradaComandoGetInfo> {

    /**
     * These fields are written in the background and read in onPostExecute, which AsyncTask runs
     * afterwards on the main thread.
     */
    private Integer iSt;
    private String output;
    private final PPComp ppComp;
    private CodigosRetorno codigosRetorno;

    public GetInfo(PPComp ppComp) {
        this.ppComp = ppComp;
    }

    @Override
    protected EntradaComandoGetInfo doInBackground(EntradaComandoGetInfo... params) {
        // The input is not read here; it only receives the result.
        String wParameter = "00";

        iSt = ppComp.PP_GetInfo_POS(wParameter);
        output = ppComp.retOutmsg(iSt);
        return params[0];
    }

    @Override
    protected void onPostExecute(EntradaComandoGetInfo entradaComandoGetInfo) {
        SaidaComandoGetInfo saidaComandoGetInfo = new SaidaComandoGetInfo();

        // Parsing runs whatever the status, and the status is added afterwards.
        saidaComandoGetInfo = GINHelper.saidaComandoGetInfo(output,saidaComandoGetInfo);

        codigosRetorno = RetornoHelper.parseCodigoRetorno(iSt);

        saidaComandoGetInfo.informaResultadoOperacao(codigosRetorno);

        entradaComandoGetInfo.comandoGetInfoEncerrado(saidaComandoGetInfo);

        super.onPostExecute(entradaComandoGetInfo);
    }
}
