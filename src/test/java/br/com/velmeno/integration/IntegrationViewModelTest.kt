package br.com.velmeno.integration

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import br.com.velmeno.integration.domain.IntegrationInfoImpl
import br.com.velmeno.integration.model.IntegrationStage
import br.com.velmeno.integration.viewmodel.IntegrationViewModel
import br.com.velmeno.payment.PaymentGraph
import br.com.velmeno.payment.model.DisplayType
import br.com.velmeno.payment.model.TransactionData
import br.com.talrezo.interfaceautomacao.DadosAutomacao
import br.com.talrezo.interfaceautomacao.EntradaTransacao
import br.com.talrezo.interfaceautomacao.Operacoes
import br.com.talrezo.pgweblib.entidades.ConfigListener
import java.lang.reflect.Proxy
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A transaction an automation app asks for in its intent, from the request to the outcome it gets back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IntegrationViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val graph = PaymentGraph(context)
    private val viewModel = IntegrationViewModel(graph.receptor).apply {
        integrationInfo = IntegrationInfoImpl(context)
        pgwebInteractor = graph.interactor
    }

    init {
        val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConfigListener::class.java)) { _, m, _ ->
            when (m.returnType) { Int::class.javaPrimitiveType -> 0; Long::class.javaPrimitiveType -> 0L; String::class.java -> ""; else -> null }
        } as ConfigListener
        runBlocking { graph.maker.pgInit(null, config) }
    }

    @After
    fun tearDown() = graph.close()

    private fun request(entrada: EntradaTransacao) = Intent("br.com.talrezo.payment.TRANSACTION")
        .putExtra(IntegrationViewModel.EXTRA_ENTRADA, entrada)
        .putExtra(IntegrationViewModel.EXTRA_DADOS, DadosAutomacao("Caixa", "1.0", "Loja"))

    @Test
    fun saleRunsWithTheRequestedAmountAndLeavesWithItsOutcome() {
        viewModel.treatReceivedIntent(request(EntradaTransacao(Operacoes.VENDA, "7").apply { valorTotal = "4590" }))
        assertEquals("4590", (viewModel.integrationStageObserver.value as IntegrationStage.TransactionDataReady).amount)

        // the amount came with the request: the first thing asked is the card
        while (graph.next<TransactionData.Display>().displayMessage.type != DisplayType.INSERT) Unit
        runBlocking { graph.maker.pgTypedTransaction() }
        graph.scope.launch { graph.interactor.addParam("4111111111111111", typedCard = true) }
        graph.next<TransactionData.Capture>()
        graph.scope.launch { graph.interactor.addParam("1229") }
        graph.next<TransactionData.Finish>()

        var stage = viewModel.integrationStageObserver.value
        val end = System.currentTimeMillis() + 5000
        while (stage !is IntegrationStage.Leave && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            stage = viewModel.integrationStageObserver.value
        }
        val saida = (stage as IntegrationStage.Leave).saidaTransacao!!
        assertEquals(Operacoes.VENDA, saida.obtemOperacao())
        assertEquals(0, saida.obtemResultadoTransacao())
        assertEquals("4590", saida.obtemValorTotal())
        assertTrue(saida.obtemInformacaoConfirmacao())
    }

    @Test
    fun requestWithoutItsDataLeavesAtOnce() {
        viewModel.treatReceivedIntent(Intent("br.com.talrezo.payment.TRANSACTION"))
        assertNull((viewModel.integrationStageObserver.value as IntegrationStage.Leave).saidaTransacao)
    }
}
