/*
 * Dagger factory for the random string helper. Each get() calls the module function again, which
 * builds a new object with its own SecureRandom. The factory itself is a single stateless
 * instance, held in the nested holder class and made on the first create().
 */
package br.com.velmeno.controlpay.di;

import br.com.velmeno.controlpay.interfaces.RandomHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControlPayModuleProvides_ProvideRandomHelperFactory implements Factory<RandomHelper> {
  @Override
  public RandomHelper get() {
    return provideRandomHelper();
  }

  public static ControlPayModuleProvides_ProvideRandomHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RandomHelper provideRandomHelper() {
    return Preconditions.checkNotNullFromProvides(ControlPayModuleProvides.INSTANCE.provideRandomHelper());
  }

  private static final class InstanceHolder {
    private static final ControlPayModuleProvides_ProvideRandomHelperFactory INSTANCE = new ControlPayModuleProvides_ProvideRandomHelperFactory();
  }
}
