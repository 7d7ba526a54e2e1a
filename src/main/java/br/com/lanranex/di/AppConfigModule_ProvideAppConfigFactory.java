/*
 * Dagger factory that builds AppConfig. Each get() asks contextProvider for a Context and passes
 * it to AppConfigModule.INSTANCE.provideAppConfig. Nothing is cached here, so every get() calls
 * the module again. checkNotNullFromProvides turns a null result into a NullPointerException.
 */
package br.com.lanranex.di;

import android.content.Context;

import br.com.lanranex.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppConfigModule_ProvideAppConfigFactory implements Factory<AppConfig> {
  private final Provider<Context> contextProvider;

  public AppConfigModule_ProvideAppConfigFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppConfig get() {
    return provideAppConfig(contextProvider.get());
  }

  public static AppConfigModule_ProvideAppConfigFactory create(Provider<Context> contextProvider) {
    return new AppConfigModule_ProvideAppConfigFactory(contextProvider);
  }

  public static AppConfig provideAppConfig(Context context) {
    return Preconditions.checkNotNullFromProvides(AppConfigModule.INSTANCE.provideAppConfig(context));
  }
}
