/*
 * Fills a LoginFragment's injected fields: first the ControlPay view model inherited from
 * BaseFragment, then the device settings and the ControlPay user data. Each injectMembers call
 * takes a value from every provider at that moment. Whether instances are shared is decided by the
 * bindings' scopes, not here. Each field also has its own static setter, keyed to the field by
 * InjectedFieldSignature, and injectMembers calls those setters.
 */
package br.com.lanranex.ui.fragment.loginconfig;

import br.com.lanranex.DeviceGlobalSettings;
import br.com.velmeno.controlpay.interfaces.ControlPayUserData;
import br.com.velmeno.core.viewmodel.ControlPayViewModel;
import br.com.lanranex.ui.fragment.BaseFragment_MembersInjector;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<ControlPayViewModel> controlPayViewModelProvider;

  private final Provider<DeviceGlobalSettings> deviceGlobalSettingsProvider;

  private final Provider<ControlPayUserData> controlPayUserDataProvider;

  public LoginFragment_MembersInjector(Provider<ControlPayViewModel> controlPayViewModelProvider, Provider<DeviceGlobalSettings> deviceGlobalSettingsProvider, Provider<ControlPayUserData> controlPayUserDataProvider) {
    this.controlPayViewModelProvider = controlPayViewModelProvider;
    this.deviceGlobalSettingsProvider = deviceGlobalSettingsProvider;
    this.controlPayUserDataProvider = controlPayUserDataProvider;
  }

  /**
   * A factory that matches the constructor, returning the injector typed as MembersInjector.
   */
  public static MembersInjector<LoginFragment> create(Provider<ControlPayViewModel> controlPayViewModelProvider, Provider<DeviceGlobalSettings> deviceGlobalSettingsProvider, Provider<ControlPayUserData> controlPayUserDataProvider) {
    return new LoginFragment_MembersInjector(controlPayViewModelProvider, deviceGlobalSettingsProvider, controlPayUserDataProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // The base class's field is set through BaseFragment's injector, keeping that field's write in
    // one shared place.
    BaseFragment_MembersInjector.injectControlPayViewModel(instance, controlPayViewModelProvider.get());
    injectDeviceGlobalSettings(instance, deviceGlobalSettingsProvider.get());
    injectControlPayUserData(instance, controlPayUserDataProvider.get());
  }

  @InjectedFieldSignature("br.com.lanranex.ui.fragment.loginconfig.LoginFragment.deviceGlobalSettings")
  public static void injectDeviceGlobalSettings(LoginFragment instance, DeviceGlobalSettings deviceGlobalSettings) {
    // Writing the field directly works because a Kotlin lateinit property exposes its backing
    // field with the setter's visibility.
    instance.deviceGlobalSettings = deviceGlobalSettings;
  }

  @InjectedFieldSignature("br.com.lanranex.ui.fragment.loginconfig.LoginFragment.controlPayUserData")
  public static void injectControlPayUserData(LoginFragment instance, ControlPayUserData controlPayUserData) {
    instance.controlPayUserData = controlPayUserData;
  }
}
