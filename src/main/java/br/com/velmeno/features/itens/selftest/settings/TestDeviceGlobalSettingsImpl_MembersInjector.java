/*
 * Assigns the IGEDI and IGandi providers to the gedi and gandi fields of an existing
 * TestDeviceGlobalSettingsImpl. The static inject methods are also called directly by the factory,
 * so both paths set the fields the same way.
 */
package br.com.velmeno.features.itens.selftest.settings;

import br.com.alvonia.gandi.IGandi;
import br.com.alvonia.gedi.interfaces.IGEDI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestDeviceGlobalSettingsImpl_MembersInjector implements MembersInjector<TestDeviceGlobalSettingsImpl> {
  private final Provider<IGEDI> gediProvider;

  private final Provider<IGandi> gandiProvider;

  public TestDeviceGlobalSettingsImpl_MembersInjector(
      Provider<IGEDI> gediProvider,
      Provider<IGandi> gandiProvider) {
    this.gediProvider = gediProvider;
    this.gandiProvider = gandiProvider;
  }

  public static MembersInjector<TestDeviceGlobalSettingsImpl> create(
      Provider<IGEDI> gediProvider,
      Provider<IGandi> gandiProvider) {
    return new TestDeviceGlobalSettingsImpl_MembersInjector(gediProvider, gandiProvider);
  }

  /**
   * Sets gedi before gandi; neither step reads the other field.
   */
  @Override
  public void injectMembers(TestDeviceGlobalSettingsImpl instance) {
    injectGedi(instance, gediProvider);
    injectGandi(instance, gandiProvider);
  }

  public static void injectGedi(TestDeviceGlobalSettingsImpl instance,
      Provider<IGEDI> gedi) {
    // Stores the provider itself, so each use of the field must call get() to obtain an IGEDI.
    instance.gedi = gedi;
  }

  public static void injectGandi(TestDeviceGlobalSettingsImpl instance,
      Provider<IGandi> gandi) {
    instance.gandi = gandi;
  }
}
