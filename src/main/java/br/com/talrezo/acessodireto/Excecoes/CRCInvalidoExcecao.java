/*
 * Checked exception that always carries the message "CRC invalido".
 */
package br.com.talrezo.acessodireto.Excecoes;

/**
 * A received frame whose CRC does not match its contents.
 */
public class CRCInvalidoExcecao extends Exception {

    public CRCInvalidoExcecao() {
        super("CRC invalido");
    }
}
