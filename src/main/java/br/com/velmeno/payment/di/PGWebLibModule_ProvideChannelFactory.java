/*
 * Dagger factory for the shared Channel<String>. It calls the Kotlin object through INSTANCE and
 * throws if the module returns null. create() builds a new factory each time.
 */
package br.com.velmeno.payment.di;

import kotlinx.coroutines.channels.Channel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PGWebLibModule_ProvideChannelFactory implements Factory<Channel<String>> {

  public PGWebLibModule_ProvideChannelFactory() {
  }

  @Override
  public Channel<String> get() {
    return provideChannel();
  }

  public static PGWebLibModule_ProvideChannelFactory create() {
    return new PGWebLibModule_ProvideChannelFactory();
  }

  public static Channel<String> provideChannel() {
    return Preconditions.checkNotNullFromProvides(PGWebLibModule.INSTANCE.provideChannel());
  }
}
