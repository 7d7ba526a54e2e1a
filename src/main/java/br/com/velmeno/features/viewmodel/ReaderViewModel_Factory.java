/*
 * Builds ReaderViewModel instances for Dagger by handing a Context, an AcessoFuncoesPinpad and an
 * InterfaceUsuarioPinpad straight to the constructor, with no field injection afterwards. create()
 * and the constructor only keep the three providers, so nothing is resolved until get() is called.
 */
package br.com.velmeno.features.viewmodel;

import android.content.Context;

import br.com.talrezo.bibliotecapinpad.AcessoFuncoesPinpad;
import br.com.talrezo.bibliotecapinpad.InterfaceUsuarioPinpad;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReaderViewModel_Factory implements Factory<ReaderViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<AcessoFuncoesPinpad> acessoFuncoesProvider;

  private final Provider<InterfaceUsuarioPinpad> interfaceUsuarioPinpadProvider;

  public ReaderViewModel_Factory(Provider<Context> contextProvider,
      Provider<AcessoFuncoesPinpad> acessoFuncoesProvider,
      Provider<InterfaceUsuarioPinpad> interfaceUsuarioPinpadProvider) {
    this.contextProvider = contextProvider;
    this.acessoFuncoesProvider = acessoFuncoesProvider;
    this.interfaceUsuarioPinpadProvider = interfaceUsuarioPinpadProvider;
  }

  @Override
  public ReaderViewModel get() {
    // Java evaluates the arguments left to right, so the providers are read in argument order,
    // each once per call. Every get() builds a new view model from newly requested dependencies,
    // and their sharing depends on each provider's scope.
    return newInstance(contextProvider.get(), acessoFuncoesProvider.get(), interfaceUsuarioPinpadProvider.get());
  }

  public static ReaderViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AcessoFuncoesPinpad> acessoFuncoesProvider,
      Provider<InterfaceUsuarioPinpad> interfaceUsuarioPinpadProvider) {
    return new ReaderViewModel_Factory(contextProvider, acessoFuncoesProvider, interfaceUsuarioPinpadProvider);
  }

  public static ReaderViewModel newInstance(Context context, AcessoFuncoesPinpad acessoFuncoes,
      InterfaceUsuarioPinpad interfaceUsuarioPinpad) {
    return new ReaderViewModel(context, acessoFuncoes, interfaceUsuarioPinpad);
  }
}
