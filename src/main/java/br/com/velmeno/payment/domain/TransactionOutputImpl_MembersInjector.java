/*
 * Sets both lateinit fields of an existing TransactionOutputImpl from its providers in
 * injectMembers; the static methods are the single writes that TransactionOutputImpl_Factory also
 * calls.
 */
package br.com.velmeno.payment.domain;

import br.com.talrezo.pgweblib.PGWebLib;
import br.com.velmeno.payment.interfaces.TransactionConfirm;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class TransactionOutputImpl_MembersInjector implements MembersInjector<TransactionOutputImpl> {
  private final Provider<PGWebLib> pgwebProvider;

  private final Provider<TransactionConfirm> transactionConfirmProvider;

  public TransactionOutputImpl_MembersInjector(Provider<PGWebLib> pgwebProvider,
      Provider<TransactionConfirm> transactionConfirmProvider) {
    this.pgwebProvider = pgwebProvider;
    this.transactionConfirmProvider = transactionConfirmProvider;
  }

  public static MembersInjector<TransactionOutputImpl> create(Provider<PGWebLib> pgwebProvider,
      Provider<TransactionConfirm> transactionConfirmProvider) {
    return new TransactionOutputImpl_MembersInjector(pgwebProvider, transactionConfirmProvider);
  }

  @Override
  public void injectMembers(TransactionOutputImpl instance) {
    // Each injection asks its provider anew.
    injectPgweb(instance, pgwebProvider.get());
    injectTransactionConfirm(instance, transactionConfirmProvider.get());
  }

  /**
   * instance.pgweb is the backing field of a lateinit property, which Kotlin exposes to Java with
   * the property's visibility, so this plain field write works.
   */
  public static void injectPgweb(TransactionOutputImpl instance, PGWebLib pgweb) {
    instance.pgweb = pgweb;
  }

  public static void injectTransactionConfirm(TransactionOutputImpl instance, TransactionConfirm transactionConfirm) {
    instance.transactionConfirm = transactionConfirm;
  }
}
