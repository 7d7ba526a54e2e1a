/*
 * Sets PrintManagerImpl's two lateinit printer fields from providers. The factory calls the static
 * setters directly, and injectMembers does the same for an existing instance.
 */
package br.com.velmeno.features.itens.printer;

import br.com.talrezo.printer.IPrinter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrintManagerImpl_MembersInjector implements MembersInjector<PrintManagerImpl> {
  private final Provider<IPrinter> iPrintProvider;

  private final Provider<Printer> printProvider;

  public PrintManagerImpl_MembersInjector(Provider<IPrinter> iPrintProvider,
      Provider<Printer> printProvider) {
    this.iPrintProvider = iPrintProvider;
    this.printProvider = printProvider;
  }

  public static MembersInjector<PrintManagerImpl> create(Provider<IPrinter> iPrintProvider,
      Provider<Printer> printProvider) {
    return new PrintManagerImpl_MembersInjector(iPrintProvider, printProvider);
  }

  @Override
  public void injectMembers(PrintManagerImpl instance) {
    // Each call fetches new values from the providers and overwrites both fields.
    injectIPrint(instance, iPrintProvider.get());
    injectPrint(instance, printProvider.get());
  }

  public static void injectIPrint(PrintManagerImpl instance, IPrinter iPrint) {
    // A direct field write, which works because Kotlin exposes a lateinit property's backing field
    // with the property's visibility.
    instance.iPrint = iPrint;
  }

  public static void injectPrint(PrintManagerImpl instance, Printer print) {
    instance.print = print;
  }
}
