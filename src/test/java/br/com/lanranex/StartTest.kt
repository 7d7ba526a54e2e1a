/*
 * Starts the app on Robolectric with Terminal.start and drives its main screens by clicking views,
 * then checks the navigation destination or the texts shown. Terminal.install runs before every
 * test. After a click that navigates, each test calls idle or runFor before it reads where the nav
 * controller is.
 */
package br.com.lanranex

import android.app.Notification
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import br.com.lanranex.Terminal.abortTransaction
import br.com.lanranex.Terminal.runFor
import br.com.lanranex.Terminal.start
import br.com.lanranex.Terminal.texts
import br.com.lanranex.ui.view.KeyboardSaleView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import org.junit.Assert.assertTrue
import java.util.zip.ZipInputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartTest {

    @Before
    fun terminal() = Terminal.install()

    /**
     * Used after each navigating click. The sale test waits runFor(2000) instead before reading
     * its destination.
     */
    private fun idle() = runFor(100)

    @Test
    fun startShowsHomeWithTheMerchantHeader() {
        val activity = start()
        assertEquals(R.id.homeFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        assertEquals("LOJA CENTRO", activity.findViewById<TextView>(R.id.tvCompanyName).text.toString())
    }

    @Test
    fun standaloneSaleTypedOnTheHomeKeypadStartsThePayment() {
        val activity = start()
        val nav = activity.findNavController(R.id.nav_host_fragment)
        activity.findViewById<View>(R.id.btNavStandalone).performClick()
        idle()
        val keypad = activity.findViewById<KeyboardSaleView>(R.id.keyboardSale)
        // Picks the keypad child whose text is the label. single fails on no match or on several
        // matches, and a child that is not a Button throws on the cast.
        fun key(label: String) = (0 until keypad.childCount).map { keypad.getChildAt(it) as Button }.single { it.text == label }.performClick()
        listOf("1", "5", "0", "0").forEach(::key)
        // Typing 1, 5, 0, 0 shows 15,00, with the last two digits placed after the comma.
        assertTrue(activity.findViewById<TextView>(R.id.tvVisorValue).text.endsWith("15,00"))
        key(activity.getString(R.string.keyboard_enter))
        runFor(2000)
        // the card is asked for on the value screen, with the amount typed
        assertEquals(R.id.valueFragment, nav.currentDestination?.id)
        // Cancels the transaction that the enter key started, so it does not outlive the test.
        abortTransaction()
    }

    @Test
    fun rootedTerminalIsRefusedWithANotification() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // A test-keys build makes onCreate throw. Exactly one notification, carrying the app's
        // notification title, must then be posted, since single fails on zero or several.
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

    @Test
    fun settingsTakeTheTechnicianPasswordToTheInfoScreen() {
        val activity = start()
        activity.findViewById<View>(R.id.btNavSettings).performClick()
        idle()
        val password = activity.findViewById<EditText>(R.id.etPassword)
        password.setText("0000")
        activity.findViewById<View>(R.id.btConfirmPassword).performClick()
        // The wrong password keeps the screen and shows the error text. Only the technician
        // password from resources moves on to dest_info.
        assertTrue("Senha inválida" in activity.texts())
        password.setText(activity.getString(R.string.senha_tecnica))
        activity.findViewById<View>(R.id.btConfirmPassword).performClick()
        idle()
        assertEquals(R.id.dest_info, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
    }

    @Test
    fun exportLogsOffersTheZipOfTheLibrarysLogsInAChooser() {
        val activity = start()
        activity.findViewById<View>(R.id.btNavLogs).performClick()
        // The click starts a chooser whose EXTRA_INTENT is the ACTION_SEND carrying the zip.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val zip = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // Another app gets a content URI it may read; a file URI would throw when the chooser starts.
        assertEquals(ContentResolver.SCHEME_CONTENT, zip.scheme)
        assertTrue(share.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // Reads entry names through the content resolver until nextEntry gives null. The library's
        // pgweb.log must be among them.
        val entries = ZipInputStream(activity.contentResolver.openInputStream(zip)).use { file -> generateSequence { file.nextEntry?.name }.toList() }
        assertTrue("pgweb.log" in entries)
    }
}
