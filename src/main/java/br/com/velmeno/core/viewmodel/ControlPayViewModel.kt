/*
 * Drives the cloud session and the payments it sends to this terminal. Every request goes through
 * post, which hands the path, body and expected class to the SDK, and dados keeps only a Success's
 * data. Login stores the session in ControlPayUserData, which the terminal, payment and print
 * calls then read. An init collector routes installation outcomes from the receptor's flow into
 * two LiveData that the installation screen watches. Payments run in order: initPagamentoExterno
 * keeps the payment under way, and finalizaPagamentoExterno reports and clears it.
 */
package br.com.velmeno.core.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.velmeno.controlpay.domain.ControlPayCryptoImpl
import br.com.velmeno.controlpay.domain.ControlPayNotificationsImpl
import br.com.velmeno.controlpay.domain.ControlPaySaidaTransacaoFormatter
import br.com.velmeno.controlpay.interfaces.ControlPayReceptor
import br.com.velmeno.controlpay.interfaces.ControlPayUserData
import br.com.velmeno.controlpay.interfaces.PGWebTransaction
import br.com.velmeno.controlpay.interfaces.SDKControlPay
import br.com.velmeno.controlpay.model.ControlPayIntencoesImpressao
import br.com.velmeno.controlpay.model.ControlPayLogin
import br.com.velmeno.controlpay.model.ControlPayPagamentoExterno
import br.com.velmeno.controlpay.model.ControlPayPagamentoExternoResponse
import br.com.velmeno.controlpay.model.ControlPayPagamentosExternos
import br.com.velmeno.controlpay.model.ControlPayResult
import br.com.velmeno.controlpay.model.ControlPayTerminal
import br.com.velmeno.controlpay.model.request.IntencaoImpressaoGetByFiltrosFormattedRequest
import br.com.velmeno.payment.model.PGWInfoApp
import br.com.velmeno.payment.model.TransactionResult
import br.com.talrezo.interfaceautomacao.SaidaTransacao
import com.google.gson.JsonObject
import kotlinx.coroutines.launch

/**
 * ControlPay on the terminal: the login, the PDC installation from the virtual terminal, the
 * payments the cloud asks for and their outcome, and the print intents. One instance serves the
 * whole app.
 */
