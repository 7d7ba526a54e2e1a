/*
 * Creates a new TransactionStatusImpl on each get() and injects its PGWStatus before returning it.
 */
package br.com.velmeno.payment.domain;

import br.com.talrezo.pgweblib.PGWStatus;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TransactionStatusImpl_Factory implements Factory<TransactionStatusImpl> {
  private final Provider<PGWStatus> pgwStatusProvider;

  public TransactionStatusImpl_Factory(Provider<PGWStatus> pgwStatusProvider) {
    this.pgwStatusProvider = pgwStatusProvider;
  }

  @Override
  public TransactionStatusImpl get() {
    // Without the next line, the first isTransactionRunning call would throw, because pgwStatus
    // would be an unset lateinit field.
    TransactionStatusImpl instance = newInstance();
    TransactionStatusImpl_MembersInjector.injectPgwStatus(instance, pgwStatusProvider.get());
    return instance;
  }

  /**
   * Wraps the provider; nothing is built yet.
   */
  public static TransactionStatusImpl_Factory create(Provider<PGWStatus> pgwStatusProvider) {
    return new TransactionStatusImpl_Factory(pgwStatusProvider);
  }

  /**
   * Constructor only; the field injection in get() is skipped here.
   */
  public static TransactionStatusImpl newInstance() {
    return new TransactionStatusImpl();
  }
}
