/*
 * Dagger Factory for SelfTestSharedViewModel's key: get calls the static provide, which returns
 * KeyModule's string after checkNotNullFromProvides rejects a null.
 */
package br.com.lanranex.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelfTestSharedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SelfTestSharedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SelfTestSharedViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Initialization-on-demand holder: the single factory exists only once create first loads this
   * class.
   */
  private static final class InstanceHolder {
    private static final SelfTestSharedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelfTestSharedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
