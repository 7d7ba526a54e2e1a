/*
 * Dagger factory for the direct pinpad access. Its get() fetches an InterfaceUsuarioPinpad from
 * its provider and hands it to AccessModule's provider method, whose result must be non-null.
 */
package br.com.velmeno.features.di;

import br.com.talrezo.bibliotecapinpad.AcessoDiretoPinpad;
import br.com.talrezo.bibliotecapinpad.InterfaceUsuarioPinpad;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccessModule_ProvideAcessoDiretoPinpadFactory implements Factory<AcessoDiretoPinpad> {
  /**
   * Queried on every get(); whether it returns a shared object depends on the binding behind it.
   */
  private final Provider<InterfaceUsuarioPinpad> interfaceUsuarioProvider;

  public AccessModule_ProvideAcessoDiretoPinpadFactory(
      Provider<InterfaceUsuarioPinpad> interfaceUsuarioProvider) {
    this.interfaceUsuarioProvider = interfaceUsuarioProvider;
  }

  @Override
  public AcessoDiretoPinpad get() {
    return provideAcessoDiretoPinpad(interfaceUsuarioProvider.get());
  }

  public static AccessModule_ProvideAcessoDiretoPinpadFactory create(
      Provider<InterfaceUsuarioPinpad> interfaceUsuarioProvider) {
    return new AccessModule_ProvideAcessoDiretoPinpadFactory(interfaceUsuarioProvider);
  }

  public static AcessoDiretoPinpad provideAcessoDiretoPinpad(
      InterfaceUsuarioPinpad interfaceUsuario) {
    // AccessModule is a Kotlin object, so its INSTANCE field is the only receiver; a null result
    // throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AccessModule.INSTANCE.provideAcessoDiretoPinpad(interfaceUsuario));
  }
}
