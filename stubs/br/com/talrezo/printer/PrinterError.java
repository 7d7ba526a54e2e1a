/*
 * Stand-in for the printer library's PrinterError (br.com.talrezo.printer, outside code that
 * can't be had): why a print call failed.
 */
package br.com.talrezo.printer;

public enum PrinterError {
    ERROR,
    OVERHEAT,
    NO_PAPER
}
