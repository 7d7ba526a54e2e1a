/*
 * Checked exception raised when the pinpad library implementation is missing or cannot be created.
 */
package br.com.talrezo.bibliotecapinpad.definicoes;

/**
 * No pinpad library implementation has been registered, or it cannot be created.
 */
public class BibliotecaPinpadNaoEncontradaExcecao extends Exception {

    public BibliotecaPinpadNaoEncontradaExcecao(String mensagem) {
        super(mensagem);
    }
}
