/*
 * Receives the library's key-test callbacks, sending each pressed key to the pinpad display and
 * the final result to the receptor. The three collaborators are lateinit, so they must be set
 * before any callback arrives.
 */
package br.com.velmeno.payment.domain

import br.com.velmeno.payment.extensions.capitalizeFirst
import br.com.velmeno.payment.extensions.formattedMessage
import br.com.velmeno.payment.interfaces.PGWebReceptor
import br.com.velmeno.payment.interfaces.PinpadListenerBase
import br.com.velmeno.payment.interfaces.TransactionOutput
import br.com.velmeno.payment.model.TransactionResult
import br.com.talrezo.pgweblib.PGWebLib
import javax.inject.Inject

/** Shows each key of the pinpad key test and ends the flow when the test ends. */
class TestKeyListenerImpl @Inject constructor() : PGWebLib.TestKeyListener {

    @Inject lateinit var pgwebReceptor: PGWebReceptor
    @Inject lateinit var pinpadListener: PinpadListenerBase
    @Inject lateinit var transactionOutput: TransactionOutput

    override fun teclaPressionada(tecla: String) {
        // The key name is shown after a fixed prefix, so a key reported as "5" displays "TECLA 5".
        pinpadListener.onDisplay("TECLA $tecla")
    }

    override fun testeFinalizado(retorno: Int, mensagem: String) {
        val message = mensagem.formattedMessage().capitalizeFirst()
        // The output is built with isMenuAdm set, unlike the transaction path in
        // TransactionListenerImpl.
        pgwebReceptor.onFinishReceive(
            TransactionResult(retorno, message, false),
            transactionOutput.getSaidaTransacao(retorno, message, isMenuAdm = true)
        )
    }
}
