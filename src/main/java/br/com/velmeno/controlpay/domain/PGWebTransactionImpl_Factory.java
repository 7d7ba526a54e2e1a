/*
 * Builds PGWebTransactionImpl for Dagger. get() calls the no-argument constructor, then sets its
 * three lateinit fields through the members injector's static setters, taking one value from each
 * provider. The fields are filled only after construction, so the object is not usable until get()
 * returns; reading an unset lateinit field throws.
 */
package br.com.velmeno.controlpay.domain;

import br.com.velmeno.controlpay.interfaces.ControlPayUserData;
import br.com.velmeno.payment.domain.PGWebParams;
import br.com.velmeno.payment.interfaces.TransactionMaker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PGWebTransactionImpl_Factory implements Factory<PGWebTransactionImpl> {
  private final Provider<PGWebParams> pgwebParamsProvider;

  private final Provider<TransactionMaker> transactionMakerProvider;

  private final Provider<ControlPayUserData> controlPayUserDataProvider;

  public PGWebTransactionImpl_Factory(Provider<PGWebParams> pgwebParamsProvider,
      Provider<TransactionMaker> transactionMakerProvider,
      Provider<ControlPayUserData> controlPayUserDataProvider) {
    this.pgwebParamsProvider = pgwebParamsProvider;
    this.transactionMakerProvider = transactionMakerProvider;
    this.controlPayUserDataProvider = controlPayUserDataProvider;
  }

  @Override
  public PGWebTransactionImpl get() {
    PGWebTransactionImpl instance = newInstance();
    // The constructor takes nothing, so injection order does not matter to it. All three fields
    // must be set before instalaPdc, which reads every one of them.
    PGWebTransactionImpl_MembersInjector.injectPgwebParams(instance, pgwebParamsProvider.get());
    PGWebTransactionImpl_MembersInjector.injectTransactionMaker(instance, transactionMakerProvider.get());
    PGWebTransactionImpl_MembersInjector.injectControlPayUserData(instance, controlPayUserDataProvider.get());
    return instance;
  }

  public static PGWebTransactionImpl_Factory create(Provider<PGWebParams> pgwebParamsProvider,
      Provider<TransactionMaker> transactionMakerProvider,
      Provider<ControlPayUserData> controlPayUserDataProvider) {
    return new PGWebTransactionImpl_Factory(pgwebParamsProvider, transactionMakerProvider, controlPayUserDataProvider);
  }

  /**
   * Only constructs the object. A caller using this alone must set the three fields itself.
   */
  public static PGWebTransactionImpl newInstance() {
    return new PGWebTransactionImpl();
  }
}
