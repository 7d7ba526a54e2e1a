/*
 * Checks how IntegrationViewModel answers an automation app's transaction intent. It builds the
 * full payment graph and initialises the library once per instance with a listener that answers
 * defaults. Stages are observed through integrationStageObserver, and tearDown cancels the graph's
 * collecting scope.
 */
package br.com.velmeno.integration

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import br.com.velmeno.integration.domain.IntegrationInfoImpl
import br.com.velmeno.integration.model.IntegrationStage
import br.com.velmeno.integration.viewmodel.IntegrationViewModel
import br.com.velmeno.payment.PaymentGraph
import br.com.talrezo.interfaceautomacao.DadosAutomacao
import br.com.talrezo.interfaceautomacao.EntradaTransacao
import br.com.talrezo.pgweblib.entidades.ConfigListener
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A transaction an automation app asks for in its intent (its sale through MainActivity: br.com.lanranex.TransactionsTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IntegrationViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val graph = PaymentGraph(context)
    /**
     * The view model shares the graph's receptor and interactor, so it sees the same steps the
     * payment objects emit.
     */
    private val viewModel = IntegrationViewModel(graph.receptor).apply {
        integrationInfo = IntegrationInfoImpl(context)
        pgwebInteractor = graph.interactor
    }

    init {
        // A dynamic proxy answers every ConfigListener call with a default for its return type: 0,
        // 0L, an empty string, or null for anything else.
        val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConfigListener::class.java)) { _, m, _ ->
            when (m.returnType) { Int::class.javaPrimitiveType -> 0; Long::class.javaPrimitiveType -> 0L; String::class.java -> ""; else -> null }
        } as ConfigListener
        // pgInit suspends, so runBlocking finishes initialisation before any test runs.
        runBlocking { graph.maker.pgInit(null, config) }
    }

    /**
     * Cancels the coroutine that collects the receptor's flow, so it does not outlive the test.
     */
    @After
    fun tearDown() = graph.close()

    private fun request(entrada: EntradaTransacao) = Intent("br.com.talrezo.payment.TRANSACTION")
        .putExtra(IntegrationViewModel.EXTRA_ENTRADA, entrada)
        .putExtra(IntegrationViewModel.EXTRA_DADOS, DadosAutomacao("Caixa", "1.0", "Loja"))

    @Test
    fun requestWithoutItsDataLeavesAtOnce() {
        val stages = mutableListOf<IntegrationStage>()
        viewModel.integrationStageObserver.observeForever(stages::add)
        // The intent carries neither EXTRA_ENTRADA nor EXTRA_DADOS, so the view model must emit a
        // single Leave stage, with no transaction output.
        viewModel.treatReceivedIntent(Intent("br.com.talrezo.payment.TRANSACTION"))
        assertNull((stages.single() as IntegrationStage.Leave).saidaTransacao)
    }
}
