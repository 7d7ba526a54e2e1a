/*
 * Builds TransactionMakerImpl objects in two steps. Five dependencies, the library, pinpad,
 * confirmation, listener and Context, go through the constructor via newInstance. Six more, the
 * key-test and hardware-test listeners, pinpad display listener, output, core state and receptor,
 * are written into fields afterwards through TransactionMakerImpl_MembersInjector. create only
 * stores the eleven providers, and get is where they are first asked for values.
 */
package br.com.velmeno.payment.domain;

import android.content.Context;
import br.com.talrezo.pgweblib.PGWPinpad;
import br.com.talrezo.pgweblib.PGWebLib;
import br.com.talrezo.pgweblib.entidades.TesteHardwareListener;
import br.com.velmeno.payment.di.TransactionCoreState;
import br.com.velmeno.payment.interfaces.PGWebListener;
import br.com.velmeno.payment.interfaces.PGWebReceptor;
import br.com.velmeno.payment.interfaces.PinpadListenerBase;
import br.com.velmeno.payment.interfaces.TransactionConfirm;
import br.com.velmeno.payment.interfaces.TransactionOutput;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TransactionMakerImpl_Factory implements Factory<TransactionMakerImpl> {
  private final Provider<PGWebLib> pgwebProvider;

  private final Provider<PGWPinpad> pgwPinpadProvider;

  /**
   * TransactionConfirmImpl implements this type by passing status codes and transaction
   * identifiers to the library.
   */
  private final Provider<TransactionConfirm> transactionConfirmProvider;

  /**
   * TransactionListenerImpl is one PGWebListener and hands itself back from
   * getTransactionListener, but which listener arrives here depends on the binding.
   */
  private final Provider<PGWebListener> pgwebListenerProvider;

  private final Provider<Context> contextProvider;

  /**
   * TestKeyListenerImpl implements this type, so it can be what this provider yields.
   */
  private final Provider<PGWebLib.TestKeyListener> testKeyListenerProvider;

  private final Provider<TesteHardwareListener> hardwareTestListenerProvider;

  private final Provider<PinpadListenerBase> pinpadListenerBaseProvider;

  private final Provider<TransactionOutput> transactionOutputProvider;

  private final Provider<TransactionCoreState> transactionCoreStateProvider;

  /**
   * The receptor is the same type that TransactionListenerImpl and TestKeyListenerImpl hand their
   * finished results to.
   */
  private final Provider<PGWebReceptor> pgwebReceptorProvider;

  /**
   * Only keeps the providers, so nothing is requested until get runs.
   */
  public TransactionMakerImpl_Factory(Provider<PGWebLib> pgwebProvider,
      Provider<PGWPinpad> pgwPinpadProvider,
      Provider<TransactionConfirm> transactionConfirmProvider,
      Provider<PGWebListener> pgwebListenerProvider,
      Provider<Context> contextProvider,
      Provider<PGWebLib.TestKeyListener> testKeyListenerProvider,
      Provider<TesteHardwareListener> hardwareTestListenerProvider,
      Provider<PinpadListenerBase> pinpadListenerBaseProvider,
      Provider<TransactionOutput> transactionOutputProvider,
      Provider<TransactionCoreState> transactionCoreStateProvider,
      Provider<PGWebReceptor> pgwebReceptorProvider) {
    this.pgwebProvider = pgwebProvider;
    this.pgwPinpadProvider = pgwPinpadProvider;
    this.transactionConfirmProvider = transactionConfirmProvider;
    this.pgwebListenerProvider = pgwebListenerProvider;
    this.contextProvider = contextProvider;
    this.testKeyListenerProvider = testKeyListenerProvider;
    this.hardwareTestListenerProvider = hardwareTestListenerProvider;
    this.pinpadListenerBaseProvider = pinpadListenerBaseProvider;
    this.transactionOutputProvider = transactionOutputProvider;
    this.transactionCoreStateProvider = transactionCoreStateProvider;
    this.pgwebReceptorProvider = pgwebReceptorProvider;
  }

  /**
   * Constructor dependencies are fetched first, then the six field dependencies in declaration
   * order, and a failure in any provider means no instance is returned.
   */
  @Override
  public TransactionMakerImpl get() {
    // Until the six field writes below finish, the maker's injected fields are unset.
    TransactionMakerImpl instance = newInstance(pgwebProvider.get(), pgwPinpadProvider.get(), transactionConfirmProvider.get(), pgwebListenerProvider.get(), contextProvider.get());
    TransactionMakerImpl_MembersInjector.injectTestKeyListener(instance, testKeyListenerProvider.get());
    TransactionMakerImpl_MembersInjector.injectHardwareTestListener(instance, hardwareTestListenerProvider.get());
    TransactionMakerImpl_MembersInjector.injectPinpadListenerBase(instance, pinpadListenerBaseProvider.get());
    TransactionMakerImpl_MembersInjector.injectTransactionOutput(instance, transactionOutputProvider.get());
    // The core state object is handed in like the others, and whether it is shared with other
    // consumers depends on its binding's scope.
    TransactionMakerImpl_MembersInjector.injectTransactionCoreState(instance, transactionCoreStateProvider.get());
    TransactionMakerImpl_MembersInjector.injectPgwebReceptor(instance, pgwebReceptorProvider.get());
    // Each call returns a fresh maker built from fresh provider calls.
    return instance;
  }

  /**
   * Static twin of the constructor, taking the providers in the same order.
   */
  public static TransactionMakerImpl_Factory create(Provider<PGWebLib> pgwebProvider,
      Provider<PGWPinpad> pgwPinpadProvider,
      Provider<TransactionConfirm> transactionConfirmProvider,
      Provider<PGWebListener> pgwebListenerProvider,
      Provider<Context> contextProvider,
      Provider<PGWebLib.TestKeyListener> testKeyListenerProvider,
      Provider<TesteHardwareListener> hardwareTestListenerProvider,
      Provider<PinpadListenerBase> pinpadListenerBaseProvider,
      Provider<TransactionOutput> transactionOutputProvider,
      Provider<TransactionCoreState> transactionCoreStateProvider,
      Provider<PGWebReceptor> pgwebReceptorProvider) {
    return new TransactionMakerImpl_Factory(pgwebProvider, pgwPinpadProvider, transactionConfirmProvider, pgwebListenerProvider, contextProvider, testKeyListenerProvider, hardwareTestListenerProvider, pinpadListenerBaseProvider, transactionOutputProvider, transactionCoreStateProvider, pgwebReceptorProvider);
  }

  /**
   * Constructor only; the field injection in get() is skipped here.
   */
  public static TransactionMakerImpl newInstance(PGWebLib pgweb, PGWPinpad pgwPinpad, TransactionConfirm transactionConfirm, PGWebListener pgwebListener, Context context) {
    return new TransactionMakerImpl(pgweb, pgwPinpad, transactionConfirm, pgwebListener, context);
  }
}
