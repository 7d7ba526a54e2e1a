/*
 * A print job is started, succeeded or failed. Started and Success are single objects, while
 * Failed is a data class, so two failures with equal error, exception and receipt compare equal.
 */
package br.com.velmeno.features.model

import br.com.talrezo.printer.PrinterError
import br.com.velmeno.features.itens.printer.PrinterExceptions

/**
 * State of a print job. Failed keeps the content, so a retry can print it again.
 */
sealed class PrinterStatus {
    object Started : PrinterStatus()
    object Success : PrinterStatus()
    data class Failed(
        val printerError: PrinterError?,
        val printerExceptions: PrinterExceptions?,
        val receipt: Any?
    ) : PrinterStatus()
}
