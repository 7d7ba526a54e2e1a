/*
 * Dagger factory for the ControlPayViewModel declared in AppModule. It holds one Provider per
 * dependency, and get() pulls a value from each and passes them to provideControlPayViewModel in
 * the same order as the module function's parameters. That static method forwards to
 * AppModule.INSTANCE and rejects a null with a NullPointerException. The factory keeps no
 * instance, so each get() yields a new view model; the @Singleton scope on the module function is
 * not applied in this class.
 */
package br.com.lanranex.di;

import br.com.velmeno.controlpay.domain.ControlPayCryptoImpl;
import br.com.velmeno.controlpay.domain.ControlPayNotificationsImpl;
import br.com.velmeno.controlpay.domain.ControlPaySaidaTransacaoFormatter;
import br.com.velmeno.controlpay.interfaces.ControlPayReceptor;
import br.com.velmeno.controlpay.interfaces.ControlPayUserData;
import br.com.velmeno.controlpay.interfaces.PGWebTransaction;
import br.com.velmeno.controlpay.interfaces.SDKControlPay;
import br.com.velmeno.core.viewmodel.ControlPayViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_ProvideControlPayViewModelFactory implements Factory<ControlPayViewModel> {
  /**
   * The seven providers are stored unresolved; nothing is fetched until get(), so building the
   * factory builds no ControlPay service.
   */
  private final Provider<ControlPayReceptor> controlPayReceptorProvider;

  private final Provider<ControlPayCryptoImpl> controlPayCryptoProvider;

  private final Provider<PGWebTransaction> pgWebTransactionProvider;

  private final Provider<SDKControlPay> sdkControlPayProvider;

  private final Provider<ControlPayUserData> controlPayUserDataProvider;

  private final Provider<ControlPaySaidaTransacaoFormatter> saidaTransacaoFormatterProvider;

  private final Provider<ControlPayNotificationsImpl> notificationsProvider;

  public AppModule_ProvideControlPayViewModelFactory(Provider<ControlPayReceptor> controlPayReceptorProvider, Provider<ControlPayCryptoImpl> controlPayCryptoProvider, Provider<PGWebTransaction> pgWebTransactionProvider, Provider<SDKControlPay> sdkControlPayProvider, Provider<ControlPayUserData> controlPayUserDataProvider, Provider<ControlPaySaidaTransacaoFormatter> saidaTransacaoFormatterProvider, Provider<ControlPayNotificationsImpl> notificationsProvider) {
    this.controlPayReceptorProvider = controlPayReceptorProvider;
    this.controlPayCryptoProvider = controlPayCryptoProvider;
    this.pgWebTransactionProvider = pgWebTransactionProvider;
    this.sdkControlPayProvider = sdkControlPayProvider;
    this.controlPayUserDataProvider = controlPayUserDataProvider;
    this.saidaTransacaoFormatterProvider = saidaTransacaoFormatterProvider;
    this.notificationsProvider = notificationsProvider;
  }

  @Override
  public ControlPayViewModel get() {
    // Calls each provider once per get(). The argument order matches the parameters of
    // provideControlPayViewModel, which passes them on in that same order to the
    // ControlPayViewModel constructor.
    return provideControlPayViewModel(controlPayReceptorProvider.get(), controlPayCryptoProvider.get(), pgWebTransactionProvider.get(), sdkControlPayProvider.get(), controlPayUserDataProvider.get(), saidaTransacaoFormatterProvider.get(), notificationsProvider.get());
  }

  /**
   * Just wraps the constructor, taking the providers in the same order.
   */
  public static AppModule_ProvideControlPayViewModelFactory create(Provider<ControlPayReceptor> controlPayReceptorProvider, Provider<ControlPayCryptoImpl> controlPayCryptoProvider, Provider<PGWebTransaction> pgWebTransactionProvider, Provider<SDKControlPay> sdkControlPayProvider, Provider<ControlPayUserData> controlPayUserDataProvider, Provider<ControlPaySaidaTransacaoFormatter> saidaTransacaoFormatterProvider, Provider<ControlPayNotificationsImpl> notificationsProvider) {
    return new AppModule_ProvideControlPayViewModelFactory(controlPayReceptorProvider, controlPayCryptoProvider, pgWebTransactionProvider, sdkControlPayProvider, controlPayUserDataProvider, saidaTransacaoFormatterProvider, notificationsProvider);
  }

  /**
   * Public and static, so a caller already holding the seven dependencies can build the view model
   * without a factory; the null check still applies.
   */
  public static ControlPayViewModel provideControlPayViewModel(ControlPayReceptor controlPayReceptor, ControlPayCryptoImpl controlPayCrypto, PGWebTransaction pgWebTransaction, SDKControlPay sdkControlPay, ControlPayUserData controlPayUserData, ControlPaySaidaTransacaoFormatter saidaTransacaoFormatter, ControlPayNotificationsImpl notifications) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideControlPayViewModel(controlPayReceptor, controlPayCrypto, pgWebTransaction, sdkControlPay, controlPayUserData, saidaTransacaoFormatter, notifications));
  }
}
