/*
 * Sets the deviceGlobalSettings field on an InfoViewModel that already exists. injectMembers pulls
 * a value from the stored provider on every call. The static injectDeviceGlobalSettings takes the
 * value directly, so InfoViewModel_Factory can reuse it right after construction without holding a
 * MembersInjector.
 */
package br.com.velmeno.features.viewmodel;

import br.com.velmeno.features.itens.selftest.settings.TestDeviceGlobalSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoViewModel_MembersInjector implements MembersInjector<InfoViewModel> {
  private final Provider<TestDeviceGlobalSettings> deviceGlobalSettingsProvider;

  public InfoViewModel_MembersInjector(
      Provider<TestDeviceGlobalSettings> deviceGlobalSettingsProvider) {
    this.deviceGlobalSettingsProvider = deviceGlobalSettingsProvider;
  }

  public static MembersInjector<InfoViewModel> create(
      Provider<TestDeviceGlobalSettings> deviceGlobalSettingsProvider) {
    return new InfoViewModel_MembersInjector(deviceGlobalSettingsProvider);
  }

  @Override
  public void injectMembers(InfoViewModel instance) {
    injectDeviceGlobalSettings(instance, deviceGlobalSettingsProvider.get());
  }

  public static void injectDeviceGlobalSettings(InfoViewModel instance,
      TestDeviceGlobalSettings deviceGlobalSettings) {
    // This is a direct field write, so deviceGlobalSettings must not be private and must be
    // visible within this package.
    instance.deviceGlobalSettings = deviceGlobalSettings;
  }
}
