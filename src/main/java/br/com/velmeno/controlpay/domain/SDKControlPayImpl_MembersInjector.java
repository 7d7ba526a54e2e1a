/*
 * Sets the two field-injected dependencies of an SDKControlPayImpl that already exists. The
 * context is absent here because it reaches the object through its constructor. injectMembers
 * draws from the held providers, while the static setters take values the factory has already
 * fetched.
 */
package br.com.velmeno.controlpay.domain;

import br.com.velmeno.controlpay.interfaces.ControlPayReceptor;
import br.com.velmeno.controlpay.interfaces.ControlPayUserData;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SDKControlPayImpl_MembersInjector implements MembersInjector<SDKControlPayImpl> {
  private final Provider<ControlPayReceptor> controlPayReceptorProvider;

  private final Provider<ControlPayUserData> controlPayUserDataProvider;

  public SDKControlPayImpl_MembersInjector(Provider<ControlPayReceptor> controlPayReceptorProvider,
      Provider<ControlPayUserData> controlPayUserDataProvider) {
    this.controlPayReceptorProvider = controlPayReceptorProvider;
    this.controlPayUserDataProvider = controlPayUserDataProvider;
  }

  public static MembersInjector<SDKControlPayImpl> create(Provider<ControlPayReceptor> controlPayReceptorProvider,
      Provider<ControlPayUserData> controlPayUserDataProvider) {
    return new SDKControlPayImpl_MembersInjector(controlPayReceptorProvider, controlPayUserDataProvider);
  }

  @Override
  public void injectMembers(SDKControlPayImpl instance) {
    // A new value is drawn from each provider on every call. The receptor is set before the user
    // data, but nothing in SDKControlPayImpl depends on that order.
    injectControlPayReceptor(instance, controlPayReceptorProvider.get());
    injectControlPayUserData(instance, controlPayUserDataProvider.get());
  }

  public static void injectControlPayReceptor(SDKControlPayImpl instance, ControlPayReceptor controlPayReceptor) {
    instance.controlPayReceptor = controlPayReceptor;
  }

  public static void injectControlPayUserData(SDKControlPayImpl instance, ControlPayUserData controlPayUserData) {
    instance.controlPayUserData = controlPayUserData;
  }
}
