/*
 * Routes each command parsed by Protocolo to a PPComp operation and reports every outcome through
 * the RespostaPinpad given at construction. Quick commands run through Generic with a fixed or
 * forwarded argument. GENERIC_CMD, GET_PIN, REMOVE_CARD, CHECK_EVENT, GET_CARD, CHIP_DIRECT and
 * GO_ON_CHIP instead run a GenericBlocante inside a StartGetTask kept in gcTask, so an abort can
 * cancel it. GET_PIN and GO_ON_CHIP also set pinCaptureActive; an abort while it is set closes
 * PPCompMainActivity and sends the display notice ENCERRA_PIN. GET_KEY and unsupported commands
 * are answered here without calling PPComp.
 */
package br.com.talrezo.ppcompandroid.acessodireto;

import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.util.Comandos;
import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.util.Protocolo;
import br.com.talrezo.bibliotecapinpad.definicoes.CodigosRetorno;
import br.com.talrezo.ppcompandroid.Content;
import br.com.talrezo.ppcompandroid.PPComp;
import br.com.talrezo.ppcompandroid.PPCompMainActivity;
import br.com.talrezo.ppcompandroid.acessodireto.task.Generic;
import br.com.talrezo.ppcompandroid.acessodireto.task.GenericBlocante;
import br.com.talrezo.ppcompandroid.task.StartGetCommand;
import br.com.talrezo.ppcompandroid.task.StartGetTask;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Classe que executa a tarefa de entrada dos comandos enviados pelo Pinpad no PPComp.
 */

public class SaidaPinpad {

    /**
     * Built once from the application context and shared by every task and by both abort paths.
     */
    private final PPComp ppComp;
    private RespostaPinpad mCallbackRespostaPinpad;

    // StartGet para comandos que precisam de abort
    private StartGetTask gcTask;
    /**
     * Set when a PIN-capturing task starts. Cleared by that task's finish listener or by
     * notifyPinClosedIfNeeded, so close-and-notify runs at most once per capture.
     */
    private boolean pinCaptureActive;

    /**
     * Método de suporte para instanciar comandos do sdk da sitef por meio do PPComp;
     *
     * @param callbackRespostaPinpad Callback que receberá o retorno da operação.
     */
    public SaidaPinpad(RespostaPinpad callbackRespostaPinpad) {
        mCallbackRespostaPinpad = callbackRespostaPinpad;

        //Inicialização do PPComp
        ppComp = new PPComp(Content.getAppContext());
    }

    /**
     * Closes any active PIN capture and aborts PPComp but, unlike executaComandoAbort, does not
     * cancel gcTask.
     */
    public void abort(){
        notifyPinClosedIfNeeded();
        ppComp.PP_Abort_POS();
    }

