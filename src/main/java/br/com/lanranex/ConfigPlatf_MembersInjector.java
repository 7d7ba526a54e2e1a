/*
 * Sets the injected fields on a ConfigPlatf that already exists: gandi gets a Provider<IGandi>,
 * while telemetria and apn get values resolved at injection time. injectMembers calls the three
 * static setters in turn, and ConfigPlatf_Factory calls the same setters directly after
 * construction.
 */
package br.com.lanranex;

import br.com.alvonia.gandi.IGandi;
import br.com.velmeno.core.interfaces.Apn;
import br.com.velmeno.core.interfaces.Telemetria;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfigPlatf_MembersInjector implements MembersInjector<ConfigPlatf> {
  private final Provider<IGandi> gandiProvider;

  private final Provider<Telemetria> telemetriaProvider;

  private final Provider<Apn> apnProvider;

  public ConfigPlatf_MembersInjector(Provider<IGandi> gandiProvider,
      Provider<Telemetria> telemetriaProvider, Provider<Apn> apnProvider) {
    this.gandiProvider = gandiProvider;
    this.telemetriaProvider = telemetriaProvider;
    this.apnProvider = apnProvider;
  }

  public static MembersInjector<ConfigPlatf> create(Provider<IGandi> gandiProvider,
      Provider<Telemetria> telemetriaProvider, Provider<Apn> apnProvider) {
    return new ConfigPlatf_MembersInjector(gandiProvider, telemetriaProvider, apnProvider);
  }

  @Override
  public void injectMembers(ConfigPlatf instance) {
    injectGandi(instance, gandiProvider);
    injectTelemetria(instance, telemetriaProvider.get());
    injectApn(instance, apnProvider.get());
  }

  /**
   * Stores the Provider without calling get, so no IGandi is created during injection.
   */
  public static void injectGandi(ConfigPlatf instance, Provider<IGandi> gandi) {
    instance.gandi = gandi;
  }

  /**
   * Writes the field directly, so telemetria must be accessible from this package; the value was
   * already resolved by the caller.
   */
  public static void injectTelemetria(ConfigPlatf instance, Telemetria telemetria) {
    instance.telemetria = telemetria;
  }

  /**
   * Same direct field write as telemetria, with the Apn resolved before the call.
   */
  public static void injectApn(ConfigPlatf instance, Apn apn) {
    instance.apn = apn;
  }
}
