/*
 * Fills the seven injected fields of an already constructed ReadGetDataImpl from seven providers.
 * A container builds this injector once through create, which holds the providers, and then calls
 * injectMembers on each instance. That method asks every provider for a value and hands it to the
 * matching static inject method, which assigns exactly one field. The static methods can also be
 * called on their own to set a single dependency.
 */
package br.com.velmeno.payment.domain;

import android.content.Context;
import br.com.talrezo.pgweblib.PGWPinpad;
import br.com.talrezo.pgweblib.PGWebLib;
import br.com.velmeno.payment.interfaces.InputValidation;
import br.com.velmeno.payment.interfaces.PGWebReceptor;
import br.com.velmeno.payment.interfaces.TransactionConfirm;
import dagger.MembersInjector;
import dagger.hilt.android.qualifiers.ApplicationContext;
import javax.inject.Provider;
import kotlinx.coroutines.channels.Channel;

public final class ReadGetDataImpl_MembersInjector implements MembersInjector<ReadGetDataImpl> {
  private final Provider<Context> contextProvider;

  /**
   * The Channel<String> is the same type TransactionListenerImpl sends screen input over in
   * moreDataAddParam, and the two only share one queue when this binding hands out a single
   * instance.
   */
  private final Provider<Channel<String>> channelProvider;

  private final Provider<InputValidation> inputValidationProvider;

  private final Provider<PGWPinpad> pgwPinpadProvider;

  private final Provider<PGWebLib> pgwebProvider;

  private final Provider<TransactionConfirm> transactionConfirmProvider;

  private final Provider<PGWebReceptor> pgwebReceptorProvider;

  public ReadGetDataImpl_MembersInjector(Provider<Context> contextProvider,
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

  /**
   * Only wraps the providers, so a provider that fails does so when injectMembers runs, not here.
   */
  public static MembersInjector<ReadGetDataImpl> create(Provider<Context> contextProvider,
      Provider<Channel<String>> channelProvider,
      Provider<InputValidation> inputValidationProvider,
      Provider<PGWPinpad> pgwPinpadProvider,
      Provider<PGWebLib> pgwebProvider,
      Provider<TransactionConfirm> transactionConfirmProvider,
      Provider<PGWebReceptor> pgwebReceptorProvider) {
    return new ReadGetDataImpl_MembersInjector(contextProvider, channelProvider, inputValidationProvider, pgwPinpadProvider, pgwebProvider, transactionConfirmProvider, pgwebReceptorProvider);
  }

  /**
   * Calls every provider once per instance in declaration order, context first and pgwebReceptor
   * last, and a provider that throws leaves the fields after it unset.
   */
  @Override
  public void injectMembers(ReadGetDataImpl instance) {
    injectContext(instance, contextProvider.get());
    injectChannel(instance, channelProvider.get());
    injectInputValidation(instance, inputValidationProvider.get());
    injectPgwPinpad(instance, pgwPinpadProvider.get());
    injectPgweb(instance, pgwebProvider.get());
    injectTransactionConfirm(instance, transactionConfirmProvider.get());
    injectPgwebReceptor(instance, pgwebReceptorProvider.get());
  }

  /**
   * The qualifier marks that the Context expected here is the application one, as in the other
   * injectors in this package.
   */
  @ApplicationContext
  public static void injectContext(ReadGetDataImpl instance, Context context) {
    instance.context = context;
  }

  /**
   * Writes the field directly with no check, so whatever is passed, null included, is stored as
   * is.
   */
  public static void injectChannel(ReadGetDataImpl instance, Channel<String> channel) {
    instance.channel = channel;
  }

  public static void injectInputValidation(ReadGetDataImpl instance, InputValidation inputValidation) {
    instance.inputValidation = inputValidation;
  }

  public static void injectPgwPinpad(ReadGetDataImpl instance, PGWPinpad pgwPinpad) {
    instance.pgwPinpad = pgwPinpad;
  }

  public static void injectPgweb(ReadGetDataImpl instance, PGWebLib pgweb) {
    instance.pgweb = pgweb;
  }

  public static void injectTransactionConfirm(ReadGetDataImpl instance, TransactionConfirm transactionConfirm) {
    instance.transactionConfirm = transactionConfirm;
  }

  public static void injectPgwebReceptor(ReadGetDataImpl instance, PGWebReceptor pgwebReceptor) {
    instance.pgwebReceptor = pgwebReceptor;
  }
}
