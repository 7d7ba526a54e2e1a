/*
 * A Dagger factory for TestDeviceGlobalSettingsImpl. It builds the object with only a Context,
 * then assigns the IGEDI and IGandi providers to its fields through the members injector. Because
 * the fields are set after construction, the constructor cannot use gedi or gandi.
 */
package br.com.velmeno.features.itens.selftest.settings;

import android.content.Context;

import br.com.alvonia.gandi.IGandi;
import br.com.alvonia.gedi.interfaces.IGEDI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestDeviceGlobalSettingsImpl_Factory implements Factory<TestDeviceGlobalSettingsImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<IGEDI> gediProvider;

  private final Provider<IGandi> gandiProvider;

  public TestDeviceGlobalSettingsImpl_Factory(
      Provider<Context> contextProvider,
      Provider<IGEDI> gediProvider,
      Provider<IGandi> gandiProvider) {
    this.contextProvider = contextProvider;
    this.gediProvider = gediProvider;
    this.gandiProvider = gandiProvider;
  }

  @Override
  public TestDeviceGlobalSettingsImpl get() {
    // The Context is resolved now; the two SDK providers are stored unresolved.
    TestDeviceGlobalSettingsImpl instance = newInstance(
        contextProvider.get());
    // The order is construction first and field injection second; each get() yields a new, fully
    // injected instance.
    TestDeviceGlobalSettingsImpl_MembersInjector.injectGedi(instance, gediProvider);
    TestDeviceGlobalSettingsImpl_MembersInjector.injectGandi(instance, gandiProvider);
    return instance;
  }

  public static TestDeviceGlobalSettingsImpl_Factory create(
      Provider<Context> contextProvider,
      Provider<IGEDI> gediProvider,
      Provider<IGandi> gandiProvider) {
    return new TestDeviceGlobalSettingsImpl_Factory(contextProvider, gediProvider, gandiProvider);
  }

  /**
   * Only runs the constructor, so a direct caller must set gedi and gandi itself, for example
   * through TestDeviceGlobalSettingsImpl_MembersInjector.
   */
  public static TestDeviceGlobalSettingsImpl newInstance(Context context) {
    return new TestDeviceGlobalSettingsImpl(context);
  }
}
