/*
 * Runs a keypad sale and a cancelled sale through PGWebViewModel, with the graph's flow steps
 * handed to it on a main scope and every stage it posts collected into stages. step waits for the
 * next TransactionData of a given type from graph.steps, and awaitStage for a posted stage passing
 * a test; both idle the main looper, since steps and stages arrive through it. The sale goes
 * amount, card prompt, typed card number, expiry date, then receipt, confirmation and the
 * telemetry count.
 */
package br.com.velmeno.core

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import br.com.velmeno.controlpay.domain.ControlPayReceptorImpl
import br.com.velmeno.controlpay.domain.ControlPaySaidaTransacaoFormatter
import br.com.velmeno.controlpay.domain.ControlPayUserDataImpl
import br.com.velmeno.core.di.PGWebFlowModule
import br.com.velmeno.core.domain.PGWebDadosApnImpl
import br.com.velmeno.core.domain.PGWebDadosTelemetriaImpl
import br.com.velmeno.core.domain.TermInfo
import br.com.velmeno.core.model.PGWStage
import br.com.velmeno.core.viewmodel.PGWebViewModel
import br.com.velmeno.features.itens.connection.ConnectionImpl
import br.com.velmeno.integration.domain.IntegrationInfoImpl
import br.com.velmeno.payment.PaymentGraph
import br.com.velmeno.payment.domain.PDCImpl
import br.com.velmeno.payment.model.DisplayType
import br.com.velmeno.payment.model.PGWInfoApp
import br.com.velmeno.payment.model.PGWTransactionModel
import br.com.velmeno.payment.model.TransactionData
import br.com.velmeno.payment.pwdata.PWINFO
import br.com.velmeno.payment.pwdata.PWOPER
import br.com.talrezo.pgweblib.entidades.ConfigListener
import java.lang.reflect.Proxy
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A sale typed on the terminal's keypad, through PGWebViewModel as the screens drive it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PGWebViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A new graph per test instance, closed in tearDown.
     */
    private val graph = PaymentGraph(context)
    /**
     * Kept in a field so the sale test can read endedSell.
     */
    private val telemetria = PGWebDadosTelemetriaImpl(context)
    private val viewModel = PGWebViewModel(
        IntegrationInfoImpl(context), graph.interactor, graph.receptor, TermInfo(context), PDCImpl(context),
        ConnectionImpl(context), telemetria, PGWebDadosApnImpl(context), ControlPayReceptorImpl(),
        ControlPaySaidaTransacaoFormatter(graph.pgweb), ControlPayUserDataImpl(context), graph.coreState,
    )
    /**
     * Filled by the observer in setUp and cleared by awaitStage on each match.
     */
    private val stages = mutableListOf<PGWStage>()
    /**
     * Runs the flow collector; cancelled in tearDown before the graph closes.
     */
    private val main = MainScope()

    @Before
    fun setUp() {
        // Answers every ConfigListener method with a zero or empty value by return type, and null
        // for other types.
        val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConfigListener::class.java)) { _, m, _ ->
            when (m.returnType) { Int::class.javaPrimitiveType -> 0; Long::class.javaPrimitiveType -> 0L; String::class.java -> ""; else -> null }
        } as ConfigListener
        runBlocking { graph.maker.pgInit(null, config) }
        // as BaseActivity joins them, on the main thread: each step of the flow to the view model,
        // each stage to the screens
        PGWebFlowModule(graph.receptor).start(main) { viewModel.handleTransaction(it) }
        // observeForever needs no lifecycle owner; null values are skipped.
        viewModel.pgwStageObserver.observeForever { it?.let(stages::add) }
        // the activity is up before any sale starts: the collector is already listening
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        main.cancel()
        graph.close()
    }

    private inline fun <reified T : PGWStage> awaitStage(crossinline test: (T) -> Boolean = { true }): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // A match clears the whole list, stages posted before it included, so the next call
            // only sees stages posted after this one.
            stages.filterIsInstance<T>().firstOrNull { test(it) }?.let { stages.clear(); return it }
            Thread.sleep(5)
        }
        fail("no ${T::class.simpleName} stage")
        throw AssertionError()
    }

    /** The next step the view model is handed; its stage may be overtaken on the screen (stages are posted). */
    private inline fun <reified T : TransactionData> step(): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // Steps of another type are taken and dropped, so a caller skipping ahead loses the
            // steps in between.
            graph.steps.poll()?.let { if (it is T) return it }
            Thread.sleep(5)
        }
        fail("no ${T::class.simpleName} step")
        throw AssertionError()
    }

    @Test
    fun keypadSaleEndsOnItsReceiptAndIsConfirmed() {
        viewModel.createNewTransaction(PGWTransactionModel("", PWOPER.SALE, PGWInfoApp("Lanranex", "Loja", "4.1", "0")), context)
        val amount = step<TransactionData.Capture>().capture
        // The first capture asks for the total amount.
        assertEquals(PWINFO.TOTAMNT.short.toInt(), amount.identificador)
        // Worked example: "1234" is taken in cents, so the receipt below shows VALOR: R$ 12,34.
        viewModel.callAddParam("1234", id = amount.identificador)
        // the card prompt, on the screen, offers typing the card number
        assertTrue(awaitStage<PGWStage.Display> { it.display.type == DisplayType.INSERT }.display.typingMode)
        // Switches the card prompt to typing the number.
        viewModel.callTypedCard()
        // The capture screen is awaited in typed-card mode before the number is sent.
        assertTrue(awaitStage<PGWStage.MoreDataCapture> { it.captura.typedCard }.captura.typedCard)
        viewModel.callAddParam("4111111111111111", typedCard = true)
        // Drains captures until the one for the expiry date; the body is Unit, since all the work
        // is in the condition.
        while (step<TransactionData.Capture>().capture.identificador != PWINFO.CARDEXPDATE.short.toInt()) Unit
        // 1229 answers that expiry-date capture.
        viewModel.callAddParam("1229")

        val receipt = awaitStage<PGWStage.Receipt>()
        assertTrue(receipt.receipts.fullReceipt!!.contains("VALOR: R$ 12,34"))
        assertTrue(receipt.cardholderReceipt != null)
        // the view model counts the sale it ended, once it has confirmed it
        val end = System.currentTimeMillis() + 5_000
        // endedSell is only counted after confirmation, so the test polls it for up to 5 seconds
        // instead of waiting for a stage.
        while (telemetria.endedSell == 0 && System.currentTimeMillis() < end) Thread.sleep(5)
        assertEquals(1, telemetria.endedSell)
        // No confirmation is left pending once the sale is counted.
        assertFalse(graph.confirm.isPendingConfirmation())
    }

    @Test
    fun cancelAtTheAmountShowsTheFailure() {
        // No app info at all, unlike the sale above.
        viewModel.createNewTransaction(PGWTransactionModel("", PWOPER.SALE, null), context)
        step<TransactionData.Capture>()
        viewModel.callAddParam("-210")
        // Only the result display, not the earlier prompts, is expected to have type FAIL.
        assertEquals(DisplayType.FAIL, awaitStage<PGWStage.Display> { it.display.isResult }.display.type)
    }
}
