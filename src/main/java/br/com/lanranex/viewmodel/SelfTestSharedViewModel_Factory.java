package br.com.lanranex.viewmodel;

import android.content.Context;
import br.com.velmeno.payment.interfaces.PGWebReceptor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SelfTestSharedViewModel_Factory implements Factory<SelfTestSharedViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PGWebReceptor> pgwebReceptorProvider;

  public SelfTestSharedViewModel_Factory(Provider<Context> contextProvider,
      Provider<PGWebReceptor> pgwebReceptorProvider) {
    this.contextProvider = contextProvider;
    this.pgwebReceptorProvider = pgwebReceptorProvider;
  }

  @Override
  public SelfTestSharedViewModel get() {
    SelfTestSharedViewModel instance = newInstance(contextProvider.get());
    SelfTestSharedViewModel_MembersInjector.injectPgwebReceptor(instance, pgwebReceptorProvider.get());
    return instance;
  }

  public static SelfTestSharedViewModel_Factory create(Provider<Context> contextProvider,
      Provider<PGWebReceptor> pgwebReceptorProvider) {
    return new SelfTestSharedViewModel_Factory(contextProvider, pgwebReceptorProvider);
  }

  public static SelfTestSharedViewModel newInstance(Context context) {
    return new SelfTestSharedViewModel(context);
  }
}
