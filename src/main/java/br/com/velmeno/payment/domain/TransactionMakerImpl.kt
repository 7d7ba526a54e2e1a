/*
 * Runs payment operations through PGWebLib and reports each outcome to pgwebReceptor. pgInit must
 * run once before pgNewTransaction, which starts a library operation or handles admin and key-test
 * requests itself. Every reply from the user arrives in pgMoreDataAddParam and is routed in one of
 * three ways: to a pending waitParameter prompt, to the admin menu (menuAdmin), or to card typing
 * or the transaction listener. The volatile fields carry state between a coroutine waiting in
 * waitParameter and the callers that deliver replies or abort. In admin mode, menuAdmin calls
 * pgNewTransaction again for the chosen option, then adds the parameters and executes.
 */
package br.com.velmeno.payment.domain

import android.content.Context
import android.util.Log
import br.com.velmeno.payment.R
import br.com.velmeno.payment.di.TransactionCoreState
import br.com.velmeno.payment.extensions.capitalizeFirst
import br.com.velmeno.payment.extensions.formattedMessage
import br.com.velmeno.payment.interfaces.PGWebListener
import br.com.velmeno.payment.interfaces.PGWebReceptor
import br.com.velmeno.payment.interfaces.PinpadListenerBase
import br.com.velmeno.payment.interfaces.TransactionConfirm
import br.com.velmeno.payment.interfaces.TransactionMaker
import br.com.velmeno.payment.interfaces.TransactionOutput
import br.com.velmeno.payment.model.Capture
import br.com.velmeno.payment.model.Menu
import br.com.velmeno.payment.model.MenuInfo
import br.com.velmeno.payment.model.MenuItem
import br.com.velmeno.payment.model.MenuType
import br.com.velmeno.payment.model.MerchantInfo
import br.com.velmeno.payment.model.TransactionResult
import br.com.velmeno.payment.pwdata.PWDAT
import br.com.velmeno.payment.pwdata.PWINFO
import br.com.velmeno.payment.pwdata.PWOPER
import br.com.velmeno.payment.pwdata.PWRET
import br.com.talrezo.interfaceautomacao.Confirmacoes
import br.com.talrezo.pgweblib.PGWPinpad
import br.com.talrezo.pgweblib.PGWebLib
import br.com.talrezo.pgweblib.entidades.ConfigListener
import br.com.talrezo.pgweblib.entidades.GetData
import br.com.talrezo.pgweblib.entidades.PinpadListener
import br.com.talrezo.pgweblib.entidades.TesteHardwareListener
import br.com.talrezo.pgweblib.entidades.TransactionListener
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

