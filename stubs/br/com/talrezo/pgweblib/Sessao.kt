// Stand-in for the payment library (br.com.talrezo.pgweblib): its pinpad session, shared by
// PGWebLib and PGWPinpad. It waits for the card, read on the pinpad or typed on the terminal, and
// for its PIN, and carries aborts and pairing.
package br.com.talrezo.pgweblib

import br.com.talrezo.pgweblib.entidades.PinpadListener
import br.com.talrezo.pgweblib.entidades.PinpadListener.TipoNotificacao
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

internal object Sessao {

    class Cartao(val pan: String, var validade: String, val modoEntrada: Int, val digitado: Boolean) {
        var senha: String? = null
    }

    private object Abortado

    const val TEMPO_CARTAO_SEGUNDOS = 60L

    @Volatile var pinpadListener: PinpadListener? = null
    @Volatile var emTransacao = false
    @Volatile var ultimoErro = PGWebLib.OK
    @Volatile var digitacaoPermitida = false
    @Volatile var configuracao: Map<Int, String> = emptyMap()
    private val eventos = LinkedBlockingQueue<Any>()
    private var cartaoNoLeitor = false

    fun mensagemErro() = when (ultimoErro) {
        PGWebLib.TIMEOUT -> "TEMPO ESGOTADO"
        PGWebLib.PPABORT, PGWebLib.CANCEL -> "OPERACAO CANCELADA"
        else -> "ERRO NO PINPAD"
    }

    /** Waits for a card: read on the pinpad, or typed after typeCardNumber. */
    fun leCartao(valor: Long): Cartao? {
        eventos.clear()
        emTransacao = true
        try {
            pinpadListener?.mensagemNotificacao("INSIRA OU PASSE O CARTAO", TipoNotificacao.DSP_INSIRA_PASSE_CARTAO)
            return when (val evento = eventos.poll(TEMPO_CARTAO_SEGUNDOS, TimeUnit.SECONDS)) {
                is Cartao -> evento.also { cartaoNoLeitor = !it.digitado }
                null -> null.also { ultimoErro = PGWebLib.TIMEOUT }
                else -> null.also { ultimoErro = PGWebLib.PPABORT }
            }
        } finally {
            emTransacao = false
            digitacaoPermitida = false
        }
    }

    /** The PIN of a card read on the pinpad; null when it couldn't be had. */
    fun leSenha(cartao: Cartao, valor: Long): String? {
        ultimoErro = PGWebLib.PPABORT
        return null
    }

    fun cartaoDigitado(numero: String) {
        eventos.offer(Cartao(numero, "", 1, true))
    }

    fun aborta() {
        eventos.offer(Abortado)
    }

    fun removeCartao(): Int {
        if (cartaoNoLeitor) pinpadListener?.mensagemNotificacao("RETIRE O CARTAO", TipoNotificacao.DSP_RETIRE_CARTAO)
        cartaoNoLeitor = false
        return PGWebLib.OK
    }

    fun testeTeclas(tecla: (String) -> Unit): Int = PGWebLib.PPABORT
}
