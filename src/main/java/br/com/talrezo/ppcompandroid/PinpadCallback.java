/*
 * Process-wide singleton that forwards notifications, PIN-capture prompts and menus to the single
 * registered InterfaceUsuarioPinpad. Each call is dropped without error while no interface is
 * registered, and only notificacao logs what it forwards. PPComp.retOutmsg uses it to pass
 * notification text on to the user interface.
 */
package br.com.talrezo.ppcompandroid;

import android.util.Log;

import br.com.talrezo.bibliotecapinpad.InterfaceUsuarioPinpad;
import br.com.talrezo.bibliotecapinpad.definicoes.Menu;
import br.com.talrezo.bibliotecapinpad.definicoes.NotificacaoCapturaPin;
import br.com.talrezo.bibliotecapinpad.definicoes.TipoNotificacao;

public class PinpadCallback {

    private static PinpadCallback instance;
    private InterfaceUsuarioPinpad mInterfaceUsuarioPinpad;

    private PinpadCallback() {
    }

    /**
     * Synchronized lazy creation, so concurrent first calls still produce one shared instance.
     */
    public synchronized static PinpadCallback getInstance() {
        if (instance == null) {
            instance = new PinpadCallback();
        }
        return instance;
    }

    public synchronized void informaInterfaceUsuarioPinpad(InterfaceUsuarioPinpad interfaceUsuarioPinpad) {
        // Each open registers its caller's interface, which replaces the one before.
        mInterfaceUsuarioPinpad = interfaceUsuarioPinpad;
    }

    public void notificacao(final String mensagem, final TipoNotificacao tipoNotificacao) {
        // The null check makes notifications before registration a no-op.
        if(mInterfaceUsuarioPinpad != null){
            Log.d("NOTIFICACAO", tipoNotificacao + " - " + mensagem);
            mInterfaceUsuarioPinpad.mensagemNotificacao(mensagem, tipoNotificacao);
        }

    }

    public void pin(String mensagem, int quantidadeDigitos) {
        // The prompt object is filled with the message and digit count even when no interface is
        // registered to receive it.
        NotificacaoCapturaPin notificacaoCapturaPin = new NotificacaoCapturaPin();
        notificacaoCapturaPin.informaMensagemCapturaPin(mensagem);
        notificacaoCapturaPin.informaQuantidadeDigitosPin(quantidadeDigitos);
        if (mInterfaceUsuarioPinpad != null) {
            mInterfaceUsuarioPinpad.notificacaoCapturaPin(notificacaoCapturaPin);
        }
    }

    public void menu(Menu menu) {
        if (mInterfaceUsuarioPinpad != null) {
            mInterfaceUsuarioPinpad.menu(menu);
        }
    }


}
