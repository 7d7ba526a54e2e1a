/*
 * Injects a LoginFragment's fields on the first call to inject, through the component cast to
 * LoginFragment_GeneratedInjector.
 */
package br.com.lanranex.ui.fragment.loginconfig;

import dagger.hilt.internal.UnsafeCasts;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 */
public abstract class Hilt_LoginFragment extends BaseLoginFragment {
  private boolean injected = false;

  Hilt_LoginFragment() {
    super();
  }

  Hilt_LoginFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  protected void inject() {
    // The flag is set before injecting, so any later call returns at once and this instance is
    // injected only once.
    if (!injected) {
      injected = true;
      ((LoginFragment_GeneratedInjector) this.generatedComponent()).injectLoginFragment(UnsafeCasts.<LoginFragment>unsafeCast(this));
    }
  }
}
