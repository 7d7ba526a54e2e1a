/*
 * Sets the three injected fields of an existing InputValidationImpl. injectMembers pulls a value
 * from each provider and hands it to the matching static setter, and the factory calls the same
 * setters, so both ways fill the same lateinit fields. Reading any of these fields before
 * injection throws UninitializedPropertyAccessException.
 */
package br.com.velmeno.payment.domain;

import android.content.Context;
import br.com.velmeno.payment.interfaces.PGWebReceptor;
import dagger.MembersInjector;
import dagger.hilt.android.qualifiers.ApplicationContext;
import javax.inject.Provider;

public final class InputValidationImpl_MembersInjector implements MembersInjector<InputValidationImpl> {
  private final Provider<PGWebReceptor> pgwebReceptorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PasswordCheck> passwordCheckProvider;

  public InputValidationImpl_MembersInjector(Provider<PGWebReceptor> pgwebReceptorProvider,
      Provider<Context> contextProvider,
      Provider<PasswordCheck> passwordCheckProvider) {
    this.pgwebReceptorProvider = pgwebReceptorProvider;
    this.contextProvider = contextProvider;
    this.passwordCheckProvider = passwordCheckProvider;
  }

  public static MembersInjector<InputValidationImpl> create(Provider<PGWebReceptor> pgwebReceptorProvider,
      Provider<Context> contextProvider,
      Provider<PasswordCheck> passwordCheckProvider) {
    return new InputValidationImpl_MembersInjector(pgwebReceptorProvider, contextProvider, passwordCheckProvider);
  }

  @Override
  public void injectMembers(InputValidationImpl instance) {
    injectPgwebReceptor(instance, pgwebReceptorProvider.get());
    injectContext(instance, contextProvider.get());
    injectPasswordCheck(instance, passwordCheckProvider.get());
  }

  public static void injectPgwebReceptor(InputValidationImpl instance, PGWebReceptor pgwebReceptor) {
    instance.pgwebReceptor = pgwebReceptor;
  }

  /**
   * The qualifier matches the field's and marks this Context as the application one. It outlives
   * any screen, so holding it in the validator does not keep an activity alive.
   */
  @ApplicationContext
  public static void injectContext(InputValidationImpl instance, Context context) {
    instance.context = context;
  }

  public static void injectPasswordCheck(InputValidationImpl instance, PasswordCheck passwordCheck) {
    instance.passwordCheck = passwordCheck;
  }
}
