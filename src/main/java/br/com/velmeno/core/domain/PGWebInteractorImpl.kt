/*
 * Bridges screen requests to the transaction maker and the payment helpers. A transaction begins
 * with invoke or startTransaction, which store the parameter map and open the operation. Later
 * screen answers go through addParam, which hands that same stored map back to the maker, so that
 * map is the only state this class keeps between calls. Confirmation, card removal and pinpad menu
 * calls pass straight through, and pairing reports its outcome to the receptor as a finished
 * display.
 */
package br.com.velmeno.core.domain

import android.content.Context
import android.content.Intent
import br.com.velmeno.controlpay.interfaces.ControlPayUserData
import br.com.velmeno.core.interfaces.PGWebInteractor
import br.com.velmeno.payment.di.TransactionCoreState
import br.com.velmeno.payment.domain.PGWebParams
import br.com.velmeno.payment.interfaces.CardEventListenerBase
import br.com.velmeno.payment.interfaces.Logs
import br.com.velmeno.payment.interfaces.PGWebReceptor
import br.com.velmeno.payment.interfaces.PinpadConfig
import br.com.velmeno.payment.interfaces.TransactionMaker
import br.com.velmeno.payment.interfaces.TransactionOutput
import br.com.velmeno.payment.interfaces.TransactionStatus
import br.com.velmeno.payment.model.Capture
import br.com.velmeno.payment.model.DisplayMessage
import br.com.velmeno.payment.model.DisplayType
import br.com.velmeno.payment.model.Machine
import br.com.velmeno.payment.model.MerchantInfo
import br.com.velmeno.payment.model.PGWTransactionModel
import br.com.velmeno.payment.pwdata.PWOPER
import br.com.velmeno.payment.pwdata.PWRET
import br.com.talrezo.interfaceautomacao.Confirmacoes
import br.com.talrezo.pgweblib.entidades.ConfigListener
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Runs what the screens ask through the transaction maker: a new transaction with its parameters,
 * the screens' answers, confirmation, card removal, pairing and logs.
 */
class PGWebInteractorImpl @Inject constructor() : PGWebInteractor {

    /**
     * All these properties are lateinit and are set after construction by member injection;
     * reading one before that throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var cardEventListenerBase: CardEventListenerBase
    @Inject lateinit var transactionMaker: TransactionMaker
    @Inject lateinit var transactionCoreState: TransactionCoreState
    @Inject lateinit var transactionStatus: TransactionStatus
    @Inject lateinit var pgwebParams: PGWebParams
    @Inject lateinit var pgwebReceptor: PGWebReceptor
    @Inject lateinit var transactionOutput: TransactionOutput
    @Inject lateinit var pinpadConfig: PinpadConfig
    @Inject lateinit var logs: Logs
    @ApplicationContext @Inject lateinit var context: Context
    @Inject lateinit var controlPayUserData: ControlPayUserData

    /** The parameters of the transaction under way, which an admin menu choice hands on. */
    private var params = HashMap<Short, String>()

    /**
     * Asks the maker again on every read, so nothing is cached here.
     */
    override val merchantInfo: MerchantInfo? get() = transactionMaker.pgGetMerchInfo()

    /**
     * Builds the parameter map from the model and hands it, with the model's operation, to
     * startTransaction, which replaces the stored map.
     */
    override suspend fun invoke(model: PGWTransactionModel) = startTransaction(model.pwoper, pgwebParams.build(model))

    override suspend fun startTransaction(oper: PWOPER, params: HashMap<Short, String>) {
        // Stored before anything else, so even an ADMIN or TSTKEY operation that returns early
        // leaves its map for later addParam calls.
        this.params = params
        val ret = transactionMaker.pgNewTransaction(oper.byte, false)
        // The admin menu and the key test go on through their own callbacks.
        if (oper == PWOPER.ADMIN || oper == PWOPER.TSTKEY) return
        // Any code other than OK goes to notifyError and stops here, so parameters are added only
        // to a transaction that opened; a failing add likewise skips execution.
        if (ret != PWRET.OK.int) return transactionMaker.notifyError(ret)
        val retParams = transactionMaker.pgAddParams(params)
        if (retParams != PWRET.OK.int) return transactionMaker.notifyError(retParams)
        // An operation that shows a payment mode lets the screens choose the mode first; any other
        // operation runs at once.
        if (transactionMaker.showPaymentMode(oper)) transactionMaker.requestPaymentMethod(true)
        else transactionMaker.pgExecuteTransaction()
    }

    override fun setIntegration(isIntegration: Boolean) {
        transactionMaker.isIntegration = isIntegration
    }

    override fun getCurrentOperation(): Byte? = transactionMaker.getCurrentOperation()

    @Suppress("DEPRECATION")
    override fun confirmationOld(confirmacoes: Confirmacoes) = transactionMaker.pgConfirmationOld(confirmacoes)

    override fun setConfigListener(configListener: ConfigListener) = transactionMaker.setConfigListener(configListener)

    /** Records the print that follows a transaction's end. */
    override suspend fun sendT5() {
        // Only writes a log line tagged with the current operation byte, which prints as null when
        // there is none.
        logs.log("PGWebInteractor", "T5 ${transactionMaker.getCurrentOperation()}")
    }

    override fun confirmTransaction(isPending: Boolean, phoneNumber: String) =
        transactionMaker.pgConfirmTransaction(isPending, phoneNumber)

    override fun removeCard(): Int = transactionMaker.pgRemoveCard()

    override suspend fun pinpadMenu(posMenu: Int) = transactionMaker.pgPinpadMenu(posMenu)

    /** An answer for the screens' step; one that is no capture answer (setCapture false) aborts the pinpad command. */
    override suspend fun addParam(data: String, typedCard: Boolean, setCapture: Boolean) {
        // A capture answer carries the map stored by the last startTransaction; before any such
        // call that map is empty.
        if (setCapture) transactionMaker.pgMoreDataAddParam(data, params, typedCard)
        else transactionMaker.pgAbort()
    }

    override suspend fun typedTransaction(): Capture = transactionMaker.pgTypedTransaction()

    override suspend fun pinpadPairing(machine: Machine) {
        val ret = pinpadConfig.pairing(machine)
        // Labels the message with the machine's name, or with its address when the name is null;
        // only an OK code shows success, and every other code shows FAIL.
        pgwebReceptor.onDisplayReceive(
            DisplayMessage(
                machine.name ?: machine.address,
                type = if (ret == PWRET.OK.int) DisplayType.PAIRING_SUCCESS else DisplayType.FAIL,
                finished = true,
                displayBackBtn = true,
            )
        )
    }

    /**
     * Both log export methods return the same logs.exportLogs() intent, which may be null.
     */
    override fun exportLogs(): Intent? = logs.exportLogs()

    override fun sendLogsURI(): Intent? = logs.exportLogs()
}
