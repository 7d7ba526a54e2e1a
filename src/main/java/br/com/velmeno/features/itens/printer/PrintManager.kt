/*
 * Declares printing with status callbacks, implemented by PrintManagerImpl, which reports each
 * print to every registered callback.
 */
package br.com.velmeno.features.itens.printer

import br.com.velmeno.features.model.PrinterStatus

/**
 * Prints receipts and tells the registered callbacks how each print went.
 */
interface PrintManager {
    fun registerStatusCallback(callback: (PrinterStatus) -> Unit)

    fun unregisterStatusCallback(callback: (PrinterStatus) -> Unit)

    /**
     * Prints a String, a Bitmap or a TestReceipt; the callbacks get Started, then Success or
     * Failed.
     */
    suspend fun print(receipt: Any)
}
