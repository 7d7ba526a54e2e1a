/*
 * Builds KeyButtonsViewModel instances for Dagger by passing a TestDeviceGlobalSettings to the
 * constructor, with no field injection afterwards. create() only stores the provider. Each get()
 * asks that provider again, so whether instances share one settings object depends on the
 * provider's scope.
 */
package br.com.velmeno.features.viewmodel;

import br.com.velmeno.features.itens.selftest.settings.TestDeviceGlobalSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KeyButtonsViewModel_Factory implements Factory<KeyButtonsViewModel> {
  private final Provider<TestDeviceGlobalSettings> deviceGlobalSettingsProvider;

  public KeyButtonsViewModel_Factory(
      Provider<TestDeviceGlobalSettings> deviceGlobalSettingsProvider) {
    this.deviceGlobalSettingsProvider = deviceGlobalSettingsProvider;
  }

  @Override
  public KeyButtonsViewModel get() {
    return newInstance(deviceGlobalSettingsProvider.get());
  }

  public static KeyButtonsViewModel_Factory create(
      Provider<TestDeviceGlobalSettings> deviceGlobalSettingsProvider) {
    return new KeyButtonsViewModel_Factory(deviceGlobalSettingsProvider);
  }

  public static KeyButtonsViewModel newInstance(TestDeviceGlobalSettings deviceGlobalSettings) {
    return new KeyButtonsViewModel(deviceGlobalSettings);
  }
}
