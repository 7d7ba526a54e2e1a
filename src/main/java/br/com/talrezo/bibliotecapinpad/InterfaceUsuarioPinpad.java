/*
 * The app implements these three methods, and AcessoDiretoPinpad keeps an instance for its
 * subclasses.
 */
package br.com.talrezo.bibliotecapinpad;

import br.com.talrezo.bibliotecapinpad.definicoes.Menu;
import br.com.talrezo.bibliotecapinpad.definicoes.NotificacaoCapturaPin;
import br.com.talrezo.bibliotecapinpad.definicoes.TipoNotificacao;

/**
 * What the application shows for the pinpad: messages, PIN entry progress and menus.
 */
public interface InterfaceUsuarioPinpad {

    /**
     * One method serves every message kind, told apart by the TipoNotificacao passed with the
     * text.
     */
    void mensagemNotificacao(String mensagem, TipoNotificacao tipoNotificacao);

    void notificacaoCapturaPin(NotificacaoCapturaPin notificacaoCapturaPin);

    void menu(Menu menu);
}
