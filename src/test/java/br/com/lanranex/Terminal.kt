/*
 * Prepares and drives the app for the Robolectric tests. install sets the model, the radio
 * version, the serial and GandiTerminal, creates the pinpad library's content provider and, by
 * default, writes the payment library's capture point and merchant. runFor advances the main
 * looper in 10 ms steps, with a real sleep in each step so the app's background threads keep
 * going. launch and start wait for pgInitState before building MainActivity. The MainActivity
 * extensions poll for views, texts and screens for up to 30 s of wall-clock time, and keypadSale
 * and type build sale steps on top of them.
 */
package br.com.lanranex

import android.os.Build
import android.os.Looper
import android.os.WangPosManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import br.com.lanranex.ui.activity.MainActivity
import br.com.lanranex.ui.view.KeyboardSaleView
import br.com.talrezo.bibliotecapinpad.GestaoBibliotecaPinpad
import br.com.talrezo.pgweblib.PGWebLib
import br.com.talrezo.ppcompandroid.Content
import br.com.talrezo.ppcompandroid.PinpadCallback
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBuild
import org.robolectric.util.ReflectionHelpers
import wangpos.GandiTerminal

/**
 * The app on the GPOS780 stand-ins as the terminal starts it, for tests that run under
 * `@Config(application = Application::class)`: [install] in @Before, then [start].
 */
object Terminal {
    /**
     * Read afresh on every access, so it is always the current test's Application.
     */
    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** The terminal's services; [installed] also gives the payment library a capture point and merchant. */
    fun install(installed: Boolean = true) {
        // The model and the radio version are set before GandiTerminal.install and before any app
        // code reads them from Build.
        ShadowBuild.setModel("GPOS780")
        ShadowBuild.setRadioVersion("M8909_B2.0")
        GandiTerminal.install(app)
        // the terminal's serial number, which the GPOS780 also gives as Build.SERIAL
        WangPosManager.state("getDeviceSN", "7802400123")
        ReflectionHelpers.setStaticField(Build::class.java, "SERIAL", WangPosManager().deviceSN)
        // the pinpad library's provider, which Android creates from the manifest as the app starts
        Robolectric.setupContentProvider(Content::class.java)
        // With installed false, the capture point and the merchant stay unset; commit writes
        // synchronously, before any launch reads the preferences.
        if (installed) app.getSharedPreferences("pgweblib", 0).edit().putString("pontoDeCaptura", "1001")
            .putString("cnpjCpf", "12345678000190").putString("nome", "LOJA CENTRO").commit()
    }

    /** Lets the main looper run for this long, in steps, while the app's other threads go on. */
    fun runFor(millis: Long) = repeat((millis / 10).toInt()) {
        // The real sleep gives other threads wall-clock time; idleFor then moves the looper's
        // clock 10 ms ahead and runs the tasks that have come due.
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    }

    /** MainActivity launched once the payment library's init is done, and its first screen shown. */
    fun start(): MainActivity = launch().get()

    /** [start], keeping the activity's controller for a test that takes it through its later states. */
    fun launch(): ActivityController<MainActivity> {
        // Up to 500 checks, each followed by a 10 ms runFor step while init is still pending; once
        // it is done, the remaining iterations do nothing.
        repeat(500) { if (!app.pgInitState.value) runFor(10) }
        // Fails here if the payment library's init never finished.
        assertTrue(app.pgInitState.value)
        // setup takes the activity through create, start and resume; the second of looper time
        // that follows lets the first screen appear.
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { runFor(1000) }
    }

    /** Gives up a transaction left waiting, so that the payment library's session is free again. */
    fun abortTransaction() {
        // A new PGWebLib on the application context calls abort, and one second of looper time
        // lets the abort be processed.
        PGWebLib(app).abort()
        runFor(1000)
    }

    /** The pinpad library's registration and user interface, which it keeps statically, are not left to the tests that follow. */
    fun forgetThePinpadLibrary() {
        // Three static fields: two on GestaoBibliotecaPinpad and the instance on PinpadCallback.
        for ((holder, field) in listOf(GestaoBibliotecaPinpad::class.java to "acessoFuncoesPinpadClass",
            GestaoBibliotecaPinpad::class.java to "acessoDiretoPinpadClass", PinpadCallback::class.java to "instance")) {
            // A null receiver sets a static field; isAccessible is needed because the fields are
            // declared non-public.
            holder.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
    }

    /** What [find] gives once it gives it, within 30 s; the app's timers run on the test's clock, which a loaded machine slows. */
    fun <T> MainActivity.await(what: String, find: () -> T?): T {
        // The deadline uses wall-clock time, because the looper's clock only moves when runFor
        // moves it.
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            // A null result or an exception from find both count as "not yet".
            runCatching(find).getOrNull()?.let { return it }
            runFor(10)
        }
        // On a timeout, names the current destination for the message, or gives null if it cannot
        // be resolved.
        val screen = runCatching { app.resources.getResourceEntryName(findNavController(R.id.nav_host_fragment).currentDestination!!.id) }.getOrNull()
        // The failure message lists the visible texts, showing what was on screen instead.
        fail("no $what; on $screen: ${texts()}")
        throw AssertionError()
    }

    /** The texts the screen shows now. */
    fun MainActivity.texts(): List<String> {
        // A hidden view is skipped together with its whole subtree, so only texts the user could
        // see are collected.
        fun of(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOf(view.text.toString())
            view is ViewGroup -> (0 until view.childCount).flatMap { of(view.getChildAt(it)) }
            else -> emptyList()
        }
        return of(window.decorView)
    }

    /** The view with this id on the screen shown now, once it is visible. */
    fun <V : View> MainActivity.shown(id: Int): V = await("view ${app.resources.getResourceEntryName(id)}") {
        // Yields null while the view is missing or not shown, which keeps await polling.
        findViewById<V>(id)?.takeIf { it.isShown }
    }

    /** A standalone sale of these digits typed on the home keypad, started with its enter key. */
    fun MainActivity.keypadSale(digits: String) {
        // The standalone button opens the keypad, and shown waits until the keypad is visible.
        findViewById<View>(R.id.btNavStandalone).performClick()
        val keypad = shown<KeyboardSaleView>(R.id.keyboardSale)
        (digits.map(Char::toString) + getString(R.string.keyboard_enter)).forEach { label ->
            await("key $label") { (0 until keypad.childCount).map { keypad.getChildAt(it) as Button }.single { it.text == label }.takeIf { it.isEnabled } }
                .performClick()
        }
    }

    /** Types on the capture screen and confirms it, then waits for the screen that follows. */
    fun MainActivity.type(text: String) {
        // The capture field is remembered so that the step after it can be told apart from it.
        val field = shown<EditText>(R.id.et_capture)
        field.setText(text)
        shown<Button>(R.id.btn_capture_ok).performClick()
        await("next step") {
            // The next step is either a different et_capture instance or the receipt destination;
            // comparing by identity prevents the field just filled from counting as the next one.
            findViewById<EditText>(R.id.et_capture)?.takeUnless { it === field }
                ?: findNavController(R.id.nav_host_fragment).currentDestination?.takeIf { it.id == R.id.receiptFragment }
        }
    }
}
