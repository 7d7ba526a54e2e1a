/*
 * Prints receipts on the IO dispatcher through the injected Printer and IPrinter, telling every
 * registered callback when a print starts and how it ends.
 */
package br.com.velmeno.features.itens.printer

import br.com.talrezo.printer.IPrinter
import br.com.velmeno.features.model.PrinterStatus
import br.com.velmeno.features.model.printer.TestReceipt
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PrintManagerImpl @Inject constructor() : PrintManager {

    @Inject
    lateinit var iPrint: IPrinter

    @Inject
    lateinit var print: Printer

    /**
     * Copy-on-write, so registering or removing during a notification doesn't disturb the loop.
     * Removal matches by equality, so unregister with the same lambda instance that was
     * registered.
     */
    private val callbacks = CopyOnWriteArrayList<(PrinterStatus) -> Unit>()

    override fun registerStatusCallback(callback: (PrinterStatus) -> Unit) {
        callbacks.add(callback)
    }

    override fun unregisterStatusCallback(callback: (PrinterStatus) -> Unit) {
        callbacks.remove(callback)
    }

    /**
     * The printer calls block, so the job runs on the IO dispatcher. A TestReceipt prints as one
     * text of its lines.
     */
    override suspend fun print(receipt: Any) = withContext(Dispatchers.IO) {
        notify(PrinterStatus.Started)
        val content = if (receipt is TestReceipt) receipt.text.joinToString("") else receipt
        val status = try {
            // A non-null return from Printer.print becomes Failed carrying that value, and null
            // means Success. Only PrinterExceptions is caught, so any other exception leaves the
            // callbacks with Started alone.
            print.print(content, iPrint)
                ?.let { PrinterStatus.Failed(it, PrinterExceptions.from(it), receipt) }
                ?: PrinterStatus.Success
        } catch (e: PrinterExceptions) {
            PrinterStatus.Failed(null, e, receipt)
        }
        notify(status)
    }

    private fun notify(status: PrinterStatus) = callbacks.forEach { it(status) }
}
