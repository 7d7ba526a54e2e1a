/*
 * Sets BaseFragment's controlPayViewModel from a provider. The static setter is public, so
 * injectors of subclasses call it to fill the inherited field before their own.
 */
package br.com.lanranex.ui.fragment;

import br.com.velmeno.core.viewmodel.ControlPayViewModel;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<ControlPayViewModel> controlPayViewModelProvider;

  public BaseFragment_MembersInjector(Provider<ControlPayViewModel> controlPayViewModelProvider) {
    this.controlPayViewModelProvider = controlPayViewModelProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<ControlPayViewModel> controlPayViewModelProvider) {
    return new BaseFragment_MembersInjector(controlPayViewModelProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // The provider is read on every call; which object it returns rests with its binding.
    injectControlPayViewModel(instance, controlPayViewModelProvider.get());
  }

  @InjectedFieldSignature("br.com.lanranex.ui.fragment.BaseFragment.controlPayViewModel")
  public static void injectControlPayViewModel(BaseFragment instance,
      ControlPayViewModel controlPayViewModel) {
    // Direct write, so controlPayViewModel must stay a field this package can write.
    instance.controlPayViewModel = controlPayViewModel;
  }
}
