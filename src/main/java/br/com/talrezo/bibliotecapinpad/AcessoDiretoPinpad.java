/*
 * Declares the two raw byte calls that a pinpad transport implements, and keeps the user-interface
 * callbacks each transport is built with.
 */
package br.com.talrezo.bibliotecapinpad;

/**
 * Byte-level access to the pinpad, as if it sat on a serial line: whole frames go in through
 * enviaComando and the acknowledgement and answer frames come back through recebeResposta.
 */
public abstract class AcessoDiretoPinpad {

    /**
     * Final and set once in the constructor; it is protected, so subclasses use it directly.
     */
    protected final InterfaceUsuarioPinpad interfaceUsuarioPinpad;

    public AcessoDiretoPinpad(InterfaceUsuarioPinpad interfaceUsuarioPinpad) {
        this.interfaceUsuarioPinpad = interfaceUsuarioPinpad;
    }

    /**
     * Sends tamanho bytes of dados; returns 0 once the frame is taken.
     */
    public abstract int enviaComando(byte[] dados, int tamanho);

    /**
     * Copies the pending answer into buffer, waiting up to timeout milliseconds; returns the
     * number of bytes, or 0 when nothing arrived in time.
     */
    public abstract int recebeResposta(byte[] buffer, long timeout);
}
