/*
 * Dagger factory for AssetManager. get() asks contextProvider for a Context and returns
 * AppModule.INSTANCE.providesAssetManager of it, which is that context's assets. Nothing is
 * cached, and a null result becomes a NullPointerException through checkNotNullFromProvides.
 */
package br.com.lanranex.di;

import android.content.Context;
import android.content.res.AssetManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_ProvidesAssetManagerFactory implements Factory<AssetManager> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvidesAssetManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AssetManager get() {
    return providesAssetManager(contextProvider.get());
  }

  public static AppModule_ProvidesAssetManagerFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvidesAssetManagerFactory(contextProvider);
  }

  public static AssetManager providesAssetManager(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesAssetManager(context));
  }
}
