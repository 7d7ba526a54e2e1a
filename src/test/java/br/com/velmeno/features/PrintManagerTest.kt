/*
 * Checks how PrintManagerImpl reports print failures, using a scripted printer in place of the
 * device. Each printer call records its content and answers the listener with the next scripted
 * error, or with success. The statuses helper wires a manager to that printer, collects every
 * status the manager reports while printing one receipt, and returns them in order, so the last
 * entry is the outcome.
 */
package br.com.velmeno.features

import android.graphics.Bitmap
import br.com.talrezo.printer.IPrinter
import br.com.talrezo.printer.IPrinterListener
import br.com.talrezo.printer.PrinterError
import br.com.talrezo.printer.enums.PrinterSymbolCode
import br.com.velmeno.features.itens.printer.PrintManagerImpl
import br.com.velmeno.features.itens.printer.PrinterExceptions
import br.com.velmeno.features.itens.printer.PrinterImpl
import br.com.velmeno.features.model.PrinterStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PrintManagerTest {

    /** A printer that keeps what it printed and answers each call with the next scripted error. */
    private class PaperPrinter(vararg errors: PrinterError?) : IPrinter {
        val printed = mutableListOf<Any>()
        /**
         * Consumed one entry per printing call. A null entry, like an empty deque, makes
         * removeFirstOrNull return null, so that call succeeds.
         */
        private val answers = ArrayDeque(errors.toList())
        /**
         * onError returns Unit, which is not null, so the elvis branch runs only when no error was
         * scripted.
         */
        private fun answer(listener: IPrinterListener) =
            answers.removeFirstOrNull()?.let { listener.onError(it) } ?: listener.onSuccess()

        override fun printLine(msg: String, listener: IPrinterListener) { printed += msg; answer(listener) }
        override fun printImage(img: Bitmap, listener: IPrinterListener) { printed += img; answer(listener) }
        override fun printFormFeed(listener: IPrinterListener) { printed += "\u000C"; answer(listener) }
        override fun printHtml(html: String, listener: IPrinterListener) = Unit
        override fun printStatus(listener: IPrinterListener) = Unit
        override fun printSymbolCode(content: String, symbolCode: PrinterSymbolCode, listener: IPrinterListener) = Unit
    }

    /**
     * Sets the manager's printer fields directly, pointing iPrint at the scripted printer.
     */
    private fun manager(printer: IPrinter) = PrintManagerImpl().apply {
        iPrint = printer
        print = PrinterImpl()
    }

    private fun statuses(printer: IPrinter, receipt: Any): List<PrinterStatus> {
        val seen = mutableListOf<PrinterStatus>()
        // runBlocking waits for the suspending print, so every status has been collected when the
        // list is returned.
        manager(printer).apply { registerStatusCallback { seen += it } }.let { runBlocking { it.print(receipt) } }
        return seen
    }

    @Test
    fun failuresCarryTheFirstErrorAndTheReceiptToRetry() {
        // Two errors are scripted, but the failure must carry the first one, NO_PAPER, its
        // matching exception type, and the original receipt, so the caller can print it again.
        val noPaper = statuses(PaperPrinter(PrinterError.NO_PAPER, PrinterError.ERROR), "line").last()
        assertEquals(PrinterError.NO_PAPER, (noPaper as PrinterStatus.Failed).printerError)
        assertTrue(noPaper.printerExceptions is PrinterExceptions.PrinterNoPaperException)
        assertEquals("line", noPaper.receipt)

        // The first call succeeds (null), and a later call fails with OVERHEAT, which must map to
        // the overheat exception.
        val overheat = statuses(PaperPrinter(null, PrinterError.OVERHEAT), "line").last() as PrinterStatus.Failed
        assertTrue(overheat.printerExceptions is PrinterExceptions.PrinterOverheatException)

        val printer = PaperPrinter()
        // An Int receipt is not a printable format, so the manager must fail before calling the
        // printer; printed stays empty.
        val unsupported = statuses(printer, 42).last() as PrinterStatus.Failed
        assertTrue(unsupported.printerExceptions is PrinterExceptions.PrinterUnsupportedFormatException)
        assertEquals(emptyList<Any>(), printer.printed)
    }
}
