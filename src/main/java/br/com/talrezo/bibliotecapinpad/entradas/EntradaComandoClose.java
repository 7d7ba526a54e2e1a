/*
 * Carries the optional callback for the Close command and calls it when the command ends.
 */
package br.com.talrezo.bibliotecapinpad.entradas;

/**
 * Entrada do comando Close; também avisa o chamador quando o comando termina.
 */
public class EntradaComandoClose {

    private final CloseCallback callback;

    public EntradaComandoClose(CloseCallback callback) {
        this.callback = callback;
    }

    public void comandoCloseEncerrado() {
        // A null callback is allowed, and then the end of the command goes unreported.
        if (callback != null) {
            callback.comandoCloseEncerrado();
        }
    }

    public interface CloseCallback {
        void comandoCloseEncerrado();
    }
}
