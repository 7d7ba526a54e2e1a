/*
 * Sets IntegrationViewModel's two injected fields. injectMembers takes one instance from each
 * provider. The static setters let the factory assign values it already holds. They write the
 * fields directly, which works because Kotlin exposes a lateinit property's backing field with the
 * property's visibility.
 */
package br.com.velmeno.integration.viewmodel;

import br.com.velmeno.core.interfaces.IntegrationInfo;
import br.com.velmeno.core.interfaces.PGWebInteractor;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class IntegrationViewModel_MembersInjector implements MembersInjector<IntegrationViewModel> {
  private final Provider<IntegrationInfo> integrationInfoProvider;

  private final Provider<PGWebInteractor> pgwebInteractorProvider;

  public IntegrationViewModel_MembersInjector(Provider<IntegrationInfo> integrationInfoProvider,
      Provider<PGWebInteractor> pgwebInteractorProvider) {
    this.integrationInfoProvider = integrationInfoProvider;
    this.pgwebInteractorProvider = pgwebInteractorProvider;
  }

  public static MembersInjector<IntegrationViewModel> create(Provider<IntegrationInfo> integrationInfoProvider,
      Provider<PGWebInteractor> pgwebInteractorProvider) {
    return new IntegrationViewModel_MembersInjector(integrationInfoProvider, pgwebInteractorProvider);
  }

  @Override
  public void injectMembers(IntegrationViewModel instance) {
    // Every call asks both providers again and replaces whatever the fields held before.
    injectIntegrationInfo(instance, integrationInfoProvider.get());
    injectPgwebInteractor(instance, pgwebInteractorProvider.get());
  }

  public static void injectIntegrationInfo(IntegrationViewModel instance, IntegrationInfo integrationInfo) {
    // Used by the factory's get() as well as by injectMembers, so both paths set the field the
    // same way.
    instance.integrationInfo = integrationInfo;
  }

  public static void injectPgwebInteractor(IntegrationViewModel instance, PGWebInteractor pgwebInteractor) {
    instance.pgwebInteractor = pgwebInteractor;
  }
}
