package br.com.lanranex

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import br.com.lanranex.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import java.time.Duration
import wangpos.GandiTerminal

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun terminal() {
        ShadowBuild.setModel("GPOS780")
        GandiTerminal.install(ApplicationProvider.getApplicationContext())
    }

    /** Lets the main looper run for this long, in steps, while the app's other threads go on. */
    private fun runFor(millis: Long) = repeat((millis / 10).toInt()) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    }

    private fun idle() = runFor(100)

    private fun start(): MainActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        repeat(500) { if (!app.pgInitState.value) runFor(10) }
        assertTrue(app.pgInitState.value)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runFor(1000)
        return activity
    }

    @Test
    fun startShowsHomeWithTheMerchantHeader() {
        val activity = start()
        assertEquals(R.id.homeFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        assertEquals(View.VISIBLE, activity.findViewById<TextView>(R.id.tvCompanyName).visibility)
    }

    @Test
    fun rootedTerminalIsRefusedWithANotification() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ShadowBuild.setTags("test-keys")
        assertThrows(RuntimeException::class.java) { app.onCreate() }
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(app.getString(R.string.notification_title), notification.extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun drawerReachesAboutAndHelp() {
        val activity = start()
        val nav = activity.findNavController(R.id.nav_host_fragment)
        activity.findViewById<View>(R.id.btNavAbout).performClick()
        idle()
        assertEquals(R.id.aboutFragment, nav.currentDestination?.id)
        activity.findViewById<View>(R.id.btNavHelp).performClick()
        idle()
        assertEquals(R.id.helpFragment, nav.currentDestination?.id)
    }
}
