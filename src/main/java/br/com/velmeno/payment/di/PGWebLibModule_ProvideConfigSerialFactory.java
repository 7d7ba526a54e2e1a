/*
 * Dagger factory for ConfigSerial. It keeps the context provider and resolves it only when get()
 * runs, then passes the context to the module method through the Kotlin object's INSTANCE. The
 * singleton caching is applied around this factory by the component.
 */
package br.com.velmeno.payment.di;

import android.content.Context;
import br.com.talrezo.posplug.serial.ConfigSerial;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PGWebLibModule_ProvideConfigSerialFactory implements Factory<ConfigSerial> {
  private final Provider<Context> contextProvider;

  public PGWebLibModule_ProvideConfigSerialFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConfigSerial get() {
    return provideConfigSerial(contextProvider.get());
  }

  public static PGWebLibModule_ProvideConfigSerialFactory create(Provider<Context> contextProvider) {
    return new PGWebLibModule_ProvideConfigSerialFactory(contextProvider);
  }

  public static ConfigSerial provideConfigSerial(Context context) {
    // Throws if the module method returns null, so callers never receive a null ConfigSerial.
    return Preconditions.checkNotNullFromProvides(PGWebLibModule.INSTANCE.provideConfigSerial(context));
  }
}
