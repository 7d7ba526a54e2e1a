/*
 * A Dagger factory that builds SDKInitializerImpl. It resolves the Context provider on each get(),
 * but passes the IGEDI and IGandi providers through without resolving them, leaving it to
 * SDKInitializerImpl when to obtain those objects.
 */
package br.com.velmeno.features.itens.selftest.sdk;

import android.content.Context;

import br.com.alvonia.gandi.IGandi;
import br.com.alvonia.gedi.interfaces.IGEDI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SDKInitializerImpl_Factory implements Factory<SDKInitializerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<IGEDI> gediProvider;

  private final Provider<IGandi> gandiProvider;

  public SDKInitializerImpl_Factory(
      Provider<Context> contextProvider,
      Provider<IGEDI> gediProvider,
      Provider<IGandi> gandiProvider) {
    this.contextProvider = contextProvider;
    this.gediProvider = gediProvider;
    this.gandiProvider = gandiProvider;
  }

  @Override
  public SDKInitializerImpl get() {
    // Each call builds a new instance; this factory does no caching.
    return newInstance(contextProvider.get(), gediProvider, gandiProvider);
  }

  public static SDKInitializerImpl_Factory create(
      Provider<Context> contextProvider,
      Provider<IGEDI> gediProvider,
      Provider<IGandi> gandiProvider) {
    return new SDKInitializerImpl_Factory(contextProvider, gediProvider, gandiProvider);
  }

  /**
   * Takes the two SDK providers as they are, so callers outside Dagger must still supply Provider
   * objects for them.
   */
  public static SDKInitializerImpl newInstance(Context context, Provider<IGEDI> gedi,
      Provider<IGandi> gandi) {
    return new SDKInitializerImpl(context, gedi, gandi);
  }
}
