/*
 * Defines the listener contracts the app hands to the payment library, extended with app-side
 * state and input paths.
 */
package br.com.velmeno.payment.interfaces

import br.com.velmeno.payment.model.PGWInfoApp
import br.com.talrezo.pgweblib.PGWebLib
import br.com.talrezo.pgweblib.entidades.PinpadListener

/** The transaction listener given to the library, and the way the app's input reaches it. */
interface PGWebListener {
    fun getTransactionListener(): PGWebListener
    fun moreDataAddParam(data: String)
    fun pinpadAddMenu(posMenu: Int)
}

/** The pinpad listener given to the library, with the flow state the app keeps on it. */
interface PinpadListenerBase : PinpadListener {
    /**
     * These flags and counters live on the listener object, so every holder of it sees the same
     * values.
     */
    var allowTyping: Boolean
    var typedTransaction: Boolean
    var isIntegration: Boolean
    var commandId: Int
    var contRemoveCard: Int
    suspend fun receiveMenu(posMenu: Int)
}

/**
 * Adds setters for the app info and the standalone-sale flag, and a job restart, to the library's
 * card event listener.
 */
interface CardEventListenerBase : PGWebLib.CardEventListener {
    fun setPgwInfoApp(pgwInfoApp: PGWInfoApp)
    fun setValueStandaloneSale(value: Boolean)
    fun restartJob()
}
