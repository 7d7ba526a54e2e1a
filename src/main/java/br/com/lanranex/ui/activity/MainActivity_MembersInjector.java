/*
 * Fills MainActivity's injected fields from one provider each: its own fields plus the flowModule
 * it inherits from BaseActivity. create() and the constructor only store the providers.
 * injectMembers reads each provider once per call and hands the value to a static setter that
 * assigns the field directly. The setters are public static, so another injector can set a single
 * field without building this object.
 */
package br.com.lanranex.ui.activity;

import br.com.lanranex.AppConfig;
import br.com.lanranex.ConfigPlatf;
import br.com.lanranex.DeviceGlobalSettings;
import br.com.velmeno.controlpay.interfaces.ControlPayUserData;
import br.com.velmeno.core.di.PGWebFlowModule;
import br.com.velmeno.core.interfaces.Telemetria;
import br.com.velmeno.features.itens.selftest.sdk.SDKInitializer;
import br.com.velmeno.payment.interfaces.PDC;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * One provider per injected field; the constructor, create() and injectMembers keep the same
   * order.
   */
  private final Provider<PGWebFlowModule> flowModuleProvider;

  private final Provider<Telemetria> telemetriaProvider;

  private final Provider<ControlPayUserData> controlPayUserDataProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<SDKInitializer> sdkInitializerProvider;

  private final Provider<PDC> pdcProvider;

  private final Provider<ConfigPlatf> configPlatfProvider;

  private final Provider<DeviceGlobalSettings> deviceGlobalSettingsProvider;

  /**
   * Stores the providers without calling them, so building the injector touches no dependency.
   */
  public MainActivity_MembersInjector(Provider<PGWebFlowModule> flowModuleProvider, Provider<Telemetria> telemetriaProvider, Provider<ControlPayUserData> controlPayUserDataProvider, Provider<AppConfig> appConfigProvider, Provider<SDKInitializer> sdkInitializerProvider, Provider<PDC> pdcProvider, Provider<ConfigPlatf> configPlatfProvider, Provider<DeviceGlobalSettings> deviceGlobalSettingsProvider) {
    this.flowModuleProvider = flowModuleProvider;
    this.telemetriaProvider = telemetriaProvider;
    this.controlPayUserDataProvider = controlPayUserDataProvider;
    this.appConfigProvider = appConfigProvider;
    this.sdkInitializerProvider = sdkInitializerProvider;
    this.pdcProvider = pdcProvider;
    this.configPlatfProvider = configPlatfProvider;
    this.deviceGlobalSettingsProvider = deviceGlobalSettingsProvider;
  }

  /**
   * Factory used in place of the constructor; it adds nothing beyond it.
   */
  public static MembersInjector<MainActivity> create(Provider<PGWebFlowModule> flowModuleProvider, Provider<Telemetria> telemetriaProvider, Provider<ControlPayUserData> controlPayUserDataProvider, Provider<AppConfig> appConfigProvider, Provider<SDKInitializer> sdkInitializerProvider, Provider<PDC> pdcProvider, Provider<ConfigPlatf> configPlatfProvider, Provider<DeviceGlobalSettings> deviceGlobalSettingsProvider) {
    return new MainActivity_MembersInjector(flowModuleProvider, telemetriaProvider, controlPayUserDataProvider, appConfigProvider, sdkInitializerProvider, pdcProvider, configPlatfProvider, deviceGlobalSettingsProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The inherited field goes through BaseActivity's setter, so its assignment stays defined in
    // one place.
    BaseActivity_MembersInjector.injectFlowModule(instance, flowModuleProvider.get());
    // Each get() happens on every injectMembers call; whether it returns a new or a shared object
    // rests with the binding behind the provider.
    injectTelemetria(instance, telemetriaProvider.get());
    injectControlPayUserData(instance, controlPayUserDataProvider.get());
    injectAppConfig(instance, appConfigProvider.get());
    injectSdkInitializer(instance, sdkInitializerProvider.get());
    injectPdc(instance, pdcProvider.get());
    injectConfigPlatf(instance, configPlatfProvider.get());
    // Fields are set in this fixed order, the base one first. Nothing here reads a field back, so
    // the order carries no dependency between them.
    injectDeviceGlobalSettings(instance, deviceGlobalSettingsProvider.get());
  }

  @InjectedFieldSignature("br.com.lanranex.ui.activity.MainActivity.telemetria")
  public static void injectTelemetria(MainActivity instance, Telemetria telemetria) {
    // Plain field writes, so each target field must be writable from this package.
    instance.telemetria = telemetria;
  }

  @InjectedFieldSignature("br.com.lanranex.ui.activity.MainActivity.controlPayUserData")
  public static void injectControlPayUserData(MainActivity instance, ControlPayUserData controlPayUserData) {
    instance.controlPayUserData = controlPayUserData;
  }

  @InjectedFieldSignature("br.com.lanranex.ui.activity.MainActivity.appConfig")
  public static void injectAppConfig(MainActivity instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }

  @InjectedFieldSignature("br.com.lanranex.ui.activity.MainActivity.sdkInitializer")
  public static void injectSdkInitializer(MainActivity instance, SDKInitializer sdkInitializer) {
    instance.sdkInitializer = sdkInitializer;
  }

  @InjectedFieldSignature("br.com.lanranex.ui.activity.MainActivity.pdc")
  public static void injectPdc(MainActivity instance, PDC pdc) {
    instance.pdc = pdc;
  }

  @InjectedFieldSignature("br.com.lanranex.ui.activity.MainActivity.configPlatf")
  public static void injectConfigPlatf(MainActivity instance, ConfigPlatf configPlatf) {
    instance.configPlatf = configPlatf;
  }

  @InjectedFieldSignature("br.com.lanranex.ui.activity.MainActivity.deviceGlobalSettings")
  public static void injectDeviceGlobalSettings(MainActivity instance, DeviceGlobalSettings deviceGlobalSettings) {
    // Each setter can be called on its own to put a chosen object into one field.
    instance.deviceGlobalSettings = deviceGlobalSettings;
  }
}
