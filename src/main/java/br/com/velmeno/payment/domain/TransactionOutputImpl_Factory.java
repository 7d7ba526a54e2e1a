/*
 * Creates a new TransactionOutputImpl on every get() and fills its pgweb and transactionConfirm
 * fields through the members injector's static methods before handing it out.
 */
package br.com.velmeno.payment.domain;

import br.com.talrezo.pgweblib.PGWebLib;
import br.com.velmeno.payment.interfaces.TransactionConfirm;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TransactionOutputImpl_Factory implements Factory<TransactionOutputImpl> {
  private final Provider<PGWebLib> pgwebProvider;

  private final Provider<TransactionConfirm> transactionConfirmProvider;

  public TransactionOutputImpl_Factory(Provider<PGWebLib> pgwebProvider,
      Provider<TransactionConfirm> transactionConfirmProvider) {
    this.pgwebProvider = pgwebProvider;
    this.transactionConfirmProvider = transactionConfirmProvider;
  }

  @Override
  public TransactionOutputImpl get() {
    // Until the two injections below run, reading either lateinit field would throw
    // UninitializedPropertyAccessException.
    TransactionOutputImpl instance = newInstance();
    // pgweb is set before transactionConfirm; if a provider throws, no instance is returned.
    TransactionOutputImpl_MembersInjector.injectPgweb(instance, pgwebProvider.get());
    TransactionOutputImpl_MembersInjector.injectTransactionConfirm(instance, transactionConfirmProvider.get());
    return instance;
  }

  /**
   * Stores the providers only; no instance is built until get() is called.
   */
  public static TransactionOutputImpl_Factory create(Provider<PGWebLib> pgwebProvider,
      Provider<TransactionConfirm> transactionConfirmProvider) {
    return new TransactionOutputImpl_Factory(pgwebProvider, transactionConfirmProvider);
  }

  /**
   * Constructor only; the field injection in get() is skipped here.
   */
  public static TransactionOutputImpl newInstance() {
    return new TransactionOutputImpl();
  }
}
