/*
 * Implements the pinpad library's command entry points on top of a single PPComp, each call
 * building a task around it and executing it with the caller's input. Open, get info, get info ex,
 * close, encrypt buffer, table load, finish chip and the parameter-change path of goOnChip run a
 * dedicated task directly. Check event, chip direct, get PIN, remove card, get card and go on chip
 * pair a command object with a StartGetTask, which gets the command's input as a string. getPin
 * and the full goOnChip path mark a PIN capture as active until their task finishes, so abort can
 * close the PIN screen and notify the display first.
 */
package br.com.talrezo.ppcompandroid;

import android.content.Context;
import android.util.Log;

import br.com.talrezo.bibliotecapinpad.AcessoFuncoesPinpad;
import br.com.talrezo.bibliotecapinpad.InterfaceUsuarioPinpad;
import br.com.talrezo.bibliotecapinpad.TecladoPINVirtual;
import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.CHPHelper;
import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.CKEHelper;
import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.GCRHelper;
import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.GOCHelper;
import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.GPNHelper;
import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.Inputs;
import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.util.Comandos;
import br.com.talrezo.bibliotecapinpad.definicoes.IdentificacaoTeclaPIN;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoCheckEvent;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoChipDirect;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoClose;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoEncryptBuffer;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoFinishChip;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoGetCard;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoGetInfo;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoGetInfoEx;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoGetPin;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoGoOnChip;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoOpen;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoRemoveCard;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoTableLoad;
import br.com.talrezo.ppcompandroid.task.Abort;
import br.com.talrezo.ppcompandroid.task.ChangeParameter;
import br.com.talrezo.ppcompandroid.task.CheckEvent;
import br.com.talrezo.ppcompandroid.task.ChipDirect;
import br.com.talrezo.ppcompandroid.task.Close;
import br.com.talrezo.ppcompandroid.task.EncryptBuffer;
import br.com.talrezo.ppcompandroid.task.FinishChip;
import br.com.talrezo.ppcompandroid.task.GetCard;
import br.com.talrezo.ppcompandroid.task.GetInfo;
import br.com.talrezo.ppcompandroid.task.GetInfoEx;
import br.com.talrezo.ppcompandroid.task.GetPIN;
import br.com.talrezo.ppcompandroid.task.GoOnChip;
import br.com.talrezo.ppcompandroid.task.Open;
import br.com.talrezo.ppcompandroid.task.RemoveCard;
import br.com.talrezo.ppcompandroid.task.StartGetCommand;
import br.com.talrezo.ppcompandroid.task.StartGetTask;
import br.com.talrezo.ppcompandroid.task.TablesLoad;

public class AcessoFuncoes extends AcessoFuncoesPinpad {

    /**
     * Static, so the user interface set by the latest open is shared across instances; it is also
     * handed to the PinpadCallback singleton.
     */
    private static InterfaceUsuarioPinpad interfaceUsuarioPinpad;

    private PPComp ppComp;
    /**
     * process and gcTask hold only the most recent start/get command; each such call replaces
     * them.
     */
    private StartGetTask gcTask;
    private StartGetCommand process;
    /**
     * True from the start of a PIN-capturing command until its task reports it has finished or
     * abort runs.
     */
    private boolean pinCaptureActive;
    private Context mContext;

    public AcessoFuncoes() {

        // Content.getAppContext needs Content.onCreate to have stored the application first, so
        // this constructor only works after that provider has been created.
        ppComp = new PPComp(Content.getAppContext());
    }

    @Override
    public void open(EntradaComandoOpen p_entrada, EntradaComandoOpen.OpenCallback callback) {

        Open open = new Open(callback, ppComp);
       interfaceUsuarioPinpad = p_entrada.obtemInterfaceUsuarioPinpad();
        PinpadCallback.getInstance().informaInterfaceUsuarioPinpad(interfaceUsuarioPinpad);
        open.execute(p_entrada);
        mContext = ppComp.getmContext();
    }

    @Override
    public void getInfo(EntradaComandoGetInfo p_entrada) {

        new GetInfo(ppComp).execute(p_entrada);
    }

    @Override
    public void getInfoEx(EntradaComandoGetInfoEx p_entrada, EntradaComandoGetInfoEx.GetInfoExCallback p_callback) {

        new GetInfoEx(p_callback, ppComp).execute(p_entrada);
    }

    @Override
    public void close(EntradaComandoClose p_entrada) {

        new Close(ppComp).execute(p_entrada);
    }

