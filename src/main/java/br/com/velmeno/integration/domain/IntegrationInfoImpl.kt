/*
 * Holds the automation app's request and data for the current transaction, one instance app-wide.
 * operacao is read from the request on every access, so it turns null as soon as clear empties the
 * fields.
 */
package br.com.velmeno.integration.domain

import android.content.Context
import br.com.velmeno.core.interfaces.IntegrationInfo
import br.com.talrezo.interfaceautomacao.DadosAutomacao
import br.com.talrezo.interfaceautomacao.EntradaTransacao
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class IntegrationInfoImpl @Inject constructor(@ApplicationContext private val context: Context) : IntegrationInfo {
    override var entradaTransacao: EntradaTransacao? = null
    override var dadosAutomacao: DadosAutomacao? = null
    override val operacao get() = entradaTransacao?.obtemOperacao()

    /**
     * Call when the integrated transaction is over, so the next reader doesn't see the last app's
     * request.
     */
    override fun clear() {
        entradaTransacao = null
        dadosAutomacao = null
    }
}
