/*
 * Dagger factory for the password cipher. It holds providers for the random helper and the RSA
 * helper, and each get() pulls one of each and calls the module function. Nothing is cached here,
 * so every get() makes a new ControlPayCryptoImpl. The static create and provide methods let
 * callers use the factory or skip it.
 */
package br.com.velmeno.controlpay.di;

import br.com.velmeno.controlpay.domain.ControlPayCryptoImpl;
import br.com.velmeno.controlpay.interfaces.RandomHelper;
import br.com.velmeno.controlpay.interfaces.RsaEx;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ControlPayModuleProvides_ProvideControlPayCryptoImplFactory implements Factory<ControlPayCryptoImpl> {
  private final Provider<RandomHelper> randomHelperProvider;

  private final Provider<RsaEx> rsaExProvider;

  public ControlPayModuleProvides_ProvideControlPayCryptoImplFactory(Provider<RandomHelper> randomHelperProvider, Provider<RsaEx> rsaExProvider) {
    this.randomHelperProvider = randomHelperProvider;
    this.rsaExProvider = rsaExProvider;
  }

  @Override
  public ControlPayCryptoImpl get() {
    return provideControlPayCryptoImpl(randomHelperProvider.get(), rsaExProvider.get());
  }

  public static ControlPayModuleProvides_ProvideControlPayCryptoImplFactory create(Provider<RandomHelper> randomHelperProvider, Provider<RsaEx> rsaExProvider) {
    return new ControlPayModuleProvides_ProvideControlPayCryptoImplFactory(randomHelperProvider, rsaExProvider);
  }

  public static ControlPayCryptoImpl provideControlPayCryptoImpl(RandomHelper randomHelper, RsaEx rsaEx) {
    // checkNotNullFromProvides throws if the module function returns null, naming it as a
    // @Provides method.
    return Preconditions.checkNotNullFromProvides(ControlPayModuleProvides.INSTANCE.provideControlPayCryptoImpl(randomHelper, rsaEx));
  }
}
