/*
 * Injects a FragmentPortalWebView's fields through the component cast to
 * FragmentPortalWebView_GeneratedInjector. Unlike the login screens, it extends BaseFragment
 * directly.
 */
package br.com.lanranex.ui.fragment.portal;

import dagger.hilt.internal.UnsafeCasts;
import br.com.lanranex.ui.fragment.BaseFragment;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 */
public abstract class Hilt_FragmentPortalWebView extends BaseFragment {
  private boolean injected = false;

  Hilt_FragmentPortalWebView() {
    super();
  }

  Hilt_FragmentPortalWebView(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  protected void inject() {
    // Setting the flag first makes every later call a no-op, so injection happens only once per
    // instance.
    if (!injected) {
      injected = true;
      ((FragmentPortalWebView_GeneratedInjector) this.generatedComponent()).injectFragmentPortalWebView(UnsafeCasts.<FragmentPortalWebView>unsafeCast(this));
    }
  }
}
