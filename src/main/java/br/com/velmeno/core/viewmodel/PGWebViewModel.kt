/*
 * Runs a payment transaction screen flow: transactions start through pgwebInteractor on a
 * coroutine scope that restartJob replaces, and each TransactionData step that arrives through
 * handleTransaction becomes a PGWStage posted to pgwStage for the UI. One inactivity timer at a
 * time waits on the main Handler under waitTimeoutToken; each step cancels it and may arm a new
 * one whose length depends on the display type, and on expiry it sends a timeout answer or
 * navigates home. Mutable flags (ppComand, ppComandMenu, finished, confirmTransaction, timedOut)
 * carry state between steps, user answers from the screens and timer expiries. At the end of a
 * transaction, transactionFinish shows the result or receipt, confirms when required and posts the
 * SaidaTransacao for integration and controlPay callers.
 */
package br.com.velmeno.core.viewmodel

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.os.HandlerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import br.com.velmeno.controlpay.domain.ControlPaySaidaTransacaoFormatter
import br.com.velmeno.controlpay.interfaces.ControlPayReceptor
import br.com.velmeno.controlpay.interfaces.ControlPayUserData
import br.com.velmeno.controlpay.model.ControlPayResult
import br.com.velmeno.core.CurrencyFormat
import br.com.velmeno.core.domain.TermInfo
import br.com.velmeno.core.enums.OperType
import br.com.velmeno.core.interfaces.Apn
import br.com.velmeno.core.interfaces.IntegrationInfo
import br.com.velmeno.core.interfaces.PGWebInteractor
import br.com.velmeno.core.interfaces.TelaManterLigada
import br.com.velmeno.core.interfaces.Telemetria
import br.com.velmeno.core.model.PGWStage
import br.com.velmeno.core.model.PinConfig
import br.com.velmeno.features.itens.connection.Connection
import br.com.velmeno.features.model.TestsManager
import br.com.velmeno.payment.di.TransactionCoreState
import br.com.velmeno.payment.interfaces.PDC
import br.com.velmeno.payment.interfaces.PGWebReceptor
import br.com.velmeno.payment.model.Capture
import br.com.velmeno.payment.model.CardholderReceipt
import br.com.velmeno.payment.model.DisplayMessage
import br.com.velmeno.payment.model.DisplayType
import br.com.velmeno.payment.model.Machine
import br.com.velmeno.payment.model.Menu
import br.com.velmeno.payment.model.MerchantInfo
import br.com.velmeno.payment.model.PGWTransactionModel
import br.com.velmeno.payment.model.Receipt
import br.com.velmeno.payment.model.TransactionData
import br.com.velmeno.payment.model.TransactionResult
import br.com.velmeno.payment.model.defaultProcessingDisplay
import br.com.velmeno.payment.pwdata.PWINFO
import br.com.velmeno.payment.pwdata.PWOPER
import br.com.velmeno.payment.pwdata.PWRET
import br.com.velmeno.payment.pwdata.TransactionType
import br.com.talrezo.interfaceautomacao.Confirmacoes
import br.com.talrezo.interfaceautomacao.Operacoes
import br.com.talrezo.interfaceautomacao.Personalizacao
import br.com.talrezo.interfaceautomacao.SaidaTransacao
import br.com.talrezo.pgweblib.entidades.ConfigListener
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlin.properties.Delegates
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@Suppress("LongParameterList", "TooManyFunctions")
class PGWebViewModel @Inject constructor(
    private val integrationInfo: IntegrationInfo,
    private val pgwebInteractor: PGWebInteractor,
    private val pgwebReceptor: PGWebReceptor,
    private val termInfo: TermInfo,
    private val pdc: PDC,
    private val connection: Connection,
    private val telemetria: Telemetria,
    private val apn: Apn,
    private val controlPayReceptor: ControlPayReceptor,
    private val controlPaySaidaTransacaoFormatter: ControlPaySaidaTransacaoFormatter,
    private val controlPayUserData: ControlPayUserData,
    private val transactionCoreState: TransactionCoreState,
) : ViewModel(), LifecycleObserver, TelaManterLigada {

    /**
     * setConfigListener builds a fresh job and scope and cancels the previous job first, so at
     * most one connection watcher runs; onCleared cancels it.
     */
    lateinit var connectionJob: CompletableJob
    lateinit var scopeConnection: CoroutineScope
    private val TAG = PGWebViewModel::class.qualifiedName

    /**
     * Read and cleared by getFirstClean, so the first cleanIfNotFirst call skips clean and every
     * later call runs it.
     */
    private var firstClean = true
    /**
     * Set only by createNewTransaction; transactionFinish checks isInitialized before using it,
     * while isWiFiConnected and isCellularConnected read it directly and need a transaction
     * created first.
     */
    private lateinit var context: Context

    // Returns true only on the first call
    private fun getFirstClean(): Boolean = firstClean.let {
        firstClean = false
        it
    }

    /**
     * Every timer is posted with waitTimeoutToken, so removeTimerDelay drops all pending timers in
     * one call; posts made without the token are left in place.
     */
    private val mainHandler: Handler = HandlerCompat.createAsync(Looper.getMainLooper())
    private val waitTimeoutToken = Any()
    /**
     * The 10 second delay each connectivity check waits before reading the network state.
     */
    private val WAIT_TIME = 10_000L
    /**
     * Nullable so resetStage can clear the last stage. Steps run on background threads and post
     * with postValue, so when two stages are posted before the main thread runs, observers see
     * only the second, as LiveData merges pending posts.
     */
    private val pgwStage = MutableLiveData<PGWStage?>()
    val pgwStageObserver: LiveData<PGWStage?> get() = pgwStage
    private val hwStage = MutableLiveData<PGWStage.HardwareTestStage>()
    val hardwareTestObserver: LiveData<PGWStage.HardwareTestStage> get() = hwStage

    val receiveAnalyticsEvents = MutableLiveData<Pair<String, Array<Pair<String, Any>>>>()

    /**
     * Starts with zero digits and an empty message; updatePinCount posts every later value.
     */
    private val _numberOfPinDigits = MutableLiveData(PinConfig(0, ""))
    val numberOfPinDigits: LiveData<PinConfig> get() = _numberOfPinDigits

    private val _mutablePersonalization = MutableLiveData<Personalizacao?>()
    val mutablePersonalizacao: LiveData<Personalizacao?> get() = _mutablePersonalization

    /**
     * Filled at the end of an integration transaction with an Intent carrying the SaidaTransacao
     * extra, and reset to null by resetSaidaTransacaoAntiga.
     */
    val _mutableSaidaTransacao = MutableLiveData<Intent?>()
    val mutableSaidaTransacao: LiveData<Intent?> get() = _mutableSaidaTransacao

    /**
     * Posted by montaResultPGWeb for controlPay transactions other than INSTALL, and reset to null
     * by resetSaidaTransacaoCP.
     */
    val _mutableControlPaySaidaTransacao = MutableLiveData<SaidaTransacao?>()
    @get:JvmName("controlPaySaidaTransacao") val mutableControlPaySaidaTransacao: LiveData<SaidaTransacao?> get() = _mutableControlPaySaidaTransacao
    fun getMutableControlPaySaidaTransacao() = mutableControlPaySaidaTransacao

    /**
     * Uses SingleLiveData, so an observer gets each non-null OperType once and the holder then
     * goes back to null.
     */
    val _mutableOperType = SingleLiveData<OperType?>()
    val mutableOperType: LiveData<OperType?> get() = _mutableOperType

    /**
     * Every assignment, even one with an unchanged value, is forwarded to
     * pgwebInteractor.setIntegration, which keeps the interactor in step with this flag. The one
     * exception is clean, which calls the interactor directly and leaves the field alone.
     */
    @get:JvmName("integration") @set:JvmName("integration")
    var isIntegration: Boolean by Delegates.observable(true) { _, _, newValue ->
        pgwebInteractor.setIntegration(newValue)
    }

    /**
     * Compares the terminal's cliType with a fixed code; callPrintReports uses the result to
     * decide whether to confirm first.
     */
    fun isGPOSMini(): Boolean = termInfo.cliType == 30
    @get:JvmName("gposMini") val isGPOSMini get() = isGPOSMini()
    fun isIntegration() = isIntegration
    fun setIntegration(value: Boolean) { isIntegration = value }
    /**
     * If merchantInfo is null, the !! throws inside runCatching, so the LiveData emits a failed
     * Result and nothing is thrown to the observer. Any other exception is emitted the same way.
     */
    fun merchantInfo(): LiveData<Result<MerchantInfo>> = liveData {
        emit(kotlin.runCatching {
            pgwebInteractor.merchantInfo!!
        })
    }

    fun getCurrentOperation(): Byte? = pgwebInteractor.getCurrentOperation()
    @get:JvmName("currentOperation") val currentOperation get() = getCurrentOperation()

    /**
     * Set by timeout() and read by callDisplay, which swaps the next FAIL display for its fixed
     * timeout message and clears the flag, so only one display is replaced.
     */
    var timedOut = false

    /**
     * Uses setValue, so it must run on the main thread. Clearing the stage keeps a screen that
     * observes again from replaying an old stage; the caller's stage is kept in lastStage.
     */
    fun resetStage(lastPGWStage: PGWStage) {
        pgwStage.value = null
        lastStage = lastPGWStage
    }

    /**
     * Both resets use setValue and must run on the main thread.
     */
    fun resetSaidaTransacaoAntiga() {
        _mutableSaidaTransacao.value = null
    }

    fun resetSaidaTransacaoCP() {
        _mutableControlPaySaidaTransacao.value = null
    }

    private val _mutableAmount: MutableLiveData<String> = MutableLiveData("")
    val observableAmount: LiveData<String> get() = _mutableAmount

    /**
     * The setter posts rather than sets, because callPin and updateAmount assign the amount from
     * background coroutines; the backing field is updated at once, while observers see the value
     * later.
     */
    var amount: String = ""
        set(value) {
            _mutableAmount.postValue(value)
            field = value
        }

    /**
     * Stores the context, keeps the screen on and clears finished before any step arrives. A
     * non-ADMIN operation shows the default processing display at once; ADMIN sets
     * isAdmTransaction, which is not reset to false here. restartJob cancels the previous scope
     * and pending timer, so steps still queued from an earlier transaction are dropped.
     * isIntegration, amount and the interactor call then run in the new scope, so just after this
     * returns isIntegration may still hold its old value.
     */
    fun createNewTransaction(pgwTransaction: PGWTransactionModel, context: Context) {
        this.context = context
        manterLigada(this.context, true)
        finished = false
        when {
                pgwTransaction.oper != PWOPER.ADMIN -> pgwebReceptor.onDisplayReceive(defaultProcessingDisplay)
                else -> isAdmTransaction = true
        }

        Log.d(TAG, "createNewTransaction = ${pgwTransaction.oper.name}")
        restartJob()
        scope.launch {
            isIntegration = false
            amount = pgwTransaction.amount
            pgwebInteractor(pgwTransaction)
        }
    }

    /**
     * The Confirmacao extra must be present: if extras or the key is missing, the cast of null to
     * the non-null Confirmacoes throws.
     */
    fun confirmationOld(intent: Intent) {
        val confirmacoes = intent.extras?.getSerializable("Confirmacao") as Confirmacoes
        pgwebInteractor.confirmationOld(confirmacoes)
    }

    /**
     * Prepares an automation request without starting it. It runs on viewModelScope (main thread),
     * so setValue on the personalization is allowed. isAdmTransaction follows
     * integrationInfo.operacao, the personalization is kept for every later stage, and
     * waitMoreData gives the following steps a fresh scope.
     */
    fun integrationTransaction(amount: String, personalizacao: Personalizacao?) = viewModelScope.launch {
        isIntegration = true
        isAdmTransaction = integrationInfo.operacao == Operacoes.ADMINISTRATIVA
        this@PGWebViewModel.amount = amount
        _mutablePersonalization.value = personalizacao
        this@PGWebViewModel.personalizacao = personalizacao
        waitMoreData()
    }

    fun waitMoreData() {
        Log.d(TAG, "waitMoreData")
        restartJob()
    }

    /**
     * Starts null, so the first connection state matches neither branch below and is only
     * recorded.
     */
    var lastConnectionType: Connection.Type? = null
    var lastStage: PGWStage? = null

    /**
     * Re-sends the config listener to the interactor when the connected network switches between
     * WiFi and cellular. From UNKNOWN, either connected type also triggers it. Traced: WIFI then
     * connected CELLULAR sends it; a disconnected CELLULAR followed by a connected CELLULAR does
     * not, because the last type is already CELLULAR. distinctUntilChangedBy sits after onEach, so
     * onEach still runs on every emission, and repeated types pass through it with no effect.
     */
    fun setConfigListener(configListener: ConfigListener) {
        if (::connectionJob.isInitialized) connectionJob.cancel()
        connectionJob = SupervisorJob()
        scopeConnection = CoroutineScope(Dispatchers.Default + connectionJob)

        connection.stateFlow().onEach {
            if (lastConnectionType == Connection.Type.WIFI || lastConnectionType == Connection.Type.UNKNOWN) {
                if (it.type == Connection.Type.CELLULAR && it.isConnected) {
                    Log.d(TAG, "Mudança de WiFi para conexão celular ativa: $it")
                    pgwebInteractor.setConfigListener(configListener)
                }
            }

            if (lastConnectionType == Connection.Type.CELLULAR || lastConnectionType == Connection.Type.UNKNOWN) {
                if (it.type == Connection.Type.WIFI && it.isConnected) {
                    Log.d(TAG, "Mudança de conexão celular para WiFi: $it")
                    pgwebInteractor.setConfigListener(configListener)
                }
            }

            lastConnectionType = it.type
        }.distinctUntilChangedBy { it.type }.launchIn(scopeConnection)
    }

    /**
     * Waits WAIT_TIME, then checks whether the active network uses WiFi: on API 23 and above
     * through the active network's capabilities, below that through the deprecated NetworkInfo. It
     * returns false when there is no ConnectivityManager or no active network.
     */
    private suspend fun isWiFiConnected(): Boolean {
        delay(WAIT_TIME)
        var result = false
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val actNw = it.getNetworkCapabilities(it.activeNetwork)
                actNw?.run {
                    result = hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                }
            } else {
                @Suppress("DEPRECATION")
                result = it.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.isConnected == true
            }
        }
        return result
    }

    /**
     * Works the same way as isWiFiConnected, but tests for the cellular transport, or TYPE_MOBILE
     * before API 23.
     */
    private suspend fun isCellularConnected(): Boolean {
        delay(WAIT_TIME)
        var result = false
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val actNw = it.getNetworkCapabilities(it.activeNetwork)
                actNw?.run {
                    result = hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                }
            } else {
                @Suppress("DEPRECATION")
                result = it.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)?.isConnected == true
            }
        }
        return result
    }

    fun handleTransaction(data: TransactionData) {
        callAction(data)
    }

    /** The steps are handled one at a time, in the flow's order, so no step's stage overtakes a later one's. */
    private val steps = Dispatchers.Default.limitedParallelism(1)

    /**
     * Each step runs in the current scope, so restartJob or cancelJob drops steps not yet run.
     * limitedParallelism(1) lets only one step execute at a time, but a step that suspends
     * (callPin's delay, transactionFinish's delay) frees the dispatcher, and the next step may run
     * during that wait. Step types not listed are ignored.
     */
    fun callAction(transactionData: TransactionData) = scope.launch(steps) {
        when (transactionData) {
            is TransactionData.Display -> callDisplay(transactionData.displayMessage)
            is TransactionData.Capture -> callCapture(transactionData.capture)
            is TransactionData.Menu -> callMenu(transactionData.menu)
            is TransactionData.Pin -> callPin(transactionData.message, transactionData.numberOfDigits)
            is TransactionData.HardwareTest -> callHardwareTest(transactionData.testIndex, transactionData.valueInfo)
            is TransactionData.Finish -> transactionFinish(
                transactionData.transactionResult,
                transactionData.saidaTransacao,
            )
            else -> Unit
        }
    }

    private var answerIsReady = false
    /**
     * Closes a transaction: it turns screen-on off, prepares the controlPay copy of the result,
     * shows the outcome, handles receipts and confirmation, and publishes the SaidaTransacao. The
     * order matters: the result display and its 1050 ms wait come before the receipt stage, and
     * confirmation is armed before the result is posted.
     */
    private suspend fun transactionFinish(
        transactionResult: TransactionResult,
        saidaTransacao: SaidaTransacao? =  null,
    ) {
            // context exists only after createNewTransaction; manterLigada is posted to the main
            // thread without the timer token, so removeTimerDelay does not drop it.
            if (::context.isInitialized) {
                mainHandler.post { manterLigada(context, false) }
            }

            // For controlPay, only sale, cancellation, pre-authorised sale and pre-authorisation
            // cancellation results are formatted into pgwebTransactionFormated; any other
            // operation, or a null saidaTransacao, clears it.
            if (controlPayUserData.isControlPay) {
                if (saidaTransacao != null && (((saidaTransacao.obtemOperacao()) == Operacoes.VENDA)
                                || ((saidaTransacao.obtemOperacao()) == Operacoes.CANCELAMENTO)
                                || ((saidaTransacao.obtemOperacao()) == Operacoes.VENDA_PREAUT)
                                || ((saidaTransacao.obtemOperacao()) == Operacoes.CANCELAMENTO_PREAUTORIZACAO))
                ) {
                    controlPaySaidaTransacaoFormatter.formatPGWeb(saidaTransacao) {
                        controlPayUserData.pgwebTransactionFormated = it
                    }
                } else {
                    controlPayUserData.pgwebTransactionFormated = null
                }
            }

        // A controlPay INSTALL result goes straight to the receptor as a Success and shows no
        // result display. Every other result shows SUCCESS or FAIL, chosen by iRet, when it has no
        // receipts.
        if (controlPayUserData.isControlPay && transactionResult.operation == PWOPER.INSTALL.byte.toString()) {
            controlPayReceptor.onInstallPdCVelmeNoWeb(ControlPayResult.Success(transactionResult))
            removeTimerDelay()
        } else {
            removeTimerDelay()

            val type = when (transactionResult.iRet == PWRET.OK.int) {
                true -> DisplayType.SUCCESS
                else -> DisplayType.FAIL
            }

            // With no receipts, message must be non-null, because the !! throws otherwise. The
            // 1050 ms wait outlasts the display's 1000 ms mainDelay before the receipt or
            // confirmation work goes on.
            if (transactionResult.receipts == null) {
                pgwebReceptor.onDisplayReceive(
                    DisplayMessage(
                        message = transactionResult.message!!,
                        type = type,
                        finished = true,
                        ppCommand = false,
                        displayBackBtn = true,
                        mainDelay = 1000L,
                        isResult = true,
                    )
                )

                delay(50 + 1000L)
            }
        }

        when (transactionResult.iRet) {
            PWRET.OK.int -> {
                if (transactionResult.hasReceipt()) {
                    pgwebInteractor.sendT5()

                    // This condition is the negation of the branch at the top, so the receipt
                    // stage is skipped only for a controlPay INSTALL.
                    if (controlPayUserData.isControlPay == false || transactionResult.operation != PWOPER.INSTALL.byte.toString()) {
                        callReceipt(
                            messageResult = transactionResult.message,
                            cardholderReceipt = transactionResult.cardholderReceipt,
                            receipts = transactionResult.receipts,
                            isReport = isOperationReport(transactionResult.operation),
                        )
                    }
                }

                // The flag is armed and then consumed at once by confirmTransaction(), which
                // clears it. A later confirmTransaction call, such as the one from
                // validateTimeout, finds it false and sends nothing.
                if (transactionResult.requiresConfirmation) {
                    confirmTransaction = true
                    confirmTransaction()
                }
                generateLogAnalytics(transactionResult.operation, true)
            }

            else -> {
                generateLogAnalytics(transactionResult.operation, false)
            }
        }

            // Only non-INSTALL controlPay results reach the controlPay LiveData; INSTALL was
            // already reported to the receptor above.
            if (controlPayUserData.isControlPay && transactionResult.operation != PWOPER.INSTALL.byte.toString()) {
                montaResultPGWeb(saidaTransacao)
            }

        // An automation app gets the outcome back as the activity's result.
        if (isIntegration) _mutableSaidaTransacao.postValue(Intent().putExtra("SaidaTransacao", saidaTransacao))

        // Counts every finished transaction, whether it succeeded or failed.
        telemetria.endedSell += 1
    }

    /**
     * postValue, because transactionFinish runs on the steps dispatcher and not on the main
     * thread.
     */
    private fun montaResultPGWeb(saidaTransacao: SaidaTransacao?) {
        _mutableControlPaySaidaTransacao.postValue(saidaTransacao)


    }

    /**
     * Armed only in transactionFinish, and consumed at most once by confirmTransaction.
     */
    private var confirmTransaction = false

    /**
     * Compares the operation string with the three report ids; the result only marks the receipt
     * stage as a report.
     */
    private fun isOperationReport(operation: String): Boolean {
        return operation == TransactionType.RELATORIO_SINTETICO.id ||
                operation == TransactionType.RELATORIO_DETALHADO.id ||
                operation == TransactionType.RELATORIO_RESUMIDO.id
    }

    /**
     * Does nothing unless transactionFinish armed the flag. Clearing the flag before the
     * interactor call means a second call cannot confirm the same transaction twice.
     */
    fun confirmTransaction(
        isPending: Boolean = false,
        phoneNumber: String = "",
    ) {
        if (confirmTransaction) {
            confirmTransaction = false
            pgwebInteractor.confirmTransaction(isPending, phoneNumber)
        }
    }

    /**
     * Delegates.notNull would throw if it were read before being assigned, so callHome sets it to
     * -1 first. If removeTimerDelay or removeCard throws, the log shows -1 and the error branch
     * runs.
     */
    private var returnRmc: Int by Delegates.notNull()

    /**
     * Removes the card and then navigates: a result of 0 goes straight to Leave (integration) or
     * Home. Any other value, for example 5, first shows the toast "Erro PIN-Pad 5" for 7 seconds
     * and then navigates the same way.
     */
    fun callHome() = scope.launch {
        kotlin.runCatching {
            returnRmc = -1
            removeTimerDelay()

            returnRmc = pgwebInteractor.removeCard()
        }.onFailure {
            it.printStackTrace()
        }

        Log.d(TAG, "Retrun RMC $returnRmc")
        if (returnRmc == 0) {
            pgwStage.postValue(if (isIntegration) PGWStage.Leave else PGWStage.Home)
        } else {
            pgwStage.postValue(PGWStage.ShowToastMessage("Erro PIN-Pad $returnRmc"))
            delay(7000)
            pgwStage.postValue(if (isIntegration) PGWStage.Leave else PGWStage.Home)
        }
    }

    /**
     * On a terminal where isGPOSMini is true, a confirmation still pending is sent before the
     * reports screen opens.
     */
    fun callPrintReports() = scope.launch {
        removeTimerDelay()

        if (isGPOSMini()) {
            confirmTransaction()
        }

        pgwStage.postValue(PGWStage.PrintReports)
    }

    /**
     * Both calls cancel the pending timer before posting, so no timeout fires on the new screen.
     * They post directly, outside the scope.
     */
    fun callInstallation() {
        removeTimerDelay()
        pgwStage.postValue(PGWStage.Installation)
    }

    fun callLogout() {
        removeTimerDelay()
        pgwStage.postValue(PGWStage.Logout)
    }

    /**
     * Follows the ppCommand flag of the latest step, and callPin sets it true. While it is true,
     * callDisplay arms no timer and cancelTransaction may cancel.
     */
    private var ppComand = false
    /**
     * True only after a Menu step with ppCommand. It sends answers and timeouts to pinpadMenu
     * instead of addParam, and cancelTransaction refuses while it is set.
     */
    private var ppComandMenu = false
    /**
     * Copied from the last capture's typedCard and passed with the timeout answer, then cleared by
     * timeout().
     */
    private var timeOutPinpad: Boolean = false
    @get:JvmName("admTransaction") @set:JvmName("admTransaction") var isAdmTransaction: Boolean = false
    @get:JvmName("standaloneSale") @set:JvmName("standaloneSale") var isStandaloneSale: Boolean = false
    fun isAdmTransaction() = isAdmTransaction
    fun isStandaloneSale() = isStandaloneSale
    fun setStandaloneSale(value: Boolean) { isStandaloneSale = value }
    fun setAdmTransaction(value: Boolean) { isAdmTransaction = value }

    /**
     * Clears both ppComand flags, shows the capture form with the current amount and
     * personalization, and arms the default 45 second timer. On expiry, with a null type, it sends
     * the timeout answer.
     */
    private fun callCapture(capture: Capture) {
        ppComand = false
        ppComandMenu = false
        timeOutPinpad = capture.typedCard

        pgwStage.postValue(
            PGWStage.MoreDataCapture(
                captura = capture,
                amount = amount,
                personalizacao = personalizacao,
            )
        )

        removeTimerDelay()
        waitTimeout()
    }

    /**
     * A menu with ppCommand sets both flags, so the user's choice and any timeout go through
     * pinpadMenu; otherwise this works like callCapture.
     */
    private fun callMenu(menu: Menu) {
        ppComand = menu.ppCommand
        ppComandMenu = ppComand

        pgwStage.postValue(
            PGWStage.MoreDataMenu(
                menu = menu,
                amount = amount,
                personalizacao = personalizacao,
            )
        )

        removeTimerDelay()
        waitTimeout()
    }

    /**
     * Shifts the index by one before posting, so testIndex 0 reaches the screen as 1. No timer is
     * touched.
     */
    private fun callHardwareTest(testIndex: Int, valueInfo: String) {
        ppComand = false
        ppComandMenu = false
        hwStage.postValue(PGWStage.HardwareTestStage(testIndex + 1, valueInfo))
    }

    /**
     * Maps the enum to its index and posts the same bottom-sheet stage.
     */
    fun postHardwareTestResult(iRet: TestsManager.ResultStatus, message: String? = "") = postHardwareTestResult(iRet.index, message)
    fun postHardwareTestResult(iRet: Int, message: String? = "") {
        pgwStage.postValue(PGWStage.SelfTestBottomSheet(iRet, message))
    }

    /**
     * Turns a display step into a stage and then decides whether to arm a timer. A FAIL that
     * follows this class's own timeout becomes a fixed finished message. Processing types become
     * LoadingDisplay, and a QR code goes to the linked QR screen when one is linked.
     */
    private fun callDisplay(displayMessage: DisplayMessage) {
        ppComand = displayMessage.ppCommand
        if (displayMessage.type == DisplayType.FAIL && timedOut) {
            timedOut = false

            pgwStage.postValue(
                PGWStage.Display(
                    display = DisplayMessage(
                        message = "Tempo de ação esgotado",
                        type = DisplayType.FAIL,
                        finished = true,
                        ppCommand = false,
                        displayBackBtn = true,
                        isResult = true,
                    ),
                    amount = amount,
                    personalizacao = personalizacao,
                )
            )
        } else {
            val function = {
                val display = when (displayMessage.type) {
                    DisplayType.PROCESSING,
                    DisplayType.PROCESSING_HORIZONTAL,
                    -> PGWStage.LoadingDisplay

                    else -> if (!displayMessage.finished && finished) {
                        PGWStage.Display(displayMessage.copy(finished = true), amount, personalizacao)
                    } else {
                        PGWStage.Display(displayMessage, amount, personalizacao)
                    }
                }
                pgwStage.postValue(display)
            }
            // If no QR screen is linked, the QR message falls back to a normal display stage.
            if (displayMessage.type == DisplayType.QRCODE) {
                _linkedQRCode?.also {
                    it.postValue(displayMessage.message)
                } ?: function()
            } else function()
        }
        removeTimerDelay()
        // No timer while ppComand is set, for INSERT and REMOVE, or for messages that contain
        // "tabelas" in any case. A SUCCESS with a back button uses the 3 second SUCCESS_WITH_BTN
        // time. Traced: a FAIL arms 3000 ms, and on expiry validateTimeout confirms anything
        // pending and calls callHome.
        if (
            !ppComand &&
            displayMessage.type != DisplayType.INSERT &&
            displayMessage.type != DisplayType.REMOVE &&
            !displayMessage.message.lowercase().contains("tabelas")
        ) {
            waitTimeout(
                if (displayMessage.type == DisplayType.SUCCESS && displayMessage.displayBackBtn) {
                    DisplayType.SUCCESS_WITH_BTN
                } else {
                    displayMessage.type
                }
            )
        }
    }



    /**
     * Cancels the timer and does not arm a new one. With zero digits, it waits 1.5 seconds before
     * posting, and during that wait a later step may run. A non-empty amount other than "0" is
     * replaced by the number read from the message.
     */
    private suspend fun callPin(message: String, numberOfDigits: Int) {
        removeTimerDelay()
        if (numberOfDigits == 0) {
            delay(1500)
        }
        ppComand = true


        if (amount != "0" && amount.isNotEmpty()) {
            amount = getMessageAmount(message)
        }

        pgwStage.postValue(PGWStage.Pin(message, numberOfDigits, amount, personalizacao))
    }

    /**
     * Collects the first run of digits and skips ',' and '.' inside it, stopping at the first
     * other character after a digit. Traced: "VALOR: 1.234,56 SENHA" gives "123456". A message
     * with no digits gives "".
     */
    private fun getMessageAmount(msg: String): String {
        var amount = ""
        var hasNumber = false
        for (char in msg) {
            val isNumber = char in '0'..'9'
            if (isNumber) {
                hasNumber = true
                amount += char
            } else if (char != ',' && char != '.' && hasNumber) {
                break
            }
        }
        return amount
    }

    /**
     * receipts must be non-null; transactionFinish calls this only after hasReceipt(). The 10
     * second RECEIPT timer then returns home.
     */
    private fun callReceipt(
        messageResult: String?,
        cardholderReceipt: CardholderReceipt?,
        receipts: Receipt?,
        isReport: Boolean = false,
    ) {
        Log.i(TAG, "Added receipt to the pool")
        pgwStage.postValue(
            PGWStage.Receipt(
                messageResult = messageResult,
                cardholderReceipt = cardholderReceipt,
                receipts = receipts!!,
                isReport = isReport,
            )
        )
        waitTimeout(DisplayType.RECEIPT)
    }

    /**
     * Passes a user answer to the interactor. For monetary ids the shown amount is updated first,
     * and the timer is cancelled before the answer is sent.
     */
    fun callAddParam(data: String, typedCard: Boolean = false, id: Int = 0) = scope.launch {
        // getAndSet lets only the caller that finds the gate open go on; the rest return without
        // sending anything.
        if (!shouldProceed.getAndSet(false)) return@launch

        // This child reopens the gate as soon as it is dispatched, not once the answer is sent, so
        // only calls that overlap that short window are dropped.
        launch {
            shouldProceed.set(true)
        }
        updateAmount(id, data)
        removeTimerDelay()
        if (ppComandMenu) {
            // A menu answer that does not parse as an integer is sent as 0.
            pgwebInteractor.pinpadMenu(data.toIntOrNull() ?: 0)
        } else {
            pgwebInteractor.addParam(data, typedCard)
        }

        // Sending "-210" marks the transaction finished, which makes callDisplay show later
        // displays as finished.
        if (data == "-210") {
            finished = true
        }
    }

    /**
     * Set by cancelTransaction, timeout() and a "-210" answer, and cleared only by
     * createNewTransaction.
     */
    private var finished = false

    fun callPinpadMenu(posMenu: Int) = scope.launch {
        pgwebInteractor.pinpadMenu(posMenu)

        if (posMenu == -210) {
            finished = true
        }
    }

    /**
     * Gets the capture from the interactor and shows it directly, outside the steps dispatcher.
     */
    fun callTypedCard() = scope.launch {
        val capture = pgwebInteractor.typedTransaction()
        callCapture(capture)
    }

    /**
     * Runs the CHECKS, INFO and TM driver commands in that order and adds up their "iRet" fields.
     * join makes the total complete before it is checked. A total of 0 calls doWhenSuccess; any
     * other total, for example 0 + 0 + -2 = -2, goes to doWhenFailure. The bottom sheet is posted
     * with the total either way.
     */
    fun pinpadTest(
        doWhenSuccess: suspend () -> Unit = {},
        doWhenFailure: suspend (iRet: Int) -> Unit = {},
    ) {
        scope.launch(Dispatchers.Default) {
            var iRet = 0

            scope.launch {
                suspend fun test(operation: Pair<String, Any>) {
                    pdc.invokeDriverPP(operation.first, operation.second).let {
                        iRet += it["iRet"].asInt
                    }
                }

                val operations = listOf(
                    "CHECKS" to false,
                    "INFO" to false,
                )

                operations.forEach {
                    test(it)
                }

                test("TM" to 3)
            }.join()

            if (iRet == 0) doWhenSuccess() else doWhenFailure(iRet)
            pgwStage.postValue(PGWStage.BottomSheet(iRet))
        }
    }

    fun pinpadPairing(machine: Machine) {
        scope.launch {
            pgwebInteractor.pinpadPairing(machine)
        }
    }

    fun exportLogs() = pgwebInteractor.exportLogs()

    fun sendLogsURI() = pgwebInteractor.sendLogsURI()

    /**
     * Returns false and does nothing unless the call is forced or ppComand is set, or while a
     * pinpad menu is open. Otherwise it marks the transaction finished and returns true. Traced:
     * with ppComand true, ppComandMenu false and the call not forced, the launched work sends
     * "-202" through addParam and true is returned.
     */
    fun cancelTransaction(absoluteIgnorePPCheck: Boolean = false): Boolean {
        if (!(absoluteIgnorePPCheck || ppComand)) {
            return false
        }

        if (ppComandMenu) {
            return false
        }

        finished = true
        answerIsReady = true

        // When the controlPay adapter has a running actionTaskJob, either path cancels it, removes
        // the card, confirms and reports NEGADO_USUARIO as an abort on the main scope. Without
        // such a job, a forced call sends nothing more, and an unforced one sends "-202".
        scope.launch {
            if (absoluteIgnorePPCheck) {
                if (controlPayUserData.isControlPayAdapterActived()) {
                    controlPayUserData.actionTaskJob?.let {
                        it.cancel()
                        pgwebInteractor.removeCard()
                        pgwebInteractor.confirmTransaction()
                        viewModelScope.launch {
                            controlPayReceptor.onAbort(
                                ControlPayResult.Abort(ControlPayResult.Erros.NEGADO_USUARIO)
                            )
                        }
                    }
                }
            } else {
                if (controlPayUserData.isControlPayAdapterActived()) {
                    controlPayUserData.actionTaskJob?.let {
                        it.cancel()
                        pgwebInteractor.removeCard()
                        pgwebInteractor.confirmTransaction()
                        viewModelScope.launch {
                            controlPayReceptor.onAbort(
                                ControlPayResult.Abort(ControlPayResult.Erros.NEGADO_USUARIO)
                            )
                        }
                    } ?: pgwebInteractor
                        .addParam(
                            "-202",
                            setCapture = false
                        )
                } else {
                    pgwebInteractor
                        .addParam(
                            "-202",
                            setCapture = false
                        )
                }
            }
        }
        return absoluteIgnorePPCheck || ppComand
    }

    /**
     * The ids whose answers change the shown amount in updateAmount.
     */
    private fun isMonetaryData(id: Int) = id in arrayOf(
        PWINFO.TOTAMNT.short.toInt(),
        PWINFO.BOARDINGTAX.short.toInt(),
        PWINFO.TIPAMOUNT.short.toInt(),
        PWINFO.TRNORIGAMNT.short.toInt(),
    )

    /**
     * Combines the answer with the current amount by id: TOTAMNT replaces it, TRNORIGAMNT is used
     * only when the current amount parses to 0.0, and the other monetary ids are added. Traced: a
     * current 50.0 and a tip of 5.0 give 55.0, which is written back through the formatting
     * overload of rawParse. A parse failure is printed and leaves the amount unchanged.
     */
    private fun updateAmount(id: Int, data: String) {
        if (isMonetaryData(id = id)) {
            kotlin.runCatching {
                var previousData = CurrencyFormat.rawParse(amount)
                val lastData = CurrencyFormat.rawParse(data)
                previousData = when (id) {
                    PWINFO.TOTAMNT.short.toInt() -> lastData

                    PWINFO.TRNORIGAMNT.short.toInt() -> when (previousData == 0.0) {
                        true -> previousData + lastData
                        false -> previousData
                    }

                    else -> previousData + lastData
                }

                previousData
            }.onSuccess {
                amount = CurrencyFormat.rawParse(it)
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    /**
     * Replaced by restartJob, and all transaction work runs here rather than in viewModelScope.
     * onCleared cancels only connectionJob.
     */
    lateinit var scope: CoroutineScope
    lateinit var viewModelJob: CompletableJob

    /**
     * Cancels the pending timer and then the job and scope; the isInitialized checks let this run
     * before the first restartJob.
     */
    fun cancelJob() {
        removeTimerDelay()
        if (::viewModelJob.isInitialized) viewModelJob.cancel()
        if (::scope.isInitialized) scope.cancel()
    }

    /**
     * The new SupervisorJob keeps one failed child from cancelling the other steps of the same
     * transaction.
     */
    fun restartJob() {
        cancelJob()
        viewModelJob = SupervisorJob()
        scope = CoroutineScope(Dispatchers.Default + viewModelJob)
    }

    private var locked = false

    /**
     * The gate callAddParam uses to drop an answer that overlaps the one being sent.
     */
    private val shouldProceed = AtomicBoolean(true)

    /**
     * Cancels any pending timer first, so at most one runs. The times are 120 s for QRCODE, 3 s
     * for SUCCESS_WITH_BTN and FAIL, 10 s for RECEIPT, 60 s for PROCESSING, and 45 s otherwise,
     * including null. The Runnable runs validateTimeout on the main thread.
     */
    private fun waitTimeout(type: DisplayType? = null) {
        removeTimerDelay()
        val time = when (type) {
            DisplayType.QRCODE -> 120_000L
            DisplayType.SUCCESS_WITH_BTN,
            DisplayType.FAIL,
            -> 3000L

            DisplayType.RECEIPT -> 10000L
            DisplayType.PROCESSING -> 60000L
            else -> 45_000L
        }

        val runnable = Runnable { validateTimeout(type) }
        if (waitTimeoutToken == null) {
            mainHandler.postDelayed(runnable, time)
        } else {
            HandlerCompat.postDelayed(mainHandler, runnable, waitTimeoutToken, time)
        }
    }

    /**
     * Sends "-209" through whichever path the current input uses, then marks the transaction
     * finished and timed out, so the next FAIL display becomes the fixed timeout message. Because
     * it goes through callAddParam, the answer is subject to the same gate as a user answer.
     */
    private fun timeout() {
        if (ppComandMenu) callPinpadMenu(-209) else callAddParam("-209", timeOutPinpad)
        ppComandMenu = false
        timedOut = true
        timeOutPinpad = false

        finished = true
    }

    /**
     * Processing types do nothing on expiry. Traced: a PROCESSING_HORIZONTAL display arms the 45 s
     * default, and when that runs out nothing happens. RECEIPT goes home; null, INSERT and QRCODE
     * send the timeout answer; every other type confirms anything pending and goes home.
     */
    private fun validateTimeout(type: DisplayType?) {
        when (type) {
            DisplayType.PROCESSING,
            DisplayType.PROCESSING_HORIZONTAL,
            -> return
            DisplayType.RECEIPT -> callHome()
            null -> timeout()
            else -> if (type in arrayOf(DisplayType.INSERT, DisplayType.QRCODE)) {
                timeout()
            } else {
                if (confirmTransaction) {
                    confirmTransaction()
                }
                callHome()
            }
        }
    }

    fun removeTimerDelay() {
        mainHandler.removeCallbacksAndMessages(waitTimeoutToken)
    }

    /**
     * Lets a screen restart the timer, for example when the user acts; the type picks the time and
     * the expiry action as in waitTimeout.
     */
    fun renewTimeout(type: DisplayType? = null) {
        waitTimeout(type)
    }

    fun updatePinCount(message: String, numberOfDigits: Int) {
        _numberOfPinDigits.postValue(PinConfig(numberOfDigits, message))
    }

    /**
     * Set by integrationTransaction and attached to every capture, menu, display and PIN stage.
     */
    var personalizacao: Personalizacao? = null
    private var _linkedQRCode: MutableLiveData<String?>? = null

    /**
     * Sends QR code messages to the given LiveData until the owner reaches DESTROYED, after which
     * they fall back to a normal display stage.
     */
    fun linkQrViewModel(viewLifecycleOwner: LifecycleOwner, qrViewModel: MutableLiveData<String?>) {
        _linkedQRCode = qrViewModel
        viewLifecycleOwner.lifecycle.addObserver(
            LifecycleEventObserver { _, event ->
                if (event.targetState == Lifecycle.State.DESTROYED) {
                    _linkedQRCode = null
                }
            }
        )
    }

    /**
     * Posted from the current scope, so a restartJob before it runs drops the navigation.
     */
    fun callExternalNavigation(action: PGWStage) = scope.launch {
        pgwStage.postValue(action)
    }

    fun isReceptorActive() = pgwebReceptor.isActive()

    fun cleanIfNotFirst() {
        if (!getFirstClean()) {
            clean()
        }
    }

    /**
     * Runs on viewModelScope: it clears the amount, turns integration off in the interactor
     * without changing isIntegration, clears integrationInfo, waits 300 ms and then runs func. An
     * exception is printed, and func is skipped if the exception comes before it.
     */
    fun clean(func: () -> Unit = {}) = viewModelScope.launch {
        kotlin.runCatching {
            amount = ""
            pgwebInteractor.setIntegration(false)
            integrationInfo.clear()
            delay(300)
            func()
        }.onFailure { it.printStackTrace() }
    }

    /**
     * Passes the display straight to the receptor, not through callAction.
     */
    fun sendDisplay(display: DisplayMessage) {
        pgwebReceptor.onDisplayReceive(display)
    }

    private fun generateLogAnalytics(operation: String, success: Boolean) {}

    // a transaction's first step may come before any restartJob; the scope it runs on is there from the start
    init { restartJob() }

    /**
     * Cancels only the connection watcher; the transaction scope is cancelled through cancelJob.
     */
    override fun onCleared() {
        if (::connectionJob.isInitialized) connectionJob.cancel()
        super.onCleared()
    }

    // Delivers each value once, then clears it
    class SingleLiveData<T> : MutableLiveData<T>() {
        /**
         * Null values never reach the observer, so posting null after each delivery clears the
         * holder without a second callback. Only observe is wrapped, so observeForever receives
         * every value, null included.
         */
        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            super.observe(owner, Observer<T> {
                if (it != null) {
                    observer.onChanged(it)
                    postValue(null)
                }
            })
        }
    }
}
