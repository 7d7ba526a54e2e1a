/*
 * Goes from the pinpad menu to the simulator pairing screen and checks that pairing with a typed
 * address saves that address and the simulator's name in the "pinpad" preferences.
 */
package br.com.lanranex.ui.fragment

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import br.com.lanranex.NavGraphDirections
import br.com.lanranex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The pinpad simulator paired at the address typed, from the pinpad menu. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlainApplication::class)
class PinpadSimulatorPairingFragmentTest {
    @Test
    fun theSimulatorAtTheTypedAddressIsHandedToThePaymentLibrary() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        val host = Robolectric.buildActivity(PlainHost::class.java).setup().get()
        // The controller only records fragment destinations, so each screen is opened by hand with
        // show once the controller has reached it.
        host.nav.navigate(NavGraphDirections.actionPinpad())
        host.show(PinpadFragment())
        host.findViewById<View>(R.id.btSimulator).performClick()
        // The menu button only moves the controller, so the simulator screen is opened on the next
        // line.
        assertEquals(R.id.pinpadSimulatorPairingFragment, host.nav.currentDestination!!.id)
        host.show(PinpadSimulatorPairingFragment())

        // The address is padded with spaces; the saved value has none, so the screen trims what
        // was typed.
        host.findViewById<EditText>(R.id.etAddress).setText(" 127.0.0.1:5000 ")
        host.findViewById<View>(R.id.btPair).performClick()

        val saved = app.getSharedPreferences("pinpad", Context.MODE_PRIVATE)
        val end = System.currentTimeMillis() + 5_000
        // Same 5 s poll as in PairingFragmentTest, idling the main looper between reads.
        while (saved.getString("address", null) == null && System.currentTimeMillis() < end) {
            Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("127.0.0.1:5000", saved.getString("address", null))
        // The saved name is the pinpad_simulator string resource, not anything that was typed.
        assertEquals(app.getString(R.string.pinpad_simulator), saved.getString("name", null))
    }
}
