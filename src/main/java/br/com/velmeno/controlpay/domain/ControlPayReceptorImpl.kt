/*
 * Both callbacks feed one shared flow with no replay. A result emitted while no collector is
 * subscribed is lost, and collectors only see results sent after they start.
 */
package br.com.velmeno.controlpay.domain

import br.com.velmeno.controlpay.interfaces.ControlPayReceptor
import br.com.velmeno.controlpay.model.ControlPayResult
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Hands the payment flow's ControlPay results to the ControlPay view model's collector. */
class ControlPayReceptorImpl @Inject constructor() : ControlPayReceptor {

    /**
     * Up to 16 results can wait for a slow collector. Beyond that, tryEmit returns false and the
     * result is dropped, since the default overflow policy suspends and tryEmit can't.
     */
    private val _flow = MutableSharedFlow<ControlPayResult>(extraBufferCapacity = 16)
    override val flow: SharedFlow<ControlPayResult> get() = _flow

    override fun onInstallPdCVelmeNoWeb(result: ControlPayResult) {
        _flow.tryEmit(result)
    }

    override fun onAbort(result: ControlPayResult) {
        _flow.tryEmit(result)
    }
}
