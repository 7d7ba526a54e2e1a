/*
 * Holds which information GetInfoEx should return; the result comes back through
 * GetInfoExCallback.
 */
package br.com.talrezo.bibliotecapinpad.entradas;

import br.com.talrezo.bibliotecapinpad.saidas.SaidaComandoGetInfoEx;

/**
 * Entrada do comando GetInfoEx: o tipo de informação pedida.
 */
public class EntradaComandoGetInfoEx {

    private final TipoInfo tipoInfo;

    public EntradaComandoGetInfoEx(TipoInfo tipoInfo) {
        this.tipoInfo = tipoInfo;
    }

    public TipoInfo obtemTipoInfo() {
        return tipoInfo;
    }

    /**
     * The general kind, the EMV table version, and the key maps per key scheme and use, PIN or
     * data.
     */
    public enum TipoInfo {
        INFO_GERAL,
        INFO_VERSAO_TABELAS_EMV,
        INFO_KEYMAP_MKDES_PIN,
        INFO_KEYMAP_MK3DES_PIN,
        INFO_KEYMAP_MKDES_DATA,
        INFO_KEYMAP_MK3DES_DATA,
        INFO_KEYMAP_DUKPTDES_PIN,
        INFO_KEYMAP_DUKPT3DES_PIN,
        INFO_KEYMAP_DUKPT3DES_DATA
    }

    public interface GetInfoExCallback {
        void comandoGetInfoExEncerrado(SaidaComandoGetInfoEx saidaComandoGetInfoEx);
    }
}
