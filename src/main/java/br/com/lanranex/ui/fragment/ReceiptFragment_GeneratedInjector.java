/*
 * Hilt entry point in the fragment component through which ReceiptFragment receives injection; its
 * single method takes the fragment to fill.
 */
package br.com.lanranex.ui.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ReceiptFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ReceiptFragment_GeneratedInjector {
  void injectReceiptFragment(ReceiptFragment receiptFragment);
}