    /**
     * Método responsável pela escolha do comando a ser executado;
     *
     * @param cmdTemp   Comando a ser executado.
     * @param protocolo Objeto de parâmetros do comando.
     */
    public void executaComando(final Comandos cmdTemp, final Protocolo protocolo) {
        // Read once for all cases. Only GET_CARD accepts null here; the other new String
        // conversions need an array, and DISPLAY_CMD reads the data again from protocolo.
        final byte[] dados = protocolo.obtemDadosComando();
        switch (cmdTemp) {
            case OPEN: {
                executaComandoOpen();
                break;
            }
            case CLOSE: {
                executaComandoClose();
                break;
            }
            case GET_KEY: {
                // Aguarda antes de responder OK ao GET_KEY
                try {
                    // The sleep holds the thread calling executaComando for 500 ms. An
                    // interruption is only printed, OK is still reported, and PPComp is not
                    // called.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mCallbackRespostaPinpad.respostaRecebida(cmdTemp, null, CodigosRetorno.OK);
                break;
            }
            case GENERIC_CMD: {
                executaComandoGenericCMD(new String(dados));
                break;
            }
            case GET_PIN: {
                executaComandoGetPin(new String(dados));
                break;
            }
            case REMOVE_CARD: {
                executaComandoRemoveCard(new String(dados));
                break;
            }
            case GET_DUKPT: {
                executaComandoDukpt(new String(dados));
                break;
            }
            case GET_TIME_STAMP: {
                executaComandoGetTimestamp(new String(dados));
                break;
            }
            case GET_INFO: {
                // Needs at least five bytes; the fifth picks the variant. '0' (0x30) sends "00",
                // and any other character goes through getNumericValue, so '3' becomes 3 and is
                // sent as "03".
                final byte cmdGetInfo = dados[4];

                if (cmdGetInfo == 0x30) {
                    executaComandoGetInfoObsoleto();
                } else {
                    final int numeroCmdGetInfo = Character.getNumericValue((char) cmdGetInfo);
                    executaComandoGetInfoObsoleto(numeroCmdGetInfo);
                }
                break;
            }
            case GET_TERMINAL_INFO: {
                executaComandoGetTerminalInfo();
                break;
            }
            case CHECK_EVENT: {
                executaComandoCheckEvent(new String(dados));
                break;
            }
            case GET_CARD: {
                if (dados != null) {
                    executaComandoGetCard(new String(dados));
                } else {
                    executaComandoGetCard(null);
                }
                break;
            }
            case TABLE_LOAD_INIT: {
                executaComandoTableLoadInit(new String(dados));
                break;
            }
            case TABLE_LOAD_REC: {
                executaComandoTableLoadRec(new String(dados));
                break;
            }
            case TABLE_LOAD_END: {
                executaComandoTableLoadEnd();
                break;
            }
            case ENCRYPT_BUFFER: {
                executaComandoEncryptBuffer(new String(dados));
                break;
            }
            case ENCRYPT_BUFFER_EX_108: {
                executaComandoEncryptBufferEx(new String(dados));
                break;
            }
            case CHIP_DIRECT: {
                executaComandoChipDirect(new String(dados));
                break;
            }
            case FINISH_CHIP: {
                executaComandoFinishChipProcess(new String(dados));
                break;
            }
            case GO_ON_CHIP: {
                executaComandoGoOnChip(new String(dados));
                break;
            }
            case CHANGE_PARAMETER: {
                executaComandoChangeParameter(new String(dados));
                break;
            }
            case ABORT: {
                executaComandoAbort();
                break;
            }
            case DISPLAY_CMD: {
                // Decodes as UTF-8, drops the first three characters and trims, e.g. "abcHELLO "
                // gives "HELLO". Fewer than three characters make substring throw.
                final String displayCommand = new String(protocolo.obtemDadosComando(), StandardCharsets.UTF_8).substring(3).trim();
                executaComandoDisplay(displayCommand);
                break;
            }
            default: {
                // Unknown commands are answered at once with null data and OPERACAO_NAO_SUPORTADA.
                mCallbackRespostaPinpad.respostaRecebida(cmdTemp, null, CodigosRetorno.OPERACAO_NAO_SUPORTADA);
            }
        }
    }

    /**
     * Each blocking command replaces gcTask with a new StartGetTask, so only the most recent one
     * can be cancelled by executaComandoAbort.
     */
    private void executaComandoGenericCMD(final String dados) {
        final GenericBlocante blocante = new GenericBlocante(ppComp, Comandos.GENERIC_CMD);
        gcTask = new StartGetTask(mCallbackRespostaPinpad, ppComp);
        gcTask.setInput(dados);
        gcTask.execute(blocante);
    }

    private void executaComandoOpen() {
        // Generic runs are not stored, so an abort cannot cancel them; OPEN always sends "00".
        new Generic(ppComp, mCallbackRespostaPinpad, Comandos.OPEN).execute("00");
    }

    private void executaComandoGetPin(final String dados) {
        final GenericBlocante blocante = new GenericBlocante(ppComp, Comandos.GET_PIN);
        gcTask = new StartGetTask(mCallbackRespostaPinpad, ppComp);
        // Must come after gcTask is assigned, because it registers the finish listener on that
        // task, and before execute, so the flag is set before the task can finish.
        startPinCapture();
        gcTask.setInput(dados);
        gcTask.execute(blocante);
    }

    private void executaComandoClose() {
        new Generic(ppComp, mCallbackRespostaPinpad, Comandos.CLOSE).execute("");
    }

    /**
     * Order: first the PIN state is closed, then the task is cancelled with interruption allowed,
     * then PPComp is aborted. AcessoDireto also calls this when a GET_CARD result is not OK.
     */
    public void executaComandoAbort() {
        notifyPinClosedIfNeeded();
        if (gcTask != null) {
            gcTask.cancel(true);
        }
        ppComp.PP_Abort_POS();
    }

    private void notifyPinClosedIfNeeded() {
        // Clearing the flag first makes a second abort in the same capture skip the close and the
        // notice.
        if (pinCaptureActive) {
            this.pinCaptureActive = false;
            PPCompMainActivity.close();
            ppComp.getDspCallbacks().enviaNotificacaoDisplay("ENCERRA_PIN");
        }
    }

    private void startPinCapture() {
        pinCaptureActive = true;
        // The listener clears the flag when the task finishes, so a later abort does not close
        // PPCompMainActivity for a capture that has already ended.
        gcTask.setOnFinishedListener(new Runnable() {
            @Override
            public void run() {
                pinCaptureActive = false;
            }
        });
    }

    private void executaComandoGetTimestamp(final String dados) {
        new Generic(ppComp, mCallbackRespostaPinpad, Comandos.GET_TIME_STAMP).execute(dados);
    }

    private void executaComandoGetTerminalInfo() {
        new Generic(ppComp, mCallbackRespostaPinpad, Comandos.GET_TERMINAL_INFO).execute("");
    }

    private void executaComandoDukpt(final String dados) {
        new Generic(ppComp, mCallbackRespostaPinpad, Comandos.GET_DUKPT).execute(dados);
    }

    private void executaComandoGetInfoObsoleto() {
        new Generic(ppComp, mCallbackRespostaPinpad, Comandos.GET_INFO).execute("00");
    }

    private void executaComandoGetInfoObsoleto(final int argumento) {
        // Pads to two digits, e.g. 7 becomes "07".
        new Generic(ppComp, mCallbackRespostaPinpad, Comandos.GET_INFO).execute(String.format(new Locale("pt", "BR"), "%02d", argumento));
    }

    private void executaComandoEncryptBuffer(final String dados) {
        new Generic(ppComp, mCallbackRespostaPinpad, Comandos.ENCRYPT_BUFFER).execute(dados);
    }

    private void executaComandoEncryptBufferEx(final String dados) {
        new Generic(ppComp, mCallbackRespostaPinpad, Comandos.ENCRYPT_BUFFER_EX_108).execute(dados);
    }

    private void executaComandoChangeParameter(final String dados) {
        new Generic(ppComp, mCallbackRespostaPinpad, Comandos.CHANGE_PARAMETER).execute(dados);
    }

    private void executaComandoRemoveCard(final String dados) {
        final GenericBlocante blocante = new GenericBlocante(ppComp, Comandos.REMOVE_CARD);
        gcTask = new StartGetTask(mCallbackRespostaPinpad, ppComp);
        gcTask.setInput(dados);
        gcTask.execute(blocante);
    }

    private void executaComandoFinishChipProcess(final String dados) {
        new Generic(ppComp, mCallbackRespostaPinpad, Comandos.FINISH_CHIP).execute(dados);
    }

    private void executaComandoDisplay(final String response) {
        new Generic(ppComp, mCallbackRespostaPinpad, Comandos.DISPLAY_CMD).execute(response);
    }

    private void executaComandoCheckEvent(final String dados) {
        final GenericBlocante blocante = new GenericBlocante(ppComp, Comandos.CHECK_EVENT);
        gcTask = new StartGetTask(mCallbackRespostaPinpad, ppComp);
        gcTask.setInput(dados);
        gcTask.execute(blocante);
    }

    private void executaComandoGetCard(final String data) {
        final GenericBlocante blocante = new GenericBlocante(ppComp, Comandos.GET_CARD);
        gcTask = new StartGetTask(mCallbackRespostaPinpad, ppComp);
        // A null card argument is passed on to the task unchanged.
        if (data != null) {
            gcTask.setInput(data);
        } else {
            gcTask.setInput(null);
        }
        gcTask.execute(blocante);
    }

    private void executaComandoChipDirect(final String data) {
        final GenericBlocante blocante = new GenericBlocante(ppComp, Comandos.CHIP_DIRECT);
        gcTask = new StartGetTask(mCallbackRespostaPinpad, ppComp);
        gcTask.setInput(data);
        gcTask.execute(blocante);
    }

    private void executaComandoTableLoadInit(final String dados) {
        new Generic(ppComp, mCallbackRespostaPinpad, Comandos.TABLE_LOAD_INIT).execute(dados);
    }

    private void executaComandoTableLoadRec(final String dados) {
        // Characters 3–4 give the record count. From position 5, each record starts with a
        // three-digit length that counts those digits too. For "xxx02005AB004C" the count is 2:
        // "005AB" is sent as "01005AB" and "004C" as "01004C". A malformed count or length throws
        // NumberFormatException or StringIndexOutOfBoundsException.
        final int numeroDados = Integer.parseInt(dados.substring(3, 5));
        String dadosRestantes = dados.substring(5);

        for (int i = 0; i < numeroDados; i++) {
            final int elemento = Integer.parseInt(dadosRestantes.substring(0, 3));
            // Each record starts a separate Generic run, each given the callback.
            new Generic(ppComp, mCallbackRespostaPinpad, Comandos.TABLE_LOAD_REC).execute("01".concat(dadosRestantes.substring(0, elemento)));
            dadosRestantes = dadosRestantes.substring(elemento);
        }
    }

    private void executaComandoTableLoadEnd() {
        new Generic(ppComp, mCallbackRespostaPinpad, Comandos.TABLE_LOAD_END).execute("");
    }

    private void executaComandoGoOnChip(final String dados) {
        final GenericBlocante blocante = new GenericBlocante(ppComp, Comandos.GO_ON_CHIP);
        gcTask = new StartGetTask(mCallbackRespostaPinpad, ppComp);
        // Like GET_PIN, marks a PIN capture, so an abort during this chip step closes
        // PPCompMainActivity and sends ENCERRA_PIN.
        startPinCapture();
        gcTask.setInput(dados);
        gcTask.execute(blocante);
    }

}
