/*
 * Receives display and menu callbacks from the PPComp library and turns them into notifications,
 * PIN-entry updates and menu requests sent through PinpadCallback, while driving contactless LEDs
 * and beeps through GEDI. Text first fires audio and visual signals from the raw flag. It then
 * rewrites the text, maps the flag's high bits to a TipoNotificacao and picks which PinpadCallback
 * method to call, using PPComp's card-inserted state and remove-card counter. MenuStart must run
 * before MenuShow, which blocks on a semaphore until informaOpcaoSelecionada supplies the user's
 * choice. LED changes are posted to the main looper, and contactlessSignalsEnabled gates every LED
 * change driven by Text flags.
 */
package br.com.talrezo.ppcompandroid;

import android.content.Context;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import br.com.alvonia.gedi.GEDI;
import br.com.alvonia.gedi.enums.GEDI_LED_e_Id;
import br.com.alvonia.gedi.interfaces.IGEDI;
import br.com.alvonia.gpos780.ppcomp.IPPCompDSPCallbacks;
import br.com.talrezo.bibliotecapinpad.definicoes.Menu;
import br.com.talrezo.bibliotecapinpad.definicoes.TipoNotificacao;

import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicLong;

public class DSPCallbacks implements IPPCompDSPCallbacks, Menu.MenuCallback {

    public static final String TAG = "DSPCallbacks:Output";
    /**
     * Main-looper handler on which all LED updates and ToneGenerator releases run.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null when built with the no-argument constructor, which makes every LED update a no-op.
     */
    private final IGEDI gedi;
    private final ContactlessLedCallback contactlessLedCallback;
    private Menu menu;
    /**
     * When true, RETIRE CARTAO messages are neither shown nor counted.
     */
    private boolean cardRemoved;
    /**
     * False by default, so table-update messages (high flag bits 786432) are dropped until
     * sendNoticacaoCargaTabelas(true) is called.
     */
    private boolean noticacaoCargaTabelas;
    /**
     * Starts with zero permits, so MenuShow waits until informaOpcaoSelecionada releases one; a
     * release with no MenuShow waiting leaves a permit that the next MenuShow consumes at once.
     */
    private final Semaphore semaphore = new Semaphore(0);
    /**
     * Zero-based chosen option, -1 while none has arrived.
     */
    private int mSelectedItem;
    /**
     * Volatile, so a change made by the setters is seen by Text when it runs on another thread.
     */
    private volatile boolean contactlessSignalsEnabled;

    public interface ContactlessLedCallback {
        void onContactlessGreenLed();
    }

    public DSPCallbacks() {
        gedi = null;
        contactlessLedCallback = null;
    }

    public DSPCallbacks(Context context) {
        gedi = GEDI.getInstance(context.getApplicationContext());
        contactlessLedCallback = null;
    }

    public DSPCallbacks(Context context, ContactlessLedCallback contactlessLedCallback) {
        gedi = GEDI.getInstance(context.getApplicationContext());
        this.contactlessLedCallback = contactlessLedCallback;
    }

    public void setCardRemoved(boolean cardRemoved) {
        this.cardRemoved = cardRemoved;
    }

    /**
     * Enabling only allows later Text flags to light LEDs; disabling also switches them all off.
     */
    public void setGetCardStarted(boolean started) {
        setContactlessSignalsEnabled(started);
    }

    public void turnOnCtlsWaitingLed() {
        setContactlessSignalsEnabled(true);
        postContactlessLed(GEDI_LED_e_Id.GEDI_LED_ID_CONTACTLESS_BLUE);
    }

    public void turnOffContactlessLeds() {
        setContactlessSignalsEnabled(false);
    }

    /**
     * Enabling posts nothing; the LEDs change only when a later flag or turnOnCtlsWaitingLed asks
     * for it.
     */
    private void setContactlessSignalsEnabled(boolean enabled) {
        contactlessSignalsEnabled = enabled;
        if (!enabled) {
            postTurnOffContactlessLeds();
        }
    }

    @Override
    public void Clear() {
        Log.d(TAG, "Clear() callback invoked.");
    }

