/*
 * Dagger factory for AcessoFuncoesPinpad. It needs no inputs, so one shared instance forwards each
 * get() to AccessModule and rejects a null result.
 */
package br.com.velmeno.features.di;

import br.com.talrezo.bibliotecapinpad.AcessoFuncoesPinpad;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccessModule_ProvideAcessoFuncoesPinpadFactory implements Factory<AcessoFuncoesPinpad> {
  @Override
  public AcessoFuncoesPinpad get() {
    return provideAcessoFuncoesPinpad();
  }

  public static AccessModule_ProvideAcessoFuncoesPinpadFactory create() {
    // No providers are held, so a single instance serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static AcessoFuncoesPinpad provideAcessoFuncoesPinpad() {
    return Preconditions.checkNotNullFromProvides(AccessModule.INSTANCE.provideAcessoFuncoesPinpad());
  }

  private static final class InstanceHolder {
    private static final AccessModule_ProvideAcessoFuncoesPinpadFactory INSTANCE = new AccessModule_ProvideAcessoFuncoesPinpadFactory();
  }
}
