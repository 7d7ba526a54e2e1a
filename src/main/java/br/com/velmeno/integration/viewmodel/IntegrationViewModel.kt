/*
 * Reads an automation app's intent, stores the request in the shared IntegrationInfo, and tells
 * the screen to leave or that a transaction is ready. The operation and its parameters wait in
 * pendingTransaction. They start only when the mapped LiveData delivers a stage to an observer, so
 * nothing starts while no screen observes. treatReceivedIntent sets LiveData.value, so it must be
 * called on the main thread.
 */
package br.com.velmeno.integration.viewmodel

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import br.com.velmeno.core.interfaces.IntegrationInfo
import br.com.velmeno.core.interfaces.PGWebInteractor
import br.com.velmeno.integration.domain.InputParameters
import br.com.velmeno.integration.model.IntegrationStage
import br.com.velmeno.payment.interfaces.PGWebReceptor
import br.com.velmeno.payment.pwdata.PWOPER
import br.com.talrezo.interfaceautomacao.DadosAutomacao
import br.com.talrezo.interfaceautomacao.EntradaTransacao
import br.com.talrezo.interfaceautomacao.Operacoes
import br.com.talrezo.interfaceautomacao.Personalizacao
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs the transaction an automation app asks for in its intent (the EntradaTransacao,
 * DadosAutomacao and Personalizacao extras) and leaves with its outcome.
 */
class IntegrationViewModel @Inject constructor(private val pgwebReceptor: PGWebReceptor) : ViewModel() {

    /**
     * Set by field injection after the constructor returns, so the constructor and init blocks
     * can't read them.
     */
    @Inject lateinit var integrationInfo: IntegrationInfo
    @Inject lateinit var pgwebInteractor: PGWebInteractor

    /**
     * Only treatReceivedIntent writes this; the screen sees it only through
     * integrationStageObserver, whose mapping starts the transaction.
     */
    private val integrationStage = MutableLiveData<IntegrationStage>()
    /** The transaction asked for, until the screen has taken its data. */
    private var pendingTransaction: Pair<PWOPER, HashMap<Short, String>>? = null

    /**
     * The screen restarts PGWebViewModel's job when it takes the data, which would cancel a step that the
     * transaction had already sent; so the transaction begins only after that, from a message posted to
     * the main thread as the data is handed over.
     */
    val integrationStageObserver: LiveData<IntegrationStage> = integrationStage.map { stage ->
        pendingTransaction?.let { (oper, params) ->
            pendingTransaction = null
            // pendingTransaction was cleared just before this launch. If the stage is delivered
            // again, for example to a new observer, no second transaction starts.
            viewModelScope.launch(Dispatchers.Main) {
                // its end reaches the calling app as the activity's result (PGWebViewModel's transaction output)
                withContext(Dispatchers.Default) {
                    // Integration mode is switched on before the start. Both calls run on the
                    // Default dispatcher, off the main thread.
                    pgwebInteractor.setIntegration(true)
                    pgwebInteractor.startTransaction(oper, params)
                }
            }
        }
        // The stage itself passes through unchanged.
        stage
    }

    @Suppress("DEPRECATION")
    fun treatReceivedIntent(intent: Intent) {
        // A missing extra, or one of another type, becomes null here instead of throwing.
        val entrada = intent.getSerializableExtra(EXTRA_ENTRADA) as? EntradaTransacao
        val dados = intent.getSerializableExtra(EXTRA_DADOS) as? DadosAutomacao
        // The parameter map needs both objects; if either is missing there is no map.
        val params = if (entrada != null && dados != null) InputParameters(entrada, dados).obtemMap() else null
        // An operation absent from OPERATIONS gives null and ends the flow like an unreadable
        // intent.
        val oper = entrada?.obtemOperacao()?.let { OPERATIONS[it] }
        if (params == null || oper == null) {
            // IntegrationInfo and pendingTransaction are left as they were on this path.
            integrationStage.value = IntegrationStage.Leave(null)
            return
        }
        // Stored before the stage is posted, so whatever reacts to TransactionDataReady already
        // finds the request in IntegrationInfo.
        integrationInfo.entradaTransacao = entrada
        integrationInfo.dadosAutomacao = dados
        pendingTransaction = oper to params
        // On the main thread, setting value dispatches to active observers at once, so the mapping
        // may schedule the transaction before this method returns.
        integrationStage.value =
            IntegrationStage.TransactionDataReady(entrada.obtemValorTotal(), intent.getSerializableExtra(EXTRA_PERSONALIZACAO) as? Personalizacao)
    }

    companion object {
        /**
         * Intent extra keys the calling app must use.
         */
        const val EXTRA_ENTRADA = "EntradaTransacao"
        const val EXTRA_DADOS = "DadosAutomacao"
        const val EXTRA_PERSONALIZACAO = "Personalizacao"

        /**
         * Only these five operations are accepted; for example, Operacoes.CANCELAMENTO runs as
         * PWOPER.SALEVOID.
         */
        private val OPERATIONS = mapOf(
            Operacoes.VENDA to PWOPER.SALE,
            Operacoes.CANCELAMENTO to PWOPER.SALEVOID,
            Operacoes.SAQUE to PWOPER.CASHWDRWL,
            Operacoes.ADMINISTRATIVA to PWOPER.ADMIN,
            Operacoes.MANUTENCAO to PWOPER.MAINTENANCE,
        )
    }
}
