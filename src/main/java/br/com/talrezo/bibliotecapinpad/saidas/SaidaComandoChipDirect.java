/*
 * Holds the return code and the raw bytes the chip answered to a ChipDirect command; both stay
 * null until set.
 */
package br.com.talrezo.bibliotecapinpad.saidas;

import br.com.talrezo.bibliotecapinpad.definicoes.CodigosRetorno;

/**
 * Resultado do comando ChipDirect: a resposta do cartão.
 */
public class SaidaComandoChipDirect {

    private CodigosRetorno codigosRetorno;
    /**
     * Kept by reference, not copied, so changes to the array after informaRespostaCartao show
     * through obtemRespostaCartao.
     */
    private byte[] respostaCartao;

    public void informaResultadoOperacao(CodigosRetorno codigosRetorno) {
        this.codigosRetorno = codigosRetorno;
    }

    public void informaRespostaCartao(byte[] respostaCartao) {
        this.respostaCartao = respostaCartao;
    }

    public CodigosRetorno obtemResultadoOperacao() {
        return codigosRetorno;
    }

    public byte[] obtemRespostaCartao() {
        return respostaCartao;
    }
}
