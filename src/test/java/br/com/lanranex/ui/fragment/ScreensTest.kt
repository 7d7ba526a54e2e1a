package br.com.lanranex.ui.fragment

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.alvonia.gedi.GEDI
import br.com.lanranex.R
import br.com.velmeno.controlpay.domain.SDKControlPayImpl
import br.com.velmeno.core.model.PGWStage
import br.com.velmeno.features.itens.printer.PrintManager
import br.com.velmeno.features.itens.printer.PrintManagerImpl
import br.com.velmeno.features.itens.printer.PrinterImpl
import br.com.velmeno.payment.PaymentGraph
import br.com.velmeno.payment.model.DisplayType
import br.com.talrezo.pgweblib.entidades.ConfigListener
import br.com.talrezo.printer_alvonia.PrinterGPOS700
import controlpaycloud.ControlPayCloud
import java.lang.reflect.Proxy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

    @Test
    fun todaysControlPayPrintIntentsAreListedAndOneReprinted() {
        val cloud = ControlPayCloud.inicia()
        try {
            val app = RuntimeEnvironment.getApplication()
            app.getSharedPreferences(SDKControlPayImpl.SERVIDOR, Context.MODE_PRIVATE).edit().putString("endereco", cloud.endereco).commit()
            val pessoa = cloud.cadastraPessoa("loja@velmeno", "s3nha", "Loja")
            val minute = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US)
            cloud.novaIntencaoImpressao(pessoa, minute.format(Date()), "PEDIDO 1")
            cloud.novaIntencaoImpressao(pessoa, minute.format(Date(System.currentTimeMillis() - 86_400_000)), "ONTEM")
            val sent = mutableListOf<Any>()
            val printManager = ScreensHost.printManager
            ScreensHost.printManager = object : PrintManager by printManager {
                override suspend fun print(receipt: Any) = printManager.print(receipt.also { sent += it })
            }
            launch(R.id.cpPrintsListFragment)
            host.controlPay.login("loja@velmeno", "s3nha")
            await("login") { host.controlPay.loginResultLiveData.value }
            // today, all day: the filter as the screen opens
            shown<Button>(R.id.button_filter).performClick()
            val list = await("print intents") { host.findViewById<RecyclerView>(R.id.prints_recycler_view).takeIf { it.adapter?.itemCount == 1 } }
            val item = list.findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals("PEDIDO 1", item.findViewById<TextView>(R.id.tvContent).text.toString())
            item.findViewById<Button>(R.id.btnPrint).performClick()
            await("printed intent") { terminal.printed.takeIf { it.isNotEmpty() } }
            assertEquals(listOf<Any>("PEDIDO 1"), sent)
        } finally {
            cloud.para()
        }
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

    @Test
    fun controlPayLoginLeftBeforeItsPdcOrInstallingIt() {
        val cloud = ControlPayCloud.inicia()
        try {
            val app = RuntimeEnvironment.getApplication()
            app.getSharedPreferences(SDKControlPayImpl.SERVIDOR, 0).edit().putString("endereco", cloud.endereco).commit()
            cloud.cadastraTerminal(cloud.cadastraPessoa("loja@velmeno", "s3nha", "Loja"), "12345678000199", "77", "localhost:17500", automatico = true)
            launch(R.id.loginFragment)
            fun login() {
                shown<EditText>(R.id.etUsuario).setText("loja@velmeno")
                shown<EditText>(R.id.etSenha).setText("s3nha")
                shown<Button>(R.id.btnLogin).performClick()
            }
            login()
            // leaving the installation logs out, back to the login
            shown<Button>(R.id.btnCancelConfig).performClick()
            shown<Button>(R.id.btnLogin)
            assertFalse(host.userData.isControlPay)
            login()
            shown<Button>(R.id.btnStartConfig).performClick()
            val installed = app.getString(R.string.config_pdc_msg_installation_sucess)
            await("PDC installed") { shown<TextView>(R.id.textConfigMsg).takeIf { it.text == installed } }
            assertTrue(host.userData.isControlPay && !host.userData.isNewInstallation)
            assertEquals("12345678000199", ScreensHost.graph.maker.pgGetMerchInfo()!!.cnpjCpf)
        } finally {
            cloud.para()
        }
    }
}
