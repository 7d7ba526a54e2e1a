/*
 * Opens the PIN screen in PlainHost and feeds digit counts into the activity's PGWebViewModel,
 * checking that the digits text shows one asterisk per reported digit.
 */
package br.com.lanranex.ui.fragment.inner

import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import br.com.lanranex.R
import br.com.lanranex.ui.fragment.PlainApplication
import br.com.lanranex.ui.fragment.PlainHost
import br.com.velmeno.core.viewmodel.PGWebViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The PIN screen's digits follow the count the pinpad reports, masked (PinScreenDelegate). */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlainApplication::class)
class InnerPinFragmentTest {
    @Test
    fun eachDigitTypedOnThePinpadShowsAsOneMark() {
        val host = Robolectric.buildActivity(PlainHost::class.java).setup().get()
        host.show(InnerPinFragment())
        // The provider returns the host's existing instance, the one created in onCreate.
        val pgweb = ViewModelProvider(host)[PGWebViewModel::class.java]

        pgweb.updatePinCount("SENHA", 3)
        // The update only reaches the view after the main looper runs its pending work.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("***", host.findViewById<TextView>(R.id.digits).text.toString())
        // A lower count shows fewer marks: 3 then 2 gives "**", so the text is rebuilt from the
        // count rather than added to.
        pgweb.updatePinCount("SENHA", 2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("**", host.findViewById<TextView>(R.id.digits).text.toString())
    }
}
