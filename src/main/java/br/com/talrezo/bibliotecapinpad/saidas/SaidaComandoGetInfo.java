/*
 * Collects the general information that one GetInfo call reports about the pinpad, plus the call's
 * return code. Each value is stored as given, with no trimming or check, and read back unchanged.
 * GetInfoEx fills one of these from the pinpad's output and wraps it in its own result.
 */
package br.com.talrezo.bibliotecapinpad.saidas;

import br.com.talrezo.bibliotecapinpad.definicoes.CodigosRetorno;

/**
 * Informações gerais do pinpad devolvidas pelo comando GetInfo.
 */
public class SaidaComandoGetInfo {

    /**
     * Set apart from the other fields; GetInfoEx sets it only after the rest are filled, and only
     * when the call returned 0.
     */
    private CodigosRetorno codigosRetorno;
    private String fabricantePinpad;
    private String modeloPinpad;
    /**
     * A primitive, so it reads false until informaSuportaCtls sets it; a record where this was
     * never set reports no contactless support rather than unknown.
     */
    private boolean suportaCtls;
    private String versaoSistemaOperacionalPinpad;
    private String versaoEspecificacao;
    private String versaoAplicacaoGerenciadora;
    private String numeroSeriePinpad;

    public void informaResultadoOperacao(CodigosRetorno codigosRetorno) {
        this.codigosRetorno = codigosRetorno;
    }

    public void informaFabricantePinpad(String fabricantePinpad) {
        this.fabricantePinpad = fabricantePinpad;
    }

    public void informaModeloPinpad(String modeloPinpad) {
        this.modeloPinpad = modeloPinpad;
    }

    public void informaSuportaCtls(boolean suportaCtls) {
        this.suportaCtls = suportaCtls;
    }

    public void informaVersaoSistemaOperacionalPinpad(String versao) {
        this.versaoSistemaOperacionalPinpad = versao;
    }

    public void informaVersaoEspecificacao(String versaoEspecificacao) {
        this.versaoEspecificacao = versaoEspecificacao;
    }

    public void informaVersaoAplicacaoGerenciadora(String versao) {
        this.versaoAplicacaoGerenciadora = versao;
    }

    public void informaNumeroSeriePinpad(String numeroSeriePinpad) {
        this.numeroSeriePinpad = numeroSeriePinpad;
    }

    public CodigosRetorno obtemResultadoOperacao() {
        return codigosRetorno;
    }

    public String obtemFabricantePinpad() {
        return fabricantePinpad;
    }

    public String obtemModeloPinpad() {
        return modeloPinpad;
    }

    public boolean suportaCtls() {
        return suportaCtls;
    }

    public String obtemVersaoSistemaOperacionalPinpad() {
        return versaoSistemaOperacionalPinpad;
    }

    public String obtemVersaoEspecificacao() {
        return versaoEspecificacao;
    }

    public String obtemVersaoAplicacaoGerenciadora() {
        return versaoAplicacaoGerenciadora;
    }

    public String obtemNumeroSeriePinpad() {
        return numeroSeriePinpad;
    }
}
