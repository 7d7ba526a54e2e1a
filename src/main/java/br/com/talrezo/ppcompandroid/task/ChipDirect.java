/*
 * Runs the PIN pad's chip-direct command through the start and poll hooks of StartGetCommand. It
 * then reports the status, plus the parsed response on success, to a ChipDirect callback. Progress
 * is logged through the inherited logPPComp when that is set, and setCallback must run before
 * completion.
 */
package br.com.talrezo.ppcompandroid.task;

import android.util.Log;

import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.CHPHelper;
import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.util.Comandos;
import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.util.RetornoHelper;
import br.com.talrezo.bibliotecapinpad.definicoes.CodigosRetorno;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoChipDirect;
import br.com.talrezo.bibliotecapinpad.saidas.SaidaComandoChipDirect;
import br.com.talrezo.ppcompandroid.PPComp;

public class ChipDirect extends StartGetCommand {

    private static final String TAG = "ChipDirect";

    EntradaComandoChipDirect.ChipDirectCallback callback;

    public ChipDirect(PPComp ppComp, Comandos comandos) {
        super(ppComp, comandos);
    }

    @Override
    public int StartGetCommand(String input) {
        return ppComp.PP_StartChipDirect_POS(input);
    }

    @Override
    public int GetCommand() {
        return ppComp.PP_ChipDirect_POS();
    }

    @Override
    public void onProgressUpdate(Integer... progress) {
        String logMsg = "";
        boolean bLog = false;
        // Filtering matches CheckEvent: phases 1 and 4 always log, phase 3 logs any status except
        // 1, and other phases log nothing.
        switch (progress[0]) {
            case 1://Start
                logMsg = "StartCheckEvent [" + progress[1] + "]";
                bLog = true;
                break;
            case 3://Get
                logMsg = "CheckEvent [" + progress[1] + "]";
                if (progress[1] != 1) {
                    bLog = true;
                }
                break;
            case 4://wGenericBlocante
                logMsg = "CheckEvent [" + progress[1] + "]";
                bLog = true;
                break;
        }

        if (!logMsg.isEmpty() && bLog && logPPComp != null) {
            logPPComp.AddLog(logMsg);
        }

    }

    @Override
    public void onPostExecute(Integer iSt, String output) {
        Log.d(TAG, "Retorno= " + iSt);
        CodigosRetorno codigosRetorno = RetornoHelper.parseCodigoRetorno(iSt);
        SaidaComandoChipDirect saidaComandoChipDirect = new SaidaComandoChipDirect();

        // Output is parsed only on OK; otherwise the callback gets an empty result that carries
        // just the status.
        if (codigosRetorno == CodigosRetorno.OK) {
            // The helper's return value replaces the local result object.
            saidaComandoChipDirect = CHPHelper.chipDirectOutputHelper(output, saidaComandoChipDirect);
        }

        saidaComandoChipDirect.informaResultadoOperacao(codigosRetorno);
        callback.comandoChipDirectEncerrado(saidaComandoChipDirect);
    }

    @Override
    public void setCallback(Object callback) {
        this.callback = (EntradaComandoChipDirect.ChipDirectCallback) callback;
    }
}
