/*
 * Assigns the two Provider objects it was built with to the gedi and gandi fields of a
 * DevicePreferredLauncherImpl, implementing Dagger's MembersInjector so the instance can be filled
 * after it is constructed.
 */
package br.com.lanranex;

import br.com.alvonia.gandi.IGandi;
import br.com.alvonia.gedi.interfaces.IGEDI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DevicePreferredLauncherImpl_MembersInjector implements MembersInjector<DevicePreferredLauncherImpl> {
  private final Provider<IGEDI> gediProvider;

  private final Provider<IGandi> gandiProvider;

  public DevicePreferredLauncherImpl_MembersInjector(Provider<IGEDI> gediProvider,
      Provider<IGandi> gandiProvider) {
    this.gediProvider = gediProvider;
    this.gandiProvider = gandiProvider;
  }

  public static MembersInjector<DevicePreferredLauncherImpl> create(Provider<IGEDI> gediProvider,
      Provider<IGandi> gandiProvider) {
    return new DevicePreferredLauncherImpl_MembersInjector(gediProvider, gandiProvider);
  }

  @Override
  public void injectMembers(DevicePreferredLauncherImpl instance) {
    // Stores the providers themselves instead of calling get(), so no IGEDI or IGandi object is
    // obtained during injection.
    injectGedi(instance, gediProvider);
    injectGandi(instance, gandiProvider);
  }

  public static void injectGedi(DevicePreferredLauncherImpl instance, Provider<IGEDI> gedi) {
    instance.gedi = gedi;
  }

  public static void injectGandi(DevicePreferredLauncherImpl instance, Provider<IGandi> gandi) {
    instance.gandi = gandi;
  }
}
