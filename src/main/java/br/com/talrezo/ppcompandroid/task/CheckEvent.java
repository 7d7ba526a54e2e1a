/*
 * Watches the PIN pad for a card event (swipe, chip insertion or removal, contactless presence) by
 * overriding the start and poll hooks of StartGetCommand, then turns the returned status and text
 * into a SaidaComandoCheckEvent for a CheckEvent callback. StartGetCommand and GetCommand forward
 * to the PIN pad's start and poll commands. onProgressUpdate filters progress into the inherited
 * log, and onPostExecute decodes the output. setCallback must be called before completion, because
 * onPostExecute calls the callback without a null check.
 */
package br.com.talrezo.ppcompandroid.task;

import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.util.Comandos;
import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.util.RetornoHelper;
import br.com.talrezo.bibliotecapinpad.definicoes.CodigosRetorno;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoCheckEvent;
import br.com.talrezo.bibliotecapinpad.saidas.SaidaComandoCheckEvent;
import br.com.talrezo.bibliotecapinpad.saidas.SaidaComandoGetCard;
import br.com.talrezo.ppcompandroid.PPComp;

public class CheckEvent extends StartGetCommand {

    private static final String TAG = "CheckEvent";

    EntradaComandoCheckEvent.CheckEventCallback callback;

    public CheckEvent(PPComp ppComp, Comandos comandos) {
        super(ppComp, comandos);
    }

    @Override
    public int StartGetCommand(String input) {
        return ppComp.PP_StartCheckEvent_POS(input);
    }

    @Override
    public int GetCommand() {
        return ppComp.PP_CheckEvent_POS();
    }

    @Override
    public void onProgressUpdate(Integer... progress) {
        String logMsg = "";
        boolean bLog = false;
        // progress[0] holds the phase and progress[1] the status. Phases other than 1, 3 and 4
        // leave the message empty, so nothing is logged for them.
        switch (progress[0]) {
            case 1://Start
                logMsg = "StartCheckEvent [" + progress[1] + "]";
                bLog = true;
                break;
            case 3://Get
                logMsg = "CheckEvent [" + progress[1] + "]";
                // Status 1 while polling is not logged; every other status is.
                if (progress[1] != 1) {
                    bLog = true;
                }
                break;
            case 4://wGenericBlocante
                logMsg = "CheckEvent [" + progress[1] + "]";
                bLog = true;
                break;
        }

        // Logging also requires the inherited logPPComp to be set.
        if (!logMsg.isEmpty() && bLog && logPPComp != null) {
            logPPComp.AddLog(logMsg);
        }

    }

    @Override
    public void onPostExecute(Integer iSt, String output) {
        CodigosRetorno codigosRetorno = RetornoHelper.parseCodigoRetorno(iSt);

        SaidaComandoCheckEvent checkEvent = new SaidaComandoCheckEvent();
        SaidaComandoCheckEvent.EventoOcorrido eventoOcorrido = null;
        // Only a successful check has an output. Its first character is 1 for a swipe, 2 for a chip
        // card and 3 for contactless. Any other value, or a failed check, leaves the event null.
        String sIdEvento = codigosRetorno == CodigosRetorno.OK ? output.substring(0, 1) : "";
        int iEvento = -1;

        // Maps the event character to an index for the next switch; -1 matches none of that
        // switch's cases.
        switch (sIdEvento) {
            case "1":
                iEvento = 0;
                break;
            case "2":
                iEvento = 1;
                break;
            case "3":
                iEvento = 2;
                break;
            default:
                iEvento = -1;
                break;
        }

        switch (iEvento) {
            case 0://CheckCardSwiped
                eventoOcorrido = SaidaComandoCheckEvent.EventoOcorrido.CARTAO_MAG_LIDO;
                SaidaComandoGetCard saidaGetCard = new SaidaComandoGetCard();
                SaidaComandoGetCard.DadosCartao dadosCartao = saidaGetCard.new DadosCartao();


                // Tracks sit at fixed offsets: track 1 has a two-digit length at 1 with data from
                // 3, track 2 has a two-digit length at 79 with data from 81, and track 3 has a
                // three-digit length at 118 with data from 121. For example, "37" at 79 selects
                // characters 81 through 117.
                String sTam1 = output.substring(1, 3);
                String sDados1 = output.substring(3, Integer.parseInt(sTam1) + 3);

                String sTam2 = output.substring(79, 81);

                String sDados2 = output.substring(81, Integer.parseInt(sTam2) + 81);

                String sTam3 = output.substring(118, 121);
                String sDados3 = output.substring(121, Integer.parseInt(sTam3) + 121);

                dadosCartao.informaTrilha1(sDados1);
                dadosCartao.informaTrilha2(sDados2);
                dadosCartao.informaTrilha3(sDados3);
                checkEvent.informaDadosCartao(dadosCartao);
                break;

            case 1://CheckCardICC
                // The second character gives the chip state: "0" means removed and "1" means
                // inserted. Any other value leaves the event null.
                if (output.substring(1, 2).equals("0")) {
                    eventoOcorrido = SaidaComandoCheckEvent.EventoOcorrido.CARTAO_ICC_REMOVIDO;
                }
                if (output.substring(1, 2).equals("1")) {
                    eventoOcorrido = SaidaComandoCheckEvent.EventoOcorrido.CARTAO_ICC_INSERIDO;
                }
                break;

            case 2://CheckPresenceCTLS
                // Only "1" in the second character counts as detected.
                if (output.substring(1, 2).equals("1")) {
                    eventoOcorrido = SaidaComandoCheckEvent.EventoOcorrido.CARTAO_CTLS_DETECTADO;
                }
                break;
        }

        // The status is reported even when no event was decoded.
        checkEvent.informaResultadoOperacao(codigosRetorno);
        checkEvent.informaEventoOcorrido(eventoOcorrido);
        callback.eventoRecebido(checkEvent);
    }

    @Override
    public void setCallback(Object callback) {
        this.callback = (EntradaComandoCheckEvent.CheckEventCallback) callback;
    }

}
