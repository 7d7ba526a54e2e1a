/*
 * Replaces BaseFragment's inject with a one-time call to PinpadFragment's injector from the
 * fragment's component; the base version is never called, so base fields are left to this
 * injector.
 */
package br.com.lanranex.ui.fragment;

import dagger.hilt.internal.UnsafeCasts;


/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 */
public abstract class Hilt_PinpadFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_PinpadFragment() {
    super();
  }

  Hilt_PinpadFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((PinpadFragment_GeneratedInjector) this.generatedComponent()).injectPinpadFragment(UnsafeCasts.<PinpadFragment>unsafeCast(this));
    }
  }
}
