/*
 * Sets the three injected fields of a TestKeyListenerImpl that was created elsewhere. create
 * stores the providers, and injectMembers pulls one value from each and passes it to the static
 * setter for that field. The factory reuses these same static setters after constructing its own
 * instance.
 */
package br.com.velmeno.payment.domain;

import br.com.velmeno.payment.interfaces.PGWebReceptor;
import br.com.velmeno.payment.interfaces.PinpadListenerBase;
import br.com.velmeno.payment.interfaces.TransactionOutput;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class TestKeyListenerImpl_MembersInjector implements MembersInjector<TestKeyListenerImpl> {
  private final Provider<PGWebReceptor> pgwebReceptorProvider;

  private final Provider<PinpadListenerBase> pinpadListenerProvider;

  private final Provider<TransactionOutput> transactionOutputProvider;

  public TestKeyListenerImpl_MembersInjector(Provider<PGWebReceptor> pgwebReceptorProvider,
      Provider<PinpadListenerBase> pinpadListenerProvider,
      Provider<TransactionOutput> transactionOutputProvider) {
    this.pgwebReceptorProvider = pgwebReceptorProvider;
    this.pinpadListenerProvider = pinpadListenerProvider;
    this.transactionOutputProvider = transactionOutputProvider;
  }

  public static MembersInjector<TestKeyListenerImpl> create(Provider<PGWebReceptor> pgwebReceptorProvider,
      Provider<PinpadListenerBase> pinpadListenerProvider,
      Provider<TransactionOutput> transactionOutputProvider) {
    return new TestKeyListenerImpl_MembersInjector(pgwebReceptorProvider, pinpadListenerProvider, transactionOutputProvider);
  }

  /**
   * The order is receptor, display listener, then output. Until all three have run, a callback on
   * the instance would throw because the lateinit fields are still unset.
   */
  @Override
  public void injectMembers(TestKeyListenerImpl instance) {
    injectPgwebReceptor(instance, pgwebReceptorProvider.get());
    injectPinpadListener(instance, pinpadListenerProvider.get());
    injectTransactionOutput(instance, transactionOutputProvider.get());
  }

  /**
   * Assigns the lateinit field directly, and calling it again replaces the earlier receptor, so
   * later test results go to the new one.
   */
  public static void injectPgwebReceptor(TestKeyListenerImpl instance, PGWebReceptor pgwebReceptor) {
    instance.pgwebReceptor = pgwebReceptor;
  }

  public static void injectPinpadListener(TestKeyListenerImpl instance, PinpadListenerBase pinpadListener) {
    instance.pinpadListener = pinpadListener;
  }

  public static void injectTransactionOutput(TestKeyListenerImpl instance, TransactionOutput transactionOutput) {
    instance.transactionOutput = transactionOutput;
  }
}
