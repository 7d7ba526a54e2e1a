/*
 * Builds ready-to-use TestKeyListenerImpl objects. get constructs one through newInstance and then
 * fills its three injected fields from the providers held since create. The field writes go
 * through TestKeyListenerImpl_MembersInjector, so the factory and the injector set the same fields
 * the same way.
 */
package br.com.velmeno.payment.domain;

import br.com.velmeno.payment.interfaces.PGWebReceptor;
import br.com.velmeno.payment.interfaces.PinpadListenerBase;
import br.com.velmeno.payment.interfaces.TransactionOutput;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TestKeyListenerImpl_Factory implements Factory<TestKeyListenerImpl> {
  private final Provider<PGWebReceptor> pgwebReceptorProvider;

  private final Provider<PinpadListenerBase> pinpadListenerProvider;

  private final Provider<TransactionOutput> transactionOutputProvider;

  public TestKeyListenerImpl_Factory(Provider<PGWebReceptor> pgwebReceptorProvider,
      Provider<PinpadListenerBase> pinpadListenerProvider,
      Provider<TransactionOutput> transactionOutputProvider) {
    this.pgwebReceptorProvider = pgwebReceptorProvider;
    this.pinpadListenerProvider = pinpadListenerProvider;
    this.transactionOutputProvider = transactionOutputProvider;
  }

  /**
   * Each call yields a new listener and asks every provider again, so whether the receptor,
   * display listener and output are shared depends on how they are bound. The listener's fields
   * are lateinit, so it must not be used before this returns.
   */
  @Override
  public TestKeyListenerImpl get() {
    TestKeyListenerImpl instance = newInstance();
    TestKeyListenerImpl_MembersInjector.injectPgwebReceptor(instance, pgwebReceptorProvider.get());
    TestKeyListenerImpl_MembersInjector.injectPinpadListener(instance, pinpadListenerProvider.get());
    TestKeyListenerImpl_MembersInjector.injectTransactionOutput(instance, transactionOutputProvider.get());
    return instance;
  }

  public static TestKeyListenerImpl_Factory create(Provider<PGWebReceptor> pgwebReceptorProvider,
      Provider<PinpadListenerBase> pinpadListenerProvider,
      Provider<TransactionOutput> transactionOutputProvider) {
    return new TestKeyListenerImpl_Factory(pgwebReceptorProvider, pinpadListenerProvider, transactionOutputProvider);
  }

  /**
   * Constructor only; the field injection in get() is skipped here.
   */
  public static TestKeyListenerImpl newInstance() {
    return new TestKeyListenerImpl();
  }
}
