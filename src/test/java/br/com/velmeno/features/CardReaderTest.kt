/*
 * Checks the card reader self-test's two-minute timeout through ReaderViewModel, with the emulated
 * pinpad registered through its content provider. Local broadcasts from the view model are split
 * into timer texts and card events. After each test, tearDown clears the library's static
 * registration and the inserted-card flag, so that every test starts as a fresh app would.
 */
package br.com.velmeno.features

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import br.com.alvonia.gpos780.ppcomp.PPCompNative
import br.com.talrezo.bibliotecapinpad.GestaoBibliotecaPinpad
import br.com.talrezo.ppcompandroid.Content
import br.com.velmeno.features.di.AccessModule
import br.com.velmeno.features.itens.selftest.pinpad.InterfaceUsuario
import br.com.velmeno.features.model.TestsManager
import br.com.velmeno.features.viewmodel.ReaderViewModel
import br.com.velmeno.features.viewmodel.ReaderViewModel_Factory
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The card reader self-tests' timeout: ReaderViewModel over the pinpad library that the app
 * registers (the cards read on the test screens are in SelfTestsTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CardReaderTest {
    private lateinit var app: Application
    private lateinit var viewModel: ReaderViewModel
    /**
     * Filled by the receiver registered in setUp: every non-timer action is appended here in
     * arrival order.
     */
    private val events = CopyOnWriteArrayList<String>()
    /**
     * Holds the "text" extra of each "timer" broadcast; the last one is what the screen would
     * show.
     */
    private val texts = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // Clears the emulated pinpad's state left by earlier tests before anything talks to it.
        PPCompNative.reset()
        // Creating the provider is what registers the pinpad library, as at app start; the view
        // model needs it to reach the pinpad.
        Robolectric.setupContentProvider(Content::class.java)
        // Built through the generated factory with the same access object the app's module
        // provides, rather than through injection.
        viewModel = ReaderViewModel_Factory.newInstance(app, AccessModule.provideAcessoFuncoesPinpad(), InterfaceUsuario(app))
        val filter = IntentFilter().apply {
            listOf("timer", "card_reader_event_magstripe", "card_reader_event_icc", "").forEach { addAction(it) }
        }
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == "timer") texts += intent.getStringExtra("text")!! else events += intent.action!!
            }
        }, filter)
    }

    @After
    fun tearDown() {
        // forget the registered library, as a fresh start would
        for (field in listOf("acessoFuncoesPinpadClass", "acessoDiretoPinpadClass")) {
            // Reflection sets these static fields to null, since the library keeps its
            // registration in statics that would otherwise outlive the test.
            GestaoBibliotecaPinpad::class.java.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        TestsManager.cardInserted = false
    }

    /**
     * Polls for up to ten seconds, idling the main looper every five milliseconds so that posted
     * work runs. If the condition never holds, the final assertion fails the test.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(true, condition())
    }

    @Test
    fun noCardInTwoMinutesFailsTheTestByTimeout() {
        // Starts waiting for a magnetic-stripe card, which also starts the screen's countdown
        // timer.
        viewModel.cardEvent("card_reader_event_magstripe")
        // Advances the main looper's clock past two minutes (121 seconds), so the timeout fires
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121))
        assertEquals(app.getString(R.string.timeout_refaca_o_teste), texts.last())
        // The timeout must come with no card event at all.
        assertEquals(emptyList<String>(), events)
        // the pinpad still waits; a late card ends its check, so none is left for the next test
        PPCompNative.swipeCard("", "4111111111111111=25121010000000000")
        // Succeeds once the late swipe produces a card event, proving the pinpad check has ended.
        waitFor { events.isNotEmpty() }
    }
}
