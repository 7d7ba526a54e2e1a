/*
 * Drives PairingFragment inside a PlainHost activity and feeds the screen the broadcasts the
 * system would send. openPairing turns Bluetooth on, navigates to the pairing destination and
 * shows a new fragment, while allowScan grants what a scan needs. A pairing counts as done once
 * the device's address is stored under address in the pinpad SharedPreferences, which
 * awaitPairedAddress polls for. Other tests cover a denied permission, the pre-Android 12
 * permission rule and a view rebuilt on return.
 */
package br.com.lanranex.ui.fragment

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import br.com.lanranex.NavGraphDirections
import br.com.lanranex.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.util.ReflectionHelpers

/** Pairing a Bluetooth pinpad on the pairing screen; Robolectric's Bluetooth is the terminal's. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlainApplication::class)
class PairingFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val adapter = BluetoothAdapter.getDefaultAdapter()

    /**
     * Bluetooth is switched on before the host is built. The nav graph is then moved to pairing,
     * and a new PairingFragment is shown whose views the tests click.
     */
    private fun openPairing(): PlainHost {
        shadowOf(adapter).setEnabled(true)
        val host = Robolectric.buildActivity(PlainHost::class.java).setup().get()
        host.nav.navigate(NavGraphDirections.actionPairing())
        host.show(PairingFragment())
        return host
    }

    /**
     * One device per test instance. Its name is the text the list row must show, and its address
     * is what pairing must save.
     */
    private val pinpad = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55").also { shadowOf(it).setName("PINPAD BT") }

    /**
     * Grants fine location plus the two Android 12 Bluetooth permissions and turns location on.
     * The denied-permission test skips this, and the pre-Android 12 test grants fine location
     * alone.
     */
    private fun allowScan() {
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT
        )
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
    }

    /**
     * Polls the saved address for up to five seconds, idling the main looper every 10 ms so posted
     * work runs. On timeout it returns null, and the caller's assert fails.
     */
    private fun awaitPairedAddress(): String? {
        val saved = app.getSharedPreferences("pinpad", Context.MODE_PRIVATE)
        val end = System.currentTimeMillis() + 5_000
        while (saved.getString("address", null) == null && System.currentTimeMillis() < end) {
            Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle()
        }
        return saved.getString("address", null)
    }

    @Test
    fun aBondedPinpadPickedFromTheListIsHandedToThePaymentLibrary() {
        allowScan()
        shadowOf(adapter).setBondedDevices(setOf(pinpad))
        val host = openPairing()

        host.findViewById<View>(R.id.buttonStart).performClick()
        // The start button starts discovery at once, before any broadcast arrives.
        assertEquals(true, adapter.isDiscovering)
        // the terminal reports the scan it started; the bonded pinpads are listed then
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED))
        shadowOf(Looper.getMainLooper()).idle()
        val list = host.findViewById<ListView>(R.id.list)
        assertEquals("PINPAD BT", (list.adapter.getView(0, null, list) as TextView).text)
        // Clicking row 0, the bonded pinpad, pairs it with no bond broadcast needed.
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)

        assertEquals("00:11:22:33:44:55", awaitPairedAddress())
        // Once paired, the last destination opened is the display screen.
        assertEquals(R.id.displayFragment, host.fragments.opened.last())
    }

    @Test
    fun aPinpadFoundUnbondedIsBondedFirstAndPairedOnceTheBondIsMade() {
        allowScan()
        val host = openPairing()
        host.findViewById<View>(R.id.buttonStart).performClick()
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, pinpad))
        shadowOf(Looper.getMainLooper()).idle()
        val list = host.findViewById<ListView>(R.id.list)
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        shadowOf(Looper.getMainLooper()).idle()
        // Picking an unbonded pinpad saves nothing yet. The address is only stored after the
        // BOND_BONDED broadcast below.
        assertNull(app.getSharedPreferences("pinpad", Context.MODE_PRIVATE).getString("address", null))

        // the terminal makes the bond the screen asked for and reports it
        shadowOf(adapter).setBondedDevices(setOf(pinpad))
        app.sendBroadcast(
            Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, pinpad)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED)
        )
        assertEquals("00:11:22:33:44:55", awaitPairedAddress())
    }

    @Test
    fun aDeniedLocationPermissionOffersTheSettingsAndScansNothing() {
        val host = openPairing()

        host.findViewById<View>(R.id.buttonStart).performClick()
        // With nothing granted, the click asks for fine location only. single fails if the request
        // names any other permission too.
        val request = shadowOf(host).lastRequestedPermission
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions.single())
        // The denial is fed back directly with the request's own code, as the system would answer
        // the dialog.
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(findText(host.window.decorView, app.getString(R.string.require_permission_location)))
        assertFalse(adapter.isDiscovering)
        // the snackbar's action opens this app's page in the system settings
        findText(host.window.decorView, app.getString(R.string.see))!!.performClick()
        val settings = shadowOf(host).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings intent's data carries the app's package as its scheme-specific part.
        assertEquals(app.packageName, settings.data!!.schemeSpecificPart)
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given one. The first match in
     * child order wins, and views that are neither a TextView nor a ViewGroup give null.
     */
    private fun findText(view: View, text: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun beforeAndroid12TheLocationPermissionAloneLetsTheScanStart() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        val host = openPairing()
        // SDK_INT is lowered to R only after the host is built, so just the click sees the older
        // release. With only fine location granted, discovery still starts.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.R)
        host.findViewById<View>(R.id.buttonStart).performClick()
        assertEquals(true, adapter.isDiscovering)
    }

    @Test
    fun aScanStartedAfterTheScreenIsShownAgainOpensItsNewSheet() {
        allowScan()
        val host = openPairing()
        val pairing = host.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // back to the screen from a later one: the fragment stays, its view is made anew
        host.supportFragmentManager.beginTransaction().detach(pairing).commitNow()
        host.supportFragmentManager.beginTransaction().attach(pairing).commitNow()
        // The click must reach the sheet of the new view. The sheet found on screen now is the one
        // expected to be half expanded.
        host.findViewById<View>(R.id.buttonStart).performClick()
        assertEquals(BottomSheetBehavior.STATE_HALF_EXPANDED, BottomSheetBehavior.from(host.findViewById<View>(R.id.bottomSheet)).state)
    }
}
