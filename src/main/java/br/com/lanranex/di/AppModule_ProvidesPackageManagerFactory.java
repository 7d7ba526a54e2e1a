/*
 * Dagger factory for PackageManager. Each get() fetches a Context from contextProvider and hands
 * it to AppModule.INSTANCE.providesPackageManager, which reads the context's packageManager. No
 * result is kept between calls, and checkNotNullFromProvides rejects a null with a
 * NullPointerException.
 */
package br.com.lanranex.di;

import android.content.Context;
import android.content.pm.PackageManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_ProvidesPackageManagerFactory implements Factory<PackageManager> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvidesPackageManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PackageManager get() {
    return providesPackageManager(contextProvider.get());
  }

  public static AppModule_ProvidesPackageManagerFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvidesPackageManagerFactory(contextProvider);
  }

  public static PackageManager providesPackageManager(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesPackageManager(context));
  }
}
