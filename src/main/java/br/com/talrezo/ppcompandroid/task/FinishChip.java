/*
 * Completes a chip operation on the PIN pad in the background. FNCHelper turns the input into
 * INPUT and TAGS_EMV entries, and both are sent. The returned output is then parsed with FNCHelper
 * and passed, together with the status, to a FinishChip callback on the main thread.
 */
package br.com.talrezo.ppcompandroid.task;

import android.os.AsyncTask;

import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.FNCHelper;
import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.Inputs;
import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.util.RetornoHelper;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoFinishChip;
import br.com.talrezo.bibliotecapinpad.saidas.SaidaComandoFinishChip;
import br.com.talrezo.ppcompandroid.PPComp;

import java.util.Map;

public class FinishChip extends AsyncTask<EntradaComandoFinishChip, Void, String> {

    private Integer iSt;
    private final PPComp ppComp;
    private EntradaComandoFinishChip.FinishChipCallback mFinishChipCallback;

    public FinishChip(EntradaComandoFinishChip.FinishChipCallback finishChipCallback, PPComp ppComp) {
        this.mFinishChipCallback = finishChipCallback;
        this.ppComp = ppComp;
    }

    @Override
    protected String doInBackground(EntradaComandoFinishChip... params) {
        String Ack = "", ListaTAG = "";
        Map<Inputs, String> input = FNCHelper.finishChipInputHelper(params[0]);

        Ack = input.get(Inputs.INPUT);
        ListaTAG = input.get(Inputs.TAGS_EMV);
        iSt = ppComp.PP_FinishChip_POS(Ack, ListaTAG);

        // Output is read whatever the status, and onPostExecute parses it even on failure.
        String retOutMsg = ppComp.retOutmsg(iSt);
        return retOutMsg;
    }

    @Override
    protected void onPostExecute(String output) {
        SaidaComandoFinishChip saidaComandoFinishChip = FNCHelper.finishChipOutputHelper(output, new SaidaComandoFinishChip());

        // The status is set after parsing, on the object the helper returns.
        saidaComandoFinishChip.informaResultadoOperacao(RetornoHelper.parseCodigoRetorno(iSt));

        mFinishChipCallback.comandoFinishChipEncerrado(saidaComandoFinishChip);
        super.onPostExecute(output);
    }
}
