/*
 * Sets PrinterViewModel's pgwebInteractor field after the object exists. The view-model factory
 * calls the static injectPgwebInteractor directly, while injectMembers serves any holder of a
 * MembersInjector.
 */
package br.com.velmeno.core.viewmodel;

import br.com.velmeno.core.interfaces.PGWebInteractor;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PrinterViewModel_MembersInjector implements MembersInjector<PrinterViewModel> {
  private final Provider<PGWebInteractor> pgwebInteractorProvider;

  public PrinterViewModel_MembersInjector(Provider<PGWebInteractor> pgwebInteractorProvider) {
    this.pgwebInteractorProvider = pgwebInteractorProvider;
  }

  public static MembersInjector<PrinterViewModel> create(Provider<PGWebInteractor> pgwebInteractorProvider) {
    return new PrinterViewModel_MembersInjector(pgwebInteractorProvider);
  }

  @Override
  public void injectMembers(PrinterViewModel instance) {
    injectPgwebInteractor(instance, pgwebInteractorProvider.get());
  }

  public static void injectPgwebInteractor(PrinterViewModel instance, PGWebInteractor pgwebInteractor) {
    // A direct field write, so pgwebInteractor must be visible from this package; a later call
    // replaces any earlier value.
    instance.pgwebInteractor = pgwebInteractor;
  }
}
