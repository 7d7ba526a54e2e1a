/*
 * Fills ReceiptFragment's three injected fields from Dagger providers. The ControlPayViewModel
 * declared on BaseFragment is set first, through BaseFragment's injector. Then the pdc and
 * controlPayUserData fields are set by the two static setters below, which can also be called on
 * their own. Each provider is queried once per injectMembers call.
 */
package br.com.lanranex.ui.fragment;

import br.com.velmeno.controlpay.interfaces.ControlPayUserData;
import br.com.velmeno.core.viewmodel.ControlPayViewModel;
import br.com.velmeno.payment.interfaces.PDC;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class ReceiptFragment_MembersInjector implements MembersInjector<ReceiptFragment> {
  private final Provider<ControlPayViewModel> controlPayViewModelProvider;

  private final Provider<PDC> pdcProvider;

  private final Provider<ControlPayUserData> controlPayUserDataProvider;

  public ReceiptFragment_MembersInjector(Provider<ControlPayViewModel> controlPayViewModelProvider,
      Provider<PDC> pdcProvider, Provider<ControlPayUserData> controlPayUserDataProvider) {
    this.controlPayViewModelProvider = controlPayViewModelProvider;
    this.pdcProvider = pdcProvider;
    this.controlPayUserDataProvider = controlPayUserDataProvider;
  }

  public static MembersInjector<ReceiptFragment> create(
      Provider<ControlPayViewModel> controlPayViewModelProvider, Provider<PDC> pdcProvider,
      Provider<ControlPayUserData> controlPayUserDataProvider) {
    return new ReceiptFragment_MembersInjector(controlPayViewModelProvider, pdcProvider, controlPayUserDataProvider);
  }

  @Override
  public void injectMembers(ReceiptFragment instance) {
    // The superclass field is set before the two fields ReceiptFragment declares.
    BaseFragment_MembersInjector.injectControlPayViewModel(instance, controlPayViewModelProvider.get());
    injectPdc(instance, pdcProvider.get());
    injectControlPayUserData(instance, controlPayUserDataProvider.get());
  }

  /**
   * The annotation records the full name of the field this setter writes.
   */
  @InjectedFieldSignature("br.com.lanranex.ui.fragment.ReceiptFragment.pdc")
  public static void injectPdc(ReceiptFragment instance, PDC pdc) {
    instance.pdc = pdc;
  }

  /**
   * Same pattern for controlPayUserData: the setter assigns the value it is given to the
   * fragment's field.
   */
  @InjectedFieldSignature("br.com.lanranex.ui.fragment.ReceiptFragment.controlPayUserData")
  public static void injectControlPayUserData(ReceiptFragment instance,
      ControlPayUserData controlPayUserData) {
    instance.controlPayUserData = controlPayUserData;
  }
}
