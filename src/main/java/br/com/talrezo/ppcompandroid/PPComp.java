/*
 * Wraps the device's payment library object and exposes each of its commands as a method that
 * returns an int code instead of throwing. The methods map results the same way: 0 means done, 1
 * means the command is still processing and should be polled again, and 2 means a notification
 * whose text can be read with retOutmsg(2). Any other value is the library's error code. Command
 * output goes into the shared static mPPOutput and is read back with retOutmsg(0). Long commands
 * come in pairs: a PP_StartX call followed by repeated PP_X polls until the result is not 1. Card
 * type, contactless LEDs and a once-only contactless beep are tracked across calls and cleared by
 * encerraTasks, abort and the end of card reading.
 */
package br.com.talrezo.ppcompandroid;

import android.content.Context;
import android.util.Log;

import br.com.alvonia.gpos780.ppcomp.IPPCompConstants;
import br.com.alvonia.gpos780.ppcomp.PPCompException;
import br.com.alvonia.gpos780.ppcomp.exceptions.PPCompNotifyException;
import br.com.alvonia.gpos780.ppcomp.exceptions.PPCompProcessingException;
import br.com.alvonia.gpos780.ppcomp.exceptions.PPCompTabExpException;
import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.GINHelper;
import br.com.talrezo.bibliotecapinpad.definicoes.TipoNotificacao;
import br.com.talrezo.bibliotecapinpad.saidas.SaidaComandoGetInfo;

/**
 * Implements the contactless LED callback so the constructor can register this object with
 * DSPCallbacks, which then reaches onContactlessGreenLed.
 */
public class PPComp implements IPPCompConstants, DSPCallbacks.ContactlessLedCallback {

    private static final String TAG = "PPComp";

    private br.com.alvonia.gpos780.ppcomp.PPComp mPPComp;
    private Context mContext;
    private DSPCallbacks dspCallbacks;

    /**
     * These static fields are shared by every instance and by static callers: mMsgNotify holds the
     * last notification text, mPPOutput holds the last command output, and cardInserted and
     * tipoCartao are updated by PP_CheckEvent_POS and PP_GetCard_POS.
     */
    private static String mMsgNotify;
    private static String mPPOutput;
    private static boolean cardInserted;
    private static int tipoCartao;
    private static int intRemoveCard;

    private boolean sendTLR;
    /**
     * Per-instance beep state: contactlessBeepEmitted limits the beep to once until the next
     * reset, and the other two fields record when PP_CheckEvent_POS last saw a contactless card.
     */
    private boolean contactlessBeepEmitted;
    private boolean contactlessDetectedByCheckEvent;
    private long contactlessCheckEventTimestamp;

    public static int getIntRemoveCard() {
        return intRemoveCard;
    }

    public static void setIntRemoveCard(int intRemoveCard) {
        PPComp.intRemoveCard = intRemoveCard;
    }

    public br.com.alvonia.gpos780.ppcomp.PPComp getmPPComp() {
        return mPPComp;
    }

    public Context getmContext() {
        return mContext;
    }

    public static int getTipoCartao() {
        return tipoCartao;
    }

    public static void setTipoCartao(int tipoCartao) {
        PPComp.tipoCartao = tipoCartao;
    }

    public static boolean isCardInserted() {
        return cardInserted;
    }

    public static void setCardInserted(boolean cardInserted) {
        PPComp.cardInserted = cardInserted;
    }

    /**
     * If creating or registering DSPCallbacks throws, the error is only logged and construction
     * goes on, so dspCallbacks can stay null.
     */
    public PPComp(Context context) {
        this.mContext = context;
        mPPComp = new br.com.alvonia.gpos780.ppcomp.PPComp(mContext);
        try {
            this.dspCallbacks = new DSPCallbacks(mContext, this);
            this.mPPComp.PP_SetDspCallbacks(dspCallbacks);
        } catch (Exception e) {
            Log.d(TAG, "Register Callback errror: " + e.toString());
        }
    }

