/*
 * Injects a KeyButtonsFragment's fields by handing this instance to its component, cast to
 * KeyButtonsFragment_GeneratedInjector.
 */
package br.com.lanranex.ui.fragment.selftest;

import br.com.lanranex.ui.fragment.BaseFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 */
public abstract class Hilt_KeyButtonsFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_KeyButtonsFragment() {
    super();
  }

  Hilt_KeyButtonsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  protected void inject() {
    // Setting the flag first means later calls skip the component, and the instance is injected
    // once.
    if (!injected) {
      injected = true;
      ((KeyButtonsFragment_GeneratedInjector) this.generatedComponent()).injectKeyButtonsFragment(UnsafeCasts.<KeyButtonsFragment>unsafeCast(this));
    }
  }
}
