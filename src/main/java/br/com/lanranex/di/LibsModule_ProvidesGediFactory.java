/*
 * Supplies IGEDI objects: get pulls a Context from the held provider and passes it to
 * LibsModule.INSTANCE.providesGedi.
 */
package br.com.lanranex.di;

import android.content.Context;

import br.com.alvonia.gedi.interfaces.IGEDI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibsModule_ProvidesGediFactory implements Factory<IGEDI> {
  private final Provider<Context> contextProvider;

  public LibsModule_ProvidesGediFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IGEDI get() {
    // Nothing is cached here, so each get fetches a Context and calls the module again.
    return providesGedi(contextProvider.get());
  }

  public static LibsModule_ProvidesGediFactory create(Provider<Context> contextProvider) {
    return new LibsModule_ProvidesGediFactory(contextProvider);
  }

  public static IGEDI providesGedi(Context context) {
    // If the module returns null, this throws instead of passing null on.
    return Preconditions.checkNotNullFromProvides(LibsModule.INSTANCE.providesGedi(context));
  }
}
