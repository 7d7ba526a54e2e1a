package br.com.lanranex.ui.fragment

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import br.com.alvonia.gedi.GEDI
import br.com.lanranex.R
import br.com.velmeno.core.model.PGWStage
import br.com.velmeno.features.itens.printer.PrintManagerImpl
import br.com.velmeno.features.itens.printer.PrinterImpl
import br.com.velmeno.payment.PaymentGraph
import br.com.velmeno.payment.model.DisplayType
import br.com.velmeno.payment.model.PGWInfoApp
import br.com.velmeno.payment.model.PGWTransactionModel
import br.com.velmeno.payment.pwdata.PWOPER
import br.com.talrezo.pgweblib.entidades.ConfigListener
import br.com.talrezo.printer_alvonia.PrinterGPOS700
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import wangpos.GandiTerminal
import wangpos.sdk4.base.service.BinderPoolService

/** The transaction screens on the GPOS780 stand-ins, driven as the operator drives them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreensApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreensTest {
    private val terminal = BinderPoolService.BASE
    private lateinit var graph: PaymentGraph
    private lateinit var host: ScreensHost

    @Before
    fun setUp() {
        ShadowBuild.setModel("GPOS780")
        val app = RuntimeEnvironment.getApplication()
        GandiTerminal.install(app)
        terminal.printed.clear()
        GEDI::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // GEDI made first, so the printer's own start of it has nothing left to race for
        GEDI.getInstance(app)
        val printer = PrinterGPOS700(app)
        val gedi = PrinterGPOS700::class.java.getDeclaredField("iGedi").apply { isAccessible = true }
        repeat(100) { if (gedi.get(printer) == null) Thread.sleep(50) }
        ScreensHost.printManager = PrintManagerImpl().apply { iPrint = printer; print = PrinterImpl() }
        graph = PaymentGraph(app)
        ScreensHost.graph = graph
        val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConfigListener::class.java)) { _, m, _ ->
            when (m.returnType) { Int::class.javaPrimitiveType -> 0; Long::class.javaPrimitiveType -> 0L; String::class.java -> ""; else -> null }
        } as ConfigListener
        runBlocking { graph.maker.pgInit(null, config) }
    }

    @After
    fun tearDown() = graph.close()

    private fun launch(start: Int = R.id.helpFragment) {
        ScreensHost.start = start
        host = Robolectric.buildActivity(ScreensHost::class.java).setup().get()
    }

    private fun <T> await(what: String, find: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            runCatching(find).getOrNull()?.let { return it }
            Thread.sleep(5)
        }
        fail("no $what")
        throw AssertionError()
    }

    /** The view with this id on the screen shown now, once it is visible. */
    private fun <V : View> shown(id: Int): V = await("view ${host.resources.getResourceEntryName(id)}") {
        host.findViewById<V>(id)?.takeIf { it.isShown }
    }

    private fun type(text: String) {
        val field = shown<EditText>(R.id.et_capture)
        field.setText(text)
        shown<Button>(R.id.btn_capture_ok).performClick()
        await("next step") { host.findViewById<EditText>(R.id.et_capture)?.takeUnless { it === field } ?: host.findViewById<View>(R.id.tvInstructions) ?: host.findViewById<View>(R.id.btnFinishTransaction) }
    }

    private fun sale() = host.pgweb.createNewTransaction(PGWTransactionModel("", PWOPER.SALE, PGWInfoApp("Lanranex", "Loja", "4.1", "0")), host)

    @Test
    fun saleFromTheAmountToItsPrintedReceipt() {
        launch()
        sale()
        type("1234")
        assertEquals("R$ 12,34", shown<TextView>(R.id.tv_value_amount).text.toString().replace('\u00a0', ' '))
        // the card prompt: a tap asks to type the card
        (shown<TextView>(R.id.tvInstructions).parent as View).performClick()
        type("4111111111111111")
        type("1229")
        shown<Button>(R.id.btnFinishTransaction)
        val receipt = host.stages.filterIsInstance<PGWStage.Receipt>().single()
        assertTrue(receipt.receipts.fullReceipt!!.contains("VALOR: R$ 12,34"))
        await("printed receipt") { terminal.printed.takeIf { it.isNotEmpty() } }
    }

    @Test
    fun cancelOnTheValueScreenEndsTheSale() {
        launch()
        sale()
        shown<Button>(R.id.btn_value_cancel).performClick()
        await("cancel result") { host.stages.filterIsInstance<PGWStage.Display>().firstOrNull { it.display.isResult } }
            .let { assertEquals(DisplayType.FAIL, it.display.type) }
    }

    @Test
    fun adminOperationChosenFromTheAdminMenu() {
        launch()
        host.pgweb.createNewTransaction(PGWTransactionModel("", PWOPER.ADMIN, PGWInfoApp("Lanranex", "Loja", "4.1", "0")), host)
        val menu = await("admin menu") {
            (host.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as AdmFragment)
                .childFragmentManager.findFragmentByTag("menu")!!.requireView()
        }
        val options = menu.findViewById<LinearLayout>(R.id.menu_options)
        (0 until options.childCount).map { options.getChildAt(it) as Button }.first { it.text == "Versao" }.performClick()
        await("version shown") { host.stages.filterIsInstance<PGWStage.Display>().firstOrNull { it.display.message.startsWith("Versao ") } }
    }

    @Test
    fun reportForAChosenTimeRangeIsPrinted() {
        launch(R.id.printReportsFragment)
        shown<View>(R.id.radio_choose_time).performClick()
        for ((field, hour) in listOf(R.id.time_start to 8, R.id.time_end to 12)) {
            shown<EditText>(field).performClick()
            val picker = await("time picker") { ShadowDialog.getLatestDialog() as? TimePickerDialog }
            picker.updateTime(hour, 0)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            await("time set") { host.findViewById<EditText>(field).text.toString().takeIf { it == "%02d:00".format(hour) } }
        }
        shown<Button>(R.id.btn_print_report).performClick()
        await("report receipt") { host.stages.filterIsInstance<PGWStage.Receipt>().firstOrNull { it.isReport } }
        await("printed report") { terminal.printed.takeIf { it.isNotEmpty() } }
    }

    @Test
    fun printerSelfTestPrintsItsReceiptAndReportsPass() {
        launch(R.id.dest_printer)
        shown<Button>(R.id.btnTest).performClick()
        await("printed test receipt") { terminal.printed.takeIf { it.isNotEmpty() } }
        await("pass posted") { host.stages.filterIsInstance<PGWStage.SelfTestBottomSheet>().firstOrNull { it.iRet == 0 } }
        shown<Button>(R.id.btnExit).performClick()
        await("test result") { host.stages.filterIsInstance<PGWStage.Display>().firstOrNull { it.display.isResult } }
            .let { assertEquals(DisplayType.SUCCESS, it.display.type) }
    }

    @Test
    fun printerSelfTestLeftWithoutPrintingReportsFail() {
        launch(R.id.dest_printer)
        shown<Button>(R.id.btnExit).performClick()
        await("test result") { host.stages.filterIsInstance<PGWStage.Display>().firstOrNull { it.display.isResult } }
            .let { assertEquals(DisplayType.FAIL to "FALHA", it.display.type to it.display.message) }
        assertTrue(terminal.printed.isEmpty())
    }

}
