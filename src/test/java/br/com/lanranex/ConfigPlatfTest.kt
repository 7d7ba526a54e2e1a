/*
 * Checks ConfigPlatf's answers to the payment library on a terminal simulated by GandiTerminal for
 * the model set in setUp. setUp clears the cached Gandi singletons, then gives ConfigPlatf a lazy
 * Gandi provider plus the telemetry and APN data objects. Questions that go through Gandi run on a
 * worker thread via fromLibrary while the test thread drives the main looper. Results are compared
 * with the terminal's own view through WangPosManager.
 */
package br.com.lanranex

import android.app.Application
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.os.WangPosManager
import android.view.View
import androidx.test.core.app.ApplicationProvider
import br.com.alvonia.gandi.Gandi
import br.com.alvonia.gandi.GandiProvider3
import br.com.velmeno.core.domain.PGWebDadosApnImpl
import br.com.velmeno.core.domain.PGWebDadosTelemetriaImpl
import java.time.Duration
import java.util.concurrent.FutureTask
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import wangpos.GandiTerminal

/** The payment library's platform questions, answered by ConfigPlatf on a GPOS780 through Gandi. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConfigPlatfTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var config: ConfigPlatf

    @Before
    fun setUp() {
        ShadowBuild.setModel("GPOS780")
        GandiTerminal.install(app)
        // a new start of the app: Gandi picks its backend for this model again
        for (holder in listOf(Gandi::class.java, GandiProvider3::class.java)) {
            // Both classes keep a static field named instance. Nulling them forces a new backend
            // choice instead of reusing one built in another test.
            holder.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        config = ConfigPlatf(app).apply {
            // The Provider defers getInstance until ConfigPlatf first asks, which is after the
            // singletons were cleared.
            gandi = Provider { Gandi.getInstance(app) }
            telemetria = PGWebDadosTelemetriaImpl(app)
            apn = PGWebDadosApnImpl(app)
        }
    }

    /** Asks as the library does, from its own thread, while the main looper runs (Gandi broadcasts on it). */
    private fun <T> fromLibrary(question: () -> T): T {
        // The question runs on its own thread while this thread idles the main looper 10 ms at a
        // time until the task finishes. get returns the answer, or rethrows the question's failure
        // wrapped in ExecutionException.
        val answer = FutureTask(question).also { Thread(it).start() }
        while (!answer.isDone) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        return answer.get()
    }

    @Test
    fun apnAskedForIsSetOnceOnTheTerminal() {
        // insertApn returns 0. The single entry gets the fixed name checked here, while the apn
        // text stays as given and "72405" is split into mcc "724" and mnc "05".
        assertEquals(0, fromLibrary { config.insertApn("pos.apn", "user", "secret", "72405") })
        val apns = WangPosManager().apnList
        assertEquals(1, apns.size)
        assertEquals("C6Pay", apns[0].getAsString("name"))
        assertEquals("pos.apn", apns[0].getAsString("apn"))
        assertEquals("724", apns[0].getAsString("mcc"))
        assertEquals("05", apns[0].getAsString("mnc"))
        // obtemValorAPn returns the apn text that was stored, not the entry's name.
        assertEquals("pos.apn", config.obtemValorAPn())
        // not reported connected yet
        assertEquals(-1, config.getApnCorrect())

        // the same APN again is found on the terminal and not set twice
        fromLibrary { config.insertApn("pos.apn", "user", "secret", "72405") }
        assertEquals(1, WangPosManager().apnList.size)

        // reported connected: all agree, and it is the terminal's current APN
        config.insertApnConnected(true)
        // After insertApnConnected(true), getApnCorrect returns 0 and the terminal's connected id
        // equals the entry's _id.
        assertEquals(0, fromLibrary { config.getApnCorrect() })
        assertEquals(apns[0].getAsString("_id"), WangPosManager().connectedApnId)
    }

    @Test
    fun batteryStatusFlagsLowVoltageDischargeAndLowLevel() {
        // The sticky broadcast reports 2950 mV, discharging, unplugged, the low flag set and 325
        // tenths of a degree Celsius.
        app.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 2950)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, 0)
                .putExtra(BatteryManager.EXTRA_BATTERY_LOW, true)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 325)
        )
        // 0x23 combines three flag bits, 0x20, 0x02 and 0x01, one for each condition in the test
        // name. The temperature 325 tenths becomes 32 whole degrees, and the unplugged state gives
        // power source 3.
        assertEquals(0x23, config.getBatteryStatus())
        assertEquals(32, config.getBatteryTemperature())
        assertEquals(3, config.getBatteryPowerSource())
    }

    @Test
    @Config(application = br.com.lanranex.Application::class)
    fun serialNumberIsTheTerminalsAsTheStartGivesIt() {
        // The serial is whatever the installed terminal reports; it only has to be non-empty and
        // match what ConfigPlatf returns.
        Terminal.install()
        val serial = WangPosManager().deviceSN
        assertTrue(serial.isNotEmpty())
        assertEquals(serial, config.getTerminalSerialNumber())
    }

    @Test
    @Config(application = br.com.lanranex.Application::class)
    fun drawerItemsUsedAreCountedUntilTheLibraryReadsThem() {
        Terminal.install()
        val activity = Terminal.start()
        // Two drawer items are clicked. The first read returns 2 and resets the count, so the
        // second read returns 0.
        listOf(R.id.btNavAbout, R.id.btNavSettings).forEach { activity.findViewById<View>(it).performClick() }
        assertEquals(2, config.getTelemetriaLateralMenu())
        assertEquals(0, config.getTelemetriaLateralMenu())
    }
}
