/*
 * Fills CPPrintsListFragment's fields: controlPayViewModel through BaseFragment's setter, and its
 * own controlPayUserData. The constructor and create() store the providers without calling them,
 * and injectMembers reads each provider once per call.
 */
package br.com.lanranex.ui.fragment;

import br.com.velmeno.controlpay.interfaces.ControlPayUserData;
import br.com.velmeno.core.viewmodel.ControlPayViewModel;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class CPPrintsListFragment_MembersInjector implements MembersInjector<CPPrintsListFragment> {
  private final Provider<ControlPayViewModel> controlPayViewModelProvider;

  private final Provider<ControlPayUserData> controlPayUserDataProvider;

  public CPPrintsListFragment_MembersInjector(Provider<ControlPayViewModel> controlPayViewModelProvider, Provider<ControlPayUserData> controlPayUserDataProvider) {
    this.controlPayViewModelProvider = controlPayViewModelProvider;
    this.controlPayUserDataProvider = controlPayUserDataProvider;
  }

  public static MembersInjector<CPPrintsListFragment> create(Provider<ControlPayViewModel> controlPayViewModelProvider, Provider<ControlPayUserData> controlPayUserDataProvider) {
    return new CPPrintsListFragment_MembersInjector(controlPayViewModelProvider, controlPayUserDataProvider);
  }

  @Override
  public void injectMembers(CPPrintsListFragment instance) {
    // The base field goes first, through BaseFragment's public static setter, so its write stays
    // in one place.
    BaseFragment_MembersInjector.injectControlPayViewModel(instance, controlPayViewModelProvider.get());
    injectControlPayUserData(instance, controlPayUserDataProvider.get());
  }

  @InjectedFieldSignature("br.com.lanranex.ui.fragment.CPPrintsListFragment.controlPayUserData")
  public static void injectControlPayUserData(CPPrintsListFragment instance, ControlPayUserData controlPayUserData) {
    // Direct write, so controlPayUserData must be writable from this package.
    instance.controlPayUserData = controlPayUserData;
  }
}
