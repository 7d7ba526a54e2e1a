package br.com.talrezo.bibliotecapinpad.entradas;

import br.com.talrezo.bibliotecapinpad.saidas.SaidaComandoFinishChip;

/**
 * Classe que encapsula as possíveis entradas do comando FinishChip.
 *
 * O resultado do comando é recebido pelos implementadores da interface {@link FinishChipCallback}.
 *
 * @see SaidaComandoFinishChip
 */
public class EntradaComandoFinishChip {

    private ResultadoComunicacaoAdquirente resultadoComunicacaoAdquirente;
    private String codigoRespostaAdquirente;
    private byte[] dadosEMVRecebidos;
    private byte[] listaTagsEMV;
    /**
     * Stays 0 unless informaTimeout is called.
     */
    private int timeoutReapresentacaoCtls;

    /**
     * @param resultadoComunicacaoAdquirente informa se a transação online foi aprovada, negada ou se houve problema de comunicação.
     * @param codigoRespostaAdquirente código de resposta retornado pelo adquirente.
     */
    public EntradaComandoFinishChip(ResultadoComunicacaoAdquirente resultadoComunicacaoAdquirente, String codigoRespostaAdquirente) {
        this.resultadoComunicacaoAdquirente = resultadoComunicacaoAdquirente;
        this.codigoRespostaAdquirente = codigoRespostaAdquirente;
    }

    public void informaDadosEMVRecebidos(byte[] dadosEMVRecebidos) {
        this.dadosEMVRecebidos = dadosEMVRecebidos;
    }

    public void informaListaTagsEMV(byte[] listaTagsEMV) {
        this.listaTagsEMV = listaTagsEMV;
    }

    /**
     * Unlike the other setters of this class, returns this so it can be chained. The value is read
     * back with obtemTimeout.
     */
    public EntradaComandoFinishChip informaTimeout(int timeoutReapresentacaoCtls) {
        this.timeoutReapresentacaoCtls = timeoutReapresentacaoCtls;
        return this;
    }

    /**
     * Enum com o tipo de possíveis resultado de comunicação com o servidor de autorização.
     *
     */
    public enum ResultadoComunicacaoAdquirente {
        TRANSACAO_APROVADA,
        TRANSACAO_NEGADA,
        ERRO_COMUNICACAO
    }

    public ResultadoComunicacaoAdquirente obtemResultadoComunicacaoAdquirente() {
        return resultadoComunicacaoAdquirente;
    }

    public String obtemCodigoRespostaAdquirente() {
        return codigoRespostaAdquirente;
    }

    public byte[] obtemDadosEMVRecebidos() {
        return dadosEMVRecebidos;
    }

    public byte[] obtemListaTagsEMV() {
        return listaTagsEMV;
    }

    public int obtemTimeout() {
        return timeoutReapresentacaoCtls;
    }

    /**
     * Interface a ser implementada para receber o resultado deste comando via callback.
     *
     */
    public interface FinishChipCallback {

        /**
         * Notifica usuário que este comando foi encerrado com a saída encapsulada no parâmetro.
         * (ver {@link SaidaComandoFinishChip})
         *
         * @param saidaComandoFinishChip objeto que encapsula as possíveis saídas do comando.
         */
        void comandoFinishChipEncerrado(SaidaComandoFinishChip saidaComandoFinishChip);
    }
}
