/*
 * Immutable holder for one AID record, which TableHelper wraps with a count and length.
 */
package br.com.talrezo.bibliotecapinpad.definicoes;

/**
 * One AID table record, in the pinpad's fixed-width layout without its length prefix.
 */
public class TabelaAID {

    private final String registro;

    public TabelaAID(String registro) {
        this.registro = registro;
    }

    public String obtemRegistro() {
        return registro;
    }
}
