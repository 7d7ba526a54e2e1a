/*
 * Fills HomeFragment's injected fields from six providers, one for each field; injectMembers asks
 * each provider for a value at call time and writes it straight into the field. The controlPay
 * view model goes through BaseFragment_MembersInjector because that field belongs to the base
 * class; HomeFragment's own five fields follow in declaration order. The static inject methods can
 * also be used one at a time.
 */
package br.com.lanranex.ui.fragment;

import br.com.lanranex.DeviceGlobalSettings;
import br.com.velmeno.controlpay.interfaces.ControlPayUserData;
import br.com.velmeno.core.viewmodel.ControlPayViewModel;
import br.com.velmeno.features.itens.battery.Battery;
import br.com.velmeno.payment.interfaces.CardEventListenerBase;
import br.com.velmeno.payment.interfaces.PDC;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  /**
   * The one provider for an inherited field: its value goes into BaseFragment's
   * controlPayViewModel.
   */
  private final Provider<ControlPayViewModel> controlPayViewModelProvider;

  private final Provider<Battery> batteryProvider;

  private final Provider<DeviceGlobalSettings> deviceGlobalSettingsProvider;

  private final Provider<PDC> pdcProvider;

  private final Provider<CardEventListenerBase> cardEventListenerProvider;

  private final Provider<ControlPayUserData> controlPayUserDataProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public HomeFragment_MembersInjector(Provider<ControlPayViewModel> controlPayViewModelProvider, Provider<Battery> batteryProvider, Provider<DeviceGlobalSettings> deviceGlobalSettingsProvider, Provider<PDC> pdcProvider, Provider<CardEventListenerBase> cardEventListenerProvider, Provider<ControlPayUserData> controlPayUserDataProvider) {
    this.controlPayViewModelProvider = controlPayViewModelProvider;
    this.batteryProvider = batteryProvider;
    this.deviceGlobalSettingsProvider = deviceGlobalSettingsProvider;
    this.pdcProvider = pdcProvider;
    this.cardEventListenerProvider = cardEventListenerProvider;
    this.controlPayUserDataProvider = controlPayUserDataProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<ControlPayViewModel> controlPayViewModelProvider, Provider<Battery> batteryProvider, Provider<DeviceGlobalSettings> deviceGlobalSettingsProvider, Provider<PDC> pdcProvider, Provider<CardEventListenerBase> cardEventListenerProvider, Provider<ControlPayUserData> controlPayUserDataProvider) {
    return new HomeFragment_MembersInjector(controlPayViewModelProvider, batteryProvider, deviceGlobalSettingsProvider, pdcProvider, cardEventListenerProvider, controlPayUserDataProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Each get() happens during injection, so an unscoped binding hands this fragment a new
    // instance every time it is injected.
    BaseFragment_MembersInjector.injectControlPayViewModel(instance, controlPayViewModelProvider.get());
    injectBattery(instance, batteryProvider.get());
    injectDeviceGlobalSettings(instance, deviceGlobalSettingsProvider.get());
    injectPdc(instance, pdcProvider.get());
    injectCardEventListener(instance, cardEventListenerProvider.get());
    injectControlPayUserData(instance, controlPayUserDataProvider.get());
  }

  /**
   * The annotation names the field this setter writes; since the write is a plain field access
   * from Java, the field cannot be private.
   */
  @InjectedFieldSignature("br.com.lanranex.ui.fragment.HomeFragment.battery")
  public static void injectBattery(HomeFragment instance, Battery battery) {
    instance.battery = battery;
  }

  @InjectedFieldSignature("br.com.lanranex.ui.fragment.HomeFragment.deviceGlobalSettings")
  public static void injectDeviceGlobalSettings(HomeFragment instance, DeviceGlobalSettings deviceGlobalSettings) {
    instance.deviceGlobalSettings = deviceGlobalSettings;
  }

  @InjectedFieldSignature("br.com.lanranex.ui.fragment.HomeFragment.pdc")
  public static void injectPdc(HomeFragment instance, PDC pdc) {
    instance.pdc = pdc;
  }

  @InjectedFieldSignature("br.com.lanranex.ui.fragment.HomeFragment.cardEventListener")
  public static void injectCardEventListener(HomeFragment instance, CardEventListenerBase cardEventListener) {
    instance.cardEventListener = cardEventListener;
  }

  @InjectedFieldSignature("br.com.lanranex.ui.fragment.HomeFragment.controlPayUserData")
  public static void injectControlPayUserData(HomeFragment instance, ControlPayUserData controlPayUserData) {
    instance.controlPayUserData = controlPayUserData;
  }
}
