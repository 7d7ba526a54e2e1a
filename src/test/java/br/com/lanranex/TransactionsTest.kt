/*
 * Drives transactions through MainActivity: a keypad sale paid by tapping a card and entering the
 * PIN on the pinpad's screen, cancellation, sales that another app requests by intent, a
 * confirmation broadcast, the admin menu, refused input and a declined card, and a printed report.
 * The payment host is connected once per test instance; printed is the shared printer buffer.
 * Every test aborts any pending transaction and clears the pinpad library's statics at the end, so
 * no session or registration carries over. Screens are awaited through the nav back stack with
 * at(), and card data goes in through the Terminal helpers.
 */
package br.com.lanranex

import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.findNavController
import br.com.alvonia.gpos780.ppcomp.PPCompNative
import br.com.lanranex.Terminal.abortTransaction
import br.com.lanranex.Terminal.app
import br.com.lanranex.Terminal.await
import br.com.lanranex.Terminal.keypadSale
import br.com.lanranex.Terminal.runFor
import br.com.lanranex.Terminal.shown
import br.com.lanranex.Terminal.start
import br.com.lanranex.Terminal.texts
import br.com.lanranex.Terminal.type
import br.com.lanranex.ui.activity.MainActivity
import br.com.lanranex.ui.fragment.AdmFragment
import br.com.lanranex.ui.fragment.ReceiptFragmentArgs
import br.com.lanranex.ui.fragment.report.TimePickerFragment
import br.com.talrezo.interfaceautomacao.Confirmacoes
import br.com.talrezo.interfaceautomacao.DadosAutomacao
import br.com.talrezo.interfaceautomacao.EntradaTransacao
import br.com.talrezo.interfaceautomacao.Operacoes
import br.com.talrezo.interfaceautomacao.SaidaTransacao
import br.com.talrezo.interfaceautomacao.StatusTransacao
import br.com.talrezo.pgweblib.PGWebLib
import br.com.talrezo.ppcompandroid.PPCompMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import paymenthost.PaymentHost
import wangpos.sdk4.base.service.BinderPoolService

