/*
 * Opens the hardware self-tests as the operator reaches them: the maintenance run of all ten
 * tests, the info, network, key, touch, magnetic stripe, chip and printer screens, and the result
 * sheet each test posts. The helpers poll instead of waiting a fixed time. await retries a finder
 * every 20 ms of looper time, up to 500 times. fragments flattens the whole fragment tree so views
 * in child and dialog fragments are found. shown and argument use that tree, and sheet reads a
 * test's result and then closes its sheet. The printer buffer, the paper flag, PPCompNative and
 * TestsManager.cardInserted are shared and outlive a single test, so @Before resets them and
 * @After clears the pinpad library's statics.
 */
package br.com.lanranex

import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.SystemClock
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import br.com.alvonia.gandi.Gandi
import br.com.alvonia.gpos780.ppcomp.PPCompNative
import br.com.lanranex.Terminal.keypadSale
import br.com.lanranex.Terminal.runFor
import br.com.lanranex.Terminal.start
import br.com.lanranex.ui.activity.MainActivity
import br.com.lanranex.ui.fragment.ReceiptFragment
import br.com.lanranex.ui.fragment.selftest.HardwareTestFragment
import br.com.lanranex.ui.fragment.selftest.SelfTestBottomSheetFragment
import br.com.talrezo.pgweblib.PGWebLib
import br.com.talrezo.ppcompandroid.PPCompMainActivity
import br.com.velmeno.features.model.TestsManager
import br.com.velmeno.features.model.TestsManager.ResultStatus
import br.com.velmeno.payment.model.Receipt
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowSubscriptionManager
import paymenthost.PaymentHost
import wangpos.sdk4.base.service.BinderPoolService

