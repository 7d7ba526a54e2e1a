/*
 * Provides HardwareTestListenerImpl by constructing it with no arguments and then setting its
 * three injected fields through the members injector's static setters. Every get() builds a new
 * object from fresh provider values. The singleton binding in PGWebModule decides how often get()
 * is called.
 */
package br.com.velmeno.core.domain;

import android.content.Context;
import br.com.velmeno.payment.interfaces.PGWebReceptor;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.channels.Channel;

public final class HardwareTestListenerImpl_Factory implements Factory<HardwareTestListenerImpl> {
  private final Provider<PGWebReceptor> pgwebReceptorProvider;

  private final Provider<Channel<String>> channelProvider;

  private final Provider<Context> contextProvider;

  public HardwareTestListenerImpl_Factory(Provider<PGWebReceptor> pgwebReceptorProvider,
      Provider<Channel<String>> channelProvider,
      Provider<Context> contextProvider) {
    this.pgwebReceptorProvider = pgwebReceptorProvider;
    this.channelProvider = channelProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public HardwareTestListenerImpl get() {
    HardwareTestListenerImpl instance = newInstance();
    HardwareTestListenerImpl_MembersInjector.injectPgwebReceptor(instance, pgwebReceptorProvider.get());
    // The screens send test results on a channel, and this listener receives from one. Both sides
    // must get the same Channel instance, which depends on how Channel<String> is provided.
    HardwareTestListenerImpl_MembersInjector.injectChannel(instance, channelProvider.get());
    HardwareTestListenerImpl_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static HardwareTestListenerImpl_Factory create(Provider<PGWebReceptor> pgwebReceptorProvider,
      Provider<Channel<String>> channelProvider,
      Provider<Context> contextProvider) {
    return new HardwareTestListenerImpl_Factory(pgwebReceptorProvider, channelProvider, contextProvider);
  }

  /**
   * Constructor only; the field injection in get() is skipped here.
   */
  public static HardwareTestListenerImpl newInstance() {
    return new HardwareTestListenerImpl();
  }
}
