/*
 * Drives ControlPay end to end through MainActivity against a local ControlPayCloud server created
 * with each test instance. setUp installs the terminal with installed = false, stores the cloud's
 * address as the ControlPay server, and registers a person and an automatic terminal there. Tests
 * log in from the drawer and install the PDC, then follow the home screen's poll as it picks up
 * sales, voids and print intents. They type card data and check both the screens and the cloud's
 * records. tearDown aborts any open transaction, destroys the activity and stops the cloud.
 */
package br.com.lanranex

import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import br.com.lanranex.Terminal.abortTransaction
import br.com.lanranex.Terminal.app
import br.com.lanranex.Terminal.await
import br.com.lanranex.Terminal.shown
import br.com.lanranex.Terminal.type
import br.com.lanranex.ui.activity.MainActivity
import br.com.velmeno.controlpay.domain.ControlPayUserDataImpl
import br.com.velmeno.controlpay.domain.SDKControlPayImpl
import br.com.velmeno.controlpay.enums.PaymentMode
import controlpaycloud.ControlPayCloud
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import wangpos.sdk4.base.service.BinderPoolService

/** ControlPay through MainActivity against the cloud stand-in, as the operator drives it from the drawer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ControlPayAppTest {
    /**
     * JUnit builds a new instance for each test, so every test starts its own server, and tearDown
     * stops it.
     */
    private val cloud = ControlPayCloud.inicia()
    private lateinit var main: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private val nav get() = activity.findNavController(R.id.nav_host_fragment)
    /**
     * printed collects the shared BASE service's print output. The print test clears it after
     * login, so only the reprint is counted.
     */
    private val printed = BinderPoolService.BASE.printed
    private var pessoa = 0
    private var terminal = 0

    @Before
    fun setUp() {
        Terminal.install(installed = false)
        // commit writes the address synchronously, so it is in place before any screen reads it.
        app.getSharedPreferences(SDKControlPayImpl.SERVIDOR, Context.MODE_PRIVATE).edit().putString("endereco", cloud.endereco).commit()
        pessoa = cloud.cadastraPessoa("loja@velmeno", "s3nha", "Loja")
        terminal = cloud.cadastraTerminal(pessoa, "12345678000199", "77", "localhost:17500", automatico = true)
    }

    @After
    fun tearDown() {
        abortTransaction()
        // the home screen's poll fetches only for a live screen
        if (::main.isInitialized) main.pause().stop().destroy()
        cloud.para()
    }

    /** The ControlPay login from the drawer, on a terminal with no PDC yet. */
    private fun login() {
        // Login leaves the activity on the installation screen. Callers go on from there with
        // btnStartConfig or btnCancelConfig.
        main = Terminal.launch()
        activity = main.get()
        activity.findViewById<View>(R.id.btNavAtivarCp).performClick()
        activity.shown<EditText>(R.id.etUsuario).setText("loja@velmeno")
        activity.shown<EditText>(R.id.etSenha).setText("s3nha")
        activity.shown<Button>(R.id.btnLogin).performClick()
    }

    /** [login], then the PDC installed, and home reached as the screen goes there after showing the success. */
    private fun loginAndInstall() {
        login()
        activity.shown<Button>(R.id.btnStartConfig).performClick()
        val installed = app.getString(R.string.config_pdc_msg_installation_sucess)
        // Both waits are needed: the success text shows first, the screen moves to home
        // afterwards, and the poll runs only from home.
        activity.await("PDC installed") { activity.shown<TextView>(R.id.textConfigMsg).takeIf { it.text == installed } }
        activity.await("home") { nav.currentDestination?.takeIf { it.id == R.id.homeFragment } }
    }

    /** The cloud's answer code to a request with this key, as the app's client sends it. */
    private fun ask(path: String, key: String) = (URL("http://${cloud.endereco}/$path").openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        setRequestProperty("Authorization", key)
        outputStream.use { it.write("{\"terminalId\":$terminal}".toByteArray()) }
        responseCode
    }

    @Test
    fun loginFromTheDrawerInstallsThePdcAndThePollPaysAPendingSaleThenItsVoid() {
        // The sale of 1234 is created before login, so the first poll after install finds it. The
        // value screen shows it as "R$ 12,34", with the formatter's non-breaking space replaced
        // before comparing.
        val id = cloud.novaVenda(terminal, 1234, PaymentMode.CARTAO_CREDITO.id)
        loginAndInstall()
        assertTrue(ControlPayUserDataImpl(app).run { isControlPay && !isNewInstallation })
        // the poll picks the pending sale up and asks for its card on the value screen
        activity.await("value screen") { nav.currentDestination?.takeIf { it.id == R.id.valueFragment } }
        assertEquals("R$ 12,34", activity.shown<TextView>(R.id.tv_value_amount).text.toString().replace('\u00a0', ' '))
        (activity.shown<TextView>(R.id.tvInstructions).parent as View).performClick()
        activity.type("4111111111111111")
        activity.type("1229")
        // the approved sale is reported to the cloud with its transaction
        activity.await("paid") { cloud.pagamento(id).takeIf { it.pagamentoExternoStatus.id == ControlPayCloud.PAGO.id } }
        // The transaction reported to the cloud must hold result 0, the approval message and value
        // "1234".
        assertTrue(cloud.pagamento(id).transacao!!.contains("\"resultado\":0,\"mensagem\":\"Transacao aprovada\",\"valor\":\"1234\""))
        // the merchant voids it: the poll takes the void, which asks for the sale's NSU
        val void = cloud.solicitaCancelamento(id)
        activity.await("void's NSU") { nav.currentDestination?.takeIf { it.id == R.id.valueFragment } }
        activity.type(Regex("\"nsu\":\"(\\d+)\"").find(cloud.pagamento(id).transacao!!)!!.groupValues[1])
        activity.await("void reported") { cloud.pagamento(void).takeIf { it.pagamentoExternoStatus.id == ControlPayCloud.PAGO.id } }
        assertEquals(19, cloud.pagamento(void).intencaoVenda.intencaoVendaStatus!!.id)
    }

    @Test
    fun printsOfAChosenDayAndTimeRangeAreListedAndOneReprinted() {
        // Three print intents are created: yesterday 09:30, yesterday 18:30 and today 09:30.
        // Filtering on yesterday from 08:00 to 12:00 must leave only "PEDIDO 1". at works on a
        // clone, so yesterday itself is not moved.
        val minute = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US)
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        fun at(day: Calendar, hour: Int) = minute.format((day.clone() as Calendar).apply { set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 30) }.time)
        cloud.novaIntencaoImpressao(pessoa, at(yesterday, 9), "PEDIDO 1")
        cloud.novaIntencaoImpressao(pessoa, at(yesterday, 18), "PEDIDO 2")
        cloud.novaIntencaoImpressao(pessoa, at(Calendar.getInstance(), 9), "PEDIDO 3")
        loginAndInstall()
        printed.clear()
        activity.findViewById<View>(R.id.btNavImpressoes).performClick()
        activity.shown<View>(R.id.radio_yesterday).performClick()
        activity.shown<View>(R.id.radio_choose_time).performClick()
        for ((field, hour) in listOf(R.id.time_start to 8, R.id.time_end to 12)) {
            activity.shown<EditText>(field).performClick()
            // Each time field opens a TimePickerDialog. The test sets the hour, confirms, and
            // waits until the field reads, for example, "08:00" before going to the next field.
            val picker = activity.await("time picker") { ShadowDialog.getLatestDialog() as? TimePickerDialog }
            picker.updateTime(hour, 0)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            activity.await("time set") { activity.findViewById<EditText>(field).text.toString().takeIf { it == "%02d:00".format(hour) } }
        }
        activity.shown<Button>(R.id.button_filter).performClick()
        // The filtered list is awaited until its adapter holds exactly one item. Its first view
        // holder is then used to reprint.
        val list = activity.await("print intents") { activity.findViewById<RecyclerView>(R.id.prints_recycler_view).takeIf { it.adapter?.itemCount == 1 } }
        val item = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("PEDIDO 1", item.findViewById<TextView>(R.id.tvContent).text.toString())
        item.findViewById<Button>(R.id.btnPrint).performClick()
        activity.await("printed intent") { printed.takeIf { it.isNotEmpty() } }
    }

    @Test
    fun leavingTheInstallationLogsOut() {
        login()
        // The session key appears once login completes, and the cloud must accept it before the
        // installation is left.
        val chave = activity.await("session") { ControlPayUserDataImpl(app).chave }
        assertEquals(200, ask("PagamentoExterno/GetByTerminal", chave))
        // Cancelling the installation brings back the login button and clears the local ControlPay
        // flag and person data.
        activity.shown<Button>(R.id.btnCancelConfig).performClick()
        activity.shown<Button>(R.id.btnLogin)
        assertFalse(ControlPayUserDataImpl(app).isControlPay)
        assertNull(ControlPayUserDataImpl(app).dadosPessoa)
        // the cloud has forgotten the session: the old key opens nothing
        activity.await("session ended") { 401.takeIf { it == ask("PagamentoExterno/GetByTerminal", chave) } }
    }
}
