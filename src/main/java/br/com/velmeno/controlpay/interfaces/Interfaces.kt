/*
 * Contracts shared by the cloud client and the payment flow. Every outcome travels as a
 * ControlPayResult, whether it comes back from post or is handed to the receptor, whose flow lists
 * each result in the order it was received.
 */
package br.com.velmeno.controlpay.interfaces

import br.com.velmeno.controlpay.model.ControlPayResult
import br.com.velmeno.controlpay.model.ControlPayTerminal
import br.com.velmeno.payment.model.PGWInfoApp
import kotlinx.coroutines.flow.SharedFlow

/** Receives what the payment flow has for ControlPay: the PDC installation's end, or an abort. */
interface ControlPayReceptor {
    /** Every result received, in order. */
    val flow: SharedFlow<ControlPayResult>
    /**
     * Called when the install started by instalaPdc ends. instalaPdc returns at once, so this
     * callback is where the install's outcome arrives.
     */
    fun onInstallPdCVelmeNoWeb(result: ControlPayResult)
    fun onAbort(result: ControlPayResult)
}

/** The payment library work that ControlPay starts by itself. */
interface PGWebTransaction {
    /** Installs the terminal's PDC with the virtual terminal's data; its end comes through the payment flow. */
    fun instalaPdc(infoApp: PGWInfoApp?, terminal: ControlPayTerminal)
}

/** The ControlPay cloud's client. */
interface SDKControlPay {
    /** One request: Success with the answer read as tipo, or Error with the cloud's message. */
    suspend fun <T> post(caminho: String, corpo: Any?, tipo: Class<T>): ControlPayResult
}

interface RandomHelper {
    /** length random letters and digits. */
    fun randomString(length: Int): String
}

interface RsaEx {
    /** data enciphered under the RSA public key (X.509, Base64), in Base64. */
    fun encrypt(publicKey: String, data: ByteArray): String
}
