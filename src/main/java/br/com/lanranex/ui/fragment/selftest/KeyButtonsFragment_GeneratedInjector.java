/*
 * Declares a single method that injects into a given KeyButtonsFragment.
 */
package br.com.lanranex.ui.fragment.selftest;

public interface KeyButtonsFragment_GeneratedInjector {
  void injectKeyButtonsFragment(KeyButtonsFragment keyButtonsFragment);
}
