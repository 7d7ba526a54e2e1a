/*
 * Builds SelfTestSharedViewModel for Dagger in two steps: the constructor gets the context, then
 * the members injector sets the receptor and channel fields. Each get asks the providers again and
 * returns a new view model.
 */
package br.com.lanranex.viewmodel;

import android.content.Context;
import br.com.velmeno.payment.interfaces.PGWebReceptor;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.channels.Channel;

public final class SelfTestSharedViewModel_Factory implements Factory<SelfTestSharedViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PGWebReceptor> pgwebReceptorProvider;

  private final Provider<Channel<String>> channelProvider;

  public SelfTestSharedViewModel_Factory(Provider<Context> contextProvider,
      Provider<PGWebReceptor> pgwebReceptorProvider, Provider<Channel<String>> channelProvider) {
    this.contextProvider = contextProvider;
    this.pgwebReceptorProvider = pgwebReceptorProvider;
    this.channelProvider = channelProvider;
  }

  @Override
  public SelfTestSharedViewModel get() {
    // The fields can only be set on a built instance, so construction comes first; until both
    // setters run, the lateinit fields are unset.
    SelfTestSharedViewModel instance = newInstance(contextProvider.get());
    SelfTestSharedViewModel_MembersInjector.injectPgwebReceptor(instance, pgwebReceptorProvider.get());
    SelfTestSharedViewModel_MembersInjector.injectChannel(instance, channelProvider.get());
    return instance;
  }

  public static SelfTestSharedViewModel_Factory create(Provider<Context> contextProvider,
      Provider<PGWebReceptor> pgwebReceptorProvider, Provider<Channel<String>> channelProvider) {
    return new SelfTestSharedViewModel_Factory(contextProvider, pgwebReceptorProvider, channelProvider);
  }

  /**
   * Makes the view model without its fields; whoever calls it must set them before finishTest
   * runs.
   */
  public static SelfTestSharedViewModel newInstance(Context context) {
    return new SelfTestSharedViewModel(context);
  }
}
