/*
 * Carries the GetInfo callback and hands it the output when the command ends.
 */
package br.com.talrezo.bibliotecapinpad.entradas;

import br.com.talrezo.bibliotecapinpad.saidas.SaidaComandoGetInfo;

/**
 * Entrada do comando GetInfo; também entrega a saída ao chamador quando o comando termina.
 */
public class EntradaComandoGetInfo {

    private final GetInfoCallback callback;

    public EntradaComandoGetInfo(GetInfoCallback callback) {
        this.callback = callback;
    }

    public void comandoGetInfoEncerrado(SaidaComandoGetInfo saidaComandoGetInfo) {
        // The callback is called without a null check, so it must be given at construction.
        callback.comandoGetInfoEncerrado(saidaComandoGetInfo);
    }

    public interface GetInfoCallback {
        void comandoGetInfoEncerrado(SaidaComandoGetInfo saidaComandoGetInfo);
    }
}
