/*
 * Carries one step of the payment flow per subclass; because the class is sealed, a when over it
 * can cover every case without else.
 */
package br.com.velmeno.payment.model

import br.com.talrezo.interfaceautomacao.SaidaTransacao

/** What the payment flow hands to the screens, one step at a time. */
sealed class TransactionData {
    data class Display(val displayMessage: DisplayMessage) : TransactionData()
    /**
     * The payload type is fully qualified because the nested Capture would otherwise name itself;
     * Menu does the same.
     */
    data class Capture(val capture: br.com.velmeno.payment.model.Capture) : TransactionData()
    data class Menu(val menu: br.com.velmeno.payment.model.Menu) : TransactionData()
    data class Pin(val message: String, val numberOfDigits: Int) : TransactionData()
    data class HardwareTest(val testIndex: Int, val valueInfo: String) : TransactionData()
    data class Finish(val transactionResult: TransactionResult, val saidaTransacao: SaidaTransacao? = null) : TransactionData()
}