    /**
     * Recupera as mensagens de saida ou notificacao.
     *
     * @param msg Tipo da mensagem
     * @return Retorna a mensagem conforme o tipo.
     */
    public String retOutmsg(int msg) {
        // Code 2 matches the notification result of the poll methods, and the stored text is also
        // forwarded as a DSP_LIVRE notification before it is returned; 0 returns the last output,
        // and any other code returns null.
        if (msg == 2) {
            PinpadCallback.getInstance().notificacao(mMsgNotify, TipoNotificacao.DSP_LIVRE);
            return mMsgNotify;
        } else if (msg == 0) {
            return mPPOutput;
        }
        return null;
    }

    public void setOutmsg(String outmsg) {
        PPComp.mPPOutput = outmsg;
    }

    private void sendNoticacaoCargaTabelas(boolean isIniciada) {
        this.dspCallbacks.sendNoticacaoCargaTabelas(isIniciada);
    }

    /**
     * Clears the card, LED and beep state before opening, so nothing left from an earlier session
     * carries over; returns 0 or the library's error code.
     */
    public int PP_Open_POS() {
        try {
            encerraTasks();
            mPPComp.PP_Open();
            return 0;
        } catch (PPCompException e) {
            return e.getErrorCode();
        }

    }

    /**
     * State is cleared only after a successful close, because a failure returns before
     * encerraTasks runs.
     */
    public int PP_Close_POS(String outmsg) {

        try {
            mPPComp.PP_Close(outmsg);
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        encerraTasks();

        return 0;
    }

    public int PP_Display_POS(String msg) {
        try {
            mPPComp.PP_Display(msg);
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_DisplayEx_POS(String msg) {
        try {
            mPPComp.PP_DisplayEx(msg);
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    /**
     * A PPCompTabExpException is reported as the fixed code 20, not its own code; on success a
     * "load finished" notification (false) is sent.
     */
    public int PP_TableLoadInit_POS(String tab_id) {
        try {
            mPPComp.PP_TableLoadInit(tab_id);
        } catch (PPCompTabExpException e) {
            return 20;
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        sendNoticacaoCargaTabelas(false);
        return 0;
    }

    public int PP_TableLoadRec_POS(String tableRec) {
        try {

            // The "loading" notification is sent before every record, even when the record then
            // fails to load.
            sendNoticacaoCargaTabelas(true);

            mPPComp.PP_TableLoadRec(tableRec);
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_ChangeParameter_POS(String cmd) {
        try {
            mPPComp.PP_ChangeParameter(cmd);
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    /**
     * The contactless LEDs are switched off and the beep state is reset whether or not the abort
     * succeeds.
     */
    public int PP_Abort_POS() {
        try {
            Log.d(TAG, "Before PP_Abort");
            mPPComp.PP_Abort();
            dspCallbacks.turnOffContactlessLeds();
            resetContactlessBeepState();
            Log.d(TAG, "After PP_Abort");
        } catch (PPCompException e) {
            dspCallbacks.turnOffContactlessLeds();
            resetContactlessBeepState();
            Log.d(TAG, "PP_Abort error", e);
            return e.getErrorCode();
        }
        return 0;
    }


    public int PP_ResumeGetCard_POS() {
        try {
            mPPComp.PP_ResumeGetCard();
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }


    public int PP_TableLoadEnd_POS() {
        try {
            sendNoticacaoCargaTabelas(false);
            mPPComp.PP_TableLoadEnd();
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    /**
     * Like the other output-producing commands, the result lands in mPPOutput and is read back
     * with retOutmsg(0).
     */
    public int PP_EncryptBuffer_POS(String callFrame) {
        try {
            mPPOutput = mPPComp.PP_EncryptBuffer(callFrame);
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_EncryptBufferEx_POS(String params) {
        try {
            // A new ExtendedEncrypt is built from the context on every call.
            ExtendedEncrypt extendedEncrypt = new ExtendedEncrypt(mContext);
            mPPOutput = extendedEncrypt.PP_EncryptBufferEx(params);
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }


    public int PP_GetDUKPT_POS(String index) {
        try {
            mPPOutput = mPPComp.PP_GetDUKPT(index);
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_GetInfo_POS(String totem) {
        try {
            Log.d("PP_GetInfo_POS", "Input: " + totem);
            mPPOutput = mPPComp.PP_GetInfo(totem);
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_DefineWKPAN_POS(String dpan) {
        try {
            mPPComp.PP_DefineWKPAN(dpan);
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_GetTimeStamp_POS(String index) {

        try {
            mPPOutput = mPPComp.PP_GetTimeStamp(index);
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_FinishChip_POS(String input, String output) {
        try {
            mPPOutput = mPPComp.PP_FinishChip(input, output);
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_StartGetKey_POS() {
        try {
            mPPComp.PP_StartGetKey();
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    /**
     * Sends an empty command before reading the key; while the library is still processing, 1 is
     * returned so the caller polls again.
     */
    public int PP_GetKey_POS() {
        try {
            mPPComp.PP_SendCmd("");
            return mPPComp.PP_GetKey();
        } catch (PPCompProcessingException e) {
            return 1;
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
    }


    // PP start check event
    public int PP_StartCheckEvent_POS(String tipoFluxo) {
        // LEDs off and beep state reset before starting, so a detection from the previous event
        // cannot trigger a beep in this one.
        dspCallbacks.turnOffContactlessLeds();
        resetContactlessBeepState();
        try {
            mPPComp.PP_StartCheckEvent(tipoFluxo);
            // The waiting LED comes on only when the flow string ends in '1', as checked by
            // isCheckEventCtlsEnabled.
            if (isCheckEventCtlsEnabled(tipoFluxo)) {
                dspCallbacks.turnOnCtlsWaitingLed();
            }
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }


    public int PP_CheckEvent_POS() {

        try {
            mPPOutput = mPPComp.PP_CheckEvent();
        } catch (PPCompProcessingException e) {
            return 1;
        } catch (PPCompException e) {
            dspCallbacks.turnOffContactlessLeds();
            return e.getErrorCode();
        }

        // Reached only after an event has completed, so the LEDs are switched off on both the
        // success and the error path.
        dspCallbacks.turnOffContactlessLeds();

        // mPPOutput must be non-empty here, because substring(0, 1) on an empty string throws and
        // that exception is not caught. The first character selects the case. For example, output
        // "21..." sets tipoCartao to 3 and cardInserted to true, while "20..." only clears
        // cardInserted and leaves tipoCartao as it was.
        switch (mPPOutput.substring(0, 1)) {

            case "1":
                //cartao magnetico
                setTipoCartao(0);

                break;
            case "2":
                //cartao de chip
                if (mPPOutput.substring(1, 2).equals("0")) {
                    //Carta não inserida
                    setCardInserted(false);

                } else {
                    //Carta inserida
                    setTipoCartao(3);
                    setCardInserted(true);

                }
                break;

            case "3":
                //cartao de proximidade
                setTipoCartao(5);
                setCardInserted(true);
                // The detection time is recorded so that a PP_StartGetCard_POS within 2000 ms
                // keeps the beep state instead of resetting it.
                contactlessDetectedByCheckEvent = true;
                contactlessCheckEventTimestamp = System.currentTimeMillis();
                break;

            default:
                tipoCartao = 0;
                cardInserted = false;
                break;
        }
        return 0;

    }

    public int PP_StartChipDirect_POS(String param) {

        try {
            mPPComp.PP_StartChipDirect(param);
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_ChipDirect_POS() {

        try {
            mPPOutput = mPPComp.PP_ChipDirect();
            Log.d(TAG, "PP_ChipDirect outputLen=" + (mPPOutput == null ? -1 : mPPOutput.length()));
            // A null result is replaced with an empty string, so retOutmsg(0) returns "" rather
            // than null.
            if (mPPOutput == null) {
                mPPOutput = "";
            }
        } catch (PPCompProcessingException e) {
            return 1;
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }


    public int PP_StartGetPIN_POS(String param) {

        try {
            mPPComp.PP_StartGetPIN(param);
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_GetPIN_POS() {

        try {
            mPPOutput = mPPComp.PP_GetPIN();

        } catch (PPCompProcessingException e) {
            // The usual poll mapping applies: 1 means still processing, and 2 means the
            // notification text has been saved for retOutmsg(2).
            return 1;
        } catch (PPCompNotifyException e) {
            mMsgNotify = e.getMsgNotify();
            return 2;
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_StartGenericCmd_POS(String param) {

        try {
            mPPComp.PP_StartGenericCmd(param);
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_GenericCmd_POS() {

        try {
            mPPOutput = mPPComp.PP_GenericCmd();

        } catch (PPCompProcessingException e) {
            return 1;
        } catch (PPCompNotifyException e) {
            mMsgNotify = e.getMsgNotify();
            return 2;
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_StartGetCard_POS(String param) {

        Log.d("LogPPComp", "PP_StartGetCard_POS " + param);
        // The LEDs are always switched off, but the beep state survives if a contactless card was
        // detected less than 2 seconds ago. For example, a check event at t followed by this call
        // at t+1500 ms keeps contactlessBeepEmitted, so no second beep occurs; at t+2500 ms the
        // state is reset.
        dspCallbacks.turnOffContactlessLeds();
        if (!hasRecentContactlessCheckEventDetection()) {
            resetContactlessBeepState();
        }

        try {
            mPPComp.PP_StartGetCard(param);
            // Marked as started only after the library accepted the command.
            dspCallbacks.setGetCardStarted(true);
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_GetCard_POS() {

        try {
            mPPOutput = mPPComp.PP_GetCard();
            // The first two characters are parsed as a decimal card type, so output starting "05"
            // sets tipoCartao to 5, the value that enables the contactless beep. Non-digit
            // characters would throw a NumberFormatException that is not caught here.
            int tipoCartao = Integer.parseInt(mPPOutput.substring(0, 2));
            PPComp.setTipoCartao(tipoCartao);

        } catch (PPCompProcessingException e) {
            return 1;
        } catch (PPCompNotifyException e) {
            mMsgNotify = e.getMsgNotify();
            dspCallbacks.turnOffContactlessLeds();
            resetContactlessBeepState();
            return 2;
        } catch (PPCompException e) {
            dspCallbacks.turnOffContactlessLeds();
            resetContactlessBeepState();
            return e.getErrorCode();
        }
        // LEDs and beep state are cleared on success, on notification and on error; a result of 1
        // (still processing) leaves them as they are while polling continues.
        dspCallbacks.turnOffContactlessLeds();
        resetContactlessBeepState();
        return 0;
    }

    public int PP_StartRemoveCard_POS(String cmd) {

        try {
            // Two known message combinations are rewritten into fixed two-line texts separated by
            // '\r'. If both tests could match, the first rewrite leaves no "TAO INVALIDADO" in
            // cmd, so the second test fails and the "CARTAO INVALIDO" text is used.
            if (cmd.contains("USE CHIP/TARJA") && cmd.contains("CARD INVALIDATE")) {
                cmd = "CARTAO INVALIDO\rUSE CHIP/TARJA";
            }
            if (cmd.contains("TAO INVALIDADO") && cmd.contains("USE CHIP/TARJA")) {
                cmd = "CARTAO INVALIDADO\rUSE CHIP/TARJA";
            }

            mPPComp.PP_StartRemoveCard(cmd);
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_RemoveCard_POS() {

        try {
            // The removal flag is cleared before each poll.
            dspCallbacks.setCardRemoved(false);
            mPPComp.PP_RemoveCard();
        } catch (PPCompProcessingException e) {
            return 1;
        } catch (PPCompNotifyException e) {
            mMsgNotify = e.getMsgNotify();
            return 2;
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_StartGoOnChip_POS(String param1, String param2, String param3) {
        try {
            mPPComp.PP_StartGoOnChip(param1, param2, param3);
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_GoOnChip_POS() {
        try {
            mPPOutput = mPPComp.PP_GoOnChip();
        } catch (PPCompProcessingException e) {
            return 1;
        } catch (PPCompNotifyException e) {
            mMsgNotify = e.getMsgNotify();
            return 2;
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    public DSPCallbacks getDspCallbacks() {
        return dspCallbacks;
    }

    @Override
    public void onContactlessGreenLed() {
        // Beeps only while tipoCartao is 5 and only once until resetContactlessBeepState runs
        // again.
        beepIfContactlessCardDetected();
    }


    public void encerraTasks() {
        // DSPCallbacks state is touched only if it was created, but tipoCartao is reset to 0 in
        // every case.
        if (dspCallbacks != null) {
            dspCallbacks.setCardRemoved(true);
            dspCallbacks.turnOffContactlessLeds();
            resetContactlessBeepState();
            setIntRemoveCard(0);
        }
        setTipoCartao(0);


    }

    private boolean isCheckEventCtlsEnabled(String tipoFluxo) {
        if (tipoFluxo == null || tipoFluxo.length() <= 0) {
            return false;
        }
        // Only the last character counts: "0011" gives true, while null or "" gives false.
        return tipoFluxo.charAt(tipoFluxo.length() - 1) == '1';
    }

    private void beepIfContactlessCardDetected() {
        if (tipoCartao == 5 && !contactlessBeepEmitted) {
            dspCallbacks.beepContactlessDetected();
            contactlessBeepEmitted = true;
        }
    }

    private void resetContactlessBeepState() {
        contactlessDetectedByCheckEvent = false;
        contactlessBeepEmitted = false;
        contactlessCheckEventTimestamp = 0L;
    }

    private boolean hasRecentContactlessCheckEventDetection() {
        // The detection counts as recent for 2000 ms after PP_CheckEvent_POS recorded it.
        return contactlessDetectedByCheckEvent
                && System.currentTimeMillis() - contactlessCheckEventTimestamp < 2000L;
    }

    /**
     * Builds a 13-line, newline-separated text from fixed character ranges of the library's info
     * and contactless-version outputs, each left-justified to the width in its format. On
     * PPCompException the stack trace is printed and 0 is still returned, leaving mPPOutput with
     * its last assigned value.
     */
    public int PP_GetTerminalInfo_POS() {
        Log.d("LogPPComp", "PP_GetTerminalInfo_POS ");
        String saidaFormatada = "";
        try {
            mPPOutput = mPPComp.PP_GetInfo("00");
            SaidaComandoGetInfo saidaComandoGetInfo = new SaidaComandoGetInfo();
            saidaComandoGetInfo = GINHelper.saidaComandoGetInfo(mPPOutput, saidaComandoGetInfo);

            saidaFormatada = String.format("%0$-16s\n", saidaComandoGetInfo.obtemVersaoAplicacaoGerenciadora());
            saidaFormatada += String.format("%0$-20s\n", saidaComandoGetInfo.obtemFabricantePinpad().trim());
            saidaFormatada += String.format("%0$-20s\n", saidaComandoGetInfo.obtemModeloPinpad().trim());
            saidaFormatada += String.format("%0$-20s\n", "");
            saidaFormatada += String.format("%0$-4s\n", saidaComandoGetInfo.obtemVersaoEspecificacao().trim());
            saidaFormatada += String.format("%0$-20s\n", saidaComandoGetInfo.obtemVersaoSistemaOperacionalPinpad().trim());

            // Characters 8 to 19 of the "02" info output become a line of their own.
            saidaFormatada += String.format("%0$-20s\n", mPPComp.PP_GetInfo("02").substring(8, 20));

            mPPOutput = mPPComp.PP_GetCtlsVersion();
            saidaFormatada += String.format("%0$-20s\n", mPPOutput.substring(4, 20));
            saidaFormatada += String.format("%0$-20s\n", mPPOutput.substring(40, 56));
            saidaFormatada += String.format("%0$-20s\n", mPPOutput.substring(22, 38));
            saidaFormatada += String.format("%0$-20s\n", mPPOutput.substring(58, 74));
            saidaFormatada += String.format("%0$-20s\n", mPPOutput.substring(76, 92));
            saidaFormatada += String.format("%0$-20s\n", mPPOutput.substring(112, 128));

            mPPOutput = saidaFormatada;
        } catch (PPCompException e) {
            e.printStackTrace();
        }
        return 0;
    }


}
