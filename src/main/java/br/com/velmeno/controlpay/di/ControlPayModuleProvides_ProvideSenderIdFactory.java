/*
 * Dagger factory for the sender id string: a stateless single instance, created lazily by the
 * holder class, whose get() forwards to the module object and rejects a null result.
 */
package br.com.velmeno.controlpay.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControlPayModuleProvides_ProvideSenderIdFactory implements Factory<String> {
  @Override
  public String get() {
    return provideSenderId();
  }

  public static ControlPayModuleProvides_ProvideSenderIdFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideSenderId() {
    return Preconditions.checkNotNullFromProvides(ControlPayModuleProvides.INSTANCE.provideSenderId());
  }

  private static final class InstanceHolder {
    private static final ControlPayModuleProvides_ProvideSenderIdFactory INSTANCE = new ControlPayModuleProvides_ProvideSenderIdFactory();
  }
}
