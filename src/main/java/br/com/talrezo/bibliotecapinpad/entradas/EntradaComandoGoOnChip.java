/*
 * Collects the inputs of a GoOnChip command. The acquirer index, encryption mode and key index are
 * required. The transaction type, amounts, currency code, online and bypass flags, working key,
 * PIN message, risk management parameters, EMV data, tag list and inactivity timeout are optional.
 * A Builder gathers the values through chained informa calls, and build() hands the builder to the
 * private constructor, which copies each field into an object that offers only getters.
 * ParametrosTerminalRiskManagement is a separate mutable holder that is passed in by reference,
 * and results are delivered through GoOnChipCallback.
 */
package br.com.talrezo.bibliotecapinpad.entradas;

import br.com.talrezo.bibliotecapinpad.definicoes.ModoCriptografia;
import br.com.talrezo.bibliotecapinpad.saidas.SaidaComandoGoOnChip;

/**
 * Classe que encapsula as possíveis entradas do comando GoOnChip.
 *
 * O resultado do comando é recebido pelos implementadores da interface {@link GoOnChipCallback}.
 *
 * @see SaidaComandoGoOnChip
 */
public class EntradaComandoGoOnChip {

    private int indiceAdquirente;
    private byte tipoTransacao;
    /**
     * The amounts are plain long values with no scale stored here, and any amount that is never
     * set reads as 0.
     */
    private long valorTotal;
    private long valorTroco;
    private int codigoMoeda;
    private boolean panNaListaExcecao;
    private boolean forcaTransacaoOnline;
    private boolean permiteBypass;
    private ModoCriptografia modoCriptografia;
    private int indiceChave;
    private byte[] workingKey;
    private String mensagemPin;
    private ParametrosTerminalRiskManagement parametrosTerminalRiskManagement;
    private byte[] dadosEMV;
    private byte[] listaTagsEMV;
    private int timeoutInatividade;

    /**
     * Copies every builder field by reference, so the byte arrays and the
     * ParametrosTerminalRiskManagement object stay shared with the builder and the caller. Later
     * changes to them show through this object's getters.
     */
    private EntradaComandoGoOnChip(Builder builder) {
        indiceAdquirente = builder.indiceAdquirente;
        tipoTransacao = builder.tipoTransacao;
        valorTotal = builder.valorTotal;
        valorTroco = builder.valorTroco;
        codigoMoeda = builder.codigoMoeda;
        panNaListaExcecao = builder.panNaListaExcecao;
        forcaTransacaoOnline = builder.forcaTransacaoOnline;
        permiteBypass = builder.permiteBypass;
        modoCriptografia = builder.modoCriptografia;
        indiceChave = builder.indiceChave;
        workingKey = builder.workingKey;
        mensagemPin = builder.mensagemPin;
        parametrosTerminalRiskManagement = builder.parametrosTerminalRiskManagement;
        dadosEMV = builder.dadosEMV;
        listaTagsEMV = builder.listaTagsEMV;
        timeoutInatividade = builder.timeoutInatividade;
    }

    /**
     * Each informa method overwrites its field and returns the same builder. Calls can be chained
     * in any order, and a repeated call keeps the last value. build() can be called more than
     * once, and each call makes a new object from the builder's current state.
     */
    public static class Builder {

        private int indiceAdquirente;
        private byte tipoTransacao;
        private long valorTotal;
        private long valorTroco;
        private int codigoMoeda;
        private boolean panNaListaExcecao;
        private boolean forcaTransacaoOnline;
        private boolean permiteBypass;
        private ModoCriptografia modoCriptografia;
        private int indiceChave;
        private byte[] workingKey;
        private String mensagemPin;
        private ParametrosTerminalRiskManagement parametrosTerminalRiskManagement;
        private byte[] dadosEMV;
        private byte[] listaTagsEMV;
        private int timeoutInatividade;

        /**
         * Fields not set after this constructor keep Java defaults. tipoTransacao, the amounts,
         * the currency code and the timeout are 0, the three flags are false, and the working key,
         * PIN message, risk parameters, EMV data and tag list are null.
         */
        public Builder(int indiceAdquirente, ModoCriptografia modoCriptografia, int indiceChave) {
            this.indiceAdquirente = indiceAdquirente;
            this.modoCriptografia = modoCriptografia;
            this.indiceChave = indiceChave;
        }

        public Builder informaTipoTransacao(byte tipoTransacao) {
            this.tipoTransacao = tipoTransacao;
            return this;
        }

        public Builder informaValorTotal(long valorTotal) {
            this.valorTotal = valorTotal;
            return this;
        }

        public Builder informaValorTroco(long valorTroco) {
            this.valorTroco = valorTroco;
            return this;
        }

        public Builder informaCodigoMoeda(int codigoMoeda) {
            this.codigoMoeda = codigoMoeda;
            return this;
        }

        public Builder informaPanNaListaExcecao(boolean panNaListaExcecao) {
            this.panNaListaExcecao = panNaListaExcecao;
            return this;
        }

