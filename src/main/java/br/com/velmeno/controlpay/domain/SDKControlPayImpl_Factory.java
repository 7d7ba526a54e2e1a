/*
 * Builds SDKControlPayImpl for Dagger in two stages. The context goes to the constructor, then the
 * receptor and the user data are set on the new object through the members injector. The split
 * matches the class, which takes only the context as a constructor parameter and declares the
 * other two as injected lateinit fields.
 */
package br.com.velmeno.controlpay.domain;

import android.content.Context;
import br.com.velmeno.controlpay.interfaces.ControlPayReceptor;
import br.com.velmeno.controlpay.interfaces.ControlPayUserData;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SDKControlPayImpl_Factory implements Factory<SDKControlPayImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<ControlPayReceptor> controlPayReceptorProvider;

  private final Provider<ControlPayUserData> controlPayUserDataProvider;

  public SDKControlPayImpl_Factory(Provider<Context> contextProvider,
      Provider<ControlPayReceptor> controlPayReceptorProvider,
      Provider<ControlPayUserData> controlPayUserDataProvider) {
    this.contextProvider = contextProvider;
    this.controlPayReceptorProvider = controlPayReceptorProvider;
    this.controlPayUserDataProvider = controlPayUserDataProvider;
  }

  @Override
  public SDKControlPayImpl get() {
    // The context must come at construction because the class keeps it as a constructor property.
    // post reads controlPayUserData, so the fields must be set before any request is made.
    SDKControlPayImpl instance = newInstance(contextProvider.get());
    SDKControlPayImpl_MembersInjector.injectControlPayReceptor(instance, controlPayReceptorProvider.get());
    SDKControlPayImpl_MembersInjector.injectControlPayUserData(instance, controlPayUserDataProvider.get());
    return instance;
  }

  public static SDKControlPayImpl_Factory create(Provider<Context> contextProvider,
      Provider<ControlPayReceptor> controlPayReceptorProvider,
      Provider<ControlPayUserData> controlPayUserDataProvider) {
    return new SDKControlPayImpl_Factory(contextProvider, controlPayReceptorProvider, controlPayUserDataProvider);
  }

  public static SDKControlPayImpl newInstance(Context context) {
    return new SDKControlPayImpl(context);
  }
}
