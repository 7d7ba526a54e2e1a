/*
 * Contracts shared by the screens, the payment flow and automation requests; only the
 * keep-screen-on helper carries code of its own.
 */
package br.com.velmeno.core.interfaces

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.WindowManager
import br.com.velmeno.payment.model.Capture
import br.com.velmeno.payment.model.Machine
import br.com.velmeno.payment.model.MerchantInfo
import br.com.velmeno.payment.model.PGWTransactionModel
import br.com.velmeno.payment.pwdata.PWOPER
import br.com.talrezo.interfaceautomacao.Confirmacoes
import br.com.talrezo.interfaceautomacao.DadosAutomacao
import br.com.talrezo.interfaceautomacao.EntradaTransacao
import br.com.talrezo.interfaceautomacao.Operacoes
import br.com.talrezo.pgweblib.entidades.ConfigListener

/** Usage counters the payment library's telemetry reads. */
interface Telemetria {
    var endedSell: Int
    var lateralMenu: Int
    var firstOpen: Int
    var screenView: Int
    var appException: Int
    /**
     * An event is a pair of a string and an array of string keys with values of any type.
     */
    fun sendEvent(event: Pair<String, Array<Pair<String, Any>>>)
}

/** The mobile network access point the payment library asked for. */
interface Apn {
    var conectado: Boolean
    var nameApn: String?
    var apn: String?
    var imsi: Int?
}

/** The transaction an automation app asked for. */
interface IntegrationInfo {
    val operacao: Operacoes?
    var entradaTransacao: EntradaTransacao?
    var dadosAutomacao: DadosAutomacao?
    fun clear()
}

/** Keeps the screen on while a transaction runs. */
interface TelaManterLigada {
    /**
     * A context that is not an Activity, such as the application context, leaves the screen
     * unchanged; the flag lasts only as long as that Activity's window.
     */
    fun manterLigada(context: Context, ligada: Boolean) {
        val window = (context as? Activity)?.window ?: return
        if (ligada) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        else window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}

/** What the screens ask of the payment flow. */
interface PGWebInteractor {
    /**
     * This is nullable; PGWebInteractorImpl reads it fresh from the transaction maker on each
     * access.
     */
    val merchantInfo: MerchantInfo?
    suspend operator fun invoke(model: PGWTransactionModel)
    /** Starts the operation with the parameters given, as an automation app asked for it. */
    suspend fun startTransaction(oper: PWOPER, params: HashMap<Short, String>)
    fun setIntegration(isIntegration: Boolean)
    fun getCurrentOperation(): Byte?
    fun confirmationOld(confirmacoes: Confirmacoes)
    fun setConfigListener(configListener: ConfigListener)
    suspend fun sendT5()
    /**
     * With no arguments, a confirmation is not pending and carries an empty phone number.
     */
    fun confirmTransaction(isPending: Boolean = false, phoneNumber: String = "")
    fun removeCard(): Int
    suspend fun pinpadMenu(posMenu: Int)
    /**
     * The defaults make a plain call a capture answer for a card that was not typed; setCapture
     * false aborts instead.
     */
    suspend fun addParam(data: String, typedCard: Boolean = false, setCapture: Boolean = true)
    suspend fun typedTransaction(): Capture
    suspend fun pinpadPairing(machine: Machine)
    fun exportLogs(): Intent?
    fun sendLogsURI(): Intent?
}
