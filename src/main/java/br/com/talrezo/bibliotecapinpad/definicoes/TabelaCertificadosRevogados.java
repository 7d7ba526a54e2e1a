/*
 * Immutable holder for one revoked-certificate record, which TableHelper wraps with a count and
 * length.
 */
package br.com.talrezo.bibliotecapinpad.definicoes;

/**
 * One revoked-certificate record, in the pinpad's fixed-width layout without its length prefix.
 */
public class TabelaCertificadosRevogados {

    private final String registro;

    public TabelaCertificadosRevogados(String registro) {
        this.registro = registro;
    }

    public String obtemRegistro() {
        return registro;
    }
}
