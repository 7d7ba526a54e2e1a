/*
 * Fills a FragmentPortalWebView's injected fields. It sets the ControlPay view model inherited
 * from BaseFragment first, then the PDC field declared on the fragment. Every injectMembers call
 * takes a value from both providers at that moment, so sharing depends on the binding scopes.
 */
package br.com.lanranex.ui.fragment.portal;

import br.com.velmeno.payment.interfaces.PDC;
import br.com.lanranex.ui.fragment.BaseFragment_MembersInjector;
import br.com.velmeno.core.viewmodel.ControlPayViewModel;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class FragmentPortalWebView_MembersInjector implements MembersInjector<FragmentPortalWebView> {
  private final Provider<ControlPayViewModel> controlPayViewModelProvider;

  private final Provider<PDC> pdcProvider;

  public FragmentPortalWebView_MembersInjector(Provider<ControlPayViewModel> controlPayViewModelProvider,
      Provider<PDC> pdcProvider) {
    this.controlPayViewModelProvider = controlPayViewModelProvider;
    this.pdcProvider = pdcProvider;
  }

  public static MembersInjector<FragmentPortalWebView> create(
      Provider<ControlPayViewModel> controlPayViewModelProvider,
      Provider<PDC> pdcProvider) {
    // Equivalent to the constructor, but typed as a MembersInjector for callers.
    return new FragmentPortalWebView_MembersInjector(controlPayViewModelProvider, pdcProvider);
  }

  @Override
  public void injectMembers(FragmentPortalWebView instance) {
    BaseFragment_MembersInjector.injectControlPayViewModel(instance, controlPayViewModelProvider.get());
    injectPdc(instance, pdcProvider.get());
  }

  @InjectedFieldSignature("br.com.lanranex.ui.fragment.portal.FragmentPortalWebView.pdc")
  public static void injectPdc(FragmentPortalWebView instance, PDC pdc) {
    // The field can be written directly because a lateinit property's backing field has its
    // setter's visibility.
    instance.pdc = pdc;
  }
}
