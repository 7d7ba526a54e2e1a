/*
 * Holds the GetCard request that GCRHelper formats. The amount, date and time and table version
 * are fixed at construction; acquirer, application type and contactless are set through chained
 * setters that return this, starting at acquirer 0, application type 99 and contactless off.
 */
package br.com.talrezo.bibliotecapinpad.entradas;

import br.com.talrezo.bibliotecapinpad.saidas.SaidaComandoGetCard;

import java.util.Date;

/**
 * Entrada do comando GetCard: valor, data e hora da transação, versão das tabelas e se o cartão
 * sem contato é aceito. Rede 0 e tipo de aplicação 99 aceitam qualquer aplicação.
 */
public class EntradaComandoGetCard {

    private final long valorTotal;
    /**
     * Must not be null, since GCRHelper formats it directly.
     */
    private final Date dataHora;
    /**
     * A null version is sent as ten zeros.
     */
    private final String versaoTabelas;
    private int indiceAdquirente;
    /**
     * Sent as two digits, so values above 99 would widen the field.
     */
    private int tipoAplicacao = 99;
    private boolean permiteCtls;

    public EntradaComandoGetCard(long valorTotal, Date dataHora, String versaoTabelas) {
        this.valorTotal = valorTotal;
        this.dataHora = dataHora;
        this.versaoTabelas = versaoTabelas;
    }

    public EntradaComandoGetCard informaIndiceAdquirente(int indiceAdquirente) {
        this.indiceAdquirente = indiceAdquirente;
        return this;
    }

    public EntradaComandoGetCard informaTipoAplicacao(int tipoAplicacao) {
        this.tipoAplicacao = tipoAplicacao;
        return this;
    }

    public EntradaComandoGetCard informaPermiteCtls(boolean permiteCtls) {
        this.permiteCtls = permiteCtls;
        return this;
    }

    public long obtemValorTotal() {
        return valorTotal;
    }

    public Date obtemDataHora() {
        return dataHora;
    }

    public String obtemVersaoTabelas() {
        return versaoTabelas;
    }

    public int obtemIndiceAdquirente() {
        return indiceAdquirente;
    }

    public int obtemTipoAplicacao() {
        return tipoAplicacao;
    }

    public boolean permiteCtls() {
        return permiteCtls;
    }

    public interface GetCardCallback {
        void comandoGetCardEncerrado(SaidaComandoGetCard saidaComandoGetCard);
    }
}
