/*
 * Dagger factory for the RSA helper. get() calls the module function, which makes a new anonymous
 * RsaEx each time, and checks that it isn't null; the single factory instance lives in the holder
 * class.
 */
package br.com.velmeno.controlpay.di;

import br.com.velmeno.controlpay.interfaces.RsaEx;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControlPayModuleProvides_ProvidesRsaExFactory implements Factory<RsaEx> {
  @Override
  public RsaEx get() {
    return providesRsaEx();
  }

  public static ControlPayModuleProvides_ProvidesRsaExFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RsaEx providesRsaEx() {
    return Preconditions.checkNotNullFromProvides(ControlPayModuleProvides.INSTANCE.providesRsaEx());
  }

  private static final class InstanceHolder {
    private static final ControlPayModuleProvides_ProvidesRsaExFactory INSTANCE = new ControlPayModuleProvides_ProvidesRsaExFactory();
  }
}
