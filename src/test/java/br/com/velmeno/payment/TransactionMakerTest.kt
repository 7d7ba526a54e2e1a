/*
 * Drives whole payment flows through the maker held by PaymentGraph. Each test launches maker
 * calls on graph.scope, pulls the events the maker emits one at a time with graph.next, and
 * answers each prompt with pgMoreDataAddParam from another launched coroutine. setUp builds a new
 * graph and runs pgInit with a ConfigListener proxy that answers every call with 0, 0L, an empty
 * string or null, and tearDown closes the graph. Confirmation state sits in graph.confirm and is
 * changed either by pgConfirmTransaction or by passing ConfirmationReceiver an Intent with a
 * Confirmacoes extra. Within one test, later sales see what earlier ones left, such as the card's
 * used limit.
 */
package br.com.velmeno.payment

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import br.com.velmeno.integration.broadcast.ConfirmationReceiver
import br.com.velmeno.payment.model.DisplayType
import br.com.velmeno.payment.model.TransactionData
import br.com.velmeno.payment.pwdata.PWINFO
import br.com.velmeno.payment.pwdata.PWOPER
import br.com.velmeno.payment.pwdata.PWRET
import br.com.talrezo.interfaceautomacao.Confirmacoes
import br.com.talrezo.interfaceautomacao.StatusTransacao
import br.com.talrezo.pgweblib.entidades.ConfigListener
import java.lang.reflect.Proxy
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Transactions through TransactionMakerImpl, the payment library's replacement and its host. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TransactionMakerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Rebuilt in setUp for every test, so no maker, scope or confirmation state carries over from
     * one test to the next.
     */
    private lateinit var graph: PaymentGraph

    /** The platform questions the library asks; these flows don't look at the answers. */
    private val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConfigListener::class.java)) { _, m, _ ->
        when (m.returnType) { Int::class.javaPrimitiveType -> 0; Long::class.javaPrimitiveType -> 0L; String::class.java -> ""; else -> null }
    } as ConfigListener

    @Before
    fun setUp() {
        graph = PaymentGraph(context)
        // runBlocking makes setUp wait until pgInit has returned, so no test can start a
        // transaction on a maker whose init is still running.
        runBlocking { graph.maker.pgInit(null, config) }
        graph.maker.isIntegration = false
    }

    /**
     * Closes the graph built in setUp; the next test gets a new one.
     */
    @After
    fun tearDown() = graph.close()

    /** A choice on the admin menu, made once the menu is up (the maker takes answers as menu choices only then). */
    private fun choose(menu: br.com.velmeno.payment.model.Menu, operation: PWOPER) {
        Thread.sleep(200)
        // The answer is the item's position in menu.items, written as a string. It is found by
        // matching each item's id against the operation's byte in decimal. If the operation is
        // missing from the menu, indexOfFirst gives -1 and "-1" is sent.
        answer(menu.items.indexOfFirst { it.id == operation.byte.toString() }.toString())
    }

    /**
     * Returns as soon as the coroutine is launched, without waiting for the maker to take the
     * answer. typedCard is true only for the PAN typed after pgTypedTransaction.
     */
    private fun answer(data: String, typedCard: Boolean = false) = graph.scope.launch { graph.maker.pgMoreDataAddParam(data, hashMapOf(), typedCard) }

    /**
     * The Confirmacoes extra goes under the key "Confirmacao" and carries the status and the
     * confirmation identifier; nsu may be null.
     */
    private fun confirmation(nsu: String?, status: StatusTransacao) = Intent().putExtra("Confirmacao", Confirmacoes().apply {
        informaStatusTransacao(status)
        informaIdentificadorConfirmacaoTransacao(nsu)
    })

    /** Starts a sale through the maker, answers the amount and hands the card in; returns its end. */
    private fun sale(amount: String, pan: String, vararg expiry: String): TransactionData.Finish {
        // The maker calls run in their own coroutine while the test thread reads their events. An
        // assertion failing in here throws inside that coroutine, not on the test thread, and
        // pgExecuteTransaction is then never reached.
        graph.scope.launch {
            assertEquals(PWRET.OK.int, graph.maker.pgNewTransaction(PWOPER.SALE.byte))
            graph.maker.pgExecuteTransaction()
        }
        // The first event of a sale must be the amount prompt, identified by TOTAMNT.
        assertEquals(PWINFO.TOTAMNT.short.toInt(), graph.next<TransactionData.Capture>().capture.identificador)
        answer(amount)
        // Display messages shown before the card prompt are discarded; the loop stops at the first
        // one whose type is INSERT.
        while (graph.next<TransactionData.Display>().displayMessage.type != DisplayType.INSERT) Unit
        // Called through runBlocking so the typed-card mode is set before the PAN is answered with
        // typedCard = true.
        val typing = runBlocking { graph.maker.pgTypedTransaction() }
        assertTrue(typing.typedCard)
        answer(pan, typedCard = true)
        // Each expiry is answered only after a CARDEXPDATE prompt. Passing two expiries therefore
        // expects the first one to be refused and asked for again.
        for (typed in expiry) {
            assertEquals(PWINFO.CARDEXPDATE.short.toInt(), graph.next<TransactionData.Capture>().capture.identificador)
            answer(typed)
        }
        // The type parameter of next is inferred from the return type, so the sale must end with a
        // Finish event.
        return graph.next()
    }

    @Test
    fun approvedSaleCarriesItsAmountOnTheReceiptAndIsConfirmed() {
        val end = sale("1234", "4111111111111111", "1299")
        assertEquals(PWRET.OK.int, end.transactionResult.iRet)
        assertTrue(end.transactionResult.requiresConfirmation)
        // The amount "1234" is in cents: it appears on the receipt as R$ 12,34, with a comma
        // before the two decimals.
        assertTrue(end.transactionResult.receipts!!.fullReceipt!!.contains("VALOR: R$ 12,34"))
        // At least one cardholder receipt line must end with the PAN's last four digits, "1111".
        assertTrue(end.transactionResult.cardholderReceipt!!.receipt.any { it.endsWith("1111") })
        val nsu = end.saidaTransacao!!.obtemIdentificadorConfirmacaoTransacao()

        // The receiver gets graph.confirm through a lambda. An automatic confirmation for this
        // identifier leaves nothing pending.
        ConfirmationReceiver(context) { graph.confirm }.onReceive(context, confirmation(nsu, StatusTransacao.CONFIRMADO_AUTOMATICO))
        assertFalse(graph.confirm.isPendingConfirmation())
    }

    @Test
    fun undoneSaleGivesBackWhatItTookFromTheCardsLimit() {
        // 300000 cents is R$ 3.000,00. For the three assertions to hold, the card's limit must
        // allow one such sale but not two.
        val first = sale("300000", "4012888888881881", "1299")
        assertEquals(PWRET.OK.int, first.transactionResult.iRet)
        val nsu = first.saidaTransacao!!.obtemIdentificadorConfirmacaoTransacao()
        // A manual undo of the first sale gives its amount back, which is why the second identical
        // sale below is approved.
        ConfirmationReceiver(context) { graph.confirm }.onReceive(context, confirmation(nsu, StatusTransacao.DESFEITO_MANUAL))
        assertEquals(PWRET.OK.int, sale("300000", "4012888888881881", "1299").transactionResult.iRet)
        // Confirming the second sale keeps its amount counted against the limit when the third
        // sale is checked.
        graph.maker.pgConfirmTransaction()
        // this one stays: a third would go over the limit
        val third = sale("300000", "4012888888881881", "1299")
        assertEquals("Saldo insuficiente", third.transactionResult.message)
    }

    @Test
    fun anExpiryWithNoSuchMonthIsAskedAgain() {
        // Expiries are month then year. "1399" has month 13, so the prompt comes again and "1299"
        // is accepted.
        val end = sale("500", "378282246310005", "1399", "1299")
        assertEquals(PWRET.OK.int, end.transactionResult.iRet)
    }

    @Test
    fun voidFromTheAdminMenuUndoesAConfirmedSale() {
        val sale = sale("2500", "6011111111111117", "1299")
        graph.maker.pgConfirmTransaction()
        // The host NSU, not the confirmation identifier, is what the void asks for below.
        val nsu = sale.saidaTransacao!!.obtemNsuHost()!!

        // Only pgNewTransaction is called for ADMIN; the menu event arrives without
        // pgExecuteTransaction.
        graph.scope.launch { graph.maker.pgNewTransaction(PWOPER.ADMIN.byte) }
        val menu = graph.next<TransactionData.Menu>().menu
        choose(menu, PWOPER.SALEVOID)
        // The void asks two questions, the original NSU and then the amount, and they are answered
        // in that order. The prompts themselves are consumed without being checked.
        for (value in listOf(nsu, "2500")) {
            graph.next<TransactionData.Capture>()
            answer(value)
        }
        val end = graph.next<TransactionData.Finish>()
        assertEquals(PWRET.OK.int, end.transactionResult.iRet)
        assertTrue(end.transactionResult.receipts!!.fullReceipt!!.contains("COMPROVANTE DE CANCELAMENTO"))
    }

    @Test
    fun expiredCardIsDeclinedWithoutReceipt() {
        // "0120" is a month and year already past, so the host declines the sale: no receipt, and
        // no confirmation left pending.
        val end = sale("1000", "5555555555554444", "0120")
        assertEquals(PWRET.FROMHOST.int, end.transactionResult.iRet)
        assertEquals("Cartao vencido", end.transactionResult.message)
        assertNull(end.transactionResult.receipts)
        assertFalse(graph.confirm.isPendingConfirmation())
    }

    @Test
    fun cancelAtTheAmountPromptEndsTheSale() {
        graph.scope.launch {
            graph.maker.pgNewTransaction(PWOPER.SALE.byte)
            graph.maker.pgExecuteTransaction()
        }
        // The amount prompt is consumed without being checked; the answer sent in its place is
        // what ends the sale.
        graph.next<TransactionData.Capture>()
        answer("-210")
        val end = graph.next<TransactionData.Finish>()
        assertEquals(PWRET.CANCEL.int, end.transactionResult.iRet)
        assertNull(end.transactionResult.receipts)
    }

    @Test
    fun adminMenuRunsTheInstallationChosen() {
        graph.scope.launch { graph.maker.pgNewTransaction(PWOPER.ADMIN.byte) }
        val menu = graph.next<TransactionData.Menu>().menu
        assertTrue(menu.isAdmMenu)
        choose(menu, PWOPER.INSTALL)
        // The first value becomes the merchant's cnpjCpf, checked at the end. The second value is
        // answered but not checked afterwards.
        for (value in listOf("12345678000199", "77")) {
            graph.next<TransactionData.Capture>()
            answer(value)
        }
        // the server address prompt starts from the address the app knows
        assertEquals("localhost:17500", graph.next<TransactionData.Capture>().capture.valorInicial)
        answer("localhost:17500")
        val end = graph.next<TransactionData.Finish>()
        assertEquals(PWRET.OK.int, end.transactionResult.iRet)
        // pgGetMerchInfo reads back what the installation stored, so it changes only once the
        // Finish has arrived.
        assertEquals("12345678000199", graph.maker.pgGetMerchInfo()!!.cnpjCpf)
    }

    @Test
    fun maintenanceRunsEachHardwareTestAndReportsTheFailedOne() {
        graph.scope.launch { graph.maker.pgNewTransaction(PWOPER.ADMIN.byte) }
        val menu = graph.next<TransactionData.Menu>().menu
        choose(menu, PWOPER.MAINTENANCE)
        // Exactly ten HardwareTest events are expected, with testIndex 0 to 9 in order. Each
        // answer decides whether that test passed: "0" passes and "-1" fails.
        for (test in 0 until 10) {
            assertEquals(test, graph.next<TransactionData.HardwareTest>().testIndex)
            // the printer (the first test) fails
            answer(if (test == 0) "-1" else "0")
        }
        val end = graph.next<TransactionData.Finish>()
        assertEquals(PWRET.OK.int, end.transactionResult.iRet)
        // Failures are reported counting from 1: the failed test at index 0 appears as "FALHA NO
        // TESTE 1", and it is the only line starting with FALHA.
        assertEquals(listOf("FALHA NO TESTE 1"), end.transactionResult.receipts!!.fullReceipt!!.filter { it.startsWith("FALHA") })
    }
}
