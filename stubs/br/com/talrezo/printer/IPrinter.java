/*
 * Stand-in for the printer library's IPrinter (br.com.talrezo.printer, outside code that can't be
 * had): the print calls that the app's printer adapters implement and its callers make.
 */
package br.com.talrezo.printer;

import android.graphics.Bitmap;

import br.com.talrezo.printer.enums.PrinterSymbolCode;

public interface IPrinter {
    void printLine(String msg, IPrinterListener listener);

    void printImage(Bitmap img, IPrinterListener listener);

    void printFormFeed(IPrinterListener listener);

    void printHtml(String html, IPrinterListener listener);

    void printStatus(IPrinterListener listener);

    void printSymbolCode(String content, PrinterSymbolCode symbolCode, IPrinterListener listener);
}
