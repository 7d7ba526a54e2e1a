/*
 * Dagger factory for the listen connection string. get() calls the module object's function, and
 * checkNotNullFromProvides rejects a null result. The factory keeps no state, so one shared
 * instance, made by the holder class on the first create(), serves every caller.
 */
package br.com.velmeno.controlpay.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControlPayModuleProvides_ProvideHubListenConnectionStringFactory implements Factory<String> {
  @Override
  public String get() {
    return provideHubListenConnectionString();
  }

  public static ControlPayModuleProvides_ProvideHubListenConnectionStringFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideHubListenConnectionString() {
    return Preconditions.checkNotNullFromProvides(ControlPayModuleProvides.INSTANCE.provideHubListenConnectionString());
  }

  private static final class InstanceHolder {
    private static final ControlPayModuleProvides_ProvideHubListenConnectionStringFactory INSTANCE = new ControlPayModuleProvides_ProvideHubListenConnectionStringFactory();
  }
}
