/*
 * Collects what one CheckEvent poll found: the return code, which of four card events happened
 * and, optionally, the card's track data. Every field starts null and keeps whatever the last
 * informa call set. The class doesn't tie the card data to the kind of event.
 */
package br.com.talrezo.bibliotecapinpad.saidas;

import br.com.talrezo.bibliotecapinpad.definicoes.CodigosRetorno;

/**
 * Resultado do comando CheckEvent: o evento ocorrido e, para um cartão passado, as trilhas.
 */
public class SaidaComandoCheckEvent {

    private CodigosRetorno codigosRetorno;
    private EventoOcorrido eventoOcorrido;
    /**
     * Reuses the inner card-data type of SaidaComandoGetCard, so an instance of it must be created
     * through a SaidaComandoGetCard object.
     */
    private SaidaComandoGetCard.DadosCartao dadosCartao;

    public enum EventoOcorrido {
        CARTAO_MAG_LIDO,
        CARTAO_ICC_INSERIDO,
        CARTAO_ICC_REMOVIDO,
        CARTAO_CTLS_DETECTADO
    }

    public void informaResultadoOperacao(CodigosRetorno codigosRetorno) {
        this.codigosRetorno = codigosRetorno;
    }

    public void informaEventoOcorrido(EventoOcorrido eventoOcorrido) {
        this.eventoOcorrido = eventoOcorrido;
    }

    public void informaDadosCartao(SaidaComandoGetCard.DadosCartao dadosCartao) {
        this.dadosCartao = dadosCartao;
    }

    public CodigosRetorno obtemResultadoOperacao() {
        return codigosRetorno;
    }

    public EventoOcorrido obtemEventoOcorrido() {
        return eventoOcorrido;
    }

    public SaidaComandoGetCard.DadosCartao obtemDadosCartao() {
        return dadosCartao;
    }
}