@Suppress("TooManyFunctions")
class ControlPayViewModel(
    private val controlPayReceptor: ControlPayReceptor,
    private val controlPayCrypto: ControlPayCryptoImpl,
    private val pgwebTransaction: PGWebTransaction,
    private val sdkControlPay: SDKControlPay,
    private val controlPayUserData: ControlPayUserData,
    private val controlPaySaidaTransacaoFormatter: ControlPaySaidaTransacaoFormatter,
    private val controlPayNotifications: ControlPayNotificationsImpl,
) : ViewModel() {

    private val _loginResult = PGWebViewModel.SingleLiveData<ControlPayResult?>()
    val loginResultLiveData: LiveData<ControlPayResult?> get() = _loginResult

    // Replaced by resetInstallationCP, so a later installation screen sees none of these results.
    private var _installationControlPayResult = MutableLiveData<ControlPayResult?>()
    /**
     * The getter reads the current field, so after resetInstallationCP observers must read this
     * property again; observers still on the old LiveData get no further values.
     */
    val installationControlPayResultLiveData: LiveData<ControlPayResult?> get() = _installationControlPayResult
    private var _installationPGWebResult = MutableLiveData<TransactionResult?>()
    val installationPGWebResultLiveData: LiveData<TransactionResult?> get() = _installationPGWebResult

    private val transactionsList = PGWebViewModel.SingleLiveData<ControlPayPagamentosExternos?>()
    private val transactionById = PGWebViewModel.SingleLiveData<ControlPayPagamentoExternoResponse?>()
    private val transactionFinished = PGWebViewModel.SingleLiveData<ControlPayResult>()

    private val _impressaoFormmated = MutableLiveData<ControlPayIntencoesImpressao?>()
    val impressaoFormmatedLiveData: LiveData<ControlPayIntencoesImpressao?> get() = _impressaoFormmated

    /** The payment under way on this terminal. */
    private var pagamentoExterno: ControlPayPagamentoExterno? = null
    /**
     * The pending count seen at the last poll; logout resets it to zero.
     */
    private var pendentesNotificados = 0

    init {
        viewModelScope.launch {
            // Runs for the ViewModel's whole life; each post reads the field anew, so after a
            // reset results go to the new LiveData.
            controlPayReceptor.flow.collect {
                // A Success whose data is not a TransactionResult posts null; any other result
                // goes to the installation LiveData for ControlPayResult.
                if (it is ControlPayResult.Success) _installationPGWebResult.postValue(it.data as? TransactionResult)
                else _installationControlPayResult.postValue(it)
            }
        }
    }

    /**
     * The reified type gives the SDK the class to read the response as.
     */
    private suspend inline fun <reified T> post(caminho: String, corpo: Any?): ControlPayResult =
        sdkControlPay.post(caminho, corpo, T::class.java)

    private fun ControlPayResult.dados() = (this as? ControlPayResult.Success)?.data

    /** Logs in with the password under the cloud's key; the terminal is then ControlPay's, its PDC still to install. */
    fun login(usuario: String, senha: String) = viewModelScope.launch {
        // Null when the request fails, when its data is not a JsonObject, or when it has no chave
        // member; in that case the login itself is not sent.
        val chave = (post<JsonObject>("Login/ChavePublica", null).dados() as? JsonObject)?.get("chave")?.asString
        val result = if (chave == null) ControlPayResult.Error("Falha de comunicação com o ControlPay")
        else post<ControlPayLogin>("Login/Login", mapOf("usuario" to usuario, "senha" to controlPayCrypto.cifraSenha(senha, chave)))
        (result.dados() as? ControlPayLogin)?.let {
            // Reached only for a ControlPayLogin result, so an error leaves the earlier session
            // untouched; the session is stored first, then the two flags.
            controlPayUserData.setSessao(it.pessoa, it.chave)
            controlPayUserData.setControlPay(true)
            controlPayUserData.setNewInstallation(true)
        }
        // Posted for success and failure alike.
        _loginResult.postValue(result)
    }

    fun logoutCp() {
        // The key is read before clear() runs, so the logout request still carries it. The request
        // runs in the background and its result is ignored, while the local state is cleared at
        // once.
        controlPayUserData.chave?.let { chave -> viewModelScope.launch { post<JsonObject>("Login/Logout", mapOf("chave" to chave)) } }
        controlPayUserData.clear()
        pagamentoExterno = null
        pendentesNotificados = 0
    }

    /** The person's virtual terminal, kept for the installation; the result goes to installationControlPayResultLiveData. */
    fun getDadosTerminalVirtual() = viewModelScope.launch {
        // pessoaId is sent as null when no person data is stored.
        val result = post<ControlPayTerminal>("TerminalVirtual/GetByPessoa", mapOf("pessoaId" to controlPayUserData.dadosPessoa?.id))
        (result.dados() as? ControlPayTerminal)?.let { controlPayUserData.setTerminal(it) }
        _installationControlPayResult.postValue(result)
    }

    /** Installs the virtual terminal's PDC; the end comes through installationPGWebResultLiveData. */
    fun instalacaoPdcMuxx(infoApp: PGWInfoApp?) {
        // Without a stored terminal, the error is posted and no installation starts.
        val terminal = controlPayUserData.terminal
            ?: return _installationControlPayResult.postValue(ControlPayResult.Error("Terminal virtual não encontrado"))
        pgwebTransaction.instalaPdc(infoApp, terminal)
    }

    fun resetInstallationCP() {
        _installationControlPayResult = MutableLiveData()
        _installationPGWebResult = MutableLiveData()
    }

    fun getTransactionsListLiveData(): LiveData<ControlPayPagamentosExternos?> = transactionsList

    fun getTransactionByIdLiveData(): LiveData<ControlPayPagamentoExternoResponse?> = transactionById

    fun getTransactionFinishedLiveData(): LiveData<ControlPayResult> = transactionFinished

    /** The terminal's payments; a failed request posts null. Pending ones are notified when they grow, unless they start by themselves. */
    fun getPagamentosExterno() = viewModelScope.launch {
        val lista = post<ControlPayPagamentosExternos>("PagamentoExterno/GetByTerminal", mapOf("terminalId" to controlPayUserData.terminal?.id))
            .dados() as? ControlPayPagamentosExternos
        // A null list counts as zero pending.
        val pendentes = lista?.pagamentosExternos?.count { it.pagamentoExternoStatus.id == STATUS_PENDENTE } ?: 0
        // Notifies only on a rise: with 2 seen, 3 pending notifies 3. A drop to 1 is stored, so a
        // later 2 notifies again. In automatic mode the count still updates, but no notice is
        // sent.
        if (pendentes > pendentesNotificados && !controlPayUserData.isAutomaticTransaction) controlPayNotifications.notificaPendentes(pendentes)
        pendentesNotificados = pendentes
        transactionsList.postValue(lista)
    }

    fun getPagamentoExternoById(id: Int) = viewModelScope.launch {
        transactionById.postValue(post<ControlPayPagamentoExternoResponse>("PagamentoExterno/GetById", mapOf("id" to id)).dados() as? ControlPayPagamentoExternoResponse)
    }

    /** The payment starts on this terminal: the cloud holds it in operation until its end. */
    fun initPagamentoExterno(pagamento: ControlPayPagamentoExterno) {
        // Stored before the request, whose result is ignored, so finalizaPagamentoExterno finds
        // the payment even if the request fails.
        pagamentoExterno = pagamento
        viewModelScope.launch { post<JsonObject>("PagamentoExterno/IniciarOperacao", mapOf("id" to pagamento.id)) }
    }

    /** Reports the end of the payment under way, with the sale as formatted, then lets the polling go on. */
    fun finalizaPagamentoExterno(saidaTransacao: SaidaTransacao) = viewModelScope.launch {
        // Taken and cleared before the request, so a second call made while the first waits posts
        // the error instead of finishing the payment twice.
        val pagamento = pagamentoExterno
        pagamentoExterno = null
        val result = pagamento?.let {
            post<JsonObject>(
                "PagamentoExterno/Finalizar",
                mapOf(
                    "id" to it.id,
                    "resultado" to saidaTransacao.obtemResultadoTransacao(),
                    "mensagem" to saidaTransacao.obtemMensagemResultado(),
                    "transacao" to controlPayUserData.pgwebTransactionFormated,
                ),
            )
        } ?: ControlPayResult.Error("Nenhum pagamento em operação")
        // Posts the error when no payment was under way.
        transactionFinished.postValue(result)
    }

    /** Closes, unpaid, a payment left in operation by an earlier run. */
    fun finalizaPagamentoExternoEmOperacao(id: Int) = viewModelScope.launch {
        // The result of this request is not read.
        post<JsonObject>("PagamentoExterno/FinalizarEmOperacao", mapOf("id" to id))
    }

    /** The print intents that the request filters; a failed request posts null. */
    fun getDadosImpressão(request: IntencaoImpressaoGetByFiltrosFormattedRequest) = viewModelScope.launch {
        // The request object is sent as the body unchanged.
        _impressaoFormmated.postValue(post<ControlPayIntencoesImpressao>("IntencaoImpressao/GetByFiltrosFormatted", request).dados() as? ControlPayIntencoesImpressao)
    }

    /**
     * STATUS_PENDENTE is compared with each payment's status id when getPagamentosExterno counts
     * pending payments.
     */
    companion object {
        /** A payment waiting for a terminal. */
        const val STATUS_PENDENTE = 5
    }
}
