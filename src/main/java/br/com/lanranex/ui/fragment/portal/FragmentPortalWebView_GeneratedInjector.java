/*
 * Entry point through which the fragment component injects a FragmentPortalWebView.
 * Hilt_FragmentPortalWebView casts its component to this interface.
 */
package br.com.lanranex.ui.fragment.portal;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;
import dagger.hilt.android.components.FragmentComponent;

@OriginatingElement(
    topLevelClass = FragmentPortalWebView.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentPortalWebView_GeneratedInjector {
  void injectFragmentPortalWebView(FragmentPortalWebView fragmentPortalWebView);
}
