/*
 * Sets the receptor, the channel and the application context on a HardwareTestListenerImpl after
 * it is built. injectMembers sets all three from the held providers; the static setters set them
 * one at a time and are what the factory calls.
 */
package br.com.velmeno.core.domain;

import android.content.Context;
import br.com.velmeno.payment.interfaces.PGWebReceptor;
import dagger.MembersInjector;
import dagger.hilt.android.qualifiers.ApplicationContext;
import javax.inject.Provider;
import kotlinx.coroutines.channels.Channel;

public final class HardwareTestListenerImpl_MembersInjector implements MembersInjector<HardwareTestListenerImpl> {
  private final Provider<PGWebReceptor> pgwebReceptorProvider;

  private final Provider<Channel<String>> channelProvider;

  private final Provider<Context> contextProvider;

  public HardwareTestListenerImpl_MembersInjector(Provider<PGWebReceptor> pgwebReceptorProvider,
      Provider<Channel<String>> channelProvider,
      Provider<Context> contextProvider) {
    this.pgwebReceptorProvider = pgwebReceptorProvider;
    this.channelProvider = channelProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<HardwareTestListenerImpl> create(Provider<PGWebReceptor> pgwebReceptorProvider,
      Provider<Channel<String>> channelProvider,
      Provider<Context> contextProvider) {
    return new HardwareTestListenerImpl_MembersInjector(pgwebReceptorProvider, channelProvider, contextProvider);
  }

  @Override
  public void injectMembers(HardwareTestListenerImpl instance) {
    // testeHardware reads both the receptor and the channel, so both must be set before the
    // library can call it.
    injectPgwebReceptor(instance, pgwebReceptorProvider.get());
    injectChannel(instance, channelProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectPgwebReceptor(HardwareTestListenerImpl instance, PGWebReceptor pgwebReceptor) {
    instance.pgwebReceptor = pgwebReceptor;
  }

  public static void injectChannel(HardwareTestListenerImpl instance, Channel<String> channel) {
    instance.channel = channel;
  }

  /**
   * The qualifier picks the application context binding for this field. That context lasts as long
   * as the process, so a singleton holding it keeps no screen alive.
   */
  @ApplicationContext
  public static void injectContext(HardwareTestListenerImpl instance, Context context) {
    instance.context = context;
  }
}
