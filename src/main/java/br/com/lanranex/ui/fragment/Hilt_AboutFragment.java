/*
 * Runs AboutFragment's own injector in place of BaseFragment's, since this inject override never
 * calls super; the inherited attach code invokes it, and the injected flag lets only the first
 * call reach the component.
 */
package br.com.lanranex.ui.fragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 */
public abstract class Hilt_AboutFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_AboutFragment() {
    super();
  }

  Hilt_AboutFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((AboutFragment_GeneratedInjector) this.generatedComponent()).injectAboutFragment(UnsafeCasts.<AboutFragment>unsafeCast(this));
    }
  }
}
