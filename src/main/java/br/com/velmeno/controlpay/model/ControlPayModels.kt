/*
 * Data classes that Gson fills from the cloud's answers, and that also hold the person and
 * terminal saved as JSON in the preferences. Property names are the JSON keys, so renaming a
 * property stops both the answers and the saved session from reading back. Gson sets fields
 * without Kotlin's null checks, so a key missing from the JSON leaves even a non-null property
 * null.
 */
package br.com.velmeno.controlpay.model

/** The person logged in to ControlPay. */
data class ControlPayPessoa(val id: Int, val nome: String)

/** The login's answer: the person and the key of the session. */
data class ControlPayLogin(val pessoa: ControlPayPessoa, val chave: String)

/** The person's virtual terminal: the PDC that this terminal installs, and how its payments start. */
data class ControlPayTerminal(
    val id: Int,
    val nome: String,
    val cnpjCpf: String,
    val pontoCaptura: String,
    val servidor: String,
    val transacaoAutomatica: Boolean,
)

/**
 * nome may be absent from the answer, so the id alone identifies the entry.
 */
data class ControlPayStatus(val id: Int, val nome: String? = null)

data class ControlPayFormaPagamento(val id: Int, val nome: String? = null)

/** A sale made in ControlPay; valores are formatted ("R$ 12,34"), data is dd/MM/yyyy. */
data class ControlPayIntencaoVenda(
    val id: Int,
    val data: String,
    val valorOriginalFormat: String,
    val valorFinalFormat: String,
    val formaPagamento: ControlPayFormaPagamento,
    val quantidadeParcelas: Int,
    val intencaoVendaStatus: ControlPayStatus?,
)

/** A payment of a sale that a terminal is asked to take. */
data class ControlPayPagamentoExterno(
    val id: Int,
    val intencaoVenda: ControlPayIntencaoVenda,
    val pagamentoExternoStatus: ControlPayStatus,
    val adquirente: String?,
    val finType: Int?,
)

/** The terminal's payments, at the cloud's time data. */
data class ControlPayPagamentosExternos(val data: String, val pagamentosExternos: List<ControlPayPagamentoExterno>)

/**
 * Wraps one payment under the key pagamentoExterno, as the answer carries it.
 */
data class ControlPayPagamentoExternoResponse(val pagamentoExterno: ControlPayPagamentoExterno)

/** Something the merchant sent to be printed on the terminal; data is dd/MM/yyyy HH:mm. */
data class ControlPayIntencaoImpressao(val id: Int, val data: String, val conteudo: String)

/**
 * An answer with no print intents gives an empty list, or null if the key itself is missing.
 */
data class ControlPayIntencoesImpressao(val intencoesImpressoes: ArrayList<ControlPayIntencaoImpressao>)

/** A pending payment as the payment library sale takes it (the library's codes). */
data class ControlPayInitSalePGWeb(
    val valueTransaction: String,
    val taskId: Int,
    val paymentType: Int?,
    val cardType: Int?,
    val finType: Int?,
    val installments: Int,
    val acquirer: String?,
)
