/*
 * Dagger factory that supplies the view model key string from KeyModule. get() and the static
 * provide() return the same value, so generated code can call either one without an instance.
 */
package br.com.velmeno.features.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InterfaceTestViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InterfaceTestViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so callers share one instance that the holder class creates on
    // first use.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails fast if the module returns null.
    return Preconditions.checkNotNullFromProvides(InterfaceTestViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The JVM runs this initializer once, on first access to InstanceHolder, and guards it against
     * concurrent first use.
     */
    private static final InterfaceTestViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InterfaceTestViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
