/*
 * Hilt entry point installed in the fragment component; its one method lets the generated base
 * class inject the fields of InnerTestInterfaceIOFragment.
 */
package br.com.lanranex.ui.fragment.selftest;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = InnerTestInterfaceIOFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface InnerTestInterfaceIOFragment_GeneratedInjector {
  void injectInnerTestInterfaceIOFragment(InnerTestInterfaceIOFragment innerTestInterfaceIOFragment);
}
