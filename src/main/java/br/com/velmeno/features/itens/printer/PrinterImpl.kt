package br.com.velmeno.features.itens.printer

import br.com.talrezo.printer.IPrinter
import br.com.talrezo.printer.IPrinterListener
import br.com.talrezo.printer.PrinterError
import javax.inject.Inject

/**
 * Of these four flags, only isAlvonia is true.
 */
private const val isVerifone = false
private const val isSunmi = false

private const val isGPOS790 = false
private const val isAlvonia = true

/**
 * Collects the printer's callbacks for one job: each print step reports once, and the first error
 * is kept.
 */
class PrinterImpl @Inject constructor() : Printer, IPrinterListener {
    private var error: PrinterError? = null

    override suspend fun print(content: Any, iPrinter: IPrinter): PrinterError? {
        error = null
        printContentAction(content, iPrinter, this)
        return error
    }

    override fun onSuccess() {}

    override fun onError(printerError: PrinterError) {
        if (error == null) error = printerError
    }
}