class TransactionMakerImpl @Inject constructor(
    private val pgweb: PGWebLib,
    private val pgwPinpad: PGWPinpad,
    private val transactionConfirm: TransactionConfirm,
    private val pgwebListener: PGWebListener,
    @ApplicationContext private val context: Context
) : TransactionMaker {

    @Inject
    lateinit var testKeyListener: PGWebLib.TestKeyListener

    @Inject
    lateinit var hardwareTestListener: TesteHardwareListener

    @Inject
    lateinit var pinpadListenerBase: PinpadListenerBase

    @Inject
    lateinit var transactionOutput: TransactionOutput

    @Inject
    lateinit var transactionCoreState: TransactionCoreState

    @Inject
    lateinit var pgwebReceptor: PGWebReceptor

    /**
     * The initializer writes the backing field directly and skips the setter. Later assignments
     * also copy the flag to pinpadListenerBase, which must already be injected or the lateinit
     * access throws.
     */
    override var isIntegration: Boolean = true
        set(value) {
            pinpadListenerBase.isIntegration = value
            field = value
        }

    private val TAG = TransactionMakerImpl::class.qualifiedName
    private var pgwebInit = false
    private var admHasCalledNewTransac = false
    /**
     * Header for the payment-mode prompt. Its PAYMNTTYPE identifier matches the parameter that
     * requestPaymentMethod adds.
     */
    private val MenuPaymentMode = MenuInfo(PWINFO.PAYMNTTYPE.short, MenuType.LINE)
    /**
     * Filled by obtemOperacaoAdmninstrativa and indexed by menuAdmin with the user's reply.
     * Reading it before the admin menu was sent throws.
     */
    lateinit var opcoesMenu: List<MenuItem>
    /**
     * True while the admin menu is open, so the next reply is read as a menu index.
     * pgNewTransaction clears it on every call, including the nested call from menuAdmin.
     */
    @Volatile private var operAdm: Boolean = false

    private val PWOPTYPE_ADMIN: Byte = 1
    private val PWOPTYPE_SALE: Byte = 2

    private var isTransacDone: Boolean = false

    /**
     * waitParameter sets these on one coroutine, and pgMoreDataAddParam or pgAbort clears them
     * from another. That is why they are volatile.
     */
    @Volatile private var transformParameter: ((String) -> HashMap<Short, String>)? = null
    @Volatile private var waitingParameter: Boolean = false
    @Volatile private var proceed: Boolean = false
    private var currentOperation: Byte? = null

    /**
     * Returned instead of a library code when the request is handled here, so menuAdmin stops
     * without adding parameters.
     */
    private val TRANSACAO_EM_CURSO = -999

    override suspend fun pgInit(cardEventListener: PGWebLib.CardEventListener?, configListener: ConfigListener) {
        // Guarded so that initialization, pending confirmation and pinpad setup happen only once.
        if (!pgwebInit) {
            pgweb.init(
                pgwebListener.getTransactionListener() as TransactionListener,
                pinpadListenerBase as PinpadListener, cardEventListener,
                configListener, hardwareTestListener, true, ""
            )
            pgwebInit = true
            pgweb.configPwCliCapAutoInstall(false)

            // A pending confirmation is settled right after init, before any new transaction can
            // start.
            if (transactionConfirm.isPendingConfirmation())
                transactionConfirm.confirmPendingTransaction()
            pgwPinpad.configurePinPad(hashMapOf(0 to "3"))
        }
    }

    override suspend fun pgNewTransaction(oper: Byte, isCP: Boolean): Int {
        var retry = 0
        // Waits for pgInit for at most ten 500 ms delays, about 5 s. It then continues even if the
        // library is still not initialized.
        while (!pgwebInit) {
            delay(500L)
            if (++retry == 10)
                break
        }
        operAdm = false
        admHasCalledNewTransac = false
        pinpadListenerBase.typedTransaction = false
        currentOperation = oper
        // ADMIN and TSTKEY are handled here and return TRANSACAO_EM_CURSO. Every other code goes
        // to pgweb.newTransaction, whose result the caller checks.
        return when (oper) {
            PWOPER.ADMIN.byte -> {
                // Set before the menu is sent, so the reply, which may come at once, is treated by
                // pgMoreDataAddParam as an admin menu index.
                operAdm = true
                obtemOperacaoAdmninstrativa(isCP)
                TRANSACAO_EM_CURSO
            }

            PWOPER.TSTKEY.byte -> {
                pgweb.testKey(testKeyListener)
                TRANSACAO_EM_CURSO
            }

            else -> pgweb.newTransaction(oper)
        }
    }

    override fun pgAbort() {
        // Clearing waitingParameter ends the polling loop in waitParameter. With proceed false,
        // the loop returns without executing.
        waitingParameter = false
        proceed = false
        pgwPinpad.abort()
    }

    override fun pgAddParams(params: HashMap<Short, String>): Int = pgweb.addParameters(params).also {
        Log.d(TAG, "pgweb.addParameters $it")
    }

    /**
     * Reports the recognised cancel and timeout replies as finished. For example, "-209" gives the
     * timeout message, PWRET.TIMEOUT in the output and result code -209; "200" gives the cancel
     * message and result code 200. Any other value returns false and reports nothing.
     */
    private fun checkCancel(value: String, isMenuAdm: Boolean): Boolean {
        val error = when (value) {
            "-210" -> context.getString(R.string.PWRET_CANCEL)
            "-209" -> context.getString(R.string.PWRET_TIMEOUT)
            "200" -> context.getString(R.string.PWRET_CANCEL)
            else -> return false
        }

        val saidaTransacao = transactionOutput.getSaidaTransacao(
            (if (value == "-209") PWRET.TIMEOUT else PWRET.CANCEL).int,
            error,
            isMenuAdm = isMenuAdm
        )
        pgwebReceptor.onFinishReceive(
            TransactionResult(
                value.toIntOrNull() ?: PWRET.CANCEL.int,
                error,
                false
            ),
            saidaTransacao
        )
        return true
    }

    override suspend fun pgMoreDataAddParam(
        data: String,
        params: HashMap<Short, String>?,
        typedCard: Boolean,
        isReport: Boolean,
        isCP: Boolean
    ) {
        // A pending waitParameter prompt takes this reply before any other routing.
        if (waitingParameter) {
            // A reply that is not a number, or is outside the option array, throws inside
            // transformParameter. It is then reported as SYNCERROR instead of escaping.
            kotlin.runCatching {
                proceed = !checkCancel(data, operAdm)
                if (proceed) {
                    pgAddParams(transformParameter!!.invoke(data))
                }
            }.onFailure {
                it.printStackTrace()
                pgwebReceptor.onFinishReceive(
                    TransactionResult(
                        PWRET.SYNCERROR.int,
                        "Erro ao processar parâmetro: $data \n Esperado: $transformParameter",
                        false
                    )
                )
            }

            // Cleared on success, cancel and failure alike, which ends the wait in waitParameter.
            transformParameter = null
            waitingParameter = false
            return
        }

        // Outside admin mode, the reply is either a typed card number or data for the transaction
        // listener. In admin mode it is a menu index unless it is a cancel code.
        if (!operAdm) {
            if (typedCard)
                typedCard(data)
            else
                pgwebListener.getTransactionListener().moreDataAddParam(data)
        } else {
            if (checkCancel(data, operAdm))
                return
            else menuAdmin(data, params!!, isCP)
        }
    }

    private fun typedCard(data: String) {
        // A cancel reply stops pinpad typing; any other value is passed on as the card number.
        if (checkCancel(data, false))
            pgwPinpad.cancelTyping()
        else
            pgwPinpad.setCardNumber(data)
    }

    override fun pgPinpadMenu(posMenu: Int) {
        pgwebListener.getTransactionListener().pinpadAddMenu(posMenu)
    }

    override fun pgRemoveCard(): Int {
        // While the admin menu is open and no operation has been started from it, no card is
        // involved. The method returns 0 without calling the library.
        if (operAdm && !admHasCalledNewTransac) return 0
        return pgweb.removeCard().also {
            // The removal counter is reset after each removeCard call.
            pinpadListenerBase.contRemoveCard = 0
        }
    }

    override fun getOperation(): ArrayList<out String> {
        val operations = arrayListOf<String>()
        // Uses operation type 1, the same value as PWOPTYPE_ADMIN, and keeps only each operation's
        // valor text.
        pgweb.getOperations(1).forEach {
            operations.add(it.valor)
        }
        return operations
    }

    override fun getCurrentOperation(): Byte? = currentOperation

    override suspend fun pgExecuteTransaction() {
        // The run is marked as started in shared state before the library call.
        isTransacDone = false
        transactionCoreState.isExecTransactionRunning = true
        pgweb.executeTransaction()
    }

    override fun pgConfirmTransaction(isPendingTransaction: Boolean, phoneNumber: String) {
        // Both branches confirm with CNF_AUTO; only the non-pending path passes the phone number.
        if (isPendingTransaction) {
            transactionConfirm.pgConfirmPendingTransaction(br.com.velmeno.payment.pwdata.PWCNF.CNF_AUTO.int)
        } else {
            transactionConfirm.pgConfirmTransaction(br.com.velmeno.payment.pwdata.PWCNF.CNF_AUTO.int, phoneNumber)
        }
    }

    override fun pgGetResult(pwinfo: Short): String? = pgweb.getResult(pwinfo)

    override fun pgGetMerchInfo(): MerchantInfo? {
        // A null from the library gives null; otherwise three fields are copied into the app's
        // model.
        return pgweb.getMerchantInfo()?.let { merchantInfo ->
            MerchantInfo(namePdc = merchantInfo.namePdc, cnpjCpf = merchantInfo.cnpjCpf, isAutoatendimento = merchantInfo.isAutoatendimento)
        }
    }

    override suspend fun pgTypedTransaction(): Capture {
        // The flag is set before typing starts. The typed number later reaches typedCard through
        // pgMoreDataAddParam.
        pinpadListenerBase.typedTransaction = true
        pgwPinpad.typeCardNumber()
        // Describes a full PAN capture of 11 to 19 characters. The GetData is only a template: it
        // is converted to Capture, with the prompt passed through formattedMessage and
        // capitalizeFirst.
        val getData = GetData().apply {
            identificador = PWINFO.CARDFULLPAN.short.toInt()
            tamanhoMinimo = 11
            tamanhoMaximo = 19
            tipoDeDado = PWDAT.CARDINF.byte
            tipoEntradaCartao = 1
            iniciaPelaEsquerda = false
            prompt = context.getString(R.string.numero_cartao)
            alinhaPelaDireita = 0
        }.run {
            Capture(
                identificador,
                aceitaNulo,
                tiposEntradaPermitidos,
                ocultarDadosDigitados,
                valorInicial,
                iniciaPelaEsquerda,
                mascaraDeCaptura,
                tamanhoMaximo,
                tamanhoMinimo,
                valorMaximo,
                valorMinimo,
                msgDadoMaior,
                msgDadoMenor,
                prompt.formattedMessage().capitalizeFirst(),
                false,
                false,
                false,
                false,
                false,
                false,
                true
            )
        }
        return getData
    }

    /**
     * The prompt is offered only outside integration, and only for sale or sale void. It also
     * needs the sale operations to include entries with both payment modes 8 and 1; if either is
     * missing, the result is false.
     */
    override suspend fun showPaymentMode(pwoper: PWOPER): Boolean = when (pwoper) {
        PWOPER.SALE, PWOPER.SALEVOID -> {
            if (isIntegration)
                false
            else {
                val operations = pgweb.getOperations(PWOPTYPE_SALE)
                val hasMode8 = operations.any { it.paymentMode == 8 }
                val hasMode1 = operations.any { it.paymentMode == 1 }
                hasMode8 and hasMode1
            }
        }

        else -> false
    }


    /**
     * Item order must match the array in requestPaymentMethod, because the reply is an index: "0"
     * selects CARD_PAYMENT and "1" selects QR_PAYMENT.
     */
    private fun sendPaymentModeMenu() {
        pgwebReceptor.onMenuReceive(
            Menu(
                MenuPaymentMode,
                context.getString(R.string.select_paymnt_type),
                2,
                listOf(
                    MenuItem(id = "CARD_PAYMENT", descricao = context.getString(R.string.card)),
                    MenuItem(id = "QR_PAYMENT", descricao = context.getString(R.string.pix))
                ),
                false,
                30,
                0,
                false,
                isPaymentModeMenu = true
            )
        )
    }

    /**
     * Suspends until pgMoreDataAddParam or pgAbort clears waitingParameter. It polls every 50 ms
     * with no time limit.
     */
    private suspend fun waitParameter(
        executeTransaction: Boolean = false,
        params: Array<String>,
        ask: () -> Unit,
        mapper: (String) -> HashMap<Short, String>
    ) {
        // the received value is the index of the chosen option in params
        transformParameter = { value -> mapper(params[value.toInt()]) }
        waitingParameter = true
        // Asked only once the reply is awaited, so a reply that comes at once is not lost.
        ask()
        while (waitingParameter) delay(50)

        // The transaction runs only if the receptor is still active, execution was requested, and
        // the reply was not a cancel.
        if (!pgwebReceptor.isActive()) return
        if (!executeTransaction) return
        if (!proceed) return

        pgExecuteTransaction()
    }

    override suspend fun requestPaymentMethod(executeTransaction: Boolean) {
        waitParameter(executeTransaction, arrayOf("CARD_PAYMENT", "QR_PAYMENT"), ::sendPaymentModeMenu) { option ->
            hashMapOf(PWINFO.PAYMNTTYPE.short to option)
        }
    }

    override fun setConfigListener(configListener: ConfigListener) {
        pgweb.setConfigListener(configListener, true)
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun pgConfirmationOld(confirmacoes: Confirmacoes) {
        transactionConfirm.confirmTransaction(confirmacoes, null)
    }

    private fun obtemOperacaoAdmninstrativa(isCP: Boolean) {
        // runBlocking blocks the calling thread while the admin options are read and the menu is
        // sent.
        runBlocking {
            val opcoes = MenuAdm(pgweb.getOperations(PWOPTYPE_ADMIN), isIntegration)
            opcoesMenu = opcoes.getMenuAdm(isCP)

            pgwebReceptor.onMenuReceive(
                Menu(
                    MenuInfo(type = MenuType.LINE),
                    context.getString(R.string.selecione),
                    opcoesMenu.size,
                    opcoesMenu,
                    false,
                    30,
                    0,
                    false,
                    true
                )
            )
        }
    }

    private suspend fun menuAdmin(data: String, params: HashMap<Short, String>, isCP: Boolean) {
        // Example: with three options, "3" fails the bound check and is reported as OFFINVCAP. "1"
        // takes opcoesMenu[1].id, parsed to Int and then to Byte as the operation code.
        val operation = data.toInt()
        if (operation >= opcoesMenu.size) {
            pgwebReceptor.onFinishReceive(
                TransactionResult(
                    PWRET.OFFINVCAP.int,
                    context.getString(R.string.menu_selecionado_invalido),
                    false
                )
            )
            return
        }

        val menuOption = opcoesMenu[operation].id.toInt().toByte()
        // The nested call resets operAdm and admHasCalledNewTransac, so the flag is set again
        // right after it returns.
        val retCode = pgNewTransaction(menuOption, isCP)
        admHasCalledNewTransac = true

        // Voids ask for the payment mode without executing. A cancel or timeout answered there is
        // reported by pgMoreDataAddParam, which clears transformParameter; an abort (pgAbort)
        // leaves it set and is reported here as "-210" in admin mode.
        if (menuOption == PWOPER.SALEVOID.byte && showPaymentMode(PWOPER.SALEVOID)) {
            requestPaymentMethod(false)
            if (!proceed) {
                if (transformParameter != null) checkCancel("-210", true)
                return
            }
        }
        if (!pgwebReceptor.isActive()) return

        // 0 continues. TRANSACAO_EM_CURSO means the chosen option was handled here, such as a key
        // test. Any other code is reported with the library's message.
        when (retCode) {
            0 -> {}
            TRANSACAO_EM_CURSO -> return
            else -> {
                notifyError(retCode); return
            }
        }

        // The caller's params are added only after the operation started, and execution starts
        // only if adding them returned 0.
        val retAddParam = pgAddParams(params)
        if (retAddParam != 0) {
            notifyError(retAddParam)
            return
        }

        pgExecuteTransaction()
    }

    override suspend fun notifyError(iRet: Int) {
        // The library's result message for the last operation, cleaned up, or an empty string when
        // none is available.
        val errorMsg = pgGetResult(PWINFO.RESULTMSG.short)
            ?.formattedMessage()
            ?.capitalizeFirst()
            ?: ""

        val saidaTransacao =
            transactionOutput.getSaidaTransacao(iRet, (errorMsg))

        pgwebReceptor.onFinishReceive(
            TransactionResult(iRet, errorMsg, false),
            saidaTransacao
        )
    }


}
