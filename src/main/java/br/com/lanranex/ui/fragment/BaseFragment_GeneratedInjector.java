/*
 * Fragment-component entry point through which Hilt sets BaseFragment's controlPayViewModel field.
 */
package br.com.lanranex.ui.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;
import dagger.hilt.android.components.FragmentComponent;

@OriginatingElement(
    topLevelClass = BaseFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BaseFragment_GeneratedInjector {
  void injectBaseFragment(BaseFragment baseFragment);
}
