/*
 * Injects a ConfigPdcFragment's fields when first asked. It casts the fragment's component to
 * ConfigPdcFragment_GeneratedInjector and hands it this instance.
 */
package br.com.lanranex.ui.fragment.loginconfig;

import dagger.hilt.internal.UnsafeCasts;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 */
public abstract class Hilt_ConfigPdcFragment extends BaseLoginFragment {
  private boolean injected = false;

  Hilt_ConfigPdcFragment() {
    super();
  }

  Hilt_ConfigPdcFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  protected void inject() {
    // The flag turns repeat calls into no-ops, so fields already set are never replaced by fresh
    // provider values.
    if (!injected) {
      injected = true;
      ((ConfigPdcFragment_GeneratedInjector) this.generatedComponent()).injectConfigPdcFragment(UnsafeCasts.<ConfigPdcFragment>unsafeCast(this));
    }
  }
}
