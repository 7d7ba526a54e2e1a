/*
 * Injects an InfoFragment's fields by handing this instance to the component, cast to
 * InfoFragment_GeneratedInjector.
 */
package br.com.lanranex.ui.fragment.selftest;

import br.com.lanranex.ui.fragment.BaseFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 */
public abstract class Hilt_InfoFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_InfoFragment() {
    super();
  }

  Hilt_InfoFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  protected void inject() {
    // The flag guards against a second injection; only the first call reaches the component.
    if (!injected) {
      injected = true;
      ((InfoFragment_GeneratedInjector) this.generatedComponent()).injectInfoFragment(UnsafeCasts.<InfoFragment>unsafeCast(this));
    }
  }
}
