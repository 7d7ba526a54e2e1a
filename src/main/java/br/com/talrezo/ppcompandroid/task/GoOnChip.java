/*
 * Runs the chip-processing step as a command for StartGetTask, in the same pattern as the PIN
 * flow. The start step shows a processing message, launches PPCompMainActivity with the input, the
 * EMV tag list and the pinpad keyboard, and waits until the activity reports completion. The
 * polling step asks PPComp for the GoOnChip result. onPostExecute builds the response from the
 * output when the status is OK, closes the activity and passes the response to the callback stored
 * by setCallback.
 */
package br.com.talrezo.ppcompandroid.task;

import android.content.Intent;
import android.util.Log;

import br.com.alvonia.gpos780.ppcomp.PPCompException;
import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.GOCHelper;
import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.util.Comandos;
import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.util.RetornoHelper;
import br.com.talrezo.bibliotecapinpad.definicoes.CodigosRetorno;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoGoOnChip;
import br.com.talrezo.bibliotecapinpad.saidas.SaidaComandoGoOnChip;
import br.com.talrezo.ppcompandroid.PPComp;
import br.com.talrezo.ppcompandroid.PPCompMainActivity;
import br.com.talrezo.ppcompandroid.acessodireto.task.GenericBlocante;

public class GoOnChip extends StartGetCommand {
    public static final String TAG = "PPComp:GoOnChip";
    EntradaComandoGoOnChip.GoOnChipCallback callback;
    private Intent intent;

    public GoOnChip(PPComp ppComp, Comandos comandos) {
        super(ppComp, comandos);
    }

    @Override
    public int StartGetCommand(String input) throws PPCompException {
        ppComp.getDspCallbacks().enviaNotificacaoDisplay("PROCESSANDO");
        intent = new Intent(context, PPCompMainActivity.class);
        intent.putExtra("is_goc", true);
        intent.putExtra("input", input);
        // input2 carries the EMV tag list from GOCHelper, which the PIN flow does not send.
        intent.putExtra("input2", GOCHelper.getTagsEMV());
        intent.putExtra("keyboard", GenericBlocante.pinpadKeyboard);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        intent.addFlags(
                Intent.FLAG_ACTIVITY_NO_ANIMATION);
        PPCompMainActivity.setPpComp(ppComp);
        PPCompMainActivity.startProcessing();
        context.startActivity(intent);
        try {
            PPCompMainActivity.waitCmdComplete();
        } catch (InterruptedException e) {
            Log.d("GOC", "CMD Error: ", e);
            // An interrupted wait returns 40, so StartGetTask skips polling and reports that
            // status straight to onPostExecute.
            return 40;
        }
        return PPCompMainActivity.getProcResult();
    }

    @Override
    public int GetCommand() throws PPCompException {
        return ppComp.PP_GoOnChip_POS();
    }


    @Override
    public void onProgressUpdate(Integer... integers) {

    }

    @Override
    public void onPostExecute(Integer status, String res) {
        CodigosRetorno codigoRetorno = RetornoHelper.parseCodigoRetorno(status);
        SaidaComandoGoOnChip saida = new SaidaComandoGoOnChip();
        if (codigoRetorno == CodigosRetorno.OK) {
            // On OK, GOCHelper parses the raw output into saida, and its return value replaces the
            // instance. On any other status the response carries only the result code.
            saida = GOCHelper.goOnChipResp(res, saida);
        }
        saida.informaResultadoOperacao(codigoRetorno);
        // Here the result code is set before the activity is closed. Either way, close runs on
        // every status before the callback fires.
        PPCompMainActivity.close();
        callback.comandoGoOnChipEncerrado(saida);
    }


    @Override
    public void setCallback(Object o) {
        callback = (EntradaComandoGoOnChip.GoOnChipCallback) o;
    }

}
