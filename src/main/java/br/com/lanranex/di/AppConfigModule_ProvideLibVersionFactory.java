/*
 * Dagger factory for the library version string. It needs no dependencies, so create always
 * returns the one instance in InstanceHolder, which the JVM builds on first use. A null from
 * AppConfigModule becomes a NullPointerException.
 */
package br.com.lanranex.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppConfigModule_ProvideLibVersionFactory implements Factory<String> {
  @Override
  public String get() {
    return provideLibVersion();
  }

  public static AppConfigModule_ProvideLibVersionFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideLibVersion() {
    return Preconditions.checkNotNullFromProvides(AppConfigModule.INSTANCE.provideLibVersion());
  }

  private static final class InstanceHolder {
    private static final AppConfigModule_ProvideLibVersionFactory INSTANCE = new AppConfigModule_ProvideLibVersionFactory();
  }
}
