/*
 * Reads a card through the start and poll hooks of StartGetCommand and logs progress through the
 * inherited logPPComp. On completion it passes the status, plus parsed card data on success, to a
 * GetCard callback. A null input resumes the read instead of starting a new one.
 */
package br.com.talrezo.ppcompandroid.task;

import br.com.alvonia.gpos780.ppcomp.PPCompException;
import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.GCRHelper;
import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.util.Comandos;
import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.util.RetornoHelper;
import br.com.talrezo.bibliotecapinpad.definicoes.CodigosRetorno;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoGetCard;
import br.com.talrezo.bibliotecapinpad.saidas.SaidaComandoGetCard;
import br.com.talrezo.ppcompandroid.PPComp;

public class GetCard extends StartGetCommand {

    EntradaComandoGetCard.GetCardCallback callback;
    public static final String TAG = "PPCompTest:Output";
    /**
     * Never reassigned in this class, so start entries read "Start [0]" with nothing between the
     * word and the bracket.
     */
    private String szCmd = "";

    public GetCard(PPComp ppComp, Comandos comandos) {
        super(ppComp, comandos);
    }

    @Override
    public int StartGetCommand(String input) throws PPCompException {

        // A null input selects the resume command; any other input, even an empty one, starts a
        // new read with that input.
        if (input == null) {
            return ppComp.PP_ResumeGetCard_POS();
        } else {
            return ppComp.PP_StartGetCard_POS(input);
        }
    }

    @Override
    public int GetCommand() throws PPCompException {
        return ppComp.PP_GetCard_POS();
    }

    @Override
    public void onProgressUpdate(Integer... progress) {
        String logMsg = "";
        boolean bLog = false;

        switch (progress[0]) {
            case 1://Start
                logMsg = "Start " + szCmd + "[" + progress[1] + "]";
                bLog = true;
                break;
            case 3://Get
                logMsg = "GetCard [" + progress[1] + "]";
                if (progress[1] != 1) {
                    bLog = true;
                }
                // Status 21 during polling gets a fixed explanatory suffix appended.
                if (progress[1] == 21) {
                    logMsg += " - " + "Erro ao gravar tabelas";
                }
                break;
            case 4://wGenericBlocante
                logMsg = "GenericBlocante [" + progress[1] + "]";
                bLog = true;
                break;
            // Unlike CheckEvent, unknown phases are logged, as "---".
            default:
                logMsg = "---";
                bLog = true;
                break;
        }

        // Every branch sets a message, so no empty check is needed.
        if (bLog && logPPComp != null) {
            logPPComp.AddLog(logMsg);
        }
    }

    @Override
    public void onPostExecute(Integer iSt, String output) {
        CodigosRetorno codigosRetorno = RetornoHelper.parseCodigoRetorno(iSt);
        SaidaComandoGetCard saidaComandoGetCard = new SaidaComandoGetCard();
        // The status is set before parsing, on the object that the helper receives and may
        // replace.
        saidaComandoGetCard.informaResultadoOperacao(codigosRetorno);

        if (codigosRetorno == CodigosRetorno.OK) {
            saidaComandoGetCard = GCRHelper.getCardOutputHelper(output, saidaComandoGetCard);
        }
        callback.comandoGetCardEncerrado(saidaComandoGetCard);
    }

    @Override
    public void setCallback(Object callback) {
        this.callback = (EntradaComandoGetCard.GetCardCallback) callback;
    }
}
