/*
 * Runs a PIN entry as a command for StartGetTask. The start step shows a processing message,
 * launches PPCompMainActivity with the input and the pinpad keyboard, and waits on the calling
 * background thread until that activity reports completion, then returns its result code. The
 * polling step asks PPComp for the PIN result. onPostExecute converts the status into a return
 * code, splits the output into encrypted PIN and KSN on success, closes the activity and hands the
 * result to the callback stored by setCallback.
 */
package br.com.talrezo.ppcompandroid.task;

import android.content.Intent;
import android.util.Log;

import br.com.alvonia.gpos780.ppcomp.PPCompException;
import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.util.Comandos;
import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.util.RetornoHelper;
import br.com.talrezo.bibliotecapinpad.definicoes.CodigosRetorno;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoGetPin;
import br.com.talrezo.bibliotecapinpad.saidas.SaidaComandoGetPin;
import br.com.talrezo.ppcompandroid.PPComp;
import br.com.talrezo.ppcompandroid.PPCompMainActivity;
import br.com.talrezo.ppcompandroid.acessodireto.task.GenericBlocante;

public class GetPIN extends StartGetCommand {
    public static final String TAG = "PPComp:GetPIN";
    EntradaComandoGetPin.GetPinCallback callback;
    private Intent intent;

    public GetPIN(PPComp ppComp, Comandos comandos) {
        super(ppComp, comandos);
    }

    @Override
    public int StartGetCommand(String input) throws PPCompException {
        ppComp.getDspCallbacks().enviaNotificacaoDisplay("PROCESSANDO");
        intent = new Intent(context, PPCompMainActivity.class);
        // The is_goc extra is false here and true in GoOnChip; apart from that, the only other
        // difference in the extras is GoOnChip's input2.
        intent.putExtra("is_goc", false);
        intent.putExtra("input", input);
        intent.putExtra("keyboard", GenericBlocante.pinpadKeyboard);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        intent.addFlags(
                Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // The static setup on PPCompMainActivity runs before startActivity and before
        // waitCmdComplete, and this method keeps that order.
        PPCompMainActivity.setPpComp(ppComp);
        PPCompMainActivity.startProcessing();
        context.startActivity(intent);
        try {
            PPCompMainActivity.waitCmdComplete();
        } catch (InterruptedException e) {
            Log.d("GPN", "CMD Error: ", e);
            // An interrupted wait returns 40 without reading getProcResult. StartGetTask treats
            // any nonzero start status as a failure and skips polling.
            return 40;
        }
        return PPCompMainActivity.getProcResult();
    }

    @Override
    public int GetCommand() throws PPCompException {
        return ppComp.PP_GetPIN_POS();
    }


    @Override
    public void onProgressUpdate(Integer... integers) {

    }

    @Override
    public void onPostExecute(Integer status, String res) {
        CodigosRetorno codigoRetorno = RetornoHelper.parseCodigoRetorno(status);
        SaidaComandoGetPin saida = new SaidaComandoGetPin();
        if (codigoRetorno == CodigosRetorno.OK) {
            // On OK the output must hold at least 36 characters. Characters 0 to 15 become the
            // encrypted PIN bytes and 16 to 35 the KSN bytes. A shorter string throws
            // StringIndexOutOfBoundsException.
            saida.informaPinCriptografado(res.substring(0, 16).getBytes());
            saida.informaKSN(res.substring(16, 36).getBytes());
        }
        // The activity is closed for every status, before the callback receives the result.
        PPCompMainActivity.close();
        saida.informaResultadoOperacao(codigoRetorno);
        callback.comandoGetPinEncerrado(saida);

    }


    @Override
    public void setCallback(Object o) {
        callback = (EntradaComandoGetPin.GetPinCallback) o;
    }

}
