/*
 * Dagger factory that builds DeviceGlobalSettingsImpl from four providers. get resolves the
 * Context and TermInfo at construction time, but passes the IGEDI and IGandi providers through
 * unresolved, leaving it to the built object to decide when to fetch them. create wraps the
 * providers in a factory, and newInstance builds an instance directly from already-resolved
 * values.
 */
package br.com.lanranex;

import android.content.Context;

import br.com.alvonia.gandi.IGandi;
import br.com.alvonia.gedi.interfaces.IGEDI;
import br.com.velmeno.core.domain.TermInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceGlobalSettingsImpl_Factory implements Factory<DeviceGlobalSettingsImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<IGEDI> gediProvider;

  private final Provider<IGandi> gandiProvider;

  private final Provider<TermInfo> termInfoProvider;

  public DeviceGlobalSettingsImpl_Factory(Provider<Context> contextProvider,
      Provider<IGEDI> gediProvider, Provider<IGandi> gandiProvider,
      Provider<TermInfo> termInfoProvider) {
    this.contextProvider = contextProvider;
    this.gediProvider = gediProvider;
    this.gandiProvider = gandiProvider;
    this.termInfoProvider = termInfoProvider;
  }

  @Override
  public DeviceGlobalSettingsImpl get() {
    // Each call builds a new instance and calls contextProvider.get and termInfoProvider.get once
    // each. gediProvider and gandiProvider are not called here.
    return newInstance(contextProvider.get(), gediProvider, gandiProvider, termInfoProvider.get());
  }

  public static DeviceGlobalSettingsImpl_Factory create(Provider<Context> contextProvider,
      Provider<IGEDI> gediProvider, Provider<IGandi> gandiProvider,
      Provider<TermInfo> termInfoProvider) {
    return new DeviceGlobalSettingsImpl_Factory(contextProvider, gediProvider, gandiProvider, termInfoProvider);
  }

  public static DeviceGlobalSettingsImpl newInstance(Context context,
      Provider<IGEDI> gediProvider, Provider<IGandi> gandiProvider, TermInfo termInfo) {
    return new DeviceGlobalSettingsImpl(context, gediProvider, gandiProvider, termInfo);
  }
}
