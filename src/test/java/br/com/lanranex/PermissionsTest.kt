/*
 * Drives the runtime permission request that MainActivity makes when it starts. The test grants
 * every requested permission except READ_PHONE_STATE, marks that one as having a rationale, and
 * delivers the result through the activity's own dispatch method, the way the system does. The
 * activity is then expected to request the phone state alone, show a banner pointing to the
 * settings, and open the app's details screen from the banner's button. A sticky battery broadcast
 * is sent in @Before so the device state the home screen waits for is available.
 */
package br.com.lanranex

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.BatteryManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import br.com.lanranex.Terminal.app
import br.com.lanranex.Terminal.runFor
import br.com.lanranex.Terminal.start
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** The runtime permissions the home screen asks for, through MainActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionsTest {
    @Before
    fun terminal() {
        // Must come first, so the app's preferences and services exist before the broadcast and
        // the launch.
        Terminal.install()
        // the terminal's battery, which the home screen's device state waits for
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100))
    }

    @Test
    fun aPermissionDeniedWithARationaleIsAskedAgainAndTheHomeOffersTheSettings() {
        val activity = start()
        // Holds the permission names and the request code of the activity's most recent
        // requestPermissions call.
        val asked = shadowOf(activity).lastRequestedPermission
        assertTrue(Manifest.permission.READ_PHONE_STATE in asked.requestedPermissions)
        // the operator denies the phone state, and the system would explain it
        val others = asked.requestedPermissions.filter { it != Manifest.permission.READ_PHONE_STATE }
        // The grants make later permission checks report every permission except the phone state
        // as granted, which matches the result array sent below.
        shadowOf(app).grantPermissions(*others.toTypedArray())
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true)
        // the answer, as the system hands it to the activity
        ReflectionHelpers.callInstanceMethod<Unit>(activity, "dispatchRequestPermissionsResult",
            ClassParameter.from(Int::class.java, asked.requestCode),
            ClassParameter.from(Intent::class.java, Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(asked.requestedPermissions.size) {
                    // The result array runs parallel to the names array: for the names [A,
                    // READ_PHONE_STATE, B] it becomes [GRANTED, DENIED, GRANTED].
                    if (asked.requestedPermissions[it] in others) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
                })))
        // Gives the activity's handling of the result time to request again and update the banner.
        runFor(500)

        // The newest request must contain READ_PHONE_STATE and nothing else.
        assertEquals(listOf(Manifest.permission.READ_PHONE_STATE), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        val banner = activity.findViewById<TextView>(R.id.tvNotifyMessage)
        // isShown is true only if the banner and all its ancestors are visible, so this also
        // proves the banner is really on screen.
        assertTrue(banner.isShown && banner.text.contains(app.getString(R.string.permissions_settings)))
        assertTrue(activity.findViewById<View>(R.id.btNotifySettings).isShown)
        activity.findViewById<View>(R.id.btNotifySettings).performClick()
        val settings = shadowOf(activity).nextStartedActivity
        // The details intent's data is a "package:" URI, whose scheme-specific part is the package
        // name; comparing pairs checks the action and the package together.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS to app.packageName, settings.action to settings.data!!.schemeSpecificPart)
    }
}
