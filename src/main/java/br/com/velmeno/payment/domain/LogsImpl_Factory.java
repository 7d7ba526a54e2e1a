/*
 * Builds LogsImpl for Dagger in two steps: the application Context goes through the constructor,
 * then ExtracaoLogs is set through LogsImpl_MembersInjector. The field must be set before
 * exportLogs is called, and newInstance alone does not set it.
 */
package br.com.velmeno.payment.domain;

import android.content.Context;
import br.com.talrezo.pgweblib.implementacao.persistencia.logs.ExtracaoLogs;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LogsImpl_Factory implements Factory<LogsImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<ExtracaoLogs> extracaoLogsProvider;

  public LogsImpl_Factory(Provider<Context> contextProvider,
      Provider<ExtracaoLogs> extracaoLogsProvider) {
    this.contextProvider = contextProvider;
    this.extracaoLogsProvider = extracaoLogsProvider;
  }

  @Override
  public LogsImpl get() {
    // Context is fetched first because the constructor needs it; the field can only be written
    // once the object exists.
    LogsImpl instance = newInstance(contextProvider.get());
    LogsImpl_MembersInjector.injectExtracaoLogs(instance, extracaoLogsProvider.get());
    return instance;
  }

  public static LogsImpl_Factory create(Provider<Context> contextProvider,
      Provider<ExtracaoLogs> extracaoLogsProvider) {
    return new LogsImpl_Factory(contextProvider, extracaoLogsProvider);
  }

  /**
   * Constructor only; the field injection in get() is skipped here.
   */
  public static LogsImpl newInstance(Context context) {
    return new LogsImpl(context);
  }
}
