/*
 * Fills PinpadFragment's injected fields from Dagger providers: the ControlPayViewModel field
 * declared on BaseFragment is set through that class's own injector, then configSerial is set
 * here. Each injection pulls fresh values from the providers.
 */
package br.com.lanranex.ui.fragment;

import br.com.talrezo.posplug.serial.ConfigSerial;
import br.com.lanranex.ui.fragment.BaseFragment_MembersInjector;
import br.com.velmeno.core.viewmodel.ControlPayViewModel;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class PinpadFragment_MembersInjector implements MembersInjector<PinpadFragment> {
  private final Provider<ControlPayViewModel> controlPayViewModelProvider;

  private final Provider<ConfigSerial> configSerialProvider;

  public PinpadFragment_MembersInjector(Provider<ControlPayViewModel> controlPayViewModelProvider,
      Provider<ConfigSerial> configSerialProvider) {
    this.controlPayViewModelProvider = controlPayViewModelProvider;
    this.configSerialProvider = configSerialProvider;
  }

  public static MembersInjector<PinpadFragment> create(
      Provider<ControlPayViewModel> controlPayViewModelProvider,
      Provider<ConfigSerial> configSerialProvider) {
    return new PinpadFragment_MembersInjector(controlPayViewModelProvider, configSerialProvider);
  }

  @Override
  public void injectMembers(PinpadFragment instance) {
    // The inherited field is set before the fragment's own field, so the superclass is injected
    // first.
    BaseFragment_MembersInjector.injectControlPayViewModel(instance, controlPayViewModelProvider.get());
    injectConfigSerial(instance, configSerialProvider.get());
  }

  /**
   * The annotation names the exact field being written, which lets Dagger match this method to
   * PinpadFragment.configSerial.
   */
  @InjectedFieldSignature("br.com.lanranex.ui.fragment.PinpadFragment.configSerial")
  public static void injectConfigSerial(PinpadFragment instance, ConfigSerial configSerial) {
    instance.configSerial = configSerial;
  }
}
