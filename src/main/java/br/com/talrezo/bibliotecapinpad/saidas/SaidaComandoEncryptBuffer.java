/*
 * Holds the return code, the ciphertext and the key serial number from an EncryptBuffer call, each
 * null until its informa method runs.
 */
package br.com.talrezo.bibliotecapinpad.saidas;

import br.com.talrezo.bibliotecapinpad.definicoes.CodigosRetorno;

/**
 * Resultado do comando EncryptBuffer: os dados cifrados e, em DUKPT, o KSN.
 */
public class SaidaComandoEncryptBuffer {

    private CodigosRetorno codigosRetorno;
    private byte[] dadosCriptografados;
    /**
     * Left null unless informaKSN is called; like the ciphertext, the array is kept by reference
     * and not copied.
     */
    private byte[] ksn;

    public void informaResultadoOperacao(CodigosRetorno codigosRetorno) {
        this.codigosRetorno = codigosRetorno;
    }

    public void informaDadosCriptografados(byte[] dadosCriptografados) {
        this.dadosCriptografados = dadosCriptografados;
    }

    public void informaKSN(byte[] ksn) {
        this.ksn = ksn;
    }

    public CodigosRetorno obtemResultadoOperacao() {
        return codigosRetorno;
    }

    public byte[] obtemDadosCriptografados() {
        return dadosCriptografados;
    }

    public byte[] obtemKSN() {
        return ksn;
    }
}
