/*
 * Builds PinpadListenerImpl for Dagger. The no-argument constructor runs, then the screen
 * receptor, payment library, logging, return-code handling and transaction output are fetched from
 * five providers and set through PinpadListenerImpl_MembersInjector. The receptor set here is what
 * capturaPin and menuSelection reach through listener.pgwebReceptor, so a listener must be fully
 * injected before those steps run. Each get() fetches from the providers again, so whether
 * listeners share a library object depends on how its provider is scoped.
 */
package br.com.velmeno.payment.domain;

import br.com.talrezo.pgweblib.PGWebLib;
import br.com.velmeno.payment.interfaces.Logs;
import br.com.velmeno.payment.interfaces.PGWebReceptor;
import br.com.velmeno.payment.interfaces.ReturnCode;
import br.com.velmeno.payment.interfaces.TransactionOutput;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PinpadListenerImpl_Factory implements Factory<PinpadListenerImpl> {
  private final Provider<PGWebReceptor> pgwebReceptorProvider;

  private final Provider<PGWebLib> pgwebProvider;

  private final Provider<Logs> logsProvider;

  private final Provider<ReturnCode> returnCodeProvider;

  private final Provider<TransactionOutput> transactionOutputProvider;

  public PinpadListenerImpl_Factory(Provider<PGWebReceptor> pgwebReceptorProvider,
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

  @Override
  public PinpadListenerImpl get() {
    // Construction and field setting are split because the constructor takes no arguments. If a
    // provider throws, get() ends with no instance returned.
    PinpadListenerImpl instance = newInstance();
    PinpadListenerImpl_MembersInjector.injectPgwebReceptor(instance, pgwebReceptorProvider.get());
    PinpadListenerImpl_MembersInjector.injectPgweb(instance, pgwebProvider.get());
    PinpadListenerImpl_MembersInjector.injectLogs(instance, logsProvider.get());
    PinpadListenerImpl_MembersInjector.injectReturnCode(instance, returnCodeProvider.get());
    PinpadListenerImpl_MembersInjector.injectTransactionOutput(instance, transactionOutputProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is fetched until get() is called.
   */
  public static PinpadListenerImpl_Factory create(Provider<PGWebReceptor> pgwebReceptorProvider,
      Provider<PGWebLib> pgwebProvider,
      Provider<Logs> logsProvider,
      Provider<ReturnCode> returnCodeProvider,
      Provider<TransactionOutput> transactionOutputProvider) {
    return new PinpadListenerImpl_Factory(pgwebReceptorProvider, pgwebProvider, logsProvider, returnCodeProvider, transactionOutputProvider);
  }

  /**
   * Constructor only; the field injection in get() is skipped here.
   */
  public static PinpadListenerImpl newInstance() {
    return new PinpadListenerImpl();
  }
}
