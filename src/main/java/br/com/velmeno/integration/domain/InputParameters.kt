/*
 * Turns a transaction request and the automation's own data into a map from PWINFO short keys to
 * string values. obtemMap is the only entry point. It fills the general fields first, then parses
 * the total, and then adds the fields for the requested operation. A sale is handled entirely by
 * mapeiaVenda, while the other operations share the blocks that follow. Optional values go through
 * addNotNull, so a null or empty input leaves its key out rather than storing a blank entry.
 */
package br.com.velmeno.integration.domain

import br.com.velmeno.payment.pwdata.PWINFO
import br.com.talrezo.interfaceautomacao.Cartoes
import br.com.talrezo.interfaceautomacao.DadosAutomacao
import br.com.talrezo.interfaceautomacao.EntradaTransacao
import br.com.talrezo.interfaceautomacao.Financiamentos
import br.com.talrezo.interfaceautomacao.Operacoes
import br.com.talrezo.interfaceautomacao.Provedores
import java.text.SimpleDateFormat

class InputParameters(private val entradaTransacao: EntradaTransacao,
                      private val dadosAutomacao: DadosAutomacao) {

    /**
     * This map is never cleared. A second obtemMap call on the same instance writes over or adds
     * to the entries left by the first call.
     */
    private var map: HashMap<Short, String> = HashMap()
    private var externalMap: ExternalMap = ExternalMap()

    /**
     * Only called for VENDA. The date goes in as six digits in year-month-day order. Fees,
     * installments, card type and financing type are added only when set: non-zero, above zero, or
     * not the unknown or undefined enum value.
     */
    private fun mapeiaVenda(valorTotal: Long) {
        if (entradaTransacao.obtemDataPredatado() != null) {
            val paymentData = SimpleDateFormat("yyMMdd").format(entradaTransacao.obtemDataPredatado())
            addNotNull(PWINFO.INSTALLMDATE.short, paymentData)
        }

        //TAXAS (INCREM ou DECREM)
        try {
            if (entradaTransacao.obtemTaxaEmbarque().toLong() != 0L) addNotNull(PWINFO.BOARDINGTAX.short, entradaTransacao.obtemTaxaEmbarque().toLong().toString())
            if (entradaTransacao.obtemTaxaServico().toLong() != 0L) addNotNull(PWINFO.TIPAMOUNT.short, entradaTransacao.obtemTaxaServico().toLong().toString())
        } catch (ex: NumberFormatException) {
            // A non-numeric fee ends sale mapping early. The error is passed on so that
            // obtemMap returns null, as it does for a non-numeric total.
            throw ex
        }

        map[PWINFO.CURREXP.short] = "2"
        // A sale adds TOTAMNT only for a positive total. The other operations in obtemMap add it
        // for any non-zero total, negatives included.
        if (valorTotal > 0) addNotNull(PWINFO.TOTAMNT.short, valorTotal.toString())
        addNotNull(PWINFO.CURRENCY.short, entradaTransacao.obtemCodigoMoeda())

        addNotNull(PWINFO.FISCALREF.short, entradaTransacao.obtemDocumentoFiscal())
        val installments = entradaTransacao.obtemNumeroParcelas()

        if (installments > 0) addNotNull(PWINFO.INSTALLMENTS.short, entradaTransacao.obtemNumeroParcelas().toString())

        if (entradaTransacao.obtemTipoCartao() != Cartoes.CARTAO_DESCONHECIDO) addNotNull(PWINFO.CARDTYPE.short, externalMap.getCardType(entradaTransacao.obtemTipoCartao()).toString())

        if (entradaTransacao.obtemTipoFinanciamento() != Financiamentos.FINANCIAMENTO_NAO_DEFINIDO) addNotNull(PWINFO.FINTYPE.short, externalMap.getFinType(entradaTransacao.obtemTipoFinanciamento()).toString())

        addNotNull(PWINFO.PAYMNTTYPE.short, externalMap.getModalidadePagamento(entradaTransacao.obtemModalidadePagamento()).toString())

        addNotNull(PWINFO.TRNORIGNSU.short, entradaTransacao.obtemNsuTransacaoOriginal())
        addNotNull(PWINFO.TRNORIGAUTH.short, entradaTransacao.obtemCodigoAutorizacaoOriginal())
    }

    /**
     * Each option adds a distinct power of two, except change support, which adds 5 (bits 1 and 4)
     * instead of 4. Bits 256 and 1024 are always added. Example: with change and discount support
     * and the POS check true, the result is 5 + 2 + 64 + 256 + 1024 = 1351.
     */
    private fun montaCapacidadesAutomacao(): Int {
        var bitMap = 0
        bitMap += if (dadosAutomacao.suportaTroco()) {
            5 // bit do dinheiro ligado ao trocar (0x01)
        } else {
            4 // desligado (0x00)
        }

        if (dadosAutomacao.suportaDesconto()) bitMap += 2

        if (dadosAutomacao.suportaViasDiferneciadas()) bitMap += 8

        if (dadosAutomacao.suportaViaReduzida()) bitMap += 16

        if (dadosAutomacao.suportaAbatimentoSaldoVoucher()) bitMap += 32

        if (isPOSAndroid()) bitMap += 64

        bitMap += 256
        bitMap += 1024

        return bitMap
    }

    private fun adicionaParametrosGerais() {

        // These keys are assigned directly, so unlike addNotNull fields they are stored even when
        // the value is empty.
        map[PWINFO.AUTNAME.short] = dadosAutomacao.obtemNomeAutomacao()
        map[PWINFO.AUTVER.short] = dadosAutomacao.obtemVersaoAutomacao()
        map[PWINFO.AUTDEV.short] = dadosAutomacao.obtemEmpresaAutomacao()

        map[PWINFO.AUTCAP.short] = montaCapacidadesAutomacao().toString()

        val capturaNomeProvedor = entradaTransacao.obtemNomeProvedor()

        // A provider name takes priority. Without one, the provider enum's toString is used, and
        // an unknown provider gives "", which addNotNull then drops, so AUTHSYST is left out.
        val informaProvedor = if (capturaNomeProvedor == null) {
            if (entradaTransacao.obtemProvedor() == Provedores.PROVEDOR_DESCONHECIDO) {
                ""
            } else {
                entradaTransacao.obtemProvedor().toString()
            }
        } else capturaNomeProvedor

        addNotNull(PWINFO.AUTHSYST.short, informaProvedor)

        if (entradaTransacao.obtemDataHoraTransacaoOriginal() != null) {
            val paymentData = SimpleDateFormat("ddMMyy").format(entradaTransacao.obtemDataHoraTransacaoOriginal())
            addNotNull(PWINFO.TRNORIGDATE.short, paymentData)
        }

        addNotNull(PWINFO.MERCHADDDATA1.short, entradaTransacao.obtemDadosAdicionaisAutomacao1())
        addNotNull(PWINFO.MERCHADDDATA2.short, entradaTransacao.obtemDadosAdicionaisAutomacao2())
        addNotNull(PWINFO.MERCHADDDATA3.short, entradaTransacao.obtemDadosAdicionaisAutomacao3())
        addNotNull(PWINFO.MERCHADDDATA4.short, entradaTransacao.obtemDadosAdicionaisAutomacao4())

        addNotNull(PWINFO.MERCHCNPJCPF.short, entradaTransacao.obtemEstabelecimentoCNPJouCPF())

        addNotNull(PWINFO.PHONEFULLNO.short, entradaTransacao.obtemNumeroTelefone())

    }

    fun obtemMap(): HashMap<Short, String>? {

        // fillMap runs before any getCardType, getFinType or getModalidadePagamento lookup made
        // further down in this call.
        externalMap.fillMap()

        adicionaParametrosGerais()

        // The general fields are already written when parsing happens. On a non-numeric total the
        // method returns null, but the partly filled map stays in the field.
        val valorTotal: Long = try {
            entradaTransacao.obtemValorTotal().toLong()
        } catch (ex: NumberFormatException) {
            return null
        }

        addNotNull(PWINFO.AUTHMNGTUSER.short, entradaTransacao.obtemAuthMngtUser())

        //Inicia mapeamento conforme operacao
        if (entradaTransacao.obtemOperacao() == Operacoes.VENDA) {
            try {
                mapeiaVenda(valorTotal)
            } catch (ex: NumberFormatException) {
                return null
            }
            return map
        }

        // PARAM UNIQUE_ID É INFORMADO PARA CONFIRMAR UMA CAPTURA.
        if (entradaTransacao.obtemOperacao() == Operacoes.CONFIRMA_PREAUT) addNotNull(PWINFO.UNIQUEID.short, entradaTransacao.obtemUniqueID())

        // Operations that carry an amount set the exponent and currency here. The total is added
        // only when it is non-zero.
        if (entradaTransacao.obtemOperacao() == Operacoes.CANCELAMENTO || entradaTransacao.obtemOperacao() == Operacoes.PREAUTORIZACAO || entradaTransacao.obtemOperacao() == Operacoes.VENDA_PREAUT || entradaTransacao.obtemOperacao() == Operacoes.CONFIRMA_PREAUT || entradaTransacao.obtemOperacao() == Operacoes.SAQUE) {
            map[PWINFO.CURREXP.short] = "2"

            if (valorTotal != 0L) {
                addNotNull(PWINFO.TOTAMNT.short, valorTotal.toString())
            }
            addNotNull(PWINFO.CURRENCY.short, entradaTransacao.obtemCodigoMoeda())
        }

        if (entradaTransacao.obtemOperacao() == Operacoes.CANCELAMENTO || entradaTransacao.obtemOperacao() == Operacoes.CANCELAMENTO_PREAUTORIZACAO || entradaTransacao.obtemOperacao() == Operacoes.VENDA_PREAUT) {

            if (entradaTransacao.obtemDataHoraTransacaoOriginal() != null) {
                val paymentData = SimpleDateFormat("ddMMyy").format(entradaTransacao.obtemDataHoraTransacaoOriginal())
                val paymentHora = SimpleDateFormat("HHmmss").format(entradaTransacao.obtemDataHoraTransacaoOriginal())
                addNotNull(PWINFO.TRNORIGDATE.short, paymentData)
                // A time of exactly 000000 is treated as no time given, so only the date is sent.
                if (paymentHora != "000000") addNotNull(PWINFO.TRNORIGTIME.short, paymentHora)
            }

            // These fields go in whenever the original transaction data is present. TRNORIGDATE
            // was already written in adicionaParametrosGerais, and this writes it again with the
            // same format.
            addNotNull(PWINFO.TRNORIGNSU.short, entradaTransacao.obtemNsuTransacaoOriginal())
            addNotNull(PWINFO.TRNORIGAUTH.short, entradaTransacao.obtemCodigoAutorizacaoOriginal())
            addNotNull(PWINFO.ORIGECVID.short, entradaTransacao.obtemECVirtualOriginal())
            addNotNull(PWINFO.TRNORIGLOCREF.short, entradaTransacao.obtemReferenciaLocalOriginal())

            if (valorTotal != 0L) addNotNull(PWINFO.TRNORIGAMNT.short, valorTotal.toString())

        }

        if (entradaTransacao.obtemOperacao() == Operacoes.CANCELAMENTO) {
            // Unlike a sale, a cancellation does not test for CARTAO_DESCONHECIDO. It adds
            // CARDTYPE whenever the lookup returns non-null.
            val authMngt = externalMap.getCardType(entradaTransacao.obtemTipoCartao())
            if (authMngt != null) addNotNull(PWINFO.CARDTYPE.short, authMngt.toString())
        }

        return map

    }

    /**
     * Null and empty values are both skipped, so an entry already in the map for that key keeps
     * its old value.
     */
    private fun addNotNull(key: Short, valor: String?) {
        if (!valor.isNullOrEmpty()) {
            map[key] = valor
        }
    }

    fun isPOSAndroid(): Boolean {
        val manu = "alvonia"
        return manu.contains("newland") || manu.contains("alvonia")
    }

}
