package br.com.lanranex.viewmodel;

import br.com.velmeno.payment.interfaces.PGWebReceptor;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SelfTestSharedViewModel_MembersInjector implements MembersInjector<SelfTestSharedViewModel> {
  private final Provider<PGWebReceptor> pgwebReceptorProvider;

  public SelfTestSharedViewModel_MembersInjector(Provider<PGWebReceptor> pgwebReceptorProvider) {
    this.pgwebReceptorProvider = pgwebReceptorProvider;
  }

  public static MembersInjector<SelfTestSharedViewModel> create(Provider<PGWebReceptor> pgwebReceptorProvider) {
    return new SelfTestSharedViewModel_MembersInjector(pgwebReceptorProvider);
  }

  @Override
  public void injectMembers(SelfTestSharedViewModel instance) {
    injectPgwebReceptor(instance, pgwebReceptorProvider.get());
  }

  public static void injectPgwebReceptor(SelfTestSharedViewModel instance, PGWebReceptor pgwebReceptor) {
    instance.pgwebReceptor = pgwebReceptor;
  }
}
