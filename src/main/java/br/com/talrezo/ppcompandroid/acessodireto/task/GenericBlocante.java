/*
 * Handles blocking pinpad commands by filling the start and poll hooks of StartGetCommand for one
 * Comandos value. StartGetCommand(String) starts the operation. Most commands strip a
 * three-character prefix and call the matching PP_Start method. REMOVE_CARD reshapes its prompt
 * text first. GET_PIN and GO_ON_CHIP open PPCompMainActivity and block until it reports
 * completion, then return its result. GetCommand polls through the matching PP_ method, and
 * onProgressUpdate logs progress stages. onPostExecute maps the final code to CodigosRetorno,
 * closes the PIN screen for PIN commands, and delivers the result to the callback given to
 * setCallback. The static pinpadKeyboard flag is read from an asset and tells the PIN activity
 * whether to use the internal keyboard.
 */
package br.com.talrezo.ppcompandroid.acessodireto.task;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import br.com.alvonia.gpos780.ppcomp.PPCompException;
import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.util.Comandos;
import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.util.RetornoHelper;
import br.com.talrezo.bibliotecapinpad.definicoes.CodigosRetorno;
import br.com.talrezo.bibliotecapinpad.saidas.SaidaComandoGetCard;
import br.com.talrezo.ppcompandroid.PPComp;
import br.com.talrezo.ppcompandroid.PPCompMainActivity;
import br.com.talrezo.ppcompandroid.acessodireto.RespostaPinpad;
import br.com.talrezo.ppcompandroid.keyboard.presenter.KeyboardViewPresenter;
import br.com.talrezo.ppcompandroid.keyboard.presenter.KeyboardViewPresenterImpl;
import br.com.talrezo.ppcompandroid.task.StartGetCommand;

import java.io.InputStream;
import java.util.Properties;

/**
 * Comportamento diferente para cada comando
 */
public class GenericBlocante extends StartGetCommand {

    /**
     * Set only through setCallback; onPostExecute calls it without a null check, so it must be set
     * before the command finishes.
     */
    private RespostaPinpad mCallbackRespostaPinpad;
    private CodigosRetorno codigosRetorno;

    public GenericBlocante(PPComp ppComp, Comandos comando) {

        super(ppComp, comando);
    }

    private Intent intent;
    private  KeyboardViewPresenter keyboardViewPresenter;
    /**
     * Static, so every instance shares it; each openKeyboard call rewrites it from the properties
     * asset.
     */
    public static boolean pinpadKeyboard;


    @Override
    public int StartGetCommand(String entrada){
        Log.d("LogPPComp", "StartGetCommand " + comando.name());
        if (comando == Comandos.GET_CARD) {
            // A null input resumes a card read that was already started instead of starting a new
            // one; the other commands have no null branch and need non-null input.
            if (entrada == null) {
                return ppComp.PP_ResumeGetCard_POS();
            } else {
                Log.d("Generic", "StartGetCommand" + entrada.substring(3));
                return ppComp.PP_StartGetCard_POS(entrada.substring(3));
            }

        } else if (comando == Comandos.CHECK_EVENT) {

            // substring(3) skips the three-character size prefix, as in the GET_CARD, CHIP_DIRECT
            // and GENERIC_CMD branches.
            return ppComp.PP_StartCheckEvent_POS(entrada.substring(3));
        } else if (comando == Comandos.REMOVE_CARD) {

            String tempInput = entrada;
            // When both markers appear, the input is replaced by a fixed two-line prompt separated
            // by a carriage return.
            if (entrada.contains("USE CHIP/TARJA") && entrada.contains("CARD INVALIDATE")) {
                tempInput = "CARTAO INVALIDADO\rUSE CHIP/TARJA";
            }
            // Closes the PIN activity, if one is showing, before the remove-card prompt starts.
            PPCompMainActivity.close();
            // Drops three characters, then folds each run of whitespace, carriage returns
            // included, into one space; for example "012REMOVA\r  CARTAO" becomes "REMOVA CARTAO".
            tempInput = tempInput.substring(3).replaceAll("\\s+", " ").trim();
            return ppComp.PP_StartRemoveCard_POS(tempInput);

        } else if (comando == Comandos.GET_PIN) {
            ppComp.getDspCallbacks().enviaNotificacaoDisplay("PROCESSANDO");
            // The PIN input goes to the activity without its prefix; the null second input and
            // false isGOC tell the activity this is a plain PIN request.
            openKeyboard(entrada.substring(3), null, false);

            try {
                // Blocks this background thread until PPCompMainActivity reports that the command
                // is done; if interrupted, the fixed code 40 is returned instead of the activity's
                // result.
                PPCompMainActivity.waitCmdComplete();
            } catch (InterruptedException e) {
                Log.d("GPN", "CMD Error: ", e);
                return 40;
            }

            return PPCompMainActivity.getProcResult();

        } else if (comando == Comandos.CHIP_DIRECT) {

            return ppComp.PP_StartChipDirect_POS(entrada.substring(3));

        } else if (comando == Comandos.GENERIC_CMD) {

            return ppComp.PP_StartGenericCmd_POS(entrada.substring(3));

        } else if (comando == Comandos.GO_ON_CHIP) {
            ppComp.getDspCallbacks().enviaNotificacaoDisplay("PROCESSANDO");
            // 0-3 -> tamanho do input
            // 3-... -> input
            // ... 3 ... -> tamanho do input 2
            // ... ... -> input 2

            int sizeInput1 = Integer.parseInt(entrada.substring(0, 3));
            // Example "004ABCD002XY": sizeInput1 is 4, so input1 is "ABCD".
            String input1 = entrada.substring(3).substring(0, sizeInput1);
            // Starts at 3 + 4 + 3 = 10 in the example, giving "XY"; the second size field is
            // skipped without being read.
            String input2 = entrada.substring(3 + sizeInput1 + 3);

            openKeyboard(input1, input2, true);

            try {
                PPCompMainActivity.waitCmdComplete();
            } catch (InterruptedException e) {
                Log.d("GOC", "CMD Error: ", e);
                return 40;
            }

            return PPCompMainActivity.getProcResult();

        }
        // Any command without a branch here returns 1 without calling PPComp.
        return 1;
    }

