/*
 * Holds the user interface that the pinpad library will use for messages once Open runs; the
 * result code returns through OpenCallback.
 */
package br.com.talrezo.bibliotecapinpad.entradas;

import br.com.talrezo.bibliotecapinpad.InterfaceUsuarioPinpad;
import br.com.talrezo.bibliotecapinpad.definicoes.CodigosRetorno;

/**
 * Entrada do comando Open: a interface que recebe as mensagens do pinpad.
 */
public class EntradaComandoOpen {

    private final InterfaceUsuarioPinpad interfaceUsuarioPinpad;

    public EntradaComandoOpen(InterfaceUsuarioPinpad interfaceUsuarioPinpad) {
        this.interfaceUsuarioPinpad = interfaceUsuarioPinpad;
    }

    public InterfaceUsuarioPinpad obtemInterfaceUsuarioPinpad() {
        return interfaceUsuarioPinpad;
    }

    public interface OpenCallback {
        void comandoOpenEncerrado(CodigosRetorno codigosRetorno);
    }
}
