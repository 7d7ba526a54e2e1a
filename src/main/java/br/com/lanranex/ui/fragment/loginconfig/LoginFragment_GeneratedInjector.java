/*
 * Entry point through which the fragment component injects a LoginFragment; Hilt_LoginFragment
 * casts its component to this interface to reach it.
 */
package br.com.lanranex.ui.fragment.loginconfig;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;
import dagger.hilt.android.components.FragmentComponent;

@OriginatingElement(
    topLevelClass = LoginFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
