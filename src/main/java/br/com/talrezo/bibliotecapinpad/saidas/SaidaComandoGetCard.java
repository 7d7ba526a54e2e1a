/*
 * Collects the outcome of reading a card: the return code, how the card was read and the card's
 * data. DadosCartao is a non-static inner class, so each instance is created through a
 * SaidaComandoGetCard object and keeps a reference to it; SaidaComandoCheckEvent reuses the same
 * type. All fields, outer and inner, start null and hold the last value set, with no parsing or
 * checks.
 */
package br.com.talrezo.bibliotecapinpad.saidas;

import br.com.talrezo.bibliotecapinpad.definicoes.CodigosRetorno;

/**
 * Resultado do comando GetCard: como o cartão foi lido e os seus dados.
 */
public class SaidaComandoGetCard {

    private CodigosRetorno codigosRetorno;
    private TipoCartaoLido tipoCartaoLido;
    private DadosCartao dadosCartao;

    /**
     * Codes 00, 03, 05 and 06 of the pinpad's card type field.
     */
    public enum TipoCartaoLido {
        /**
         * Ordinals run 0 to 3 with no gaps, so ordinal() can't be used as the pinpad's code.
         */
        MAGNETICO,
        EMV_COM_CONTATO,
        CTLS_TARJA,
        CTLS_EMV
    }

    /**
     * Holds the track strings plus PAN, holder name, expiry and service code. Each is stored
     * exactly as given, with no trimming or format check, and is null until set.
     */
    public class DadosCartao {
        private String trilha1;
        private String trilha2;
        private String trilha3;
        private String pan;
        private String nomePortador;
        private String dataVencimento;
        private String codigoServico;

        public void informaTrilha1(String trilha1) {
            this.trilha1 = trilha1;
        }

        public void informaTrilha2(String trilha2) {
            this.trilha2 = trilha2;
        }

        public void informaTrilha3(String trilha3) {
            this.trilha3 = trilha3;
        }

        public void informaPan(String pan) {
            this.pan = pan;
        }

        public void informaNomePortador(String nomePortador) {
            this.nomePortador = nomePortador;
        }

        public void informaDataVencimento(String dataVencimento) {
            this.dataVencimento = dataVencimento;
        }

        public void informaCodigoServico(String codigoServico) {
            this.codigoServico = codigoServico;
        }

        public String obtemTrilha1() {
            return trilha1;
        }

        public String obtemTrilha2() {
            return trilha2;
        }

        public String obtemTrilha3() {
            return trilha3;
        }

        public String obtemPan() {
            return pan;
        }

        public String obtemNomePortador() {
            return nomePortador;
        }

        /**
         * AAMMDD.
         */
        public String obtemDataVencimento() {
            return dataVencimento;
        }

        public String obtemCodigoServico() {
            return codigoServico;
        }
    }

    public void informaResultadoOperacao(CodigosRetorno codigosRetorno) {
        this.codigosRetorno = codigosRetorno;
    }

    public void informaTipoCartaoLido(TipoCartaoLido tipoCartaoLido) {
        this.tipoCartaoLido = tipoCartaoLido;
    }

    public void informaDadosCartao(DadosCartao dadosCartao) {
        this.dadosCartao = dadosCartao;
    }

    public CodigosRetorno obtemResultadoOperacao() {
        return codigosRetorno;
    }

    public TipoCartaoLido obtemTipoCartaoLido() {
        return tipoCartaoLido;
    }

    public DadosCartao obtemDadosCartao() {
        return dadosCartao;
    }
}
