/*
 * Fragment-component entry point through which Hilt sets CPPrintsListFragment's fields, both its
 * own and the one inherited from BaseFragment.
 */
package br.com.lanranex.ui.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;
import dagger.hilt.android.components.FragmentComponent;

@OriginatingElement(
    topLevelClass = CPPrintsListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CPPrintsListFragment_GeneratedInjector {
  void injectCPPrintsListFragment(CPPrintsListFragment cPPrintsListFragment);
}
