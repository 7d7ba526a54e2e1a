/*
 * Checks the lockdown that MainActivity applies to the terminal once it launches, and how much of
 * it remains after the activity pauses. The @Before step installs the terminal's services, makes
 * the home intents resolve to a stock launcher, and gives the app the enhanced key. The test reads
 * back what the app recorded through WangPosManager and the printer's gray level on
 * BinderPoolService.BASE. Terminal.install must run before Terminal.launch, because launch waits
 * for the payment library's init that install prepares for.
 */
package br.com.lanranex

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.WangPosManager
import br.com.alvonia.gedi.enums.GEDI_PRNTR_e_PrintDensity
import br.com.lanranex.Terminal.app
import br.com.lanranex.Terminal.runFor
import br.com.lanranex.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import wangpos.GandiTerminal
import wangpos.sdk4.base.service.BinderPoolService

/** The terminal's lockdown that MainActivity applies from the start, seen on the GPOS780 stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LockdownTest {
    @Before
    fun terminal() {
        // Sets up the model, GandiTerminal and the payment library's preferences before anything
        // here touches the package manager or the key store.
        Terminal.install()
        // the terminal's own home screen, its default one
        val stock = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.launcher3"; name = "com.android.launcher3.uioverrides.QuickstepLauncher" }
        }
        // Both the plain home intent and the one that also has CATEGORY_DEFAULT resolve to the
        // stock launcher, so either query the app makes finds a home screen other than its own.
        for (home in listOf(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addCategory(Intent.CATEGORY_DEFAULT)))
            shadowOf(app.packageManager).addResolveInfoForIntent(home, stock)
        // the system settings menus are Gandi's only for an app with the terminal's enhanced signature
        GandiTerminal.installKey(app.packageName, "ENHANCED")
    }

    /**
     * Returns what the app last recorded for this WangPosManager call, keyed by the method name;
     * for the menus, a ":" and the menu's name follow the method name.
     */
    private fun state(key: String) = WangPosManager.state(key)

    @Test
    fun theAppBecomesTheLauncherAndLocksTheTerminalWhileInFront() {
        // launch keeps the ActivityController so the test can pause the activity afterwards.
        val main = Terminal.launch()
        // The default launcher is expected as "package/class", naming the app's own MainActivity.
        assertEquals("${app.packageName}/${MainActivity::class.java.name}", state("setDefaultLauncher"))
        assertEquals(true, state("setLauncherEnabled"))
        assertEquals(false, state("setSystemConfigurationMenus:SETTINGS"))
        // The printer's gray level must equal the value of the HIGH print density.
        assertEquals(GEDI_PRNTR_e_PrintDensity.HIGH.value, BinderPoolService.BASE.grayLevel)
        // home and menu keys off (their properties disable them), back kept
        assertEquals(listOf(true, true, false), listOf("Home", "Menu", "Back").map { state("setPropForControl${it}Key") })

        // After the pause, runFor(500) lets the app's posted work run, and the expected flags then
        // read false for home, menu and back alike.
        main.pause()
        runFor(500)
        assertEquals(listOf(false, false, false), listOf("Home", "Menu", "Back").map { state("setPropForControl${it}Key") })
    }
}
