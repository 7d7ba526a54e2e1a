/*
 * Fills the single injected field of an existing LogsImpl, the log extractor that exportLogs
 * reads. injectMembers asks the provider again on every call and replaces whatever was set.
 */
package br.com.velmeno.payment.domain;

import br.com.talrezo.pgweblib.implementacao.persistencia.logs.ExtracaoLogs;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class LogsImpl_MembersInjector implements MembersInjector<LogsImpl> {
  private final Provider<ExtracaoLogs> extracaoLogsProvider;

  public LogsImpl_MembersInjector(Provider<ExtracaoLogs> extracaoLogsProvider) {
    this.extracaoLogsProvider = extracaoLogsProvider;
  }

  public static MembersInjector<LogsImpl> create(Provider<ExtracaoLogs> extracaoLogsProvider) {
    return new LogsImpl_MembersInjector(extracaoLogsProvider);
  }

  @Override
  public void injectMembers(LogsImpl instance) {
    injectExtracaoLogs(instance, extracaoLogsProvider.get());
  }

  /**
   * Static, so the factory can set the field from its own provider without building an injector.
   */
  public static void injectExtracaoLogs(LogsImpl instance, ExtracaoLogs extracaoLogs) {
    instance.extracaoLogs = extracaoLogs;
  }
}
