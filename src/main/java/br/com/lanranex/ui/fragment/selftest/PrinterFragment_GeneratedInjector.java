/*
 * Lets the dependency graph inject members into a PrinterFragment instance.
 */
package br.com.lanranex.ui.fragment.selftest;

public interface PrinterFragment_GeneratedInjector {
  void injectPrinterFragment(PrinterFragment printerFragment);
}
