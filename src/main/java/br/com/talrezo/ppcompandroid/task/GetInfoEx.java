/*
 * An AsyncTask that reads the request type in the background, makes at most one pinpad call,
 * builds the result, then hands it to the callback on the main thread. The pinpad's output is read
 * with retOutmsg right after a successful call. It is cleared with setOutmsg(null) before
 * returning on every path, so the next command starts with none left.
 */
package br.com.talrezo.ppcompandroid.task;

import android.os.AsyncTask;

import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.GINHelper;
import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.util.RetornoHelper;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoGetInfoEx;
import br.com.talrezo.bibliotecapinpad.saidas.SaidaComandoGetInfo;
import br.com.talrezo.bibliotecapinpad.saidas.SaidaComandoGetInfoEx;
import br.com.talrezo.ppcompandroid.PPComp;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the extended get-info off the main thread: the general information (GetInfo "00") or the
 * EMV table version of the acquirers (GetTimeStamp). Key maps are not offered by PPComp and
 * answer 18.
 */
public class GetInfoEx extends AsyncTask<EntradaComandoGetInfoEx, Void, SaidaComandoGetInfoEx> {

    private final PPComp ppComp;
    private final EntradaComandoGetInfoEx.GetInfoExCallback callback;

    public GetInfoEx(EntradaComandoGetInfoEx.GetInfoExCallback callback, PPComp ppComp) {
        this.callback = callback;
        this.ppComp = ppComp;
    }

    @Override
    protected SaidaComandoGetInfoEx doInBackground(EntradaComandoGetInfoEx... params) {
        // Only the first argument is read; a call with no arguments throws
        // ArrayIndexOutOfBoundsException.
        EntradaComandoGetInfoEx.TipoInfo tipoInfo = params[0].obtemTipoInfo();
        List<Object> info = new ArrayList<>();
        int iSt;
        switch (tipoInfo) {
            case INFO_GERAL:
                iSt = ppComp.PP_GetInfo_POS("00");
                if (iSt == 0) {
                    SaidaComandoGetInfo saida = GINHelper.saidaComandoGetInfo(ppComp.retOutmsg(iSt), new SaidaComandoGetInfo());
                    // iSt is 0 on this path, so the nested record always carries the success code.
                    saida.informaResultadoOperacao(RetornoHelper.parseCodigoRetorno(iSt));
                    info.add(saida);
                }
                break;
            case INFO_VERSAO_TABELAS_EMV:
                iSt = ppComp.PP_GetTimeStamp_POS("00");
                if (iSt == 0) {
                    // The version is added as the raw output string, not parsed. On failure info
                    // stays empty and only the return code tells why.
                    info.add(ppComp.retOutmsg(iSt));
                }
                break;
            default:
                iSt = 18;
                break;
        }
        ppComp.setOutmsg(null);
        return new SaidaComandoGetInfoEx(tipoInfo, info, RetornoHelper.parseCodigoRetorno(iSt));
    }

    @Override
    protected void onPostExecute(SaidaComandoGetInfoEx saida) {
        callback.comandoGetInfoExEncerrado(saida);
    }
}
