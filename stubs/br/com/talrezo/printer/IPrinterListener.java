/*
 * Stand-in for the printer library's IPrinterListener (br.com.talrezo.printer, outside code that
 * can't be had): the outcome of one print call.
 */
package br.com.talrezo.printer;

public interface IPrinterListener {
    void onSuccess();

    void onError(PrinterError printerError);
}
