/*
 * Links a byte-level pinpad exchange to PPComp commands. enviaComando parses a frame with
 * Protocolo, queues a one-byte reply, raises the ready flag and hands the command to SaidaPinpad.
 * The result returns later through respostaRecebida, which appends a response frame to the same
 * buffer and raises the flag again. recebeResposta polls that flag, which the sending thread, the
 * polling thread and the callback thread all share through synchronized methods.
 */
package br.com.talrezo.ppcompandroid.acessodireto;

import android.util.Log;

import br.com.talrezo.bibliotecapinpad.AcessoDiretoPinpad;
import br.com.talrezo.bibliotecapinpad.AcessoFuncoesPinpad;
import br.com.talrezo.bibliotecapinpad.InterfaceUsuarioPinpad;
import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.util.Comandos;
import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.util.Protocolo;
import br.com.talrezo.bibliotecapinpad.definicoes.CodigosRetorno;
import br.com.talrezo.ppcompandroid.PinpadCallback;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

public class AcessoDireto extends AcessoDiretoPinpad implements RespostaPinpad {

    private final static String TAG = "AcessoDireto";
    /**
     * Static, so each new instance overwrites it and all instances see the last one given.
     */
    private static InterfaceUsuarioPinpad interfaceUsuarioPinpad;

    private final SaidaPinpad mSaidaPinpad;
    private final byte[] etb;
    private byte[] responseBuffer;
    /**
     * Write position in responseBuffer. Only enviaComando resets it, so a later read copies again
     * from index 0, including bytes already returned.
     */
    private int responseLenght;
    private boolean isResponseReady;
    private boolean containETB;
    private RespostaPinpad mRespostaPinpad;
    private Comandos comandoRecebido;
    private Protocolo mProtocolo;
    private AcessoFuncoesPinpad mAcessoFuncoesPinpad;

    public AcessoDireto(InterfaceUsuarioPinpad pInterfaceUsuarioPinpad) {
        super(pInterfaceUsuarioPinpad);
        interfaceUsuarioPinpad = pInterfaceUsuarioPinpad;
        PinpadCallback.getInstance().informaInterfaceUsuarioPinpad(pInterfaceUsuarioPinpad);


        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        baos.write(0x17);
        etb = baos.toByteArray();
        mRespostaPinpad = this;
        // Passing this as the callback routes every command result into respostaRecebida.
        mSaidaPinpad = new SaidaPinpad(this);
        mProtocolo = new Protocolo();
    }

    /**
     * Returns 0 on every path, including a rejected frame.
     */
    @Override
    public int enviaComando(final byte[] dados, final int tamanho) {
        Log.d(TAG, String.format("enviaComando [%s] ", new String(dados)));
        responseBuffer = new byte[2048];
        responseLenght = 0;

        setLock(false);

        try {

            comandoRecebido = mProtocolo.trataMensagemRecebida(dados);
            // Abort is answered with byte 4 instead of byte 6. In both paths the byte is marked
            // ready before dispatch, so a read can return it before any result frame is appended.
            if (comandoRecebido == Comandos.ABORT) {
                responseBuffer[responseLenght++] = 4;
                setLock(true);
                mSaidaPinpad.executaComando(comandoRecebido, mProtocolo);
                return 0;
            }

            responseBuffer[responseLenght++] = 6;
            setLock(true);

            mSaidaPinpad.executaComando(comandoRecebido, mProtocolo);
            return 0;

        } catch (final Exception e) {
            // A frame that cannot be taken (bad CRC, bad framing) is answered with a lone NAK.
            responseBuffer[responseLenght++] = 21;
            setLock(true);
            return 0;
        }

    }

    /**
     * Spins without sleeping until data is ready or timeout milliseconds pass. On timeout it
     * zeroes the first 2048 bytes of buffer, so buffer must hold at least that many, and returns
     * 0.
     */
    @Override
    public int recebeResposta(final byte[] buffer, final long timeout) {
        final long initialTime = System.currentTimeMillis();
        while (true) {
            synchronized (this) {
                if (checkLock()) {
                    System.arraycopy(responseBuffer, 0, buffer, 0, responseLenght);
                    setLock(false);
                    return responseLenght;
                } else if ((System.currentTimeMillis() - initialTime) >= timeout) {
                    System.arraycopy(new byte[2048], 0, buffer, 0, 2048);
                    return 0;
                }
            }
        }
    }


    public synchronized void setLock(boolean locked) {
        isResponseReady = locked;
    }

    public synchronized boolean checkLock() {
        return isResponseReady;
    }

    @Override
    public void respostaRecebida(Comandos cmd, String responseData, CodigosRetorno codigoRetorno) {
        byte[] data;
        if (responseData == null) {
            data = null;
        } else {
            // Prefixes the text with its byte length as three digits, e.g. "ABCDE" becomes
            // "005ABCDE". Null stays null.
            data = String.format(new Locale("pt", "BR"), "%03d", responseData.getBytes().length)
                    .concat(responseData).getBytes();
        }

        // A GET_CARD that did not end OK also runs the abort path in SaidaPinpad before the reply
        // is built.
        if(cmd == Comandos.GET_CARD && codigoRetorno != CodigosRetorno.OK){
            mSaidaPinpad.executaComandoAbort();
        }

        byte command[] = mProtocolo.montaComandoResposta(cmd, data, codigoRetorno);
        synchronized (this) {
            // Appends after bytes already queued; the 2048-byte buffer makes arraycopy throw past
            // that. The flag is raised even for a null or empty frame.
            if (command != null && command.length > 0) {
                System.arraycopy(command, 0, this.responseBuffer, this.responseLenght, command.length);
                this.responseLenght += command.length;
            }
            setLock(true);
        }
    }


}
