/*
 * Dagger factory for the transaction output formatter. It keeps a provider for the PGWebLib it
 * needs and, on each get(), pulls a PGWebLib from it and passes it to the module function. Nothing
 * is cached here, so each get() builds a new formatter. The static provide method throws if the
 * module returns null.
 */
package br.com.velmeno.controlpay.di;

import br.com.talrezo.pgweblib.PGWebLib;
import br.com.velmeno.controlpay.domain.ControlPaySaidaTransacaoFormatter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ControlPayModuleProvides_ProvideSaidaTransacaoFormatterFactory implements Factory<ControlPaySaidaTransacaoFormatter> {
  private final Provider<PGWebLib> pgwebProvider;

  public ControlPayModuleProvides_ProvideSaidaTransacaoFormatterFactory(Provider<PGWebLib> pgwebProvider) {
    this.pgwebProvider = pgwebProvider;
  }

  @Override
  public ControlPaySaidaTransacaoFormatter get() {
    return provideSaidaTransacaoFormatter(pgwebProvider.get());
  }

  public static ControlPayModuleProvides_ProvideSaidaTransacaoFormatterFactory create(Provider<PGWebLib> pgwebProvider) {
    return new ControlPayModuleProvides_ProvideSaidaTransacaoFormatterFactory(pgwebProvider);
  }

  public static ControlPaySaidaTransacaoFormatter provideSaidaTransacaoFormatter(PGWebLib pgweb) {
    return Preconditions.checkNotNullFromProvides(ControlPayModuleProvides.INSTANCE.provideSaidaTransacaoFormatter(pgweb));
  }
}
