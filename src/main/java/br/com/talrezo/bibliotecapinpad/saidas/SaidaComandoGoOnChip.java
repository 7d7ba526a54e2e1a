/*
 * Collects the result of the GoOnChip step: the return code, the card's decision, whether a PIN
 * was taken for online checking (with its encrypted block and key serial number), and the EMV data
 * asked for. The fields are independent and no setter checks another. For example,
 * pinCriptografado and ksn can be null while pinOnline is true, and an unset decision reads as
 * null.
 */
package br.com.talrezo.bibliotecapinpad.saidas;

import br.com.talrezo.bibliotecapinpad.definicoes.CodigosRetorno;

/**
 * Resultado do comando GoOnChip: a decisão do cartão, o PIN capturado para verificação online e
 * os dados EMV pedidos.
 */
public class SaidaComandoGoOnChip {

    private CodigosRetorno codigosRetorno;
    private ResultadoProcessamento resultadoProcessamento;
    /**
     * A primitive, so it reads false until informaPinOnline runs; an unset flag can't be told
     * apart from no online PIN.
     */
    private boolean pinOnline;
    private byte[] pinCriptografado;
    private byte[] ksn;
    private byte[] dadosEMV;

    /**
     * Codes 0, 1 and 2 of the pinpad's decision field.
     */
    public enum ResultadoProcessamento {
        APROVADA_OFFLINE,
        NEGADA_OFFLINE,
        REQUER_AUTORIZACAO_ONLINE
    }

    public void informaResultadoOperacao(CodigosRetorno codigosRetorno) {
        this.codigosRetorno = codigosRetorno;
    }

    public void informaResultadoProcessamento(ResultadoProcessamento resultadoProcessamento) {
        this.resultadoProcessamento = resultadoProcessamento;
    }

    public void informaPinOnline(boolean pinOnline) {
        this.pinOnline = pinOnline;
    }

    public void informaPinCriptografado(byte[] pinCriptografado) {
        this.pinCriptografado = pinCriptografado;
    }

    public void informaKSN(byte[] ksn) {
        this.ksn = ksn;
    }

    public void informaDadosEMV(byte[] dadosEMV) {
        this.dadosEMV = dadosEMV;
    }

    public CodigosRetorno obtemResultadoOperacao() {
        return codigosRetorno;
    }

    public ResultadoProcessamento obtemResultadoProcessamento() {
        return resultadoProcessamento;
    }

    public boolean pinOnline() {
        return pinOnline;
    }

    public byte[] obtemPinCriptografado() {
        return pinCriptografado;
    }

    public byte[] obtemKSN() {
        return ksn;
    }

    public byte[] obtemDadosEMV() {
        return dadosEMV;
    }
}
