/*
 * Writes the eleven dependencies into an existing PGWebInteractorImpl. injectMembers fetches one
 * value from each provider and passes it to the static setter for that property. The Factory's
 * get() calls these same setters after construction, so both routes fill the properties the same
 * way and in the same order. The setters assign straight to the Kotlin properties; Java can reach
 * them because a lateinit property's backing field has the visibility of its setter, which is
 * public here.
 */
package br.com.velmeno.core.domain;

import android.content.Context;
import br.com.velmeno.controlpay.interfaces.ControlPayUserData;
import br.com.velmeno.payment.di.TransactionCoreState;
import br.com.velmeno.payment.domain.PGWebParams;
import br.com.velmeno.payment.interfaces.CardEventListenerBase;
import br.com.velmeno.payment.interfaces.Logs;
import br.com.velmeno.payment.interfaces.PGWebReceptor;
import br.com.velmeno.payment.interfaces.PinpadConfig;
import br.com.velmeno.payment.interfaces.TransactionMaker;
import br.com.velmeno.payment.interfaces.TransactionOutput;
import br.com.velmeno.payment.interfaces.TransactionStatus;
import dagger.MembersInjector;
import dagger.hilt.android.qualifiers.ApplicationContext;
import javax.inject.Provider;

public final class PGWebInteractorImpl_MembersInjector implements MembersInjector<PGWebInteractorImpl> {
  /**
   * Providers are held rather than values, so each injectMembers call gets the values current at
   * that time.
   */
  private final Provider<CardEventListenerBase> cardEventListenerBaseProvider;

  private final Provider<TransactionMaker> transactionMakerProvider;

  private final Provider<TransactionCoreState> transactionCoreStateProvider;

  private final Provider<TransactionStatus> transactionStatusProvider;

  private final Provider<PGWebParams> pgwebParamsProvider;

  private final Provider<PGWebReceptor> pgwebReceptorProvider;

  private final Provider<TransactionOutput> transactionOutputProvider;

  private final Provider<PinpadConfig> pinpadConfigProvider;

  private final Provider<Logs> logsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ControlPayUserData> controlPayUserDataProvider;

