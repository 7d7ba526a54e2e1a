/*
 * Sets the single PGWStatus field of an existing TransactionStatusImpl from its provider.
 */
package br.com.velmeno.payment.domain;

import br.com.talrezo.pgweblib.PGWStatus;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class TransactionStatusImpl_MembersInjector implements MembersInjector<TransactionStatusImpl> {
  private final Provider<PGWStatus> pgwStatusProvider;

  public TransactionStatusImpl_MembersInjector(Provider<PGWStatus> pgwStatusProvider) {
    this.pgwStatusProvider = pgwStatusProvider;
  }

  public static MembersInjector<TransactionStatusImpl> create(Provider<PGWStatus> pgwStatusProvider) {
    return new TransactionStatusImpl_MembersInjector(pgwStatusProvider);
  }

  @Override
  public void injectMembers(TransactionStatusImpl instance) {
    // The provider is asked on every call.
    injectPgwStatus(instance, pgwStatusProvider.get());
  }

  /**
   * Also called by TransactionStatusImpl_Factory.get(); it writes the lateinit backing field
   * directly, with no null check.
   */
  public static void injectPgwStatus(TransactionStatusImpl instance, PGWStatus pgwStatus) {
    instance.pgwStatus = pgwStatus;
  }
}
