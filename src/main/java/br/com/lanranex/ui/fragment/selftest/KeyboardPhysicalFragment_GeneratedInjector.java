/*
 * Hilt entry point in the fragment component, used by the generated base class of the physical key
 * test fragment to inject its fields.
 */
package br.com.lanranex.ui.fragment.selftest;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = KeyboardPhysicalFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface KeyboardPhysicalFragment_GeneratedInjector {
  void injectKeyboardPhysicalFragment(KeyboardPhysicalFragment keyboardPhysicalFragment);
}
