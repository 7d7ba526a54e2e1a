/*
 * Sets the deviceGlobalSettings field on a ScreenViewModel that already exists. injectMembers
 * pulls a value from the stored provider on every call. The static injectDeviceGlobalSettings
 * takes the value directly, so ScreenViewModel_Factory can reuse it right after construction
 * without holding a MembersInjector.
 */
package br.com.velmeno.features.viewmodel;

import br.com.velmeno.features.itens.selftest.settings.TestDeviceGlobalSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScreenViewModel_MembersInjector implements MembersInjector<ScreenViewModel> {
  private final Provider<TestDeviceGlobalSettings> deviceGlobalSettingsProvider;

  public ScreenViewModel_MembersInjector(
      Provider<TestDeviceGlobalSettings> deviceGlobalSettingsProvider) {
    this.deviceGlobalSettingsProvider = deviceGlobalSettingsProvider;
  }

  public static MembersInjector<ScreenViewModel> create(
      Provider<TestDeviceGlobalSettings> deviceGlobalSettingsProvider) {
    return new ScreenViewModel_MembersInjector(deviceGlobalSettingsProvider);
  }

  @Override
  public void injectMembers(ScreenViewModel instance) {
    injectDeviceGlobalSettings(instance, deviceGlobalSettingsProvider.get());
  }

  public static void injectDeviceGlobalSettings(ScreenViewModel instance,
      TestDeviceGlobalSettings deviceGlobalSettings) {
    // This is a direct field write, so deviceGlobalSettings must not be private and must be
    // visible within this package.
    instance.deviceGlobalSettings = deviceGlobalSettings;
  }
}
