/*
 * Dagger factory for PGWPinpad. It holds only the context provider, resolves it when get() runs,
 * and calls the module method through the Kotlin object's INSTANCE. Any sharing of the result is
 * done by the component's singleton scope.
 */
package br.com.velmeno.payment.di;

import android.content.Context;
import br.com.talrezo.pgweblib.PGWPinpad;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PGWebLibModule_ProvidePGWPinPadFactory implements Factory<PGWPinpad> {
  private final Provider<Context> contextProvider;

  public PGWebLibModule_ProvidePGWPinPadFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PGWPinpad get() {
    return providePGWPinPad(contextProvider.get());
  }

  public static PGWebLibModule_ProvidePGWPinPadFactory create(Provider<Context> contextProvider) {
    return new PGWebLibModule_ProvidePGWPinPadFactory(contextProvider);
  }

  public static PGWPinpad providePGWPinPad(Context context) {
    // A null from the module method throws here.
    return Preconditions.checkNotNullFromProvides(PGWebLibModule.INSTANCE.providePGWPinPad(context));
  }
}
