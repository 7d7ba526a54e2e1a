/*
 * Builds NetworkViewModel instances for Dagger in two steps. First the constructor receives a
 * Context and a TestDeviceGlobalSettings. Then NetworkViewModel_MembersInjector writes the
 * deviceGlobalSettings field using a separate provider. Nothing is resolved until get(), and each
 * call reads all three providers once.
 */
package br.com.velmeno.features.viewmodel;

import android.content.Context;

import br.com.velmeno.features.itens.selftest.settings.TestDeviceGlobalSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkViewModel_Factory implements Factory<NetworkViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<TestDeviceGlobalSettings> deviceGlobalSettingsProvider;

  /**
   * Feeds only the field-injection step in get(), while deviceGlobalSettingsProvider feeds only
   * the constructor argument.
   */
  private final Provider<TestDeviceGlobalSettings> injectedDeviceGlobalSettingsProvider;

  public NetworkViewModel_Factory(Provider<Context> contextProvider,
      Provider<TestDeviceGlobalSettings> deviceGlobalSettingsProvider,
      Provider<TestDeviceGlobalSettings> injectedDeviceGlobalSettingsProvider) {
    this.contextProvider = contextProvider;
    this.deviceGlobalSettingsProvider = deviceGlobalSettingsProvider;
    this.injectedDeviceGlobalSettingsProvider = injectedDeviceGlobalSettingsProvider;
  }

  @Override
  public NetworkViewModel get() {
    NetworkViewModel instance = newInstance(contextProvider.get(), deviceGlobalSettingsProvider.get());
    // This runs after the constructor returns. Afterwards the field holds this provider's value,
    // even if the constructor had assigned the field from its own argument.
    NetworkViewModel_MembersInjector.injectDeviceGlobalSettings(instance, injectedDeviceGlobalSettingsProvider.get());
    return instance;
  }

  public static NetworkViewModel_Factory create(Provider<Context> contextProvider,
      Provider<TestDeviceGlobalSettings> deviceGlobalSettingsProvider,
      Provider<TestDeviceGlobalSettings> injectedDeviceGlobalSettingsProvider) {
    return new NetworkViewModel_Factory(contextProvider, deviceGlobalSettingsProvider, injectedDeviceGlobalSettingsProvider);
  }

  public static NetworkViewModel newInstance(Context context,
      TestDeviceGlobalSettings deviceGlobalSettings) {
    return new NetworkViewModel(context, deviceGlobalSettings);
  }
}
