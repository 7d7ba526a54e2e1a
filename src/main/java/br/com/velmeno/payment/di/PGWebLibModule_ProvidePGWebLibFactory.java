/*
 * Dagger factory for PGWebLib. The context provider is read only inside get(), and the context
 * goes to the module method through the object's INSTANCE. The single shared instance comes from
 * the component's scoping around this factory.
 */
package br.com.velmeno.payment.di;

import android.content.Context;
import br.com.talrezo.pgweblib.PGWebLib;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PGWebLibModule_ProvidePGWebLibFactory implements Factory<PGWebLib> {
  private final Provider<Context> contextProvider;

  public PGWebLibModule_ProvidePGWebLibFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PGWebLib get() {
    return providePGWebLib(contextProvider.get());
  }

  public static PGWebLibModule_ProvidePGWebLibFactory create(Provider<Context> contextProvider) {
    return new PGWebLibModule_ProvidePGWebLibFactory(contextProvider);
  }

  public static PGWebLib providePGWebLib(Context context) {
    // Throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(PGWebLibModule.INSTANCE.providePGWebLib(context));
  }
}
