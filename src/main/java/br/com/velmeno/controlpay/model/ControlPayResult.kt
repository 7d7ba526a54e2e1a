/*
 * Three outcomes: Success with any payload, Error with display text, and Abort with a fixed reason
 * whose message is the text to show.
 */
package br.com.velmeno.controlpay.model

/** The outcome of a ControlPay step. */
sealed class ControlPayResult {
    data class Success(val data: Any? = null) : ControlPayResult()
    data class Error(val message: String) : ControlPayResult()
    data class Abort(val erro: Erros) : ControlPayResult()

    enum class Erros(val message: String) {
        NEGADO_USUARIO("Operação cancelada pelo usuário"),
    }
}
