/*
 * Dagger factory for the hub name. It is stateless, so create() always returns the one instance
 * the holder class builds on first use, and each get() asks the module object again, failing on
 * null.
 */
package br.com.velmeno.controlpay.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControlPayModuleProvides_ProvideHubNameFactory implements Factory<String> {
  @Override
  public String get() {
    return provideHubName();
  }

  public static ControlPayModuleProvides_ProvideHubNameFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideHubName() {
    return Preconditions.checkNotNullFromProvides(ControlPayModuleProvides.INSTANCE.provideHubName());
  }

  private static final class InstanceHolder {
    private static final ControlPayModuleProvides_ProvideHubNameFactory INSTANCE = new ControlPayModuleProvides_ProvideHubNameFactory();
  }
}
