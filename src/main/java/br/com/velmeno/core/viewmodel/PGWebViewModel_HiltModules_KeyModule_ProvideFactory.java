/*
 * Wraps KeyModule's PGWebViewModel name in a Dagger Factory, so the key set is fed from one
 * shared, stateless instance.
 */
package br.com.velmeno.core.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PGWebViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    // Goes through the static provide(), so every get() repeats the null check.
    return provide();
  }

  /**
   * The factory holds no state, so callers share one instance that the holder class creates on
   * first use.
   */
  public static PGWebViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails fast if the module returns null.
    return Preconditions.checkNotNullFromProvides(PGWebViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PGWebViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PGWebViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