    private void openKeyboard(String input1, String input2, boolean isGOC) {
        // Ativa o Pin Interno
        try{
            // The asset is read on every call, so a change to the flag applies to the next PIN
            // screen.
            ativaPinInterno();
            Thread.sleep(200);
            if (pinpadKeyboard == true){
                // Only when the internal keyboard is enabled is the presenter fetched for the
                // application context.
                this.keyboardViewPresenter = KeyboardViewPresenterImpl.getInstance((Application)context.getApplicationContext());
                this.keyboardViewPresenter.isCustomView();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        intent = new Intent(context, PPCompMainActivity.class);
        intent.putExtra("is_goc", isGOC);
        intent.putExtra("input", input1);
        intent.putExtra("input2", input2);
        intent.putExtra("keyboard", pinpadKeyboard);

        // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called on a stored context,
        // which Android requires when that context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        // PPComp and the processing state are set before the activity starts, so the activity and
        // waitCmdComplete see them from the start.
        PPCompMainActivity.setPpComp(ppComp);
        PPCompMainActivity.startProcessing();

        context.startActivity(intent);
    }

    private void ativaPinInterno(){
        //LEITURA DO ARQUIVO COM AS INFORMAÇÕES DA CONFIGURAÇÃO DA FUNCIONALIDADE DO PINPAD
        try {
            Properties properties = new Properties();
            InputStream inputStream = context.getAssets().open("config_pinpad.properties");
            properties.load(inputStream);

            // A missing file, a read error or an absent key all leave pinpadKeyboard false;
            // parseBoolean(null) returns false.
            if (Boolean.parseBoolean(properties.getProperty("TECLADO_PIN_INTERNO"))){
                pinpadKeyboard = true;
            }
            else {
                pinpadKeyboard = false;
            }
        } catch (Exception e) {
            pinpadKeyboard = false;
            e.printStackTrace();
        }
    }

    @Override
    public int GetCommand() throws PPCompException {
        // Starts at 1, so commands outside the switch report the same code as StartGetCommand does
        // for unknown commands.
        int i = 1;
        switch (comando) {
            case GET_CARD:
                i =  this.ppComp.PP_GetCard_POS();
                break;

            case CHECK_EVENT:
                i =  this.ppComp.PP_CheckEvent_POS();
                break;

            case REMOVE_CARD:
                i = this.ppComp.PP_RemoveCard_POS();
                // After the remove-card poll, PPComp is also told to end its tasks.
                ppComp.encerraTasks();
                break;

            case GET_PIN:
                i = this.ppComp.PP_GetPIN_POS();
                break;

            case CHIP_DIRECT:
                i = this.ppComp.PP_ChipDirect_POS();
                break;

            case GO_ON_CHIP:
                i = this.ppComp.PP_GoOnChip_POS();
                break;

            case GENERIC_CMD:
                i = this.ppComp.PP_GenericCmd_POS();
                break;

        }
        return i;
    }

    @Override
    public void onProgressUpdate(Integer... value) {

        boolean log = false;
        String msg = "";

        // value[0] is the stage and value[1] the code; stages 1 and 4 always log, stage 3 logs
        // only when the code is not 1, and any other stage logs "---".
        switch (value[0]) {
            case 1: // inicio
                log = true;
                msg = "Start " + this.comando.name() + "[" + value[1] + "]";
                break;
            case 3:
                msg = this.comando.identificadorComando + " [" + value[1] + "]";
                if (value[1] != 1) {
                    log = true;
                }
                break;
            case 4:
                log = true;
                msg = this.comando.identificadorComando + " [" + value[1] + "]";
                break;
            default:
                log = true;
                msg = "---";
                break;
        }
        if (log) {
            Log.d(this.comando.identificadorComando, msg);
        }

    }

    @Override
    public void onPostExecute(Integer integer, String mensagemRetorno) {
        // Tenta converter o retorno em um CodigosRetorno
        Log.d("LogPPComp", "onPostExecute " + Integer.toString(integer));
        this.ppComp.setOutmsg(null);
        codigosRetorno = RetornoHelper.parseCodigoRetorno(integer);

        // Code 79 overrides whatever parseCodigoRetorno returned with CARTAO_BLOQUEADO.
        if (integer == 79) {
            codigosRetorno = CodigosRetorno.CARTAO_BLOQUEADO;
        }

        // Both commands that open PPCompMainActivity close it here and send ENCERRA_PIN to the
        // display callbacks.
        if (this.comando == Comandos.GO_ON_CHIP || this.comando == Comandos.GET_PIN ) {
            PPCompMainActivity.close();
            ppComp.getDspCallbacks().enviaNotificacaoDisplay("ENCERRA_PIN");
        }

        mCallbackRespostaPinpad.respostaRecebida(this.comando, mensagemRetorno, codigosRetorno);
    }

    private SaidaComandoGetCard convertOutputParaSaidaGetCard(String data) {
        SaidaComandoGetCard saida = new SaidaComandoGetCard();

        return null;
    }
    @Override
    public void setCallback(Object callback) {
        // Throws ClassCastException when the object is not a RespostaPinpad.
        mCallbackRespostaPinpad = (RespostaPinpad) callback;
    }
}
