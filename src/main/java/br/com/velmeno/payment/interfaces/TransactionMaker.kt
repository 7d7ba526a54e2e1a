/*
 * Declares how the app drives the payment library: initialise it, start a transaction, feed it
 * parameters and menu choices, execute, confirm or abort, and read the results.
 */
package br.com.velmeno.payment.interfaces

import br.com.velmeno.payment.model.Capture
import br.com.velmeno.payment.model.MerchantInfo
import br.com.velmeno.payment.pwdata.PWOPER
import br.com.talrezo.interfaceautomacao.Confirmacoes
import br.com.talrezo.pgweblib.PGWebLib
import br.com.talrezo.pgweblib.entidades.ConfigListener

/** Runs transactions through the payment library. */
interface TransactionMaker {
    var isIntegration: Boolean
    suspend fun pgInit(cardEventListener: PGWebLib.CardEventListener?, configListener: ConfigListener)
    /**
     * oper is an operation code in the byte form PWOPER.byte holds, such as 21 for SALE.
     */
    suspend fun pgNewTransaction(oper: Byte, isCP: Boolean = false): Int
    fun pgAbort()
    /**
     * Keys are value identifiers in the short form PWINFO.short holds.
     */
    fun pgAddParams(params: HashMap<Short, String>): Int
    suspend fun pgMoreDataAddParam(data: String, params: HashMap<Short, String>?, typedCard: Boolean = false, isReport: Boolean = false, isCP: Boolean = false)
    fun pgPinpadMenu(posMenu: Int)
    fun pgRemoveCard(): Int
    fun getOperation(): ArrayList<out String>
    fun getCurrentOperation(): Byte?
    suspend fun pgExecuteTransaction()
    fun pgConfirmTransaction(isPendingTransaction: Boolean = false, phoneNumber: String = "")
    /**
     * Takes the same short identifiers that TransactionOutputImpl passes to PGWebLib.getResult.
     */
    fun pgGetResult(pwinfo: Short): String?
    fun pgGetMerchInfo(): MerchantInfo?
    suspend fun pgTypedTransaction(): Capture
    suspend fun showPaymentMode(pwoper: PWOPER): Boolean
    suspend fun requestPaymentMethod(executeTransaction: Boolean)
    fun setConfigListener(configListener: ConfigListener)
    @Deprecated("Confirmations come through ConfirmationReceiver")
    fun pgConfirmationOld(confirmacoes: Confirmacoes)
    suspend fun notifyError(iRet: Int)
}
