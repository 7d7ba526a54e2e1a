/*
 * Fills the injected fields of an already built TransactionMakerImpl by asking one Provider per
 * field for a value and writing it straight into that field. The static inject methods each make
 * one write, so other code can set a single field without going through the providers. Writes run
 * in declaration order; if a provider throws, the fields before it are already set and the rest
 * keep their prior values. Because the writes reach the fields directly, TransactionMakerImpl's
 * injected fields must stay visible to this package.
 */
package br.com.velmeno.payment.domain;

import br.com.talrezo.pgweblib.PGWebLib;
import br.com.talrezo.pgweblib.entidades.TesteHardwareListener;
import br.com.velmeno.payment.di.TransactionCoreState;
import br.com.velmeno.payment.interfaces.PGWebReceptor;
import br.com.velmeno.payment.interfaces.PinpadListenerBase;
import br.com.velmeno.payment.interfaces.TransactionOutput;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class TransactionMakerImpl_MembersInjector implements MembersInjector<TransactionMakerImpl> {
  /**
   * Each Provider is asked once per injectMembers call, so whether two instances share a value
   * depends on how that binding is scoped.
   */
  private final Provider<PGWebLib.TestKeyListener> testKeyListenerProvider;

  private final Provider<TesteHardwareListener> hardwareTestListenerProvider;

  private final Provider<PinpadListenerBase> pinpadListenerBaseProvider;

  private final Provider<TransactionOutput> transactionOutputProvider;

  private final Provider<TransactionCoreState> transactionCoreStateProvider;

  private final Provider<PGWebReceptor> pgwebReceptorProvider;

  /**
   * All six providers are stored as given; none is asked for a value until injectMembers runs.
   */
  public TransactionMakerImpl_MembersInjector(Provider<PGWebLib.TestKeyListener> testKeyListenerProvider,
      Provider<TesteHardwareListener> hardwareTestListenerProvider,
      Provider<PinpadListenerBase> pinpadListenerBaseProvider,
      Provider<TransactionOutput> transactionOutputProvider,
      Provider<TransactionCoreState> transactionCoreStateProvider,
      Provider<PGWebReceptor> pgwebReceptorProvider) {
    this.testKeyListenerProvider = testKeyListenerProvider;
    this.hardwareTestListenerProvider = hardwareTestListenerProvider;
    this.pinpadListenerBaseProvider = pinpadListenerBaseProvider;
    this.transactionOutputProvider = transactionOutputProvider;
    this.transactionCoreStateProvider = transactionCoreStateProvider;
    this.pgwebReceptorProvider = pgwebReceptorProvider;
  }

  /**
   * Static factory taking the same six providers; it returns a new injector on each call.
   */
  public static MembersInjector<TransactionMakerImpl> create(Provider<PGWebLib.TestKeyListener> testKeyListenerProvider,
      Provider<TesteHardwareListener> hardwareTestListenerProvider,
      Provider<PinpadListenerBase> pinpadListenerBaseProvider,
      Provider<TransactionOutput> transactionOutputProvider,
      Provider<TransactionCoreState> transactionCoreStateProvider,
      Provider<PGWebReceptor> pgwebReceptorProvider) {
    return new TransactionMakerImpl_MembersInjector(testKeyListenerProvider, hardwareTestListenerProvider, pinpadListenerBaseProvider, transactionOutputProvider, transactionCoreStateProvider, pgwebReceptorProvider);
  }

  /**
   * Works on an instance that already exists; it neither creates one nor runs its constructor.
   */
  @Override
  public void injectMembers(TransactionMakerImpl instance) {
    injectTestKeyListener(instance, testKeyListenerProvider.get());
    injectHardwareTestListener(instance, hardwareTestListenerProvider.get());
    injectPinpadListenerBase(instance, pinpadListenerBaseProvider.get());
    injectTransactionOutput(instance, transactionOutputProvider.get());
    injectTransactionCoreState(instance, transactionCoreStateProvider.get());
    injectPgwebReceptor(instance, pgwebReceptorProvider.get());
  }

  /**
   * Writes whatever value it is given, null included; nothing here checks it.
   */
  public static void injectTestKeyListener(TransactionMakerImpl instance, PGWebLib.TestKeyListener testKeyListener) {
    instance.testKeyListener = testKeyListener;
  }

  public static void injectHardwareTestListener(TransactionMakerImpl instance, TesteHardwareListener hardwareTestListener) {
    instance.hardwareTestListener = hardwareTestListener;
  }

  public static void injectPinpadListenerBase(TransactionMakerImpl instance, PinpadListenerBase pinpadListenerBase) {
    instance.pinpadListenerBase = pinpadListenerBase;
  }

  public static void injectTransactionOutput(TransactionMakerImpl instance, TransactionOutput transactionOutput) {
    instance.transactionOutput = transactionOutput;
  }

  public static void injectTransactionCoreState(TransactionMakerImpl instance, TransactionCoreState transactionCoreState) {
    instance.transactionCoreState = transactionCoreState;
  }

  public static void injectPgwebReceptor(TransactionMakerImpl instance, PGWebReceptor pgwebReceptor) {
    // Last write; once it returns, every injected field has been assigned again.
    instance.pgwebReceptor = pgwebReceptor;
  }
}
