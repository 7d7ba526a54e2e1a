/*
 * Keeps three lookup tables from the automation interface's enums to integer codes. fillMap fills
 * the tables, and the three getters read them.
 */
package br.com.velmeno.integration.domain

import br.com.talrezo.interfaceautomacao.Cartoes
import br.com.talrezo.interfaceautomacao.Financiamentos
import br.com.talrezo.interfaceautomacao.ModalidadesPagamento

/**
 * Codes the payment library takes for the automation interface's card types, financing types and
 * payment modes. Values with no code (the unknown ones) give null.
 */
class ExternalMap {
    private val cardTypes = HashMap<Cartoes, Int>()
    private val finTypes = HashMap<Financiamentos, Int>()
    private val paymentModes = HashMap<ModalidadesPagamento, Int>()

    /**
     * Must run before any getter, or every lookup returns null. Calling it again only rewrites the
     * same entries, so repeated calls are harmless.
     */
    fun fillMap() {
        cardTypes[Cartoes.CARTAO_CREDITO] = 1
        cardTypes[Cartoes.CARTAO_DEBITO] = 2
        cardTypes[Cartoes.CARTAO_VOUCHER] = 4
        finTypes[Financiamentos.A_VISTA] = 1
        finTypes[Financiamentos.PARCELADO_EMISSOR] = 2
        finTypes[Financiamentos.PARCELADO_ESTABELECIMENTO] = 4
        paymentModes[ModalidadesPagamento.PAGAMENTO_CARTAO] = 1
        paymentModes[ModalidadesPagamento.PAGAMENTO_DINHEIRO] = 2
        paymentModes[ModalidadesPagamento.PAGAMENTO_CHEQUE] = 4
    }

    /**
     * For example, getCardType(CARTAO_DEBITO) gives 2 after fillMap and null before it.
     */
    fun getCardType(cartao: Cartoes): Int? = cardTypes[cartao]

    fun getFinType(financiamento: Financiamentos): Int? = finTypes[financiamento]

    fun getModalidadePagamento(modalidade: ModalidadesPagamento): Int? = paymentModes[modalidade]
}
