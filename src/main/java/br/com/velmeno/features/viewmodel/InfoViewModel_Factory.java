/*
 * Builds InfoViewModel instances for Dagger. get() constructs the view model from the current
 * Context, then sets its deviceGlobalSettings field through InfoViewModel_MembersInjector. Each
 * get() call asks both providers again, so whether results are shared depends on how those
 * providers are scoped.
 */
package br.com.velmeno.features.viewmodel;

import android.content.Context;

import br.com.velmeno.features.itens.selftest.settings.TestDeviceGlobalSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InfoViewModel_Factory implements Factory<InfoViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<TestDeviceGlobalSettings> deviceGlobalSettingsProvider;

  public InfoViewModel_Factory(Provider<Context> contextProvider,
      Provider<TestDeviceGlobalSettings> deviceGlobalSettingsProvider) {
    this.contextProvider = contextProvider;
    this.deviceGlobalSettingsProvider = deviceGlobalSettingsProvider;
  }

  @Override
  public InfoViewModel get() {
    InfoViewModel instance = newInstance(contextProvider.get());
    // Field injection runs only after the constructor returns, so deviceGlobalSettings is still
    // unset while the InfoViewModel constructor runs.
    InfoViewModel_MembersInjector.injectDeviceGlobalSettings(instance, deviceGlobalSettingsProvider.get());
    return instance;
  }

  public static InfoViewModel_Factory create(Provider<Context> contextProvider,
      Provider<TestDeviceGlobalSettings> deviceGlobalSettingsProvider) {
    return new InfoViewModel_Factory(contextProvider, deviceGlobalSettingsProvider);
  }

  public static InfoViewModel newInstance(Context context) {
    return new InfoViewModel(context);
  }
}
