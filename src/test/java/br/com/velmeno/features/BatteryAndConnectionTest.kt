/*
 * Checks, under Robolectric, that the battery and connection readers turn system events into
 * LiveData values. Battery-changed broadcasts become a band plus a percentage, and default-network
 * callbacks become a transport type plus a connected flag. Each test starts observing with
 * observeForever, then drives events. It idles the main looper so that posted values reach the
 * list before the assertions run.
 */
package br.com.velmeno.features

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import br.com.velmeno.features.itens.battery.BatteryImpl
import br.com.velmeno.features.itens.battery.BatteryLevel
import br.com.velmeno.features.itens.connection.Connection
import br.com.velmeno.features.itens.connection.ConnectionImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BatteryAndConnectionTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Builds a battery-changed intent with a fixed scale of 200, so the percentage the reader
     * derives is level*100/200. For example, a level of 42 gives 21 percent.
     */
    private fun batteryChanged(level: Int) = Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 200)

    @Test
    fun batteryLevelFollowsTheBatteryBroadcastsInBands() {
        // Sent as sticky before observing, so the reader's first value comes from the current
        // battery state. A level of 180 out of 200 is 90 percent, which is the OKAY value asserted
        // first below.
        context.sendStickyBroadcast(batteryChanged(180))
        val seen = mutableListOf<BatteryLevel>()
        BatteryImpl(context).level().observeForever { seen.add(it) }
        // the scale is 200, so each level is twice its percentage
        listOf(21, 20, 11, 10, 6, 5).forEach { context.sendBroadcast(batteryChanged(it * 2)) }
        // Delivers the queued broadcasts and the values they post before any assertion reads the
        // list.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(BatteryLevel(BatteryLevel.Level.OKAY, 90), seen.first())
        // The asserted bands place the edges here: 21 is OKAY, 20 and 11 are LOW, 10 and 6 are
        // VERY_LOW, and 5 is DISCHARGED. takeLast(6) leaves out the sticky value at the head of
        // the list.
        assertEquals(
            listOf(
                BatteryLevel.Level.OKAY, BatteryLevel.Level.LOW, BatteryLevel.Level.LOW,
                BatteryLevel.Level.VERY_LOW, BatteryLevel.Level.VERY_LOW, BatteryLevel.Level.DISCHARGED
            ),
            seen.takeLast(6).map { it.value }
        )
        assertEquals(listOf(21, 20, 11, 10, 6, 5), seen.takeLast(6).map { it.percentage })
    }

    @Test
    fun connectionStateFollowsTheDefaultNetwork() {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        // Gives the active network WIFI with internet, which must be the first state the reader
        // reports when the observer starts.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, wifi)

        val seen = mutableListOf<Connection.State>()
        ConnectionImpl(context).state().observeForever { seen.add(it) }
        shadowOf(Looper.getMainLooper()).idle()
        // single() also asserts that observing registered exactly one network callback with the
        // manager. The test then calls that callback directly, as the system would.
        val callback = shadowOf(manager).networkCallbacks.single()
        val network = ShadowNetwork.newInstance(7)
        // A lost network must yield UNKNOWN and not connected. New capabilities with CELLULAR and
        // internet must then yield a connected CELLULAR state, so three states are expected in
        // that order.
        callback.onLost(network)
        callback.onCapabilitiesChanged(network, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(
            listOf(
                Connection.State(Connection.Type.WIFI, true),
                Connection.State(Connection.Type.UNKNOWN, false),
                Connection.State(Connection.Type.CELLULAR, true)
            ),
            seen
        )
        assertEquals(true, seen.last().isConnected())
    }
}
