/*
 * Writes the one injected field, passwordCheck, from its provider; the provider is asked at each
 * injectMembers call, not when this injector is built.
 */
package br.com.lanranex.ui.fragment;

import br.com.velmeno.payment.domain.PasswordCheck;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class PasswordValidationFragment_MembersInjector implements MembersInjector<PasswordValidationFragment> {
  private final Provider<PasswordCheck> passwordCheckProvider;

  public PasswordValidationFragment_MembersInjector(Provider<PasswordCheck> passwordCheckProvider) {
    this.passwordCheckProvider = passwordCheckProvider;
  }

  public static MembersInjector<PasswordValidationFragment> create(Provider<PasswordCheck> passwordCheckProvider) {
    return new PasswordValidationFragment_MembersInjector(passwordCheckProvider);
  }

  @Override
  public void injectMembers(PasswordValidationFragment instance) {
    injectPasswordCheck(instance, passwordCheckProvider.get());
  }

  /**
   * Static setter naming its target field; it writes the field directly, so passwordCheck must
   * stay non-private and mutable for this to compile.
   */
  @InjectedFieldSignature("br.com.lanranex.ui.fragment.PasswordValidationFragment.passwordCheck")
  public static void injectPasswordCheck(PasswordValidationFragment instance, PasswordCheck passwordCheck) {
    instance.passwordCheck = passwordCheck;
  }
}
