/*
 * Fills AboutFragment's two injected fields: the controlPayViewModel inherited from BaseFragment
 * and its own controlPayUserData. The constructor and create() only keep the providers.
 * injectMembers reads each provider once per call and passes the value to a static setter.
 */
package br.com.lanranex.ui.fragment;

import br.com.velmeno.controlpay.interfaces.ControlPayUserData;
import br.com.velmeno.core.viewmodel.ControlPayViewModel;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {
  private final Provider<ControlPayViewModel> controlPayViewModelProvider;

  private final Provider<ControlPayUserData> controlPayUserDataProvider;

  public AboutFragment_MembersInjector(Provider<ControlPayViewModel> controlPayViewModelProvider, Provider<ControlPayUserData> controlPayUserDataProvider) {
    this.controlPayViewModelProvider = controlPayViewModelProvider;
    this.controlPayUserDataProvider = controlPayUserDataProvider;
  }

  public static MembersInjector<AboutFragment> create(Provider<ControlPayViewModel> controlPayViewModelProvider, Provider<ControlPayUserData> controlPayUserDataProvider) {
    return new AboutFragment_MembersInjector(controlPayViewModelProvider, controlPayUserDataProvider);
  }

  @Override
  public void injectMembers(AboutFragment instance) {
    // The base field is set through BaseFragment's setter so its assignment lives in one place; it
    // is written before the fragment's own field.
    BaseFragment_MembersInjector.injectControlPayViewModel(instance, controlPayViewModelProvider.get());
    injectControlPayUserData(instance, controlPayUserDataProvider.get());
  }

  @InjectedFieldSignature("br.com.lanranex.ui.fragment.AboutFragment.controlPayUserData")
  public static void injectControlPayUserData(AboutFragment instance, ControlPayUserData controlPayUserData) {
    // Direct write, so controlPayUserData must stay a field this package can reach.
    instance.controlPayUserData = controlPayUserData;
  }
}
