/*
 * Runs card sales end to end: the emulated pinpad reads a swiped card and typed PIN, and a local
 * payment host holds the same master key. setUp resets the pinpad's native state and statics,
 * injects the key into both sides, builds a PaymentGraph and initialises the library outside
 * integration mode. Each sale is driven step by step through the graph's next(), with the pinpad's
 * PIN activity started by hand.
 */
package br.com.velmeno.payment

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import br.com.alvonia.gpos780.ppcomp.PPCompNative
import br.com.velmeno.payment.model.DisplayType
import br.com.velmeno.payment.model.TransactionData
import br.com.velmeno.payment.pwdata.PWINFO
import br.com.velmeno.payment.pwdata.PWOPER
import br.com.velmeno.payment.pwdata.PWRET
import br.com.talrezo.pgweblib.PGWebLib
import br.com.talrezo.pgweblib.entidades.ConfigListener
import br.com.talrezo.bibliotecapinpad.GestaoBibliotecaPinpad
import br.com.talrezo.ppcompandroid.Content
import br.com.talrezo.ppcompandroid.PinpadCallback
import br.com.talrezo.ppcompandroid.PPCompMainActivity
import java.lang.reflect.Proxy
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import paymenthost.PaymentHost

/** Sales whose card is handed to the GPOS780's pinpad and whose PIN is typed on it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PinpadSaleTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var graph: PaymentGraph
    private val masterKey = ByteArray(16) { (it * 17 + 3).toByte() }
    /**
     * The host at the library's default address; !! fails at once if it cannot be reached.
     */
    private val host = PaymentHost.conecta(PGWebLib.ENDERECO_PADRAO)!!

    /** Sets a static of the pinpad library back to what a new start of the app finds. */
    private fun fresh(holder: Class<*>, vararg fields: String) = fields.forEach {
        // Reflection sets each named private static field to null.
        holder.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
    }

    @Before
    fun setUp() {
        PPCompNative.reset()
        // Clears the pinpad's UI callback singleton, so that the PIN activity created below binds
        // to this test's run.
        fresh(PinpadCallback::class.java, "instance")
        // the pinpad library registers itself from its provider, as the system creates it at start
        Robolectric.setupContentProvider(Content::class.java)
        // key injection: the same master key in the pinpad (index 3, as pgInit configures it) and the host
        PPCompNative.loadMasterKey(3, masterKey)
        // The host gets the same key bytes, so it can check a PIN block the pinpad encrypts under
        // index 3.
        host.informaChaveMestra(masterKey)
        graph = PaymentGraph(app)
        // The proxy answers every ConfigListener method with its return type's default, as in the
        // integration tests.
        val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConfigListener::class.java)) { _, m, _ ->
            when (m.returnType) { Int::class.javaPrimitiveType -> 0; Long::class.javaPrimitiveType -> 0L; String::class.java -> ""; else -> null }
        } as ConfigListener
        runBlocking { graph.maker.pgInit(null, config) }
        // Runs the sale as a plain app sale, not one asked for by an automation app.
        graph.maker.isIntegration = false
    }

    @After
    fun tearDown() {
        // Stops the step collector before the statics are cleared.
        graph.close()
        // the registration the provider made and the pinpad's user interface are not left to the tests that follow
        fresh(GestaoBibliotecaPinpad::class.java, "acessoFuncoesPinpadClass", "acessoDiretoPinpadClass")
        fresh(PinpadCallback::class.java, "instance")
    }

    private fun saleWithSwipedCard(amount: String, pan: String, pin: String): TransactionData.Finish {
        // The transaction runs in the graph's scope, off the test thread, because the test must
        // answer its captures while it waits.
        graph.scope.launch {
            graph.maker.pgNewTransaction(PWOPER.SALE.byte)
            graph.maker.pgExecuteTransaction()
        }
        // The first capture must ask for the total amount, identified by the TOTAMNT code.
        assertEquals(PWINFO.TOTAMNT.short.toInt(), graph.next<TransactionData.Capture>().capture.identificador)
        graph.scope.launch { graph.maker.pgMoreDataAddParam(amount, hashMapOf()) }
        // Skips display steps until the one asking for the card to be inserted.
        while (graph.next<TransactionData.Display>().displayMessage.type != DisplayType.INSERT) Unit
        // Keys are queued on the emulated pinpad before the swipe, so PIN entry finds them
        // waiting.
        PPCompNative.pressKeys(pin + "E")
        PPCompNative.swipeCard("B$pan^SILVA/JOAO^29121010000000000", "$pan=29121010000000000")
        // the pinpad's PIN screen, opened as the system would
        var intent = shadowOf(app).nextStartedActivity
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to ten seconds, idling the looper so that the pinpad can start its PIN
        // activity. If none starts, intent!! below fails.
        while (intent == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
            intent = shadowOf(app).nextStartedActivity
        }
        // setup() takes the activity through create, start and resume, so the pinpad's PIN screen
        // runs.
        Robolectric.buildActivity(PPCompMainActivity::class.java, intent!!).setup()
        // The type argument comes from the return type: the next Finish step, after all others
        // have been skipped.
        return graph.next()
    }

    @Test
    fun saleWithTheCardsPinIsApprovedWithItsAmountOnTheReceipt() {
        val pan = "4111111111111111"
        // host.pinDoCartao gives the PIN the host expects for that card number, so this sale must
        // be approved.
        val end = saleWithSwipedCard("1234", pan, host.pinDoCartao(pan)!!)
        assertEquals(PWRET.OK.int, end.transactionResult.iRet)
        // The amount "1234", with two decimal places, is printed as 12,34.
        assertTrue(end.transactionResult.receipts!!.fullReceipt!!.contains("VALOR: R$ 12,34"))
        // the PIN entry was shown, with the digits typed
        assertTrue(graph.seen.any { it is TransactionData.Pin && it.numberOfDigits == 4 })
    }

    @Test
    fun saleWithAWrongPinIsDeclined() {
        val pan = "5555555555554444"
        // Each PIN digit is moved up by one, wrapping 9 to 0 (for example, 3 becomes 4 and 9
        // becomes 0), so every digit is wrong and the length is unchanged.
        val wrong = host.pinDoCartao(pan)!!.map { '0' + (it - '0' + 1) % 10 }.joinToString("")
        val end = saleWithSwipedCard("1234", pan, wrong)
        // The host declines the sale, and its message reaches the transaction result.
        assertEquals("Senha invalida", end.transactionResult.message)
    }
}
