/*
 * Turns a printer error code into an exception with a message a screen can show. NO_PAPER and
 * OVERHEAT get their own classes, and every other code becomes the general failure, which puts the
 * code into its text.
 */
package br.com.velmeno.features.itens.printer

import br.com.talrezo.printer.PrinterError

/**
 * Why a print failed; the message is what the receipt screens show.
 */
sealed class PrinterExceptions(message: String) : Exception(message) {
    class PrinterUnsupportedFormatException : PrinterExceptions("Formato de impressão não suportado")
    class PrinterNoPaperException : PrinterExceptions("Impressora sem papel")
    class PrinterOverheatException : PrinterExceptions("Impressora superaquecida")
    class PrinterFailureException(error: PrinterError) : PrinterExceptions("Falha na impressora: $error")

    companion object {
        /**
         * Any code not matched above, including one added to PrinterError later, falls to the
         * general failure, so this when never needs a new branch to compile.
         */
        fun from(error: PrinterError): PrinterExceptions = when (error) {
            PrinterError.NO_PAPER -> PrinterNoPaperException()
            PrinterError.OVERHEAT -> PrinterOverheatException()
            else -> PrinterFailureException(error)
        }
    }
}
