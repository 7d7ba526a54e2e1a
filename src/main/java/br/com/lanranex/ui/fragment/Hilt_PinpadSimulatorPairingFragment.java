/*
 * Injects PinpadSimulatorPairingFragment through its own entry point instead of the inherited one.
 * Its injected flag is separate from the base class's private flag and lets only the first call do
 * anything.
 */
package br.com.lanranex.ui.fragment;

import dagger.hilt.internal.UnsafeCasts;


/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 */
public abstract class Hilt_PinpadSimulatorPairingFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_PinpadSimulatorPairingFragment() {
    super();
  }

  Hilt_PinpadSimulatorPairingFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((PinpadSimulatorPairingFragment_GeneratedInjector) this.generatedComponent()).injectPinpadSimulatorPairingFragment(UnsafeCasts.<PinpadSimulatorPairingFragment>unsafeCast(this));
    }
  }
}
