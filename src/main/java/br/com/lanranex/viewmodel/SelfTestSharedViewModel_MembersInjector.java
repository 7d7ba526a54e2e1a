/*
 * Sets SelfTestSharedViewModel's two injected fields. injectMembers sets both at once with values
 * from the providers, and the static setters, which the factory also calls, set one at a time.
 */
package br.com.lanranex.viewmodel;

import br.com.velmeno.payment.interfaces.PGWebReceptor;
import dagger.MembersInjector;
import javax.inject.Provider;
import kotlinx.coroutines.channels.Channel;

public final class SelfTestSharedViewModel_MembersInjector implements MembersInjector<SelfTestSharedViewModel> {
  private final Provider<PGWebReceptor> pgwebReceptorProvider;

  private final Provider<Channel<String>> channelProvider;

  public SelfTestSharedViewModel_MembersInjector(Provider<PGWebReceptor> pgwebReceptorProvider,
      Provider<Channel<String>> channelProvider) {
    this.pgwebReceptorProvider = pgwebReceptorProvider;
    this.channelProvider = channelProvider;
  }

  public static MembersInjector<SelfTestSharedViewModel> create(Provider<PGWebReceptor> pgwebReceptorProvider,
      Provider<Channel<String>> channelProvider) {
    return new SelfTestSharedViewModel_MembersInjector(pgwebReceptorProvider, channelProvider);
  }

  @Override
  public void injectMembers(SelfTestSharedViewModel instance) {
    // Each call takes values from the providers again; whether they are shared or new objects
    // depends on the bindings behind them.
    injectPgwebReceptor(instance, pgwebReceptorProvider.get());
    injectChannel(instance, channelProvider.get());
  }

  public static void injectPgwebReceptor(SelfTestSharedViewModel instance, PGWebReceptor pgwebReceptor) {
    // Assigns the field directly, which compiles because Kotlin gives a lateinit property's
    // backing field the property's own visibility.
    instance.pgwebReceptor = pgwebReceptor;
  }

  public static void injectChannel(SelfTestSharedViewModel instance, Channel<String> channel) {
    instance.channel = channel;
  }
}