        public Builder informaForcaTransacaoOnline(boolean forcaTransacaoOnline) {
            this.forcaTransacaoOnline = forcaTransacaoOnline;
            return this;
        }

        public Builder informaPermiteBypass(boolean permiteBypass) {
            this.permiteBypass = permiteBypass;
            return this;
        }

        public Builder informaWorkingKey(byte[] workingKey) {
            this.workingKey = workingKey;
            return this;
        }

        public Builder informaMensagemPin(String mensagemPin) {
            this.mensagemPin = mensagemPin;
            return this;
        }

        public Builder informaParametrosTerminalRiskManagement(ParametrosTerminalRiskManagement parametrosTerminalRiskManagement) {
            this.parametrosTerminalRiskManagement = parametrosTerminalRiskManagement;
            return this;
        }

        public Builder informaDadosEMV(byte[] dadosEMV) {
            this.dadosEMV = dadosEMV;
            return this;
        }

        public Builder informaListaTagsEMV(byte[] listaTagsEMV) {
            this.listaTagsEMV = listaTagsEMV;
            return this;
        }

        /**
         * No check is made on the timeout here, and 0 is what the command receives when this
         * method is never called.
         */
        public Builder informaTimeoutInatividade(int timeoutInatividade) {
            this.timeoutInatividade = timeoutInatividade;
            return this;
        }

        public EntradaComandoGoOnChip build() {
            return new EntradaComandoGoOnChip(this);
        }
    }

    /**
     * Encapsula os parâmetros de Terminal Risk Management.
     */
    public static class ParametrosTerminalRiskManagement {

        /**
         * Unlike the command object, this holder has void setters and no builder. It can still
         * change after being passed to informaParametrosTerminalRiskManagement, and even after
         * build().
         */
        private byte[] terminalFloorLimit;
        private byte targetPercentage;
        private byte[] thresholdValue;
        private byte maxTargetPercentage;

        public void informaTerminalFloorLimit(byte[] terminalFloorLimit) {
            this.terminalFloorLimit = terminalFloorLimit;
        }

        public void informaTargetPercentage(byte targetPercentage) {
            this.targetPercentage = targetPercentage;
        }

        public void informaThresholdValue(byte[] thresholdValue) {
            this.thresholdValue = thresholdValue;
        }

        public void informaMaxTargetPercentage(byte maxTargetPercentage) {
            this.maxTargetPercentage = maxTargetPercentage;
        }

        /**
         * Returns the stored array itself, not a copy, so a caller that changes it changes the
         * parameters held here.
         */
        public byte[] obtemTerminalFloorLimit() {
            return terminalFloorLimit;
        }

        public byte obtemTargetPercentage() {
            return targetPercentage;
        }

        public byte[] obtemThresholdValue() {
            return thresholdValue;
        }

        public byte obtemMaxTargetPercentage() {
            return maxTargetPercentage;
        }
    }

    /**
     * Set only through the Builder constructor, so it is always the value given there.
     */
    public int obtemIndiceAdquirente() {
        return indiceAdquirente;
    }

    public byte obtemTipoTransacao() {
        return tipoTransacao;
    }

    public long obtemValorTotal() {
        return valorTotal;
    }

    public long obtemValorTroco() {
        return valorTroco;
    }

    public int obtemCodigoMoeda() {
        return codigoMoeda;
    }

    /**
     * The boolean getters drop the obtem prefix and return false when the builder flag was never
     * set.
     */
    public boolean panNaListaExcecao() {
        return panNaListaExcecao;
    }

    public boolean forcaTransacaoOnline() {
        return forcaTransacaoOnline;
    }

    public boolean permiteBypass() {
        return permiteBypass;
    }

    public ModoCriptografia obtemModoCriptografia() {
        return modoCriptografia;
    }

    public int obtemIndiceChave() {
        return indiceChave;
    }

    /**
     * Returns the array reference the caller gave the builder, or null if informaWorkingKey was
     * never called.
     */
    public byte[] obtemWorkingKey() {
        return workingKey;
    }

    public String obtemMensagemPin() {
        return mensagemPin;
    }

    public ParametrosTerminalRiskManagement obtemParametrosTerminalRiskManagement() {
        return parametrosTerminalRiskManagement;
    }

    public byte[] obtemDadosEMV() {
        return dadosEMV;
    }

    public byte[] obtemListaTagsEMV() {
        return listaTagsEMV;
    }

    /**
     * Returns 0 when informaTimeoutInatividade was never called.
     */
    public int obtemTimeoutInatividade() {
        return timeoutInatividade;
    }

    /**
     * Interface a ser implementada para receber o resultado deste comando via callback.
     *
     */
    public interface GoOnChipCallback {

        /**
         * Notifica usuário que este comando foi encerrado com a saída encapsulada no parâmetro.
         * (ver {@link SaidaComandoGoOnChip})
         *
         * @param saidaComandoGoOnChip objeto que encapsula as possíveis saídas do comando.
         */
        void comandoGoOnChipEncerrado(SaidaComandoGoOnChip saidaComandoGoOnChip);
    }
}
