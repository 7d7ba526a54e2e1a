/*
 * Waits 100 ms, sends a String as a text line or a Bitmap as an image, feeds the form, then waits
 * again. Any other content type throws.
 */
package br.com.velmeno.features.itens.printer

import android.graphics.Bitmap

import br.com.talrezo.printer.IPrinter
import br.com.talrezo.printer.IPrinterListener

import kotlinx.coroutines.delay

suspend fun PrinterImpl.printContentAction(content: Any, iPrinter: IPrinter, listener: PrinterImpl) {
    delay(100)
    when (content) {
        is String -> {
            content.let { iPrinter.printLine(it, listener as IPrinterListener) }
        }
        is Bitmap -> {
            content.let { iPrinter.printImage(it, listener as IPrinterListener) }
        }
        else -> throw PrinterExceptions.PrinterUnsupportedFormatException()
    }
    // The form feed runs after either branch. The unsupported-type exception skips it.
    iPrinter.printFormFeed(listener as IPrinterListener)
    delay(100)
}
