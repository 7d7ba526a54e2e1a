/*
 * Stand-in for the printer library's PrinterSymbolCode (br.com.talrezo.printer, outside code that
 * can't be had): the symbol kinds that SymbolCodeUtil draws.
 */
package br.com.talrezo.printer.enums;

public enum PrinterSymbolCode {
    QR_CODE,
    CODE_128
}