  /**
   * Stores the providers without calling them.
   */
  public PGWebInteractorImpl_MembersInjector(Provider<CardEventListenerBase> cardEventListenerBaseProvider,
      Provider<TransactionMaker> transactionMakerProvider,
      Provider<TransactionCoreState> transactionCoreStateProvider,
      Provider<TransactionStatus> transactionStatusProvider,
      Provider<PGWebParams> pgwebParamsProvider,
      Provider<PGWebReceptor> pgwebReceptorProvider,
      Provider<TransactionOutput> transactionOutputProvider,
      Provider<PinpadConfig> pinpadConfigProvider,
      Provider<Logs> logsProvider,
      Provider<Context> contextProvider,
      Provider<ControlPayUserData> controlPayUserDataProvider) {
    this.cardEventListenerBaseProvider = cardEventListenerBaseProvider;
    this.transactionMakerProvider = transactionMakerProvider;
    this.transactionCoreStateProvider = transactionCoreStateProvider;
    this.transactionStatusProvider = transactionStatusProvider;
    this.pgwebParamsProvider = pgwebParamsProvider;
    this.pgwebReceptorProvider = pgwebReceptorProvider;
    this.transactionOutputProvider = transactionOutputProvider;
    this.pinpadConfigProvider = pinpadConfigProvider;
    this.logsProvider = logsProvider;
    this.contextProvider = contextProvider;
    this.controlPayUserDataProvider = controlPayUserDataProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, taking the providers in the
   * constructor's order.
   */
  public static MembersInjector<PGWebInteractorImpl> create(Provider<CardEventListenerBase> cardEventListenerBaseProvider,
      Provider<TransactionMaker> transactionMakerProvider,
      Provider<TransactionCoreState> transactionCoreStateProvider,
      Provider<TransactionStatus> transactionStatusProvider,
      Provider<PGWebParams> pgwebParamsProvider,
      Provider<PGWebReceptor> pgwebReceptorProvider,
      Provider<TransactionOutput> transactionOutputProvider,
      Provider<PinpadConfig> pinpadConfigProvider,
      Provider<Logs> logsProvider,
      Provider<Context> contextProvider,
      Provider<ControlPayUserData> controlPayUserDataProvider) {
    return new PGWebInteractorImpl_MembersInjector(cardEventListenerBaseProvider, transactionMakerProvider, transactionCoreStateProvider, transactionStatusProvider, pgwebParamsProvider, pgwebReceptorProvider, transactionOutputProvider, pinpadConfigProvider, logsProvider, contextProvider, controlPayUserDataProvider);
  }

  /**
   * Calling this twice on one instance replaces every property with newly fetched values.
   */
  @Override
  public void injectMembers(PGWebInteractorImpl instance) {
    // The order follows the property declarations; no setter reads another property, so the order
    // does not change the result.
    injectCardEventListenerBase(instance, cardEventListenerBaseProvider.get());
    injectTransactionMaker(instance, transactionMakerProvider.get());
    injectTransactionCoreState(instance, transactionCoreStateProvider.get());
    injectTransactionStatus(instance, transactionStatusProvider.get());
    injectPgwebParams(instance, pgwebParamsProvider.get());
    injectPgwebReceptor(instance, pgwebReceptorProvider.get());
    injectTransactionOutput(instance, transactionOutputProvider.get());
    injectPinpadConfig(instance, pinpadConfigProvider.get());
    injectLogs(instance, logsProvider.get());
    injectContext(instance, contextProvider.get());
    injectControlPayUserData(instance, controlPayUserDataProvider.get());
  }

  /**
   * Each setter assigns whatever it receives; a null stored in a lateinit property makes later
   * reads throw UninitializedPropertyAccessException, as if it had never been set.
   */
  public static void injectCardEventListenerBase(PGWebInteractorImpl instance, CardEventListenerBase cardEventListenerBase) {
    instance.cardEventListenerBase = cardEventListenerBase;
  }

  /**
   * Nearly every PGWebInteractorImpl method delegates to this object, so it must be set before any
   * of them is called.
   */
  public static void injectTransactionMaker(PGWebInteractorImpl instance, TransactionMaker transactionMaker) {
    instance.transactionMaker = transactionMaker;
  }

  public static void injectTransactionCoreState(PGWebInteractorImpl instance, TransactionCoreState transactionCoreState) {
    instance.transactionCoreState = transactionCoreState;
  }

  public static void injectTransactionStatus(PGWebInteractorImpl instance, TransactionStatus transactionStatus) {
    instance.transactionStatus = transactionStatus;
  }

  /**
   * Read by invoke to turn a transaction model into the parameter map.
   */
  public static void injectPgwebParams(PGWebInteractorImpl instance, PGWebParams pgwebParams) {
    instance.pgwebParams = pgwebParams;
  }

  /**
   * Receives the pairing result display from pinpadPairing.
   */
  public static void injectPgwebReceptor(PGWebInteractorImpl instance, PGWebReceptor pgwebReceptor) {
    instance.pgwebReceptor = pgwebReceptor;
  }

  public static void injectTransactionOutput(PGWebInteractorImpl instance, TransactionOutput transactionOutput) {
    instance.transactionOutput = transactionOutput;
  }

  /**
   * Used by pinpadPairing to pair the machine.
   */
  public static void injectPinpadConfig(PGWebInteractorImpl instance, PinpadConfig pinpadConfig) {
    instance.pinpadConfig = pinpadConfig;
  }

  /**
   * Read by sendT5 and by both log export methods.
   */
  public static void injectLogs(PGWebInteractorImpl instance, Logs logs) {
    instance.logs = logs;
  }

  /**
   * The qualifier requires the context given to be the application's, matching the property's own
   * annotation.
   */
  @ApplicationContext
  public static void injectContext(PGWebInteractorImpl instance, Context context) {
    instance.context = context;
  }

  public static void injectControlPayUserData(PGWebInteractorImpl instance, ControlPayUserData controlPayUserData) {
    instance.controlPayUserData = controlPayUserData;
  }
}
