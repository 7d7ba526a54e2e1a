/*
 * Holds the return code, the encrypted PIN block and the key serial number from a GetPin call.
 */
package br.com.talrezo.bibliotecapinpad.saidas;

import br.com.talrezo.bibliotecapinpad.definicoes.CodigosRetorno;

/**
 * Resultado do comando GetPin: o PIN block cifrado e o KSN, em hexadecimal.
 */
public class SaidaComandoGetPin {

    private CodigosRetorno codigosRetorno;
    /**
     * Both arrays are kept by reference, not copied, and stay null until their informa method
     * runs, so a reader must handle a null PIN block or KSN.
     */
    private byte[] pinCriptografado;
    private byte[] ksn;

    public void informaResultadoOperacao(CodigosRetorno codigosRetorno) {
        this.codigosRetorno = codigosRetorno;
    }

    public void informaPinCriptografado(byte[] pinCriptografado) {
        this.pinCriptografado = pinCriptografado;
    }

    public void informaKSN(byte[] ksn) {
        this.ksn = ksn;
    }

    public CodigosRetorno obtemResultadoOperacao() {
        return codigosRetorno;
    }

    public byte[] obtemPinCriptografado() {
        return pinCriptografado;
    }

    public byte[] obtemKSN() {
        return ksn;
    }
}
