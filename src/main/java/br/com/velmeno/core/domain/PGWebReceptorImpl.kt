/*
 * Publishes every payment step as a TransactionData item on one shared flow and keeps two flags in
 * step with it. Any display, capture, menu, PIN or hardware test step marks the flow active and
 * unfinished. The finish callback reverses both, so each callback leaves exactly one flag true.
 */
package br.com.velmeno.core.domain

import br.com.velmeno.payment.interfaces.PGWebReceptor
import br.com.velmeno.payment.model.Capture
import br.com.velmeno.payment.model.DisplayMessage
import br.com.velmeno.payment.model.Menu
import br.com.velmeno.payment.model.TransactionData
import br.com.velmeno.payment.model.TransactionResult
import br.com.talrezo.interfaceautomacao.SaidaTransacao
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Turns each step of the payment flow into TransactionData for the screens' collector. */
class PGWebReceptorImpl @Inject constructor() : PGWebReceptor {

    /**
     * There is no replay: a collector that subscribes late misses earlier steps, and with no
     * collector tryEmit drops the item.
     */
    private val _flow = MutableSharedFlow<TransactionData>(extraBufferCapacity = 64)
    override val flow: SharedFlow<TransactionData> get() = _flow

    @Volatile private var active = false
    @Volatile private var finished = false

    private fun step(data: TransactionData) {
        active = true
        finished = false
        // tryEmit never suspends; if a collector lags more than 64 items behind, it returns false
        // and this step is not delivered.
        _flow.tryEmit(data)
    }

    override fun onDisplayReceive(displayMessage: DisplayMessage) = step(TransactionData.Display(displayMessage))

    override fun onCaptureReceive(capture: Capture) = step(TransactionData.Capture(capture))

    override fun onMenuReceive(menu: Menu) = step(TransactionData.Menu(menu))

    override fun onPinReceive(message: String, numberOfDigits: Int) = step(TransactionData.Pin(message, numberOfDigits))

    override fun onHardwareTestReceive(testIndex: Int, valueInfo: String) =
        step(TransactionData.HardwareTest(testIndex, valueInfo))

    override fun onFinishReceive(transactionResult: TransactionResult, saidaTransacao: SaidaTransacao?) {
        active = false
        finished = true
        _flow.tryEmit(TransactionData.Finish(transactionResult, saidaTransacao))
    }

    override fun isActive() = active

    override fun isTransactionFinished() = finished
}
