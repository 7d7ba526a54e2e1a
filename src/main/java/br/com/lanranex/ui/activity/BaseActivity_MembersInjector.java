/*
 * Sets BaseActivity's flowModule from a provider. The static setter is public, so injectors of
 * subclasses reuse it to fill the inherited field.
 */
package br.com.lanranex.ui.activity;

import br.com.velmeno.core.di.PGWebFlowModule;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<PGWebFlowModule> flowModuleProvider;

  public BaseActivity_MembersInjector(Provider<PGWebFlowModule> flowModuleProvider) {
    this.flowModuleProvider = flowModuleProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<PGWebFlowModule> flowModuleProvider) {
    return new BaseActivity_MembersInjector(flowModuleProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // The provider is read on every call, so each injection takes whatever object its binding
    // gives at that moment.
    injectFlowModule(instance, flowModuleProvider.get());
  }

  @InjectedFieldSignature("br.com.lanranex.ui.activity.BaseActivity.flowModule")
  public static void injectFlowModule(BaseActivity instance, PGWebFlowModule flowModule) {
    // Direct assignment, so flowModule must stay a field this package can write.
    instance.flowModule = flowModule;
  }
}