    /**
     * Signals are handled from the raw flag before any early return, so beeps and LEDs still fire
     * for messages that are then suppressed.
     */
    @Override
    public void Text(long lFlags, String sTxt1, String sTxt2) {

        Log.d(TAG, "Text() callback invoked.");
        Log.d(TAG, String.format("Flag: %d, sTxt1: %s, sTxt2: %s", lFlags, sTxt1, sTxt2));
        handleAudioVisualSignals(lFlags, sTxt2);

        // getFlag keeps only the bits above the low 16, so the 790272 from enviaNotificacaoDisplay
        // (786432 + 3840) lands here and is dropped while table notices are off.
        if (getFlag(lFlags) == 786432 && !noticacaoCargaTabelas) {
            return; // Nao responde nada nesta chamada
        }

        if (lFlags == 256L && (sTxt1.isEmpty() || sTxt1.equals(null))) {

            Log.d(TAG, "Text() DSP_2X16 txt1 vazio.");
            return;
        }

        if (sTxt1.contains("INGRESE SU") && sTxt1.contains("CONTRASEÑA")) {
            sTxt1 = sTxt1.replace("CONTRASEÑA", "CONTRASEÑA\n");
        }
        if (sTxt1.contains("CARTAO COM ERRO OU MAL INSERIDO")) {
            sTxt1 = "CARTAO COM ERRO\nOU MAL INSERIDO";
        }
        if ((sTxt1.contains("CARTAO INVALIDADO") || sTxt1.contains("CARTAO INVALIDO")) &&
                (sTxt1.contains("USE CHIP/TARJA") || sTxt1.contains("USE CHIP/"))) {
            sTxt1 = "CARTAO INVALIDO\rUSE CHIP/TARJA";

        }
        // Normalising the accent first lets the next check match both spellings.
        if (sTxt1.contains("CARTÃO")) {
            sTxt1 = sTxt1.replace("CARTÃO", "CARTAO")
                    .replace("\rRETIRE\rO CARTAO", "RETIRE O CARTAO");
        }


        // Forcing 720896 makes parseTipoNotificacao return DSP_RETIRE_CARTAO whatever flag came
        // in.
        if (sTxt1.contains("RETIRE O CARTAO")) {
            lFlags = 720896L;
        }

        TipoNotificacao type = parseTipoNotificacao(lFlags);

        if (type.equals(TipoNotificacao.DSP_SELECIONADO)) {
            sTxt1 = sTxt1.replace("SELECIONADO:", "");
        }

        // Sent before the empty-text check because ENCERRA_PIN can arrive with empty text, as it
        // does from enviaNotificacaoDisplay.
        if (type == TipoNotificacao.DSP_ENCERRA_PIN) {
            PinpadCallback.getInstance().notificacao("", type);
        }

        if (sTxt1.isEmpty() || sTxt1.equals("")) {
            return;
        }

        // Checked on the raw value because 512 masks to 0; PinpadCallback receives the first line
        // plus the length of the second, so a four-character second line gives 4.
        if (lFlags == 512L) { // digitacao senha
            PinpadCallback.getInstance().pin(sTxt1, sTxt2.length());
        } else if (type == TipoNotificacao.DSP_SENHA_INVALIDA) {
            PinpadCallback.getInstance().notificacao(sTxt2.trim(), type);
        } else if ((type == TipoNotificacao.DSP_APROXIME_INSIRA_PASSE_CARTAO) || // contactless
                (type == TipoNotificacao.DSP_INSIRA_PASSE_CARTAO)) {
            // Prompts to insert or tap a card are shown only while PPComp reports no card
            // inserted.
            if (!PPComp.isCardInserted()) {
                PinpadCallback.getInstance().notificacao(sTxt1.trim(), type);
                PPComp.setCardInserted(false);
            }
        } else {
            if (type == TipoNotificacao.DSP_RETIRE_CARTAO) {

                // While PPComp's counter is 0, the first RETIRE CARTAO only bumps it to 1 and
                // later ones are shown; none are shown while cardRemoved is set.
                if (!cardRemoved) {
                    if (PPComp.getIntRemoveCard() > 0) {
                        PinpadCallback.getInstance().notificacao(sTxt1.trim(), type);
                    } else {
                        PPComp.setIntRemoveCard(PPComp.getIntRemoveCard() + 1);
                    }
                }
            }

            if (type != TipoNotificacao.DSP_RETIRE_CARTAO) {
                PinpadCallback.getInstance().notificacao(sTxt1.trim(), type);
            }

            // This branch clears PPComp's card-inserted state after notifying.
            PPComp.setCardInserted(false);
        }
    }