/** The transaction screens through MainActivity on the GPOS780 stand-ins, as the operator or another app drives them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TransactionsTest {
    /**
     * The same list object that BinderPoolService.BASE fills, so setUp must clear it.
     */
    private val printed = BinderPoolService.BASE.printed
    /**
     * Connects to the library's default address; !! fails at once if no host answers there.
     */
    private val host = PaymentHost.conecta(PGWebLib.ENDERECO_PADRAO)!!
    private lateinit var activity: MainActivity
    /**
     * A getter, because activity is reassigned in each test.
     */
    private val nav get() = activity.findNavController(R.id.nav_host_fragment)

    @Before
    fun setUp() {
        Terminal.install()
        printed.clear()
    }

    @After
    fun tearDown() {
        // Abort runs first, so no transaction is still holding the library when its statics are
        // cleared.
        abortTransaction()
        Terminal.forgetThePinpadLibrary()
    }

    private fun at(destination: Int) = activity.await("screen ${app.resources.getResourceEntryName(destination)}") {
        // Yields the back-stack entry once its destination matches, so callers can read that
        // screen's arguments.
        nav.currentBackStackEntry?.takeIf { it.destination.id == destination }
    }

    /** A card number typed on the value screen's card prompt, with its expiry. */
    private fun typeCard() {
        (activity.shown<TextView>(R.id.tvInstructions).parent as View).performClick()
        // Each type call waits for the next capture field or the receipt, so the expiry goes into
        // a new field.
        activity.type("4111111111111111")
        activity.type("1229")
    }

    /** A keypad sale of 12,34 paid by a tap of [pan], up to the pinpad's PIN screen, which it opens as the system would. */
    private fun tappedSaleAskingThePin(pan: String): PPCompMainActivity {
        // key injection: the same master key in the pinpad (index 3, as pgInit configures it) and the host
        val masterKey = ByteArray(16) { (it * 17 + 3).toByte() }
        // Reset before loading, so keys and cards from earlier tests are gone.
        PPCompNative.reset()
        // The key is loaded at index 3 in the pinpad and handed to the host, so both hold the same
        // key.
        PPCompNative.loadMasterKey(3, masterKey)
        host.informaChaveMestra(masterKey)
        activity = start()
        activity.keypadSale("1234")
        // The PAN goes into both track strings, so the card the host sees matches the PIN it holds
        // for that card.
        PPCompNative.tapCard("B$pan^SILVA/JOAO^29121010000000000", "$pan=29122010000000000", "A0000000041010")
        // The pinpad's intent is taken from those started on the application, then built and set
        // up by the test, since Robolectric does not open it by itself.
        return Robolectric.buildActivity(PPCompMainActivity::class.java, activity.await("pinpad screen") {
            shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == PPCompMainActivity::class.java.name }
        }).setup().get()
    }

    @Test
    fun saleFromTheHomeKeypadTappedWithThePinTypedOnThePinScreenIsPrinted() {
        val pan = "5555555555554444"
        val pinScreen = tappedSaleAskingThePin(pan)
        // the app's PIN screen counts the digits
        val digits = activity.shown<TextView>(R.id.digits)
        // Presses one key, then waits until the counter shows the expected number of digits.
        fun tap(button: Int, digitsShown: Int) {
            pinScreen.findViewById<Button>(button).performClick()
            activity.await("$digitsShown PIN digits") { digits.takeIf { it.text.length == digitsShown } }
        }
        // a wrong digit cleared by CORRIGE, then the card's PIN and ENTRA
        tap(R.id.keyboard_btn_9, 1)
        tap(R.id.keyboard_btn_delete, 0)
        // The host gives the card's PIN; each character minus '0' picks its button, so '4' maps to
        // keyboard_btn_4, and the expected count grows by one with each digit.
        host.pinDoCartao(pan)!!.forEachIndexed { i, digit -> tap(DIGIT_BUTTONS[digit - '0'], i + 1) }
        pinScreen.findViewById<Button>(R.id.keyboard_btn_confirm).performClick()
        val receipt = ReceiptFragmentArgs.fromBundle(at(R.id.receiptFragment).arguments!!)
        // The digits 1, 2, 3, 4 typed on the keypad are printed as "VALOR: R$ 12,34".
        assertTrue(receipt.receipts.fullReceipt!!.contains("VALOR: R$ 12,34"))
        activity.await("printed receipt") { printed.takeIf { it.isNotEmpty() } }
    }

    @Test
    fun cancelaOnThePinScreenCancelsTheSale() {
        tappedSaleAskingThePin("5555555555554444").findViewById<Button>(R.id.keyboard_btn_cancel).performClick()
        // Matches the cancellation text whatever its letter case.
        activity.await("sale cancelled") { activity.texts().firstOrNull { it.equals("OPERACAO CANCELADA", ignoreCase = true) } }
    }

    /** MainActivity started by another app's sale of this amount; it takes it once the payment library's init is done. */
    private fun saleByIntent(amount: String) {
        // The intent carries a VENDA with id "42" and the given total, plus the calling app's
        // automation data; setup starts MainActivity with it.
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent("br.com.talrezo.payment.TRANSACTION")
            .putExtra("EntradaTransacao", EntradaTransacao(Operacoes.VENDA, "42").apply { valorTotal = amount })
            .putExtra("DadosAutomacao", DadosAutomacao("Caixa", "1.0", "Loja"))).setup().get()
    }

    /** What the calling app gets back once MainActivity finishes. */
    private fun handedBack(): SaidaTransacao {
        // The activity finishing marks the moment its result has been set for the caller.
        activity.await("result handed back") { activity.takeIf { it.isFinishing } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The caller's answer is the SaidaTransacao serialized in the result intent.
        return shadowOf(activity).resultIntent.getSerializableExtra("SaidaTransacao") as SaidaTransacao
    }

    @Test
    fun saleAskedByAnotherAppHandsItsResultBack() {
        saleByIntent("2500")
        typeCard()
        val saida = handedBack()
        // An approved sale reports the operation VENDA, result 0 and the total "2500" unchanged.
        assertEquals(listOf(Operacoes.VENDA, 0, "2500"), listOf(saida.obtemOperacao(), saida.obtemResultadoTransacao(), saida.obtemValorTotal()))
    }

    @Test
    fun confirmationBroadcastConfirmsThePendingTransaction() {
        activity = start()
        // The host authorizes a sale directly, and its nsu identifies that transaction afterwards.
        val nsu = host.autoriza(1000, "4111111111111111", "1229", null).nsu
        // Writing the nsu under "pendente" makes the library treat it as its pending transaction.
        app.getSharedPreferences("pgweblib", 0).edit().putString("pendente", nsu).commit()
        val confirmacoes = Confirmacoes().apply {
            informaStatusTransacao(StatusTransacao.CONFIRMADO_MANUAL)
            informaIdentificadorConfirmacaoTransacao(nsu)
        }
        // A manual confirmation for that nsu, sent the way another app would send it.
        app.sendBroadcast(Intent("br.com.talrezo.confirmation.TRANSACTION").putExtra("Confirmacao", confirmacoes))
        runFor(100)
        // Afterwards the library has no pending transaction, and the host marks that sale as
        // confirmed.
        assertEquals(null, PGWebLib(app).transacaoPendente())
        assertTrue(host.aprovadas().single { it.nsu == nsu }.confirmada)
    }

    @Test
    fun cancelOnTheValueScreenEndsTheSaleAndTellsTheCaller() {
        // no amount given: the value screen asks for it
        saleByIntent("0")
        // With a total of "0", the value screen's capture field appears, and waiting for it
        // ensures the screen is up before cancel is pressed.
        activity.shown<EditText>(R.id.et_capture)
        activity.shown<Button>(R.id.btn_value_cancel).performClick()
        // The caller gets PGWebLib.CANCEL as the transaction result.
        assertEquals(PGWebLib.CANCEL, handedBack().obtemResultadoTransacao())
    }

    @Test
    fun adminOperationChosenFromTheAdminMenu() {
        activity = start()
        activity.findViewById<View>(R.id.btNavAdm).performClick()
        // Goes from the nav host to its primary fragment, an AdmFragment, then to the child tagged
        // "menu"; requireView throws until that view exists, and await counts the throw as "not
        // yet".
        val menu = activity.await("admin menu") {
            (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as AdmFragment)
                .childFragmentManager.findFragmentByTag("menu")!!.requireView()
        }
        val options = menu.findViewById<LinearLayout>(R.id.menu_options)
        (0 until options.childCount).map { options.getChildAt(it) as Button }.first { it.text == "Versao" }.performClick()
        // The version option puts a text starting with "Versao " on screen.
        activity.await("version shown") { activity.texts().firstOrNull { it.startsWith("Versao ") } }
    }

    @Test
    fun refusedTypedValueAndDeclinedSaleShowTheirMessagesOnTheValueScreen() {
        activity = start()
        activity.keypadSale("1234")
        (activity.shown<TextView>(R.id.tvInstructions).parent as View).performClick()
        activity.type("4111111111111111")
        // Unlike type, this does not wait for a following step; the test waits for the expected
        // message instead.
        fun typeExpiry(text: String) {
            activity.shown<EditText>(R.id.et_capture).setText(text)
            activity.shown<Button>(R.id.btn_capture_ok).performClick()
        }
        // a month that doesn't exist: the refusal is shown before the question comes back
        typeExpiry("1329")
        // The invalid-data text comes from the velmeno payment module's resources, not from the
        // app's own.
        activity.await("refusal") { activity.texts().takeIf { app.getString(br.com.velmeno.payment.R.string.dado_invalido) in it } }
        // an expired card: the host's decline
        typeExpiry("0120")
        // A valid but past expiry reaches the host, whose decline text is shown on the value
        // screen.
        activity.await("host's message") { activity.texts().firstOrNull { it.equals("CARTAO VENCIDO", ignoreCase = true) } }
    }

    @Test
    fun reportForAChosenTimeRangeIsPrinted() {
        activity = start()
        activity.findViewById<View>(R.id.btNavPrintReports).performClick()
        // Choosing a time range enables the start and end fields.
        activity.shown<View>(R.id.radio_choose_time).performClick()
        // The start field is set to 8 and the end field to 12, one after the other.
        for ((field, hour) in listOf(R.id.time_start to 8, R.id.time_end to 12)) {
            activity.shown<EditText>(field).performClick()
            // The picker is the last child fragment of the nav host, and its dialog is the
            // TimePickerDialog.
            val picker = activity.await("time picker") {
                (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last() as TimePickerFragment).dialog as TimePickerDialog
            }
            picker.updateTime(hour, 0)
            // Confirming the dialog writes the time into the field and returns to the report
            // screen.
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            at(R.id.printReportsFragment)
            // "%02d:00" makes 8 into "08:00" and 12 into "12:00".
            assertEquals("%02d:00".format(hour), activity.findViewById<EditText>(field).text.toString())
        }
        activity.shown<Button>(R.id.btn_print_report).performClick()
        val receipt = ReceiptFragmentArgs.fromBundle(at(R.id.receiptFragment).arguments!!)
        // the period reached the library: today, 08:00 to 12:00
        val today = java.text.SimpleDateFormat("ddMMyy", java.util.Locale.US).format(java.util.Date())
        // The receipt must be flagged as a report, and its period must read today from 0800 to
        // 1200.
        assertTrue(receipt.isReport && receipt.receipts.fullReceipt!!.contains("PERIODO: $today 0800 A 1200"))
        activity.await("printed report") { printed.takeIf { it.isNotEmpty() } }
    }

    private companion object {
        /**
         * Each button's index in this list is the digit it types, which is how the PIN characters
         * map to buttons.
         */
        val DIGIT_BUTTONS = listOf(R.id.keyboard_btn_0, R.id.keyboard_btn_1, R.id.keyboard_btn_2, R.id.keyboard_btn_3, R.id.keyboard_btn_4,
            R.id.keyboard_btn_5, R.id.keyboard_btn_6, R.id.keyboard_btn_7, R.id.keyboard_btn_8, R.id.keyboard_btn_9)
    }
}
