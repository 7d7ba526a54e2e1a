// Stand-in for the payment library (br.com.talrezo.pgweblib): its pinpad control, for aborting a
// pinpad command, typing the card number on the terminal and configuring the pinpad.
package br.com.talrezo.pgweblib

import android.content.Context

class PGWPinpad(private val context: Context) {

    fun abort() = Sessao.aborta()

    /** Lets the card number be typed on the terminal instead of read on the pinpad. */
    fun typeCardNumber() = Sessao.permiteDigitacao()

    fun setCardNumber(numero: String) {
        if (Sessao.digitacaoPermitida) Sessao.cartaoDigitado(numero)
    }

    fun cancelTyping() = Sessao.aborta()

    fun configurePinPad(parametros: Map<Int, String>) {
        Sessao.configuracao = parametros
    }
}
