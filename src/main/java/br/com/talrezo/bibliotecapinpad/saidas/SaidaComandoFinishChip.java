/*
 * Holds the return code, the card's final approve or decline decision and the requested EMV data
 * from a FinishChip call.
 */
package br.com.talrezo.bibliotecapinpad.saidas;

import br.com.talrezo.bibliotecapinpad.definicoes.CodigosRetorno;

/**
 * Resultado do comando FinishChip: a decisão final do cartão e os dados EMV pedidos.
 */
public class SaidaComandoFinishChip {

    private CodigosRetorno codigosRetorno;
    /**
     * A primitive, so it reads false until informaTransacaoAprovada sets it; a result that never
     * sets it therefore looks like a decline.
     */
    private boolean transacaoAprovada;
    private byte[] dadosEMV;

    public void informaResultadoOperacao(CodigosRetorno codigosRetorno) {
        this.codigosRetorno = codigosRetorno;
    }

    public void informaTransacaoAprovada(boolean transacaoAprovada) {
        this.transacaoAprovada = transacaoAprovada;
    }

    public void informaDadosEMV(byte[] dadosEMV) {
        this.dadosEMV = dadosEMV;
    }

    public CodigosRetorno obtemResultadoOperacao() {
        return codigosRetorno;
    }

    public boolean transacaoAprovada() {
        return transacaoAprovada;
    }

    public byte[] obtemDadosEMV() {
        return dadosEMV;
    }
}