/**
 * The hardware self-tests as the app opens them on the GPOS780 stand-ins: the maintenance
 * operation's ten tests (HardwareTestFragment), and the test screens of the settings and their actions.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SelfTestsTest {
    private lateinit var activity: MainActivity
    /**
     * BinderPoolService.BASE is one shared object; its printed list and paper flag carry over from
     * test to test unless they are reset.
     */
    private val terminal = BinderPoolService.BASE

    @Before
    fun terminal() {
        Terminal.install()
        // Empty print buffer, paper loaded, pinpad reset and no card marked inserted: every test
        // starts from the same terminal.
        terminal.printed.clear()
        terminal.paper = true
        PPCompNative.reset()
        TestsManager.cardInserted = false
    }

    /**
     * Clears the pinpad library's static registration so the next test's launch sets it up again.
     */
    @After
    fun forgetThePinpadLibrary() = Terminal.forgetThePinpadLibrary()

    private fun launch() {
        activity = start()
    }

    private fun open(directions: NavDirections) {
        // Navigates from the nav host's controller, then runs the looper for 200 ms so the
        // destination's fragment gets its view.
        activity.findNavController(R.id.nav_host_fragment).navigate(directions)
        runFor(200)
    }

    private fun <T> await(what: String, find: () -> T?): T {
        // An exception thrown by find counts as "not yet", the same as null; the first non-null
        // value returns at once from the whole helper.
        repeat(500) { runCatching(find).getOrNull()?.let { return it }; runFor(20) }
        fail("no $what")
        throw AssertionError()
    }

    /**
     * Walks the tree depth-first with each parent before its children; for an activity holding A,
     * where A holds B, the result is [A, B], so lastOrNull prefers the most deeply nested and most
     * recently added fragment.
     */
    private fun fragments(list: List<Fragment> = activity.supportFragmentManager.fragments): List<Fragment> =
        list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    /** The shown view with this id, on a screen or in a dialog fragment. */
    private fun <V : View> shown(id: Int): V = await("view ${activity.resources.getResourceEntryName(id)}") {
        // Of all matching views, takes the first one that is actually shown.
        fragments().mapNotNull { it.view?.findViewById<V>(id) }.firstOrNull { it.isShown }
    }

    /**
     * Collects the texts of TextViews, Buttons included, in child order; unlike Terminal.texts it
     * also collects hidden views.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** What the screen of this class was opened with, once it is. */
    private fun argument(screen: Class<out Fragment>, name: String): Any =
        await("${screen.simpleName} $name") { fragments().lastOrNull { screen.isInstance(it) }?.arguments?.get(name) }

    /** The result a test posted, on the sheet shown now, which is then closed. */
    private fun sheet(): Int {
        // iRet is the result the test screen passed to the sheet, and it is compared with
        // ResultStatus indices.
        val iRet = argument(SelfTestBottomSheetFragment::class.java, "iRet") as Int
        shown<Button>(R.id.btnOk).performClick()
        // takeIf { it } turns false into null, so the wait continues until no
        // SelfTestBottomSheetFragment is left.
        await("sheet closed") { fragments().none { it is SelfTestBottomSheetFragment }.takeIf { it } }
        return iRet
    }

    /**
     * Waits for the latest dialog that is an AlertDialog and is showing, then presses the given
     * button on it.
     */
    private fun answerDialog(button: Int) =
        await("dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }.getButton(button).performClick()

    @Test
    fun maintenanceRunsTheTenHardwareTestsAndReportsTheFailedOnes() {
        launch()
        // The admin menu is reached through the drawer, and the maintenance option is picked by
        // its label.
        activity.findViewById<View>(R.id.btNavAdm).performClick()
        val options = shown<LinearLayout>(R.id.menu_options)
        (0 until options.childCount).map { options.getChildAt(it) as Button }.first { it.text == "Manutencao" }.performClick()
        // test 1, the printer: its test receipt printed, the pass shown
        shown<Button>(R.id.btnTest).performClick()
        // A non-empty printed list shows that the printer test sent its receipt.
        await("printed test receipt") { terminal.printed.takeIf { it.isNotEmpty() } }
        assertEquals(ResultStatus.SUCCESS.index, sheet())
        // each test left at once: the display and touch tests answered "no", the card readers
        // stopped with no card; the info, network and SIM screens pass when left
        var test: Fragment? = null
        // Ten passes, one for each remaining test screen; iterations 1 and 6, the second and the
        // seventh, end with a yes/no dialog that is answered negatively.
        repeat(10) {
            val previous = test
            test = await("next test") {
                // A test screen is a fragment two levels below HardwareTestFragment; excluding the
                // previous one by identity keeps the loop from taking the same screen twice.
                fragments().lastOrNull { it.parentFragment?.parentFragment is HardwareTestFragment && it !== previous && it.view != null }
            }
            shown<Button>(R.id.btnExit).performClick()
            if (it == 1 || it == 6) answerDialog(DialogInterface.BUTTON_NEGATIVE)
        }
        // The final report reaches ReceiptFragment as its "receipts" argument.
        val report = (argument(ReceiptFragment::class.java, "receipts") as Receipt).fullReceipt!!
        // drop(2) skips the report's first two lines; with tests 2 to 7 failed, six lines follow,
        // then the summary "TESTES: 10  FALHAS: 6".
        assertEquals((2..7).map { "FALHA NO TESTE $it" } + "TESTES: 10  FALHAS: 6", report.drop(2))
    }

    @Test
    fun infoScreenFromTheSettingsShowsWhatTheTerminalReports() {
        launch()
        activity.findViewById<View>(R.id.btNavSettings).performClick()
        // This password leads straight to the info list, which is then read row by row.
        shown<EditText>(R.id.etPassword).setText("4321")
        shown<Button>(R.id.btConfirmPassword).performClick()
        // The rows come from every TextView in the list, so the firmware, model and not-applicable
        // texts can be found by value.
        val rows = texts(shown(R.id.rvInfoList))
        // the serial is not readable from API 26 on
        assertTrue(rows.containsAll(listOf(terminal.firmwareVersion, "GPOS780", activity.getString(R.string.nao_aplicavel))))
    }

    @Test
    fun networkScreenListsTheSimAndTheWifi() {
        // A ready SIM, one active subscription and a connected Wi-Fi network are set before
        // launch, so the network screen reads them when it opens.
        shadowOf(Terminal.app.getSystemService(TelephonyManager::class.java)).setSimState(TelephonyManager.SIM_STATE_READY)
        shadowOf(Terminal.app.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfos(
            ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder()
                .setId(1).setMcc("724").setMnc("05").setIccId("8955053").setCarrierName("Operadora X").buildSubscriptionInfo()
        )
        shadowOf(Terminal.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setNetworkInfo(
            ConnectivityManager.TYPE_WIFI,
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        launch()
        open(NavGraphDirections.actionDestNetwork())
        val rows = texts(shown(R.id.rvNetworkInfo))
        // The expected MAC address is taken from Gandi itself, so the test does not fix its value.
        assertTrue(rows.containsAll(listOf("READY", "Operadora X", Gandi.getInstance(activity).GetWifiMacAddress())))
        // the host reports no ICC card, so the IMSI row stays out
        assertTrue(activity.getString(R.string.imsi) !in rows)
    }

    @Test
    fun keyButtonsPassOnceEveryKeyIsPressedInOrder() {
        launch()
        open(NavGraphDirections.actionDestKeybuttons())
        // The order the keys must be pressed in: digits 0 to 9, then cancel, delete and confirm.
        val keys = listOf(
            R.id.keyboard_btn_0, R.id.keyboard_btn_1, R.id.keyboard_btn_2, R.id.keyboard_btn_3, R.id.keyboard_btn_4,
            R.id.keyboard_btn_5, R.id.keyboard_btn_6, R.id.keyboard_btn_7, R.id.keyboard_btn_8, R.id.keyboard_btn_9,
            R.id.keyboard_btn_cancel, R.id.keyboard_btn_delete, R.id.keyboard_btn_confirm,
        )
        // a key out of its turn is not counted
        shown<Button>(keys[1]).performClick()
        // Key 1 is still enabled, which is how the test sees that the press out of turn did not
        // count.
        assertTrue(shown<Button>(keys[1]).isEnabled)
        // All thirteen keys in list order, including key 1 again in its turn, finish the test and
        // change the instructions.
        keys.forEach { shown<Button>(it).performClick() }
        assertEquals(activity.getString(R.string.teste_teclado_finalizado), shown<TextView>(R.id.tvInstructions).text)
    }

    @Test
    fun touchDrawingShowsWhereTheScreenWasTouched() {
        launch()
        open(NavGraphDirections.actionDestTouch())
        val canvas = shown<View>(R.id.dtvCanvas)
        // One timestamp serves as both the down time and the event time of all three events.
        val time = SystemClock.uptimeMillis()
        // Down at (10,10), move to (40,40) and up at (80,80); the coordinates show the last point.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 40f, MotionEvent.ACTION_UP to 80f).forEach { (action, at) ->
            canvas.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at, at, 0))
        }
        // Replacing ',' with '.' makes the comparison pass under a locale that formats decimals
        // with a comma.
        assertEquals("X: 80.0   Y: 80.0", shown<TextView>(R.id.tvCartesian).text.toString().replace(',', '.'))
    }

    @Test
    fun swipedCardPassesTheMagneticStripeTestAndTheNextSaleReadsItsCard() {
        // The host gets its master key before launch, so the sale started afterwards can go on
        // past the card read.
        PaymentHost.conecta(PGWebLib.ENDERECO_PADRAO)!!.informaChaveMestra(ByteArray(16))
        launch()
        open(NavGraphDirections.actionDestMagstripe())
        // The same swipe serves twice: first for the stripe test, then for the sale's card read.
        val swipe = { PPCompNative.swipeCard("B4111111111111111^SILVA/JOAO^29121010000000000", "4111111111111111=29121010000000000") }
        swipe()
        // A swipe while on the stripe screen posts SUCCESS on its sheet.
        assertEquals(ResultStatus.SUCCESS.index, sheet())
        // the pinpad that the test opened is opened again by the payment library: the sale shows its own card prompt, reads the card and asks its PIN
        shown<Button>(R.id.btnExit).performClick()
        // Waiting for the display's back button confirms that the test screen has been left before
        // the sale starts.
        shown<Button>(R.id.btn_display_back)
        activity.keypadSale("1000")
        // Waits until some view on the window shows exactly the sale's card prompt text.
        await("sale's card prompt") { texts(activity.window.decorView).firstOrNull { it == "Aproxime, insira\nou passe o cartão" } }
        swipe()
        await("PIN asked") {
            // The PIN request shows up as a started PPCompMainActivity intent; Robolectric records
            // the intent without opening the activity.
            shadowOf(Terminal.app).nextStartedActivity?.takeIf { it.component?.className == PPCompMainActivity::class.java.name }
        }
        // Frees the payment library's session left waiting at the PIN.
        Terminal.abortTransaction()
    }

    @Test
    fun insertedChipPassesTheIccTestAndIsRemovedBeforeLeaving() {
        launch()
        open(NavGraphDirections.actionDestIcc())
        // The chip is inserted with an empty first track, a second track and an application id.
        PPCompNative.insertCard("", "4111111111111111=25122010000000000", "A0000000031010")
        assertEquals(ResultStatus.SUCCESS.index, sheet())
        // leaving with the card in asks for its removal
        shown<Button>(R.id.btnExit).performClick()
        // Leaving while the card is still in posts REMOVE_CARD instead of leaving at once.
        assertEquals(ResultStatus.REMOVE_CARD.index, sheet())
        PPCompNative.removeCard()
        // TestsManager.cardInserted goes back to false once the card is removed.
        await("card removed") { TestsManager.cardInserted.takeIf { !it } }
    }

    @Test
    fun printerWithoutPaperReportsTheTestAsFailed() {
        // Paper is cleared before launch, so the printer test finds none.
        terminal.paper = false
        launch()
        open(NavGraphDirections.actionDestPrinter())
        shown<Button>(R.id.btnTest).performClick()
        assertEquals(ResultStatus.FAIL.index, sheet())
        // A failed test must not have printed anything.
        assertTrue(terminal.printed.isEmpty())
    }
}
