/*
 * Immutable holder for one CAPK record, which TableHelper wraps with a count and length.
 */
package br.com.talrezo.bibliotecapinpad.definicoes;

/**
 * One CAPK (certification authority public key) record, in the pinpad's fixed-width layout without its length prefix.
 */
public class TabelaCAPK {

    private final String registro;

    public TabelaCAPK(String registro) {
        this.registro = registro;
    }

    public String obtemRegistro() {
        return registro;
    }
}
