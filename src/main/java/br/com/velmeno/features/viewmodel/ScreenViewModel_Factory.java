/*
 * Builds ScreenViewModel instances for Dagger. get() constructs the view model from the current
 * Context, then sets its deviceGlobalSettings field through ScreenViewModel_MembersInjector. Each
 * get() call asks both providers again, so whether results are shared depends on how those
 * providers are scoped.
 */
package br.com.velmeno.features.viewmodel;

import android.content.Context;

import br.com.velmeno.features.itens.selftest.settings.TestDeviceGlobalSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenViewModel_Factory implements Factory<ScreenViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<TestDeviceGlobalSettings> deviceGlobalSettingsProvider;

  public ScreenViewModel_Factory(Provider<Context> contextProvider,
      Provider<TestDeviceGlobalSettings> deviceGlobalSettingsProvider) {
    this.contextProvider = contextProvider;
    this.deviceGlobalSettingsProvider = deviceGlobalSettingsProvider;
  }

  @Override
  public ScreenViewModel get() {
    ScreenViewModel instance = newInstance(contextProvider.get());
    // Field injection runs only after the constructor returns, so deviceGlobalSettings is still
    // unset while the ScreenViewModel constructor runs.
    ScreenViewModel_MembersInjector.injectDeviceGlobalSettings(instance, deviceGlobalSettingsProvider.get());
    return instance;
  }

  public static ScreenViewModel_Factory create(Provider<Context> contextProvider,
      Provider<TestDeviceGlobalSettings> deviceGlobalSettingsProvider) {
    return new ScreenViewModel_Factory(contextProvider, deviceGlobalSettingsProvider);
  }

  public static ScreenViewModel newInstance(Context context) {
    return new ScreenViewModel(context);
  }
}
