/*
 * Dagger factory that builds IntegrationViewModel in two steps. The constructor gets the
 * PGWebReceptor, and then the members injector sets integrationInfo and pgwebInteractor. Each
 * get() asks every provider again, so the providers' scoping decides whether instances are shared.
 * Building the factory only stores the providers and resolves nothing.
 */
package br.com.velmeno.integration.viewmodel;

import br.com.velmeno.core.interfaces.IntegrationInfo;
import br.com.velmeno.core.interfaces.PGWebInteractor;
import br.com.velmeno.payment.interfaces.PGWebReceptor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class IntegrationViewModel_Factory implements Factory<IntegrationViewModel> {
  private final Provider<PGWebReceptor> pgwebReceptorProvider;

  private final Provider<IntegrationInfo> integrationInfoProvider;

  private final Provider<PGWebInteractor> pgwebInteractorProvider;

  public IntegrationViewModel_Factory(Provider<PGWebReceptor> pgwebReceptorProvider,
      Provider<IntegrationInfo> integrationInfoProvider,
      Provider<PGWebInteractor> pgwebInteractorProvider) {
    this.pgwebReceptorProvider = pgwebReceptorProvider;
    this.integrationInfoProvider = integrationInfoProvider;
    this.pgwebInteractorProvider = pgwebInteractorProvider;
  }

  @Override
  public IntegrationViewModel get() {
    // Between this line and the two injections below, the lateinit fields are unset, so the
    // constructor must not read them.
    IntegrationViewModel instance = newInstance(pgwebReceptorProvider.get());
    IntegrationViewModel_MembersInjector.injectIntegrationInfo(instance, integrationInfoProvider.get());
    IntegrationViewModel_MembersInjector.injectPgwebInteractor(instance, pgwebInteractorProvider.get());
    return instance;
  }

  public static IntegrationViewModel_Factory create(Provider<PGWebReceptor> pgwebReceptorProvider,
      Provider<IntegrationInfo> integrationInfoProvider,
      Provider<PGWebInteractor> pgwebInteractorProvider) {
    // Same as calling the constructor; lets generated code build the factory without naming it.
    return new IntegrationViewModel_Factory(pgwebReceptorProvider, integrationInfoProvider, pgwebInteractorProvider);
  }

  /**
   * Constructor only; the field injection in get() is skipped here.
   */
  public static IntegrationViewModel newInstance(PGWebReceptor pgwebReceptor) {
    return new IntegrationViewModel(pgwebReceptor);
  }
}
