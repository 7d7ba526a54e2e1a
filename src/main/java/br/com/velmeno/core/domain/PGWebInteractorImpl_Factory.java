/*
 * Produces ready PGWebInteractorImpl instances from eleven providers. get() first calls the empty
 * constructor through newInstance. It then fetches one value from every provider and writes it
 * with the MembersInjector's static setters, so the instance leaves get() with every lateinit
 * property set. The providers are asked again on each get(), so whether two instances share a
 * dependency depends on the providers themselves. create is a static way to build the same
 * factory.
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
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PGWebInteractorImpl_Factory implements Factory<PGWebInteractorImpl> {
  /**
   * Holds one provider per injected property of PGWebInteractorImpl, in the order the properties
   * are declared there.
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
   * Only keeps the providers; nothing is fetched until get() is called, so building the factory
   * creates no dependency.
   */
  public PGWebInteractorImpl_Factory(Provider<CardEventListenerBase> cardEventListenerBaseProvider,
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
   * Every call yields a new instance, and the factory holds none.
   */
  @Override
  public PGWebInteractorImpl get() {
    // The instance is constructed before any setter runs, since the setters write into an existing
    // object.
    PGWebInteractorImpl instance = newInstance();
    // Each setter receives a freshly fetched value; if a provider throws, the partly set instance
    // is never returned.
    PGWebInteractorImpl_MembersInjector.injectCardEventListenerBase(instance, cardEventListenerBaseProvider.get());
    PGWebInteractorImpl_MembersInjector.injectTransactionMaker(instance, transactionMakerProvider.get());
    PGWebInteractorImpl_MembersInjector.injectTransactionCoreState(instance, transactionCoreStateProvider.get());
    PGWebInteractorImpl_MembersInjector.injectTransactionStatus(instance, transactionStatusProvider.get());
    PGWebInteractorImpl_MembersInjector.injectPgwebParams(instance, pgwebParamsProvider.get());
    PGWebInteractorImpl_MembersInjector.injectPgwebReceptor(instance, pgwebReceptorProvider.get());
    PGWebInteractorImpl_MembersInjector.injectTransactionOutput(instance, transactionOutputProvider.get());
    PGWebInteractorImpl_MembersInjector.injectPinpadConfig(instance, pinpadConfigProvider.get());
    PGWebInteractorImpl_MembersInjector.injectLogs(instance, logsProvider.get());
    // The context provider fills the property marked @ApplicationContext.
    PGWebInteractorImpl_MembersInjector.injectContext(instance, contextProvider.get());
    PGWebInteractorImpl_MembersInjector.injectControlPayUserData(instance, controlPayUserDataProvider.get());
    // Reached only after all eleven properties are written.
    return instance;
  }

  public static PGWebInteractorImpl_Factory create(Provider<CardEventListenerBase> cardEventListenerBaseProvider,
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
    // Takes the same arguments in the same order as the constructor; each argument has a distinct
    // type, so a wrong order fails to compile.
    return new PGWebInteractorImpl_Factory(cardEventListenerBaseProvider, transactionMakerProvider, transactionCoreStateProvider, transactionStatusProvider, pgwebParamsProvider, pgwebReceptorProvider, transactionOutputProvider, pinpadConfigProvider, logsProvider, contextProvider, controlPayUserDataProvider);
  }

  /**
   * Constructor only; the field injection in get() is skipped here.
   */
  public static PGWebInteractorImpl newInstance() {
    // Uses the class's argument-free @Inject constructor, so callers must then set the properties
    // themselves, for example through PGWebInteractorImpl_MembersInjector.
    return new PGWebInteractorImpl();
  }
}
