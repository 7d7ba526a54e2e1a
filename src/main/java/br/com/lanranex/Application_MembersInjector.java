/*
 * Dagger's field injector for Application. It holds one Provider for each injected field. On
 * injectMembers it asks each provider for a value and writes the value into the matching field.
 * The static inject methods make the same assignments one at a time, and each is tagged with the
 * field it fills. Providers are asked at injection time, not at construction, so each binding's
 * scope decides whether the same instance is reused.
 */
package br.com.lanranex;

import br.com.velmeno.core.interfaces.Telemetria;
import br.com.velmeno.payment.interfaces.CardEventListenerBase;
import br.com.velmeno.payment.interfaces.TransactionMaker;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class Application_MembersInjector implements MembersInjector<Application> {
  private final Provider<Telemetria> telemetriaProvider;

  private final Provider<CardEventListenerBase> cardEventListenerProvider;

  private final Provider<TransactionMaker> transactionMakerProvider;

  private final Provider<ConfigPlatf> configPlatfProvider;

  private final Provider<AppConfig> appConfigProvider;

  /**
   * Only stores the providers; no value is requested until injectMembers runs.
   */
  public Application_MembersInjector(Provider<Telemetria> telemetriaProvider, Provider<CardEventListenerBase> cardEventListenerProvider, Provider<TransactionMaker> transactionMakerProvider, Provider<ConfigPlatf> configPlatfProvider, Provider<AppConfig> appConfigProvider) {
    this.telemetriaProvider = telemetriaProvider;
    this.cardEventListenerProvider = cardEventListenerProvider;
    this.transactionMakerProvider = transactionMakerProvider;
    this.configPlatfProvider = configPlatfProvider;
    this.appConfigProvider = appConfigProvider;
  }

  /**
   * Static factory that forwards the five providers to the constructor in the same order.
   */
  public static MembersInjector<Application> create(Provider<Telemetria> telemetriaProvider, Provider<CardEventListenerBase> cardEventListenerProvider, Provider<TransactionMaker> transactionMakerProvider, Provider<ConfigPlatf> configPlatfProvider, Provider<AppConfig> appConfigProvider) {
    return new Application_MembersInjector(telemetriaProvider, cardEventListenerProvider, transactionMakerProvider, configPlatfProvider, appConfigProvider);
  }

  @Override
  public void injectMembers(Application instance) {
    injectTelemetria(instance, telemetriaProvider.get());
    injectCardEventListener(instance, cardEventListenerProvider.get());
    injectTransactionMaker(instance, transactionMakerProvider.get());
    injectConfigPlatf(instance, configPlatfProvider.get());
    injectAppConfig(instance, appConfigProvider.get());
  }

  @InjectedFieldSignature("br.com.lanranex.Application.telemetria")
  public static void injectTelemetria(Application instance, Telemetria telemetria) {
    // Writes the field directly, so the field must remain non-private and reachable from this
    // package.
    instance.telemetria = telemetria;
  }

  @InjectedFieldSignature("br.com.lanranex.Application.cardEventListener")
  public static void injectCardEventListener(Application instance, CardEventListenerBase cardEventListener) {
    instance.cardEventListener = cardEventListener;
  }

  @InjectedFieldSignature("br.com.lanranex.Application.transactionMaker")
  public static void injectTransactionMaker(Application instance, TransactionMaker transactionMaker) {
    instance.transactionMaker = transactionMaker;
  }

  @InjectedFieldSignature("br.com.lanranex.Application.configPlatf")
  public static void injectConfigPlatf(Application instance, ConfigPlatf configPlatf) {
    instance.configPlatf = configPlatf;
  }

  @InjectedFieldSignature("br.com.lanranex.Application.appConfig")
  public static void injectAppConfig(Application instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }
}
