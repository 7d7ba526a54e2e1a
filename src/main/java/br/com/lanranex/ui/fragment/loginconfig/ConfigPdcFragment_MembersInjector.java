/*
 * Fills a ConfigPdcFragment's injected fields: first the ControlPay view model it inherits from
 * BaseFragment, then the serial configuration and the ControlPay user data declared on the
 * fragment itself. Each injectMembers call asks every provider for a value at that moment. Whether
 * two fragments share one instance therefore depends on each binding's scope, not on this class.
 * The static setters let each field be set alone, and injectMembers itself uses them.
 */
package br.com.lanranex.ui.fragment.loginconfig;

import br.com.talrezo.posplug.serial.ConfigSerial;
import br.com.velmeno.controlpay.interfaces.ControlPayUserData;
import br.com.velmeno.core.viewmodel.ControlPayViewModel;
import br.com.lanranex.ui.fragment.BaseFragment_MembersInjector;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class ConfigPdcFragment_MembersInjector implements MembersInjector<ConfigPdcFragment> {
  private final Provider<ControlPayViewModel> controlPayViewModelProvider;

  private final Provider<ConfigSerial> configSerialProvider;

  private final Provider<ControlPayUserData> controlPayUserDataProvider;

  public ConfigPdcFragment_MembersInjector(Provider<ControlPayViewModel> controlPayViewModelProvider, Provider<ConfigSerial> configSerialProvider, Provider<ControlPayUserData> controlPayUserDataProvider) {
    this.controlPayViewModelProvider = controlPayViewModelProvider;
    this.configSerialProvider = configSerialProvider;
    this.controlPayUserDataProvider = controlPayUserDataProvider;
  }

  /**
   * Does the same as the constructor, but hands back the result typed as a MembersInjector.
   */
  public static MembersInjector<ConfigPdcFragment> create(Provider<ControlPayViewModel> controlPayViewModelProvider, Provider<ConfigSerial> configSerialProvider, Provider<ControlPayUserData> controlPayUserDataProvider) {
    return new ConfigPdcFragment_MembersInjector(controlPayViewModelProvider, configSerialProvider, controlPayUserDataProvider);
  }

  @Override
  public void injectMembers(ConfigPdcFragment instance) {
    // The inherited field goes through BaseFragment's own injector, so that field is written in
    // one place for every fragment subclass.
    BaseFragment_MembersInjector.injectControlPayViewModel(instance, controlPayViewModelProvider.get());
    injectConfigSerial(instance, configSerialProvider.get());
    injectControlPayUserData(instance, controlPayUserDataProvider.get());
  }

  @InjectedFieldSignature("br.com.lanranex.ui.fragment.loginconfig.ConfigPdcFragment.configSerial")
  public static void injectConfigSerial(ConfigPdcFragment instance, ConfigSerial configSerial) {
    // The direct field write works because the backing field of a Kotlin lateinit property takes
    // its setter's visibility.
    instance.configSerial = configSerial;
  }

  @InjectedFieldSignature("br.com.lanranex.ui.fragment.loginconfig.ConfigPdcFragment.controlPayUserData")
  public static void injectControlPayUserData(ConfigPdcFragment instance, ControlPayUserData controlPayUserData) {
    instance.controlPayUserData = controlPayUserData;
  }
}
