/*
 * Fills PinpadSimulatorPairingFragment's injected fields from Dagger providers. The
 * ControlPayViewModel field declared on BaseFragment goes through BaseFragment's injector, then
 * the config field is set here. Every call to injectMembers asks each provider again.
 */
package br.com.lanranex.ui.fragment;

import br.com.talrezo.posplug.serial.ConfigSerial;
import br.com.lanranex.ui.fragment.BaseFragment_MembersInjector;
import br.com.velmeno.core.viewmodel.ControlPayViewModel;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class PinpadSimulatorPairingFragment_MembersInjector implements MembersInjector<PinpadSimulatorPairingFragment> {
  private final Provider<ControlPayViewModel> controlPayViewModelProvider;

  private final Provider<ConfigSerial> configProvider;

  public PinpadSimulatorPairingFragment_MembersInjector(Provider<ControlPayViewModel> controlPayViewModelProvider,
      Provider<ConfigSerial> configProvider) {
    this.controlPayViewModelProvider = controlPayViewModelProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<PinpadSimulatorPairingFragment> create(
      Provider<ControlPayViewModel> controlPayViewModelProvider,
      Provider<ConfigSerial> configProvider) {
    return new PinpadSimulatorPairingFragment_MembersInjector(controlPayViewModelProvider, configProvider);
  }

  @Override
  public void injectMembers(PinpadSimulatorPairingFragment instance) {
    // The base-class field is written first, then the subclass's own, which keeps
    // superclass-before-subclass order.
    BaseFragment_MembersInjector.injectControlPayViewModel(instance, controlPayViewModelProvider.get());
    injectConfig(instance, configProvider.get());
  }

  /**
   * Ties this setter to the config field by its full name.
   */
  @InjectedFieldSignature("br.com.lanranex.ui.fragment.PinpadSimulatorPairingFragment.config")
  public static void injectConfig(PinpadSimulatorPairingFragment instance, ConfigSerial config) {
    instance.config = config;
  }
}
