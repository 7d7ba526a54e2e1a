/*
 * Declares the screen-side receiver of the payment flow's steps, with one callback per kind of
 * step and a shared flow for collectors.
 */
package br.com.velmeno.payment.interfaces

import br.com.velmeno.payment.model.Capture
import br.com.velmeno.payment.model.DisplayMessage
import br.com.velmeno.payment.model.Menu
import br.com.velmeno.payment.model.TransactionData
import br.com.velmeno.payment.model.TransactionResult
import br.com.talrezo.interfaceautomacao.SaidaTransacao
import kotlinx.coroutines.flow.SharedFlow

/**
 * Receives what the payment flow has for the screens. It is active from the first step of a
 * transaction until its finish.
 */
interface PGWebReceptor {
    /** Every step received, in order, as TransactionData. */
    val flow: SharedFlow<TransactionData>
    /**
     * The six receive methods take the same values as the six TransactionData classes, from
     * Display through Finish.
     */
    fun onDisplayReceive(displayMessage: DisplayMessage)
    fun onCaptureReceive(capture: Capture)
    fun onMenuReceive(menu: Menu)
    fun onPinReceive(message: String, numberOfDigits: Int)
    fun onHardwareTestReceive(testIndex: Int, valueInfo: String)
    /**
     * saidaTransacao defaults to null, matching the Finish step's own default.
     */
    fun onFinishReceive(transactionResult: TransactionResult, saidaTransacao: SaidaTransacao? = null)
    fun isActive(): Boolean
    fun isTransactionFinished(): Boolean
}
