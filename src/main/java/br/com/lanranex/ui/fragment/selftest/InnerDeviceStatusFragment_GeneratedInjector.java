/*
 * Hilt entry point in the fragment component, whose single method the generated base class calls
 * to inject the device status fragment's fields.
 */
package br.com.lanranex.ui.fragment.selftest;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = InnerDeviceStatusFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface InnerDeviceStatusFragment_GeneratedInjector {
  void injectInnerDeviceStatusFragment(InnerDeviceStatusFragment innerDeviceStatusFragment);
}
