/*
 * Writes the five dependencies of an existing PinpadListenerImpl into its fields. injectMembers
 * asks each provider once, in the order receptor, library, logs, return code, output, and passes
 * the values to the static setters the factory also uses. The setters assign fields directly, so
 * those fields must be visible in this package. Injecting twice replaces all five with fresh
 * provider results.
 */
package br.com.velmeno.payment.domain;

import br.com.talrezo.pgweblib.PGWebLib;
import br.com.velmeno.payment.interfaces.Logs;
import br.com.velmeno.payment.interfaces.PGWebReceptor;
import br.com.velmeno.payment.interfaces.ReturnCode;
import br.com.velmeno.payment.interfaces.TransactionOutput;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PinpadListenerImpl_MembersInjector implements MembersInjector<PinpadListenerImpl> {
  private final Provider<PGWebReceptor> pgwebReceptorProvider;

  private final Provider<PGWebLib> pgwebProvider;

  private final Provider<Logs> logsProvider;

  private final Provider<ReturnCode> returnCodeProvider;

  private final Provider<TransactionOutput> transactionOutputProvider;

  public PinpadListenerImpl_MembersInjector(Provider<PGWebReceptor> pgwebReceptorProvider,
      Provider<PGWebLib> pgwebProvider,
      Provider<Logs> logsProvider,
      Provider<ReturnCode> returnCodeProvider,
      Provider<TransactionOutput> transactionOutputProvider) {
    this.pgwebReceptorProvider = pgwebReceptorProvider;
    this.pgwebProvider = pgwebProvider;
    this.logsProvider = logsProvider;
    this.returnCodeProvider = returnCodeProvider;
    this.transactionOutputProvider = transactionOutputProvider;
  }

  public static MembersInjector<PinpadListenerImpl> create(Provider<PGWebReceptor> pgwebReceptorProvider,
      Provider<PGWebLib> pgwebProvider,
      Provider<Logs> logsProvider,
      Provider<ReturnCode> returnCodeProvider,
      Provider<TransactionOutput> transactionOutputProvider) {
    return new PinpadListenerImpl_MembersInjector(pgwebReceptorProvider, pgwebProvider, logsProvider, returnCodeProvider, transactionOutputProvider);
  }

  @Override
  public void injectMembers(PinpadListenerImpl instance) {
    injectPgwebReceptor(instance, pgwebReceptorProvider.get());
    injectPgweb(instance, pgwebProvider.get());
    injectLogs(instance, logsProvider.get());
    injectReturnCode(instance, returnCodeProvider.get());
    injectTransactionOutput(instance, transactionOutputProvider.get());
  }

  /**
   * This is the receptor the flow steps use for PIN prompts and menus, so replacing it redirects
   * those prompts.
   */
  public static void injectPgwebReceptor(PinpadListenerImpl instance, PGWebReceptor pgwebReceptor) {
    instance.pgwebReceptor = pgwebReceptor;
  }

  public static void injectPgweb(PinpadListenerImpl instance, PGWebLib pgweb) {
    instance.pgweb = pgweb;
  }

  public static void injectLogs(PinpadListenerImpl instance, Logs logs) {
    instance.logs = logs;
  }

  public static void injectReturnCode(PinpadListenerImpl instance, ReturnCode returnCode) {
    instance.returnCode = returnCode;
  }

  /**
   * Static setters take ready values, so a caller can set a single field without building an
   * injector.
   */
  public static void injectTransactionOutput(PinpadListenerImpl instance, TransactionOutput transactionOutput) {
    instance.transactionOutput = transactionOutput;
  }
}
