/*
 * Builds InputValidationImpl for Dagger. Its no-argument constructor runs, then the screen
 * receptor, the application Context and PasswordCheck are fetched from their providers and written
 * into its lateinit fields through InputValidationImpl_MembersInjector's setters. All three must
 * be set before validacaoGeral runs, since it reads the context for messages, the receptor for
 * refusals and the password check for user-auth data.
 */
package br.com.velmeno.payment.domain;

import android.content.Context;
import br.com.velmeno.payment.interfaces.PGWebReceptor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class InputValidationImpl_Factory implements Factory<InputValidationImpl> {
  private final Provider<PGWebReceptor> pgwebReceptorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PasswordCheck> passwordCheckProvider;

  public InputValidationImpl_Factory(Provider<PGWebReceptor> pgwebReceptorProvider,
      Provider<Context> contextProvider,
      Provider<PasswordCheck> passwordCheckProvider) {
    this.pgwebReceptorProvider = pgwebReceptorProvider;
    this.contextProvider = contextProvider;
    this.passwordCheckProvider = passwordCheckProvider;
  }

  @Override
  public InputValidationImpl get() {
    // If a provider throws, get() stops before the instance is returned, so callers never receive
    // one with only some fields set.
    InputValidationImpl instance = newInstance();
    InputValidationImpl_MembersInjector.injectPgwebReceptor(instance, pgwebReceptorProvider.get());
    InputValidationImpl_MembersInjector.injectContext(instance, contextProvider.get());
    InputValidationImpl_MembersInjector.injectPasswordCheck(instance, passwordCheckProvider.get());
    return instance;
  }

  public static InputValidationImpl_Factory create(Provider<PGWebReceptor> pgwebReceptorProvider,
      Provider<Context> contextProvider,
      Provider<PasswordCheck> passwordCheckProvider) {
    return new InputValidationImpl_Factory(pgwebReceptorProvider, contextProvider, passwordCheckProvider);
  }

  /**
   * Constructor only; the field injection in get() is skipped here.
   */
  public static InputValidationImpl newInstance() {
    return new InputValidationImpl();
  }
}
