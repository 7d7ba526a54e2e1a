/*
 * Dagger factory for ExtracaoLogs. The context is taken from its provider on each get() and handed
 * to the module's method through the object's INSTANCE. Reuse of the single instance comes from
 * the component's scoping, since this factory builds a new one on every call.
 */
package br.com.velmeno.payment.di;

import android.content.Context;
import br.com.talrezo.pgweblib.implementacao.persistencia.logs.ExtracaoLogs;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PGWebLibModule_ProvideExtracaoLogsFactory implements Factory<ExtracaoLogs> {
  private final Provider<Context> contextProvider;

  public PGWebLibModule_ProvideExtracaoLogsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ExtracaoLogs get() {
    return provideExtracaoLogs(contextProvider.get());
  }

  public static PGWebLibModule_ProvideExtracaoLogsFactory create(Provider<Context> contextProvider) {
    return new PGWebLibModule_ProvideExtracaoLogsFactory(contextProvider);
  }

  public static ExtracaoLogs provideExtracaoLogs(Context context) {
    // Throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(PGWebLibModule.INSTANCE.provideExtracaoLogs(context));
  }
}
