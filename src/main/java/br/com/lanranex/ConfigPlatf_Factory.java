/*
 * Builds ConfigPlatf objects for Dagger: it creates the object with a Context through the
 * constructor, then fills three fields. get() resolves the Context first and then sets gandi,
 * telemetria and apn through ConfigPlatf_MembersInjector's static methods, in the same order that
 * injectMembers uses.
 */
package br.com.lanranex;

import android.content.Context;

import br.com.alvonia.gandi.IGandi;
import br.com.velmeno.core.interfaces.Apn;
import br.com.velmeno.core.interfaces.Telemetria;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds one Provider per dependency, and every get() call builds a new ConfigPlatf from them.
 */
public final class ConfigPlatf_Factory implements Factory<ConfigPlatf> {
  private final Provider<Context> contextProvider;

  private final Provider<IGandi> gandiProvider;

  private final Provider<Telemetria> telemetriaProvider;

  private final Provider<Apn> apnProvider;

  public ConfigPlatf_Factory(Provider<Context> contextProvider,
      Provider<IGandi> gandiProvider, Provider<Telemetria> telemetriaProvider,
      Provider<Apn> apnProvider) {
    this.contextProvider = contextProvider;
    this.gandiProvider = gandiProvider;
    this.telemetriaProvider = telemetriaProvider;
    this.apnProvider = apnProvider;
  }

  @Override
  public ConfigPlatf get() {
    ConfigPlatf instance = newInstance(contextProvider.get());
    // gandi receives the Provider itself, so IGandi is resolved only when ConfigPlatf asks for it.
    // telemetria and apn, by contrast, are resolved right here at construction.
    ConfigPlatf_MembersInjector.injectGandi(instance, gandiProvider);
    ConfigPlatf_MembersInjector.injectTelemetria(instance, telemetriaProvider.get());
    ConfigPlatf_MembersInjector.injectApn(instance, apnProvider.get());
    return instance;
  }

  public static ConfigPlatf_Factory create(Provider<Context> contextProvider,
      Provider<IGandi> gandiProvider, Provider<Telemetria> telemetriaProvider,
      Provider<Apn> apnProvider) {
    return new ConfigPlatf_Factory(contextProvider, gandiProvider, telemetriaProvider, apnProvider);
  }

  /**
   * Runs the constructor only, so a ConfigPlatf built this way has null gandi, telemetria and apn
   * until the three inject methods are called.
   */
  public static ConfigPlatf newInstance(Context context) {
    return new ConfigPlatf(context);
  }
}
