/*
 * Supplies IGandi objects: get pulls a Context from the held provider and passes it to
 * LibsModule.INSTANCE.providesGandi.
 */
package br.com.lanranex.di;

import android.content.Context;

import br.com.alvonia.gandi.IGandi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibsModule_ProvidesGandiFactory implements Factory<IGandi> {
  private final Provider<Context> contextProvider;

  public LibsModule_ProvidesGandiFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IGandi get() {
    // Nothing is cached here, so each get fetches a Context and calls the module again.
    return providesGandi(contextProvider.get());
  }

  public static LibsModule_ProvidesGandiFactory create(Provider<Context> contextProvider) {
    return new LibsModule_ProvidesGandiFactory(contextProvider);
  }

  public static IGandi providesGandi(Context context) {
    // If the module returns null, this throws instead of passing null on.
    return Preconditions.checkNotNullFromProvides(LibsModule.INSTANCE.providesGandi(context));
  }
}
