/*
 * Hilt entry point in the fragment component through which PrintReportsFragment receives
 * injection; the single method takes the instance to fill.
 */
package br.com.lanranex.ui.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PrintReportsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PrintReportsFragment_GeneratedInjector {
  void injectPrintReportsFragment(PrintReportsFragment printReportsFragment);
}
