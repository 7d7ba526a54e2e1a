/*
 * Bundles one table load request. The network identifier and table version are fixed when the
 * object is built. The AID, CAPK and revoked certificate lists are attached afterwards through
 * their informa methods, in any order, and a list that is never attached reads back as null rather
 * than empty.
 */
package br.com.talrezo.bibliotecapinpad.entradas;

import br.com.talrezo.bibliotecapinpad.definicoes.CodigosRetorno;
import br.com.talrezo.bibliotecapinpad.definicoes.TabelaAID;
import br.com.talrezo.bibliotecapinpad.definicoes.TabelaCAPK;
import br.com.talrezo.bibliotecapinpad.definicoes.TabelaCertificadosRevogados;

import java.util.List;

/**
 * Entrada do comando TableLoad: a rede, a versão (time-stamp) das tabelas e os registros a gravar.
 */
public class EntradaComandoTableLoad {

    private final int identificadorRedeCredenciadora;
    private final String versaoTabelasEMV;
    /**
     * Each list is kept by reference, not copied, so later changes the caller makes to it show
     * through the matching obtem method.
     */
    private List<TabelaAID> tabelasAID;
    private List<TabelaCAPK> tabelasCAPK;
    private List<TabelaCertificadosRevogados> tabelasCertificadosRevogados;

    public EntradaComandoTableLoad(int identificadorRedeCredenciadora, String versaoTabelasEMV) {
        this.identificadorRedeCredenciadora = identificadorRedeCredenciadora;
        this.versaoTabelasEMV = versaoTabelasEMV;
    }

    public void informaTabelasAID(List<TabelaAID> tabelasAID) {
        this.tabelasAID = tabelasAID;
    }

    public void informaTabelasCAPK(List<TabelaCAPK> tabelasCAPK) {
        this.tabelasCAPK = tabelasCAPK;
    }

    public void informaTabelasCertificadosRevogados(List<TabelaCertificadosRevogados> tabelas) {
        this.tabelasCertificadosRevogados = tabelas;
    }

    public int obtemIdentificadorRedeCredenciadora() {
        return identificadorRedeCredenciadora;
    }

    public String obtemVersaoTabelasEMV() {
        return versaoTabelasEMV;
    }

    public List<TabelaAID> obtemTabelasAID() {
        return tabelasAID;
    }

    public List<TabelaCAPK> obtemTabelasCAPK() {
        return tabelasCAPK;
    }

    public List<TabelaCertificadosRevogados> obtemTabelasCertificadosRevogados() {
        return tabelasCertificadosRevogados;
    }

    /**
     * Receives the outcome of the load as a single return code; no table data is passed back
     * through it.
     */
    public interface TableLoadCallback {
        void comandoTableLoadEncerrado(CodigosRetorno codigosRetorno);
    }
}
