/*
 * Adapts card removal to StartGetTask. The start and poll steps call the PPComp routines directly
 * with no activity involved. onProgressUpdate turns task phases into log lines, and onPostExecute
 * converts the final status into a return code for the callback.
 */
package br.com.talrezo.ppcompandroid.task;

import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.util.Comandos;
import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.util.RetornoHelper;
import br.com.talrezo.bibliotecapinpad.definicoes.CodigosRetorno;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoRemoveCard;
import br.com.talrezo.ppcompandroid.PPComp;

public class RemoveCard extends StartGetCommand {
    EntradaComandoRemoveCard.RemoveCardCallback callback;

    public RemoveCard(PPComp ppComp, Comandos comandos) {
        super(ppComp, comandos);
    }

    @Override
    public int StartGetCommand(String input) {
        return ppComp.PP_StartRemoveCard_POS(input);
    }

    @Override
    public int GetCommand() {
        return ppComp.PP_RemoveCard_POS();
    }

    @Override
    public void onProgressUpdate(Integer... integers) {
        // A line is logged only when a message was built and flagLog is set, and only if setDebug
        // supplied a logger.
        boolean flagLog = false;
        String sLog = "";

        switch (integers[0]) {
            case StartGetTask.TASK_BEFORE_START:
                break;
            case StartGetTask.TASK_AFTER_START:
                // integers[1] is the status of the start call, sent along with TASK_AFTER_START.
                sLog = "Start RemoveCard [" + integers[1] + "]";
                flagLog = true;
                break;
            case StartGetTask.TASK_BEFORE_CMD:
                break;
            case StartGetTask.TASK_AFTER_CMD:
                sLog = "RemoveCard [" + integers[1] + "]";
                // Status 1 is the still-processing poll result, so repeated in-progress polls are
                // not logged; any other status is logged.
                if (integers[1] != 1)
                    flagLog = true;
                break;
            case StartGetTask.TASK_BEFORE_FINISH:
                sLog = "RemoveCard [" + integers[1] + "]";
                flagLog = true;
                break;
            case StartGetTask.TASK_AFTER_FINISH:
                break;
        }

        if (!sLog.isEmpty() && flagLog && logPPComp != null) {
            logPPComp.AddLog(sLog);
        }
    }

    @Override
    public void onPostExecute(Integer status, String res) {
        CodigosRetorno codigoRetorno = RetornoHelper.parseCodigoRetorno(status);
        // Only the return code reaches the callback; res is ignored.
        callback.cartaoRemovido(codigoRetorno);
    }

    @Override
    public void setCallback(Object o) {
        this.callback = (EntradaComandoRemoveCard.RemoveCardCallback) o;
    }
}
