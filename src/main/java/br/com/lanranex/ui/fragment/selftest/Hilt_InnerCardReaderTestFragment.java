/*
 * Injects an InnerCardReaderTestFragment's fields on first request, using the component cast to
 * InnerCardReaderTestFragment_GeneratedInjector.
 */
package br.com.lanranex.ui.fragment.selftest;

import br.com.lanranex.ui.fragment.BaseFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 */
public abstract class Hilt_InnerCardReaderTestFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_InnerCardReaderTestFragment() {
    super();
  }

  Hilt_InnerCardReaderTestFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  protected void inject() {
    // Because the flag is set ahead of the call, injection runs once per instance however often
    // this method is called.
    if (!injected) {
      injected = true;
      ((InnerCardReaderTestFragment_GeneratedInjector) this.generatedComponent()).injectInnerCardReaderTestFragment(UnsafeCasts.<InnerCardReaderTestFragment>unsafeCast(this));
    }
  }
}