    @Override
    public void abort() {
        Log.d("AcessoFuncoes", ">>>>> ABORT <<<<<");
        // The PIN screen is closed before the abort task starts, and only when a PIN capture is
        // active.
        notifyPinClosedIfNeeded();

        // Not on the serial executor, where it would wait behind the polling command it cancels.
        new Abort(ppComp).executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void checkEvent(EntradaComandoCheckEvent p_entrada, EntradaComandoCheckEvent.CheckEventCallback callback) {

        // In the start/get pattern, the helper-built input is set on the task before execute, so
        // it is in place when the task starts with the command object.
        process = new CheckEvent(ppComp, Comandos.CHECK_EVENT);
        gcTask = new StartGetTask(callback, ppComp);
        gcTask.setInput(CKEHelper.checkEventInputHelper(p_entrada).toString());
        gcTask.execute(process);
    }

    @Override
    public void chipDirect(EntradaComandoChipDirect p_entrada, EntradaComandoChipDirect.ChipDirectCallback callback) {

        process = new ChipDirect(ppComp, Comandos.CHIP_DIRECT);
        gcTask = new StartGetTask(callback, ppComp);
        gcTask.setInput(CHPHelper.chipDirectInputHelper(p_entrada));
        gcTask.execute(process);
    }

    @Override
    public void encryptBuffer(EntradaComandoEncryptBuffer p_entrada,
            EntradaComandoEncryptBuffer.EncryptBufferCallback p_callback) {

        new EncryptBuffer(p_callback, ppComp).execute(p_entrada);
    }

    @Override
    public void getPin(EntradaComandoGetPin p_entrada, EntradaComandoGetPin.GetPinCallback callback) {

        process = new GetPIN(ppComp, Comandos.GET_PIN);
        gcTask = new StartGetTask(callback, ppComp);
        // startPinCapture installs its listener on gcTask, so it must come after gcTask is created
        // and before execute; otherwise the listener would go to the previous task.
        startPinCapture();
        gcTask.setInput(GPNHelper.getPinInputHelper(p_entrada).toString());
        gcTask.execute(process);
    }

    @Override
    public void removeCard(EntradaComandoRemoveCard p_entrada, EntradaComandoRemoveCard.RemoveCardCallback callback) {

        process = new RemoveCard(ppComp, Comandos.REMOVE_CARD);
        gcTask = new StartGetTask(callback, ppComp);
        gcTask.setInput(p_entrada.obtemMensagemRemoveCard());
        gcTask.execute(process);
    }

    @Override
    public void tableLoad(EntradaComandoTableLoad p_entrada, EntradaComandoTableLoad.TableLoadCallback p_callback) {

        new TablesLoad(p_callback, ppComp).execute(p_entrada);
    }

    @Override
    public void getCard(EntradaComandoGetCard p_entrada, EntradaComandoGetCard.GetCardCallback callback) {

        process = new GetCard(ppComp, Comandos.GET_CARD);
        gcTask = new StartGetTask(callback, ppComp);
        // A null input is passed through as null instead of going through the helper.
        if (p_entrada != null) {
            gcTask.setInput(GCRHelper.getCardInputHelper(p_entrada));
        } else {
            gcTask.setInput(null);
        }
        gcTask.execute(process);
    }

    @Override
    public void goOnChip(EntradaComandoGoOnChip p_entrada, EntradaComandoGoOnChip.GoOnChipCallback callback) {

        // A request with no crypto mode, both indexes 0 and EMV data set is sent as a parameter
        // change. For example, null mode, acquirer 0, key 0 and EMV data present choose
        // ChangeParameter. Any other mix, such as key index 3, runs the full go-on-chip command
        // with PIN capture.
        if ((p_entrada.obtemModoCriptografia() == null)
                && (p_entrada.obtemIndiceAdquirente() == 0)
                && (p_entrada.obtemIndiceChave() == 0)
                && (p_entrada.obtemDadosEMV() != null)) {
            new ChangeParameter(callback, ppComp).execute(p_entrada);
        } else {
            process = new GoOnChip(ppComp, Comandos.GO_ON_CHIP);
            gcTask = new StartGetTask(callback, ppComp);
            startPinCapture();
            // Only the INPUT entry of the helper's map is used as the task input.
            final String param = (String) GOCHelper.goOnChipInputHelper(p_entrada).get(Inputs.INPUT);
            gcTask.setInput(param);
            gcTask.execute(process);
        }
    }

    /**
     * Marks the capture as active and clears the mark from the task's finish listener, so gcTask
     * must already hold the current task.
     */
    private void startPinCapture() {
        pinCaptureActive = true;
        gcTask.setOnFinishedListener(new Runnable() {
            @Override
            public void run() {
                pinCaptureActive = false;
            }
        });
    }

    /**
     * The flag is cleared first, so a second abort does nothing more. Then the PIN activity is
     * closed and the ENCERRA_PIN display notification is sent.
     */
    private void notifyPinClosedIfNeeded() {
        if (pinCaptureActive) {
            pinCaptureActive = false;
            PPCompMainActivity.close();
            ppComp.getDspCallbacks().enviaNotificacaoDisplay("ENCERRA_PIN");
        }
    }

    @Override
    public void finishChip(EntradaComandoFinishChip p_entrada, EntradaComandoFinishChip.FinishChipCallback callback) {

        new FinishChip(callback, ppComp).execute(p_entrada);
    }

    /**
     * Registers a keypad drawn by the application as the pinpad's PIN keypad.
     */
    public void InformaTecladoPINVirtual(TecladoPINVirtual teclado) {
        // Buttons are passed in a fixed order: TECLA_1 to TECLA_9, TECLA_0, TECLA_VOLTA,
        // TECLA_CANCELA and TECLA_CONFIRMA, followed by the keypad's activity.
        ppComp.getmPPComp().PP_SetKbd(teclado.obtemBotao(IdentificacaoTeclaPIN.TECLA_1),
                teclado.obtemBotao(IdentificacaoTeclaPIN.TECLA_2), teclado.obtemBotao(IdentificacaoTeclaPIN.TECLA_3),
                teclado.obtemBotao(IdentificacaoTeclaPIN.TECLA_4), teclado.obtemBotao(IdentificacaoTeclaPIN.TECLA_5),
                teclado.obtemBotao(IdentificacaoTeclaPIN.TECLA_6), teclado.obtemBotao(IdentificacaoTeclaPIN.TECLA_7),
                teclado.obtemBotao(IdentificacaoTeclaPIN.TECLA_8), teclado.obtemBotao(IdentificacaoTeclaPIN.TECLA_9),
                teclado.obtemBotao(IdentificacaoTeclaPIN.TECLA_0), teclado.obtemBotao(IdentificacaoTeclaPIN.TECLA_VOLTA),
                teclado.obtemBotao(IdentificacaoTeclaPIN.TECLA_CANCELA), teclado.obtemBotao(IdentificacaoTeclaPIN.TECLA_CONFIRMA),
                teclado.obtemActivity());
    }

}
