/*
 * Fills the three lateinit fields of an existing PGWebTransactionImpl. injectMembers does it all
 * at once from the providers it holds. The static setters do it one at a time, and the factory
 * calls those with values it has already fetched. The setters can write the fields directly
 * because a Kotlin lateinit property exposes its backing field with the setter's visibility.
 */
package br.com.velmeno.controlpay.domain;

import br.com.velmeno.controlpay.interfaces.ControlPayUserData;
import br.com.velmeno.payment.domain.PGWebParams;
import br.com.velmeno.payment.interfaces.TransactionMaker;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PGWebTransactionImpl_MembersInjector implements MembersInjector<PGWebTransactionImpl> {
  private final Provider<PGWebParams> pgwebParamsProvider;

  private final Provider<TransactionMaker> transactionMakerProvider;

  private final Provider<ControlPayUserData> controlPayUserDataProvider;

  public PGWebTransactionImpl_MembersInjector(Provider<PGWebParams> pgwebParamsProvider,
      Provider<TransactionMaker> transactionMakerProvider,
      Provider<ControlPayUserData> controlPayUserDataProvider) {
    this.pgwebParamsProvider = pgwebParamsProvider;
    this.transactionMakerProvider = transactionMakerProvider;
    this.controlPayUserDataProvider = controlPayUserDataProvider;
  }

  public static MembersInjector<PGWebTransactionImpl> create(Provider<PGWebParams> pgwebParamsProvider,
      Provider<TransactionMaker> transactionMakerProvider,
      Provider<ControlPayUserData> controlPayUserDataProvider) {
    return new PGWebTransactionImpl_MembersInjector(pgwebParamsProvider, transactionMakerProvider, controlPayUserDataProvider);
  }

  @Override
  public void injectMembers(PGWebTransactionImpl instance) {
    // Each provider is asked once per call. Two injected instances may therefore get different
    // objects unless the binding behind a provider is scoped.
    injectPgwebParams(instance, pgwebParamsProvider.get());
    injectTransactionMaker(instance, transactionMakerProvider.get());
    injectControlPayUserData(instance, controlPayUserDataProvider.get());
  }

  /**
   * Assigns the field exactly as given. A null argument leaves the lateinit property reading as
   * uninitialized, so instalaPdc would then throw.
   */
  public static void injectPgwebParams(PGWebTransactionImpl instance, PGWebParams pgwebParams) {
    instance.pgwebParams = pgwebParams;
  }

  public static void injectTransactionMaker(PGWebTransactionImpl instance, TransactionMaker transactionMaker) {
    instance.transactionMaker = transactionMaker;
  }

  public static void injectControlPayUserData(PGWebTransactionImpl instance, ControlPayUserData controlPayUserData) {
    instance.controlPayUserData = controlPayUserData;
  }
}
