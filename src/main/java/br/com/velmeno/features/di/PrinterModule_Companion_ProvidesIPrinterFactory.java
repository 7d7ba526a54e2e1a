/*
 * Dagger factory for IPrinter. Each get() reads a Context from its provider and passes it to the
 * companion's providesIPrinter, rejecting a null result.
 */
package br.com.velmeno.features.di;

import android.content.Context;

import br.com.talrezo.printer.IPrinter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrinterModule_Companion_ProvidesIPrinterFactory implements Factory<IPrinter> {
  private final Provider<Context> contextProvider;

  public PrinterModule_Companion_ProvidesIPrinterFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IPrinter get() {
    return providesIPrinter(contextProvider.get());
  }

  public static PrinterModule_Companion_ProvidesIPrinterFactory create(
      Provider<Context> contextProvider) {
    return new PrinterModule_Companion_ProvidesIPrinterFactory(contextProvider);
  }

  public static IPrinter providesIPrinter(Context context) {
    // Reached through PrinterModule.Companion; each call constructs a new printer, so reuse relies
    // on the @Singleton scope.
    return Preconditions.checkNotNullFromProvides(PrinterModule.Companion.providesIPrinter(context));
  }
}
