/*
 * The two messages the integration view model posts to its screen. Either a transaction is ready,
 * with its amount and optional Personalizacao, or the flow is over.
 */
package br.com.velmeno.integration.model

import br.com.talrezo.interfaceautomacao.Personalizacao
import br.com.talrezo.interfaceautomacao.SaidaTransacao

sealed class IntegrationStage {
    /** An automation app's transaction was read and is starting. */
    data class TransactionDataReady(val amount: String, val personalizacao: Personalizacao?) : IntegrationStage()
    /** The automation app's transaction ended (saidaTransacao null when its request couldn't be read). */
    data class Leave(val saidaTransacao: SaidaTransacao?) : IntegrationStage()
}
