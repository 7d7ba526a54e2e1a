/*
 * Produces TransactionListenerImpl objects with all eleven injected fields set. create keeps one
 * provider per field. get builds a bare listener through newInstance and then routes each
 * provider's value through TransactionListenerImpl_MembersInjector's static setters, so this
 * factory and that injector fill the fields identically.
 */
package br.com.velmeno.payment.domain;

import android.content.Context;
import br.com.talrezo.pgweblib.PGWebLib;
import br.com.talrezo.posplug.serial.ConfigSerial;
import br.com.velmeno.payment.interfaces.Logs;
import br.com.velmeno.payment.interfaces.PGWebReceptor;
import br.com.velmeno.payment.interfaces.PinpadListenerBase;
import br.com.velmeno.payment.interfaces.ReadGetData;
import br.com.velmeno.payment.interfaces.ReturnCode;
import br.com.velmeno.payment.interfaces.TransactionConfirm;
import br.com.velmeno.payment.interfaces.TransactionOutput;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.channels.Channel;

public final class TransactionListenerImpl_Factory implements Factory<TransactionListenerImpl> {
  /**
   * Shared with ReadGetDataImpl by type, so input written in moreDataAddParam can only reach a
   * reader if both draw the same channel instance from this binding.
   */
  private final Provider<Channel<String>> channelProvider;

  private final Provider<ConfigSerial> configSerialProvider;

  private final Provider<Logs> logsProvider;

  private final Provider<PinpadListenerBase> pinpadListenerProvider;

  private final Provider<PGWebReceptor> pgwebReceptorProvider;

  private final Provider<PGWebLib> pgwebProvider;

  private final Provider<TransactionConfirm> transactionConfirmProvider;

  private final Provider<TransactionOutput> transactionOutputProvider;

  private final Provider<ReadGetData> readGetDataProvider;

  /**
   * Expected to supply the application Context, which injectContext marks with its qualifier.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ReturnCode> returnCodeProvider;

  /**
   * Only stores the providers, so nothing is requested from them until get runs.
   */
  public TransactionListenerImpl_Factory(Provider<Channel<String>> channelProvider,
      Provider<ConfigSerial> configSerialProvider,
      Provider<Logs> logsProvider,
      Provider<PinpadListenerBase> pinpadListenerProvider,
      Provider<PGWebReceptor> pgwebReceptorProvider,
      Provider<PGWebLib> pgwebProvider,
      Provider<TransactionConfirm> transactionConfirmProvider,
      Provider<TransactionOutput> transactionOutputProvider,
      Provider<ReadGetData> readGetDataProvider,
      Provider<Context> contextProvider,
      Provider<ReturnCode> returnCodeProvider) {
    this.channelProvider = channelProvider;
    this.configSerialProvider = configSerialProvider;
    this.logsProvider = logsProvider;
    this.pinpadListenerProvider = pinpadListenerProvider;
    this.pgwebReceptorProvider = pgwebReceptorProvider;
    this.pgwebProvider = pgwebProvider;
    this.transactionConfirmProvider = transactionConfirmProvider;
    this.transactionOutputProvider = transactionOutputProvider;
    this.readGetDataProvider = readGetDataProvider;
    this.contextProvider = contextProvider;
    this.returnCodeProvider = returnCodeProvider;
  }

  /**
   * Each call builds a new listener and calls every provider again, so whether the channel,
   * receptor and library are shared depends on their bindings' scopes.
   */
  @Override
  public TransactionListenerImpl get() {
    // The bare instance has every lateinit field unset, so touching one now would throw.
    TransactionListenerImpl instance = newInstance();
    // Injection follows declaration order, and if a provider throws, the fields after it stay
    // unset and the half-filled instance is not returned.
    TransactionListenerImpl_MembersInjector.injectChannel(instance, channelProvider.get());
    TransactionListenerImpl_MembersInjector.injectConfigSerial(instance, configSerialProvider.get());
    TransactionListenerImpl_MembersInjector.injectLogs(instance, logsProvider.get());
    TransactionListenerImpl_MembersInjector.injectPinpadListener(instance, pinpadListenerProvider.get());
    TransactionListenerImpl_MembersInjector.injectPgwebReceptor(instance, pgwebReceptorProvider.get());
    TransactionListenerImpl_MembersInjector.injectPgweb(instance, pgwebProvider.get());
    TransactionListenerImpl_MembersInjector.injectTransactionConfirm(instance, transactionConfirmProvider.get());
    TransactionListenerImpl_MembersInjector.injectTransactionOutput(instance, transactionOutputProvider.get());
    TransactionListenerImpl_MembersInjector.injectReadGetData(instance, readGetDataProvider.get());
    TransactionListenerImpl_MembersInjector.injectContext(instance, contextProvider.get());
    TransactionListenerImpl_MembersInjector.injectReturnCode(instance, returnCodeProvider.get());
    // Only at this point is the listener complete and ready for its callbacks.
    return instance;
  }

  /**
   * A static entry point equal to the constructor, taking the providers in the same order.
   */
  public static TransactionListenerImpl_Factory create(Provider<Channel<String>> channelProvider,
      Provider<ConfigSerial> configSerialProvider,
      Provider<Logs> logsProvider,
      Provider<PinpadListenerBase> pinpadListenerProvider,
      Provider<PGWebReceptor> pgwebReceptorProvider,
      Provider<PGWebLib> pgwebProvider,
      Provider<TransactionConfirm> transactionConfirmProvider,
      Provider<TransactionOutput> transactionOutputProvider,
      Provider<ReadGetData> readGetDataProvider,
      Provider<Context> contextProvider,
      Provider<ReturnCode> returnCodeProvider) {
    return new TransactionListenerImpl_Factory(channelProvider, configSerialProvider, logsProvider, pinpadListenerProvider, pgwebReceptorProvider, pgwebProvider, transactionConfirmProvider, transactionOutputProvider, readGetDataProvider, contextProvider, returnCodeProvider);
  }

  /**
   * Constructor only; the field injection in get() is skipped here.
   */
  public static TransactionListenerImpl newInstance() {
    return new TransactionListenerImpl();
  }
}
