/*
 * Builds PrintManagerImpl by calling its empty constructor, then setting iPrint and print through
 * PrintManagerImpl_MembersInjector. newInstance alone returns an object whose lateinit fields are
 * still unset.
 */
package br.com.velmeno.features.itens.printer;

import br.com.talrezo.printer.IPrinter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrintManagerImpl_Factory implements Factory<PrintManagerImpl> {
  private final Provider<IPrinter> iPrintProvider;

  private final Provider<Printer> printProvider;

  public PrintManagerImpl_Factory(Provider<IPrinter> iPrintProvider,
      Provider<Printer> printProvider) {
    this.iPrintProvider = iPrintProvider;
    this.printProvider = printProvider;
  }

  @Override
  public PrintManagerImpl get() {
    PrintManagerImpl instance = newInstance();
    // Both fields must be set before print runs, or reading them throws
    // UninitializedPropertyAccessException.
    PrintManagerImpl_MembersInjector.injectIPrint(instance, iPrintProvider.get());
    PrintManagerImpl_MembersInjector.injectPrint(instance, printProvider.get());
    return instance;
  }

  public static PrintManagerImpl_Factory create(Provider<IPrinter> iPrintProvider,
      Provider<Printer> printProvider) {
    return new PrintManagerImpl_Factory(iPrintProvider, printProvider);
  }

  public static PrintManagerImpl newInstance() {
    return new PrintManagerImpl();
  }
}
