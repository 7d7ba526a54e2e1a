/*
 * Builds ReadGetDataImpl for Dagger. Its no-argument constructor runs, then seven dependencies are
 * fetched and set through ReadGetDataImpl_MembersInjector. Among them are the String channel that
 * readItemBody suspends on for menu answers, the receptor it uses to show menus and QR codes, and
 * the validator for typed values. Whether the channel is the same object the screens send answers
 * into depends on how its provider is bound, since get() asks for it afresh on each call.
 */
package br.com.velmeno.payment.domain;

import android.content.Context;
import br.com.talrezo.pgweblib.PGWPinpad;
import br.com.talrezo.pgweblib.PGWebLib;
import br.com.velmeno.payment.interfaces.InputValidation;
import br.com.velmeno.payment.interfaces.PGWebReceptor;
import br.com.velmeno.payment.interfaces.TransactionConfirm;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.channels.Channel;

public final class ReadGetDataImpl_Factory implements Factory<ReadGetDataImpl> {
  private final Provider<Context> contextProvider;

  /**
   * The channel carries answers as text. readItemBody parses them with toIntOrNull, so a menu
   * answer that is not a number counts as a cancel.
   */
  private final Provider<Channel<String>> channelProvider;

  private final Provider<InputValidation> inputValidationProvider;

  private final Provider<PGWPinpad> pgwPinpadProvider;

  private final Provider<PGWebLib> pgwebProvider;

  private final Provider<TransactionConfirm> transactionConfirmProvider;

  private final Provider<PGWebReceptor> pgwebReceptorProvider;

  public ReadGetDataImpl_Factory(Provider<Context> contextProvider,
      Provider<Channel<String>> channelProvider,
      Provider<InputValidation> inputValidationProvider,
      Provider<PGWPinpad> pgwPinpadProvider,
      Provider<PGWebLib> pgwebProvider,
      Provider<TransactionConfirm> transactionConfirmProvider,
      Provider<PGWebReceptor> pgwebReceptorProvider) {
    this.contextProvider = contextProvider;
    this.channelProvider = channelProvider;
    this.inputValidationProvider = inputValidationProvider;
    this.pgwPinpadProvider = pgwPinpadProvider;
    this.pgwebProvider = pgwebProvider;
    this.transactionConfirmProvider = transactionConfirmProvider;
    this.pgwebReceptorProvider = pgwebReceptorProvider;
  }

  @Override
  public ReadGetDataImpl get() {
    // Context is set first and the receptor last. No setter reads another field, so the order does
    // not change the result.
    ReadGetDataImpl instance = newInstance();
    ReadGetDataImpl_MembersInjector.injectContext(instance, contextProvider.get());
    ReadGetDataImpl_MembersInjector.injectChannel(instance, channelProvider.get());
    ReadGetDataImpl_MembersInjector.injectInputValidation(instance, inputValidationProvider.get());
    ReadGetDataImpl_MembersInjector.injectPgwPinpad(instance, pgwPinpadProvider.get());
    ReadGetDataImpl_MembersInjector.injectPgweb(instance, pgwebProvider.get());
    ReadGetDataImpl_MembersInjector.injectTransactionConfirm(instance, transactionConfirmProvider.get());
    ReadGetDataImpl_MembersInjector.injectPgwebReceptor(instance, pgwebReceptorProvider.get());
    return instance;
  }

  /**
   * Static entry point for the component. It stores the seven providers and fetches nothing.
   */
  public static ReadGetDataImpl_Factory create(Provider<Context> contextProvider,
      Provider<Channel<String>> channelProvider,
      Provider<InputValidation> inputValidationProvider,
      Provider<PGWPinpad> pgwPinpadProvider,
      Provider<PGWebLib> pgwebProvider,
      Provider<TransactionConfirm> transactionConfirmProvider,
      Provider<PGWebReceptor> pgwebReceptorProvider) {
    return new ReadGetDataImpl_Factory(contextProvider, channelProvider, inputValidationProvider, pgwPinpadProvider, pgwebProvider, transactionConfirmProvider, pgwebReceptorProvider);
  }

  /**
   * Constructor only; the field injection in get() is skipped here.
   */
  public static ReadGetDataImpl newInstance() {
    return new ReadGetDataImpl();
  }
}
