/*
 * Holds the text the pinpad shows while it waits for the card to leave. The text is fixed at
 * construction and returned unchanged, with no check for null or empty text.
 */
package br.com.talrezo.bibliotecapinpad.entradas;

import br.com.talrezo.bibliotecapinpad.definicoes.CodigosRetorno;

/**
 * Entrada do comando RemoveCard: a mensagem mostrada enquanto se espera a retirada do cartão.
 */
public class EntradaComandoRemoveCard {

    private final String mensagemRemoveCard;

    public EntradaComandoRemoveCard(String mensagemRemoveCard) {
        this.mensagemRemoveCard = mensagemRemoveCard;
    }

    public String obtemMensagemRemoveCard() {
        return mensagemRemoveCard;
    }

    public interface RemoveCardCallback {
        void cartaoRemovido(CodigosRetorno codigosRetorno);
    }
}