    /**
     * PIN-entry beeps (flag 512 with non-empty text) ignore contactlessSignalsEnabled. All other
     * flags need it and are matched by exact value, so a flag with extra low bits set lights
     * nothing; 66 also fires the optional green-LED callback, and 65 beeps before going red.
     */
    private void handleAudioVisualSignals(long lFlags, String text) {
        if (lFlags == 512L) {
            if (text != null && text.length() > 0) {
                beepPinEntry();
            }
            return;
        }

        if (!contactlessSignalsEnabled) {
            return;
        }

        if (lFlags == 72L ||
                lFlags == 200707L) {
            postContactlessLed(GEDI_LED_e_Id.GEDI_LED_ID_CONTACTLESS_BLUE);
        } else if (lFlags == 68L) {
            postContactlessLed(GEDI_LED_e_Id.GEDI_LED_ID_CONTACTLESS_ORANGE);
        } else if (lFlags == 66L) {
            postContactlessLed(GEDI_LED_e_Id.GEDI_LED_ID_CONTACTLESS_GREEN);
            if (contactlessLedCallback != null) {
                contactlessLedCallback.onContactlessGreenLed();
            }
        } else if (lFlags == 65L) {
            beepError();
            postContactlessLed(GEDI_LED_e_Id.GEDI_LED_ID_CONTACTLESS_RED);
        }
    }

    private void beepPinEntry() {
        playTone(4, 60, 93, 120);
    }

    public void beepContactlessDetected() {
        playTone(4, 100, 93, 450);
    }

    private void beepError() {
        playTone(4, 80, 93, 120);
    }

