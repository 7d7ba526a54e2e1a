/*
 * Fills the eleven injected fields of a TransactionListenerImpl that already exists. An injector
 * made by create holds one provider per field and, in injectMembers, feeds each provider's value
 * to a static setter. The factory calls those same setters directly after constructing its own
 * instance, so any new field needs a setter here and a call in both places.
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
import dagger.MembersInjector;
import dagger.hilt.android.qualifiers.ApplicationContext;
import javax.inject.Provider;
import kotlinx.coroutines.channels.Channel;

public final class TransactionListenerImpl_MembersInjector implements MembersInjector<TransactionListenerImpl> {
  private final Provider<Channel<String>> channelProvider;

  private final Provider<ConfigSerial> configSerialProvider;

  private final Provider<Logs> logsProvider;

  private final Provider<PinpadListenerBase> pinpadListenerProvider;

  private final Provider<PGWebReceptor> pgwebReceptorProvider;

  private final Provider<PGWebLib> pgwebProvider;

  private final Provider<TransactionConfirm> transactionConfirmProvider;

  private final Provider<TransactionOutput> transactionOutputProvider;

  private final Provider<ReadGetData> readGetDataProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ReturnCode> returnCodeProvider;

  /**
   * Stores the providers only, so no dependency is created until injectMembers runs.
   */
  public TransactionListenerImpl_MembersInjector(Provider<Channel<String>> channelProvider,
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

  public static MembersInjector<TransactionListenerImpl> create(Provider<Channel<String>> channelProvider,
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
    return new TransactionListenerImpl_MembersInjector(channelProvider, configSerialProvider, logsProvider, pinpadListenerProvider, pgwebReceptorProvider, pgwebProvider, transactionConfirmProvider, transactionOutputProvider, readGetDataProvider, contextProvider, returnCodeProvider);
  }

  /**
   * Calls each provider once per instance in declaration order, and a provider that throws stops
   * the rest, leaving later fields unset.
   */
  @Override
  public void injectMembers(TransactionListenerImpl instance) {
    injectChannel(instance, channelProvider.get());
    injectConfigSerial(instance, configSerialProvider.get());
    injectLogs(instance, logsProvider.get());
    injectPinpadListener(instance, pinpadListenerProvider.get());
    injectPgwebReceptor(instance, pgwebReceptorProvider.get());
    injectPgweb(instance, pgwebProvider.get());
    injectTransactionConfirm(instance, transactionConfirmProvider.get());
    injectTransactionOutput(instance, transactionOutputProvider.get());
    injectReadGetData(instance, readGetDataProvider.get());
    injectContext(instance, contextProvider.get());
    injectReturnCode(instance, returnCodeProvider.get());
  }

  /**
   * The channel set here is where moreDataAddParam sends input, so replacing it redirects all
   * later input.
   */
  public static void injectChannel(TransactionListenerImpl instance, Channel<String> channel) {
    instance.channel = channel;
  }

  public static void injectConfigSerial(TransactionListenerImpl instance, ConfigSerial configSerial) {
    instance.configSerial = configSerial;
  }

  /**
   * Receives one line per finished transaction, carrying operation, return code and message.
   */
  public static void injectLogs(TransactionListenerImpl instance, Logs logs) {
    instance.logs = logs;
  }

  /**
   * obtemDados and transacaoFinalizada write commandId and allowTyping on this object, so it holds
   * card-typing state between calls.
   */
  public static void injectPinpadListener(TransactionListenerImpl instance, PinpadListenerBase pinpadListener) {
    instance.pinpadListener = pinpadListener;
  }

  /**
   * Every finished transaction result is delivered to this receptor.
   */
  public static void injectPgwebReceptor(TransactionListenerImpl instance, PGWebReceptor pgwebReceptor) {
    instance.pgwebReceptor = pgwebReceptor;
  }

  /**
   * The library object receives added parameters, result queries and abort calls from the
   * listener.
   */
  public static void injectPgweb(TransactionListenerImpl instance, PGWebLib pgweb) {
    instance.pgweb = pgweb;
  }

  public static void injectTransactionConfirm(TransactionListenerImpl instance, TransactionConfirm transactionConfirm) {
    instance.transactionConfirm = transactionConfirm;
  }

  /**
   * Turns the return code and message into the output sent with each finished transaction.
   */
  public static void injectTransactionOutput(TransactionListenerImpl instance, TransactionOutput transactionOutput) {
    instance.transactionOutput = transactionOutput;
  }

  /**
   * obtemDados clears and reads this object's map, so it must stay the same instance for the span
   * of one data request.
   */
  public static void injectReadGetData(TransactionListenerImpl instance, ReadGetData readGetData) {
    instance.readGetData = readGetData;
  }

  /**
   * The qualifier marks that the application Context is expected, matching the listener's
   * qualified field.
   */
  @ApplicationContext
  public static void injectContext(TransactionListenerImpl instance, Context context) {
    instance.context = context;
  }

  /**
   * Supplies the fallback text used when the library reports no result message at the end of a
   * transaction.
   */
  public static void injectReturnCode(TransactionListenerImpl instance, ReturnCode returnCode) {
    instance.returnCode = returnCode;
  }
}
