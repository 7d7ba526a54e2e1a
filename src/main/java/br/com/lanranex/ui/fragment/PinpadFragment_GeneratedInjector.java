/*
 * Hilt entry point in the fragment component that gives PinpadFragment its injected fields; its
 * single method takes the fragment instance to fill.
 */
package br.com.lanranex.ui.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;
import dagger.hilt.android.components.FragmentComponent;

@OriginatingElement(
    topLevelClass = PinpadFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PinpadFragment_GeneratedInjector {
  void injectPinpadFragment(PinpadFragment pinpadFragment);
}