    /**
     * Creates a generator for each beep and releases it on the main looper durationMs + 50 later
     * (170 ms for a 120 ms beep), so the tone is not cut short; failures are only logged, and no
     * beep plays.
     */
    private void playTone(int stream, int volume, int toneType, int durationMs) {
        try {
            final ToneGenerator toneGenerator = new ToneGenerator(stream, volume);
            toneGenerator.startTone(toneType, durationMs);
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    toneGenerator.release();
                }
            }, durationMs + 50);
        } catch (Exception e) {
            Log.e(TAG, "Unable to emit beep.", e);
        }
    }

    private void postContactlessLed(final GEDI_LED_e_Id color) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                turnOnContactlessLed(color);
            }
        });
    }

    private void postTurnOffContactlessLeds() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                turnOffContactlessLedsInternal();
            }
        });
    }

    /**
     * Clearing all contactless LEDs before lighting one leaves a single colour on.
     */
    private void turnOnContactlessLed(GEDI_LED_e_Id color) {
        if (gedi == null) {
            return;
        }
        try {
            gedi.getLED().Set(GEDI_LED_e_Id.GEDI_LED_ID_CONTACTLESS_ALL, false);
            gedi.getLED().Set(color, true);
        } catch (Exception e) {
            Log.e(TAG, "Unable to update contactless LED.", e);
        }
    }

    private void turnOffContactlessLedsInternal() {
        if (gedi == null) {
            return;
        }
        try {
            gedi.getLED().Set(GEDI_LED_e_Id.GEDI_LED_ID_CONTACTLESS_ALL, false);
        } catch (Exception e) {
            Log.e(TAG, "Unable to turn off contactless LEDs.", e);
        }
    }


    /**
     * 917504 and 917506 are tested exactly first because getFlag maps both to 917504. Other values
     * are switched on their masked flag, and unmatched ones, such as the 0 from
     * enviaNotificacaoDisplay, give DSP_LIVRE.
     */
    private TipoNotificacao parseTipoNotificacao(long val) {
        TipoNotificacao tipo;
        int bhvFlag = 0;

        if(val == 917504L){
            return TipoNotificacao.DSP_INICIA_PIN;
        } else
        if(val == 917506L){
            return TipoNotificacao.DSP_ENCERRA_PIN;
        }


        bhvFlag = getFlag(val);

        Log.d(TAG, String.format("bhvFlag: %d : Flag: %d ", val, bhvFlag));

        switch (bhvFlag) {
            case 256:
                tipo = TipoNotificacao.DSP_2X16;
                break;

            case 65536:
                tipo = TipoNotificacao.DSP_PROCESSANDO;
                break;

            case 131072:
                tipo = TipoNotificacao.DSP_INSIRA_PASSE_CARTAO;
                break;

            case 196608:
                tipo = TipoNotificacao.DSP_APROXIME_INSIRA_PASSE_CARTAO;
                break;

            case 262144:
                tipo = TipoNotificacao.DSP_SELECIONE;
                break;

            case 327680:
                tipo = TipoNotificacao.DSP_APP_INVALIDA;
                break;

            case 393216:
                tipo = TipoNotificacao.DSP_SENHA_INVALIDA;
                break;

            case 458752:
                tipo = TipoNotificacao.DSP_CARTAO_BLOQUEADO;
                break;

            case 524288:
                tipo = TipoNotificacao.DSP_SENHA_BLOQUEADA;
                break;

            case 589824:
                tipo = TipoNotificacao.DSP_SENHA_ULTIMA_TENTATIVA;
                break;

            case 655360:
                tipo = TipoNotificacao.DSP_SENHA_VERIFICADA;
                break;

            case 720896:
                tipo = TipoNotificacao.DSP_RETIRE_CARTAO;
                break;

            case 786432:
                tipo = TipoNotificacao.DSP_ATUALIZANDO_TABELAS;
                break;

            case 851968:{
                tipo = TipoNotificacao.DSP_SELECIONADO;
                break;
            }

            default:
                tipo = TipoNotificacao.DSP_LIVRE;
                break;
        }

        return tipo;
    }

    /**
     * Builds the Menu that MenuShow fills and sends, so it must run first; the menu gets a 30000
     * timeout and this object as its callback.
     */
    @Override
    public int MenuStart(String sTitle, AtomicLong lpFlags) {
        Log.d(TAG, "MenuStart() callback invoked.");
        Log.d(TAG, "sTitle=" + sTitle);
        turnOffContactlessLeds();
        menu = new Menu();
        menu.informaTituloMenu(sTitle);
        menu.informaTimeout(30000);
        menu.informaMenuCallback(this);
        lpFlags.set(4194304L);
        return 20;
    }

    /**
     * Blocks the calling thread until informaOpcaoSelecionada releases the semaphore, then returns
     * the zero-based choice; if interrupted it returns whatever mSelectedItem holds, which is -1
     * when no choice arrived.
     */
    @Override
    public int MenuShow(long lFlags, List<String> saOpts, int iOptSel) {
        Log.d(TAG, "MenuShow() callback invoked.");
        Log.d(TAG, "lFlags=" + lFlags);
        turnOffContactlessLeds();
        Log.d(TAG, "saOpts=");
        for (String s : saOpts) {
            Log.d(TAG, "\t" + s);
        }
        Log.d(TAG, "iOptSel=" + iOptSel);
        mSelectedItem = -1;
        menu.informaOpcoesMenu(saOpts);
        PinpadCallback.getInstance().menu(menu);
        Log.d(TAG, "Before Semaphore Acquire");
        try {
            semaphore.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "After Semaphore Acquire");

        return mSelectedItem;
    }

    /**
     * Converts the one-based position to zero-based (1 becomes 0) before the release, so MenuShow
     * reads the new value when it wakes.
     */
    @Override
    public void informaOpcaoSelecionada(int pos) {
        Log.d(TAG, "Opcao Recebida! " + pos);
        mSelectedItem = pos - 1;
        semaphore.release();
    }

    /**
     * Maps free text to a flag for Text: PROCESSANDO uses 65536, ENCERRA_PIN sends 917506 with
     * empty text, table-update text (whitespace collapsed first) uses 790272, and anything else
     * uses 0, which becomes DSP_LIVRE.
     */
    public void enviaNotificacaoDisplay(String mensagem) {

        if (mensagem.contains("PROCESSANDO")) {
            Text(65536L, mensagem, "");
        } else if (mensagem.contains("ENCERRA_PIN")) {
            Text(917506L, "", "");
        } else if (mensagem.replaceAll("\\s+", " ").trim().contains("ATUALIZANDO TABELAS")) {
            Text(790272L, mensagem, "");
        } else {
            Text(0L, mensagem, "");
        }
    }

    public void sendNoticacaoCargaTabelas(boolean noticacaoCargaTabelas) {
        this.noticacaoCargaTabelas = noticacaoCargaTabelas;
    }

    /**
     * Clears the low 16 bits; for example, 720901 gives 720896 and 512 gives 0.
     */
    private int getFlag(long lFlags) {
        return (int) lFlags - (int) (lFlags & 0xffff);
    }
}
