package br.com.velmeno.features.itens.printer

import br.com.talrezo.printer.IPrinter
import br.com.talrezo.printer.PrinterError

/**
 * Prints one piece of content on the terminal printer.
 */
interface Printer {
    /**
     * Returns the first error the printer reported, or null when every step succeeded.
     */
    suspend fun print(content: Any, iPrinter: IPrinter): PrinterError?
}
