/*
 * Wires the application's object graph with Dagger and Hilt. A root component, built from the
 * application context, creates child components for the retained-activity, activity, fragment,
 * view, view-with-fragment, ViewModel and service scopes, and each child keeps references to its
 * parents. Root bindings live in providers that pick a constructor call by an integer id; almost
 * all are wrapped in DoubleCheck, so each is built lazily once and then shared. Activities and
 * fragments receive field injection through members injectors, fed mostly from those shared
 * instances. ViewModels are looked up by class name and built fresh per request, and every builder
 * needs its seed object set before build.
 */
package br.com.lanranex;

import android.app.Activity;
import android.app.Service;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import br.com.lanranex.di.AppConfigModule;
import br.com.lanranex.di.AppConfigModule_ProvideAppConfigFactory;
import br.com.lanranex.di.AppConfigModule_ProvideLibVersionFactory;
import br.com.lanranex.di.AppModule;
import br.com.lanranex.di.AppModule_ProvideControlPayViewModelFactory;
import br.com.lanranex.di.AppModule_ProvidesAssetManagerFactory;
import br.com.lanranex.di.AppModule_ProvidesPackageManagerFactory;
import br.com.lanranex.di.HiltWrapper_InitializeAtAppStartupModule;
import br.com.lanranex.di.LibsModule;
import br.com.lanranex.di.LibsModule_ProvidesGandiFactory;
import br.com.lanranex.di.LibsModule_ProvidesGediFactory;
import br.com.lanranex.ui.activity.BaseActivity;
import br.com.lanranex.ui.activity.BaseActivity_MembersInjector;
import br.com.lanranex.ui.activity.MainActivity;
import br.com.lanranex.ui.activity.MainActivity_MembersInjector;
import br.com.lanranex.ui.fragment.AboutFragment;
import br.com.lanranex.ui.fragment.AboutFragment_MembersInjector;
import br.com.lanranex.ui.fragment.BaseFragment;
import br.com.lanranex.ui.fragment.BaseFragment_MembersInjector;
import br.com.lanranex.ui.fragment.CPPrintsListFragment;
import br.com.lanranex.ui.fragment.CPPrintsListFragment_MembersInjector;
import br.com.lanranex.ui.fragment.HomeFragment;
import br.com.lanranex.ui.fragment.HomeFragment_MembersInjector;
import br.com.lanranex.ui.fragment.PasswordValidationFragment;
import br.com.lanranex.ui.fragment.PasswordValidationFragment_MembersInjector;
import br.com.lanranex.ui.fragment.PinpadFragment;
import br.com.lanranex.ui.fragment.PinpadFragment_MembersInjector;
import br.com.lanranex.ui.fragment.PinpadSimulatorPairingFragment;
import br.com.lanranex.ui.fragment.PinpadSimulatorPairingFragment_MembersInjector;
import br.com.lanranex.ui.fragment.PrintReportsFragment;
import br.com.lanranex.ui.fragment.ReceiptFragment;
import br.com.lanranex.ui.fragment.ReceiptFragment_MembersInjector;
import br.com.lanranex.ui.fragment.SplashFragment;
import br.com.lanranex.ui.fragment.loginconfig.ConfigPdcFragment;
import br.com.lanranex.ui.fragment.loginconfig.ConfigPdcFragment_MembersInjector;
import br.com.lanranex.ui.fragment.loginconfig.LoginFragment;
import br.com.lanranex.ui.fragment.loginconfig.LoginFragment_MembersInjector;
import br.com.lanranex.ui.fragment.portal.FragmentPortalWebView;
import br.com.lanranex.ui.fragment.portal.FragmentPortalWebView_MembersInjector;
import br.com.lanranex.ui.fragment.selftest.CtlsReaderFragment;
import br.com.lanranex.ui.fragment.selftest.HardwareTestFragment;
import br.com.lanranex.ui.fragment.selftest.IccReaderFragment;
import br.com.lanranex.ui.fragment.selftest.InfoFragment;
import br.com.lanranex.ui.fragment.selftest.MagStripeReaderFragment;
import br.com.lanranex.ui.fragment.selftest.NetworkFragment;
import br.com.lanranex.ui.fragment.selftest.PrinterFragment;
import br.com.lanranex.ui.fragment.selftest.ScreenFragment;
import br.com.lanranex.ui.fragment.selftest.TouchFragment;
import br.com.lanranex.ui.fragment.selftest.InnerCardReaderTestFragment;
import br.com.lanranex.ui.fragment.selftest.InnerDeviceStatusFragment;
import br.com.lanranex.ui.fragment.selftest.InnerTestInterfaceIOFragment;
import br.com.lanranex.ui.fragment.selftest.KeyButtonsFragment;
import br.com.lanranex.ui.fragment.selftest.KeyboardPhysicalFragment;
import br.com.lanranex.ui.fragment.selftest.NotAvailableFragment;
import br.com.lanranex.viewmodel.AboutViewModel;
import br.com.lanranex.viewmodel.AboutViewModel_HiltModules_KeyModule_ProvideFactory;
import br.com.lanranex.viewmodel.AppViewModel;
import br.com.lanranex.viewmodel.AppViewModel_HiltModules_KeyModule_ProvideFactory;
import br.com.lanranex.viewmodel.InfoAppViewModel;
import br.com.lanranex.viewmodel.InfoAppViewModel_HiltModules_KeyModule_ProvideFactory;
import br.com.lanranex.viewmodel.ReleaseNotesViewModel;
import br.com.lanranex.viewmodel.ReleaseNotesViewModel_HiltModules_KeyModule_ProvideFactory;
import br.com.lanranex.viewmodel.ReportsViewModel;
import br.com.lanranex.viewmodel.ReportsViewModel_HiltModules_KeyModule_ProvideFactory;
import br.com.lanranex.viewmodel.SelfTestSharedViewModel;
import br.com.lanranex.viewmodel.SelfTestSharedViewModel_Factory;
import br.com.lanranex.viewmodel.SelfTestSharedViewModel_HiltModules_KeyModule_ProvideFactory;
import br.com.lanranex.viewmodel.SelfTestSharedViewModel_MembersInjector;
import br.com.lanranex.viewmodel.SplashViewModel;
import br.com.lanranex.viewmodel.SplashViewModel_HiltModules_KeyModule_ProvideFactory;
import br.com.lanranex.viewmodel.ValueViewModel;
import br.com.lanranex.viewmodel.ValueViewModel_HiltModules_KeyModule_ProvideFactory;
import br.com.alvonia.gandi.IGandi;
import br.com.alvonia.gedi.interfaces.IGEDI;
import br.com.velmeno.controlpay.di.ControlPayModuleProvides;
import br.com.velmeno.controlpay.di.ControlPayModuleProvides_ProvideControlPayCryptoImplFactory;
import br.com.velmeno.controlpay.di.ControlPayModuleProvides_ProvideHubListenConnectionStringFactory;
import br.com.velmeno.controlpay.di.ControlPayModuleProvides_ProvideHubNameFactory;
import br.com.velmeno.controlpay.di.ControlPayModuleProvides_ProvideRandomHelperFactory;
import br.com.velmeno.controlpay.di.ControlPayModuleProvides_ProvideSaidaTransacaoFormatterFactory;
import br.com.velmeno.controlpay.di.ControlPayModuleProvides_ProvideSenderIdFactory;
import br.com.velmeno.controlpay.di.ControlPayModuleProvides_ProvidesRsaExFactory;
import br.com.velmeno.controlpay.domain.ControlPayCryptoImpl;
import br.com.velmeno.controlpay.domain.ControlPayNotificationsImpl;
import br.com.velmeno.controlpay.domain.ControlPayReceptorImpl;
import br.com.velmeno.controlpay.domain.ControlPaySaidaTransacaoFormatter;
import br.com.velmeno.controlpay.domain.ControlPayUserDataImpl;
import br.com.velmeno.controlpay.domain.PGWebTransactionImpl;
import br.com.velmeno.controlpay.domain.PGWebTransactionImpl_Factory;
import br.com.velmeno.controlpay.domain.PGWebTransactionImpl_MembersInjector;
import br.com.velmeno.controlpay.domain.SDKControlPayImpl;
import br.com.velmeno.controlpay.domain.SDKControlPayImpl_Factory;
import br.com.velmeno.controlpay.domain.SDKControlPayImpl_MembersInjector;
import br.com.velmeno.controlpay.interfaces.ControlPayReceptor;
import br.com.velmeno.controlpay.interfaces.ControlPayUserData;
import br.com.velmeno.controlpay.interfaces.PGWebTransaction;
import br.com.velmeno.controlpay.interfaces.RandomHelper;
import br.com.velmeno.controlpay.interfaces.RsaEx;
import br.com.velmeno.controlpay.interfaces.SDKControlPay;
import br.com.velmeno.core.di.PGWebFlowModule;
import br.com.velmeno.core.domain.HardwareTestListenerImpl;
import br.com.velmeno.core.domain.HardwareTestListenerImpl_Factory;
import br.com.velmeno.core.domain.HardwareTestListenerImpl_MembersInjector;
import br.com.velmeno.core.domain.PGWebDadosApnImpl;
import br.com.velmeno.core.domain.PGWebDadosTelemetriaImpl;
import br.com.velmeno.core.domain.PGWebInteractorImpl;
import br.com.velmeno.core.domain.PGWebInteractorImpl_Factory;
import br.com.velmeno.core.domain.PGWebInteractorImpl_MembersInjector;
import br.com.velmeno.core.domain.PGWebReceptorImpl;
import br.com.velmeno.core.domain.TermInfo;
import br.com.velmeno.core.interfaces.Apn;
import br.com.velmeno.core.interfaces.IntegrationInfo;
import br.com.velmeno.core.interfaces.PGWebInteractor;
import br.com.velmeno.core.interfaces.Telemetria;
import br.com.velmeno.core.viewmodel.ControlPayViewModel;
import br.com.velmeno.core.viewmodel.ControlPayViewModel_HiltModules_KeyModule_ProvideFactory;
import br.com.velmeno.core.viewmodel.PGWebViewModel;
import br.com.velmeno.core.viewmodel.PGWebViewModel_HiltModules_KeyModule_ProvideFactory;
import br.com.velmeno.core.viewmodel.PrinterViewModel;
import br.com.velmeno.core.viewmodel.PrinterViewModel_Factory;
import br.com.velmeno.core.viewmodel.PrinterViewModel_HiltModules_KeyModule_ProvideFactory;
import br.com.velmeno.core.viewmodel.PrinterViewModel_MembersInjector;
import br.com.velmeno.features.di.AccessModule;
import br.com.velmeno.features.di.AccessModule_ProvideAcessoDiretoPinpadFactory;
import br.com.velmeno.features.di.AccessModule_ProvideAcessoFuncoesPinpadFactory;
import br.com.velmeno.features.di.HiltWrapper_SettingsModule;
import br.com.velmeno.features.di.NetworkModule;
import br.com.velmeno.features.di.NetworkServiceModule;
import br.com.velmeno.features.di.PrinterModule_Companion_ProvidesIPrinterFactory;
import br.com.velmeno.features.itens.battery.BatteryImpl;
import br.com.velmeno.features.itens.connection.ConnectionImpl;
import br.com.velmeno.features.itens.printer.PrintManager;
import br.com.velmeno.features.itens.printer.PrintManagerImpl;
import br.com.velmeno.features.itens.printer.PrintManagerImpl_Factory;
import br.com.velmeno.features.itens.printer.PrintManagerImpl_MembersInjector;
import br.com.velmeno.features.itens.printer.Printer;
import br.com.velmeno.features.itens.printer.PrinterImpl;
import br.com.velmeno.features.itens.selftest.pinpad.InterfaceUsuario;
import br.com.velmeno.features.itens.selftest.sdk.SDKInitializer;
import br.com.velmeno.features.itens.selftest.sdk.SDKInitializerImpl;
import br.com.velmeno.features.itens.selftest.settings.TestDeviceGlobalSettings;
import br.com.velmeno.features.itens.selftest.settings.TestDeviceGlobalSettingsImpl;
import br.com.velmeno.features.itens.selftest.settings.TestDeviceGlobalSettingsImpl_Factory;
import br.com.velmeno.features.itens.selftest.settings.TestDeviceGlobalSettingsImpl_MembersInjector;
import br.com.velmeno.features.viewmodel.InterfaceTestViewModel;
import br.com.velmeno.features.viewmodel.InterfaceTestViewModel_HiltModules_KeyModule_ProvideFactory;
import br.com.velmeno.features.viewmodel.InfoViewModel;
import br.com.velmeno.features.viewmodel.InfoViewModel_Factory;
import br.com.velmeno.features.viewmodel.InfoViewModel_HiltModules_KeyModule_ProvideFactory;
import br.com.velmeno.features.viewmodel.InfoViewModel_MembersInjector;
import br.com.velmeno.features.viewmodel.KeyButtonsViewModel;
import br.com.velmeno.features.viewmodel.KeyButtonsViewModel_Factory;
import br.com.velmeno.features.viewmodel.KeyButtonsViewModel_HiltModules_KeyModule_ProvideFactory;
import br.com.velmeno.features.viewmodel.NetworkViewModel;
import br.com.velmeno.features.viewmodel.NetworkViewModel_Factory;
import br.com.velmeno.features.viewmodel.NetworkViewModel_HiltModules_KeyModule_ProvideFactory;
import br.com.velmeno.features.viewmodel.NetworkViewModel_MembersInjector;
import br.com.velmeno.features.viewmodel.ReaderViewModel;
import br.com.velmeno.features.viewmodel.ReaderViewModel_Factory;
import br.com.velmeno.features.viewmodel.ReaderViewModel_HiltModules_KeyModule_ProvideFactory;
import br.com.velmeno.features.viewmodel.ScreenViewModel;
import br.com.velmeno.features.viewmodel.ScreenViewModel_Factory;
import br.com.velmeno.features.viewmodel.ScreenViewModel_HiltModules_KeyModule_ProvideFactory;
import br.com.velmeno.features.viewmodel.ScreenViewModel_MembersInjector;
import br.com.velmeno.integration.domain.IntegrationInfoImpl;
import br.com.velmeno.integration.viewmodel.IntegrationViewModel;
import br.com.velmeno.integration.viewmodel.IntegrationViewModel_Factory;
import br.com.velmeno.integration.viewmodel.IntegrationViewModel_HiltModules_KeyModule_ProvideFactory;
import br.com.velmeno.integration.viewmodel.IntegrationViewModel_MembersInjector;
import br.com.velmeno.payment.di.PGWebLibModule;
import br.com.velmeno.payment.di.PGWebLibModule_ProvideChannelFactory;
import br.com.velmeno.payment.di.PGWebLibModule_ProvideConfigSerialFactory;
import br.com.velmeno.payment.di.PGWebLibModule_ProvideExtracaoLogsFactory;
import br.com.velmeno.payment.di.PGWebLibModule_ProvidePGWPinPadFactory;
import br.com.velmeno.payment.di.PGWebLibModule_ProvidePGWStatusFactory;
import br.com.velmeno.payment.di.PGWebLibModule_ProvidePGWebLibFactory;
import br.com.velmeno.payment.di.TransactionCoreState;
import br.com.velmeno.payment.domain.CardEventListenerImpl;
import br.com.velmeno.payment.domain.CardEventListenerImpl_Factory;
import br.com.velmeno.payment.domain.CardEventListenerImpl_MembersInjector;
import br.com.velmeno.payment.domain.InputValidationImpl;
import br.com.velmeno.payment.domain.InputValidationImpl_Factory;
import br.com.velmeno.payment.domain.InputValidationImpl_MembersInjector;
import br.com.velmeno.payment.domain.LogsImpl;
import br.com.velmeno.payment.domain.LogsImpl_Factory;
import br.com.velmeno.payment.domain.LogsImpl_MembersInjector;
import br.com.velmeno.payment.domain.PDCImpl;
import br.com.velmeno.payment.domain.PGWebParams;
import br.com.velmeno.payment.domain.PasswordCheck;
import br.com.velmeno.payment.domain.PinpadConfigImpl;
import br.com.velmeno.payment.domain.PinpadConfigImpl_Factory;
import br.com.velmeno.payment.domain.PinpadConfigImpl_MembersInjector;
import br.com.velmeno.payment.domain.PinpadListenerImpl;
import br.com.velmeno.payment.domain.PinpadListenerImpl_Factory;
import br.com.velmeno.payment.domain.PinpadListenerImpl_MembersInjector;
import br.com.velmeno.payment.domain.ReadGetDataImpl;
import br.com.velmeno.payment.domain.ReadGetDataImpl_Factory;
import br.com.velmeno.payment.domain.ReadGetDataImpl_MembersInjector;
import br.com.velmeno.payment.domain.ReturnCodeImpl;
import br.com.velmeno.payment.domain.TestKeyListenerImpl;
import br.com.velmeno.payment.domain.TestKeyListenerImpl_Factory;
import br.com.velmeno.payment.domain.TestKeyListenerImpl_MembersInjector;
import br.com.velmeno.payment.domain.TransactionConfirmImpl;
import br.com.velmeno.payment.domain.TransactionListenerImpl;
import br.com.velmeno.payment.domain.TransactionListenerImpl_Factory;
import br.com.velmeno.payment.domain.TransactionListenerImpl_MembersInjector;
import br.com.velmeno.payment.domain.TransactionMakerImpl;
import br.com.velmeno.payment.domain.TransactionMakerImpl_Factory;
import br.com.velmeno.payment.domain.TransactionMakerImpl_MembersInjector;
import br.com.velmeno.payment.domain.TransactionOutputImpl;
import br.com.velmeno.payment.domain.TransactionOutputImpl_Factory;
import br.com.velmeno.payment.domain.TransactionOutputImpl_MembersInjector;
import br.com.velmeno.payment.domain.TransactionStatusImpl;
import br.com.velmeno.payment.domain.TransactionStatusImpl_Factory;
import br.com.velmeno.payment.domain.TransactionStatusImpl_MembersInjector;
import br.com.velmeno.payment.interfaces.CardEventListenerBase;
import br.com.velmeno.payment.interfaces.InputValidation;
import br.com.velmeno.payment.interfaces.Logs;
import br.com.velmeno.payment.interfaces.PDC;
import br.com.velmeno.payment.interfaces.PGWebListener;
import br.com.velmeno.payment.interfaces.PGWebReceptor;
import br.com.velmeno.payment.interfaces.PinpadConfig;
import br.com.velmeno.payment.interfaces.PinpadListenerBase;
import br.com.velmeno.payment.interfaces.ReadGetData;
import br.com.velmeno.payment.interfaces.ReturnCode;
import br.com.velmeno.payment.interfaces.TransactionConfirm;
import br.com.velmeno.payment.interfaces.TransactionMaker;
import br.com.velmeno.payment.interfaces.TransactionOutput;
import br.com.velmeno.payment.interfaces.TransactionStatus;
import br.com.talrezo.bibliotecapinpad.AcessoDiretoPinpad;
import br.com.talrezo.bibliotecapinpad.AcessoFuncoesPinpad;
import br.com.talrezo.bibliotecapinpad.InterfaceUsuarioPinpad;
import br.com.talrezo.pgweblib.PGWPinpad;
import br.com.talrezo.pgweblib.PGWStatus;
import br.com.talrezo.pgweblib.PGWebLib;
import br.com.talrezo.pgweblib.entidades.TesteHardwareListener;
import br.com.talrezo.pgweblib.implementacao.persistencia.logs.ExtracaoLogs;
import br.com.talrezo.posplug.serial.ConfigSerial;
import br.com.talrezo.printer.IPrinter;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlinx.coroutines.channels.Channel;

/**
 * The unchecked and rawtypes suppressions cover the (T) casts in every SwitchingProvider.get. They
 * also cover the raw Provider casts that let a DoubleCheck over an implementation provider serve
 * as the provider of its interface.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerApplication_HiltComponents_SingletonC {
  // The constructor is private and empty, so this class is never instantiated; builder() is the
  // only way in, and it produces SingletonCImpl instances.
  private DaggerApplication_HiltComponents_SingletonC() {
  }

  // Each call returns a fresh Builder. Two graphs built from two builders share no cached
  // instance, because every cached instance lives inside its own SingletonCImpl.
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * This is the only module instance the builder keeps. Every binding that needs a Context reads
     * it from this module when that binding is built, not when the builder runs.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder accessModule(AccessModule accessModule) {
      // The argument is checked for null and then dropped, so passing null throws a
      // NullPointerException even though no state changes; every deprecated module setter below
      // behaves the same way.
      Preconditions.checkNotNull(accessModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder appConfigModule(AppConfigModule appConfigModule) {
      Preconditions.checkNotNull(appConfigModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Stores the module after a null check; calling this twice keeps the last value.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder controlPayModuleProvides(ControlPayModuleProvides controlPayModuleProvides) {
      Preconditions.checkNotNull(controlPayModuleProvides);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_InitializeAtAppStartupModule(
        HiltWrapper_InitializeAtAppStartupModule hiltWrapper_InitializeAtAppStartupModule) {
      Preconditions.checkNotNull(hiltWrapper_InitializeAtAppStartupModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_SettingsModule(HiltWrapper_SettingsModule hiltWrapper_SettingsModule) {
      Preconditions.checkNotNull(hiltWrapper_SettingsModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder libsModule(LibsModule libsModule) {
      Preconditions.checkNotNull(libsModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder networkModule(NetworkModule networkModule) {
      Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder networkServiceModule(NetworkServiceModule networkServiceModule) {
      Preconditions.checkNotNull(networkServiceModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder pGWebLibModule(PGWebLibModule pGWebLibModule) {
      Preconditions.checkNotNull(pGWebLibModule);
      return this;
    }

    public Application_HiltComponents.SingletonC build() {
      // checkBuilderRequirement throws an IllegalStateException when applicationContextModule was
      // never set, so a missing context fails here instead of later inside some provider.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  // Takes no seed object. Each build returns a new retained component bound to the same root, and
  // each such component gets its own ActivityRetainedLifecycle holder.
  private static final class ActivityRetainedCBuilder implements Application_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public Application_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  // Collects the Activity for one activity component, and build refuses to run without it. The
  // component also keeps the retained component, so the ViewModel and fragment builders it creates
  // share that retained scope.
  private static final class ActivityCBuilder implements Application_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Null is rejected at once with a NullPointerException, so this builder never holds a null
      // activity.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public Application_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Builds fragment components that carry the root, retained and activity components. Through
  // them, fragment injection reaches both the root singletons and the per-call
  // DeviceGlobalSettingsImpl factory on the activity component.
  private static final class FragmentCBuilder implements Application_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Application_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Last link in the chain of root, retained, activity and fragment: a view created inside a
  // fragment gets a component that holds all four parents.
  private static final class ViewWithFragmentCBuilder implements Application_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Application_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Works like ViewWithFragmentCBuilder but for views attached directly to an activity, so no
  // fragment component is carried.
  private static final class ViewCBuilder implements Application_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Application_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Builds the per-ViewModel component. It needs both a SavedStateHandle and a ViewModelLifecycle
  // before build, and it carries the retained component, not the activity one.
  private static final class ViewModelCBuilder implements Application_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public Application_HiltComponents.ViewModelC build() {
      // The checks run in this order, so when both values are missing the error names
      // SavedStateHandle first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Service components hang directly off the root, with no retained or activity parent, so a
  // service can reach only root-scope bindings.
  private static final class ServiceCBuilder implements Application_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public Application_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Holds references to its four parents and adds no bindings of its own.
  private static final class ViewWithFragmentCImpl extends Application_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Fragment-scope component. Every inject method forwards to a private helper that writes fields
  // through members injectors, and ViewModel lookup is handed to the owning activity component.
  private static final class FragmentCImpl extends Application_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    /**
     * This self reference is handed to ViewWithFragmentCBuilder, so a view component created
     * inside this fragment can reach it.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegating keeps one key set per activity, and the ViewModel builder comes from it, so a
      // fragment resolves ViewModels against the same retained component as its activity.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Each public inject method forwards to a helper of the same name ending in 2, which returns
     * the instance; the overridden interface method itself returns void.
     */
    @Override
    public void injectAboutFragment(AboutFragment aboutFragment) {
      injectAboutFragment2(aboutFragment);
    }

    @Override
    public void injectBaseFragment(BaseFragment baseFragment) {
      injectBaseFragment2(baseFragment);
    }

    @Override
    public void injectCPPrintsListFragment(CPPrintsListFragment cPPrintsListFragment) {
      injectCPPrintsListFragment2(cPPrintsListFragment);
    }

    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
      injectHomeFragment2(homeFragment);
    }

    @Override
    public void injectPasswordValidationFragment(PasswordValidationFragment passwordValidationFragment) {
      injectPasswordValidationFragment2(passwordValidationFragment);
    }

    @Override
    public void injectPinpadFragment(PinpadFragment pinpadFragment) {
      injectPinpadFragment2(pinpadFragment);
    }

    @Override
    public void injectPinpadSimulatorPairingFragment(
        PinpadSimulatorPairingFragment pinpadSimulatorPairingFragment) {
      injectPinpadSimulatorPairingFragment2(pinpadSimulatorPairingFragment);
    }

    @Override
    public void injectPrintReportsFragment(PrintReportsFragment printReportsFragment) {
      injectPrintReportsFragment2(printReportsFragment);
    }

    @Override
    public void injectReceiptFragment(ReceiptFragment receiptFragment) {
      injectReceiptFragment2(receiptFragment);
    }

    /**
     * No members are written into SplashFragment; unlike its siblings, this method does not hand
     * it the shared ControlPayViewModel.
     */
    @Override
    public void injectSplashFragment(SplashFragment splashFragment) {
    }

    @Override
    public void injectConfigPdcFragment(ConfigPdcFragment configPdcFragment) {
      injectConfigPdcFragment2(configPdcFragment);
    }

    @Override
    public void injectLoginFragment(LoginFragment loginFragment) {
      injectLoginFragment2(loginFragment);
    }

    @Override
    public void injectFragmentPortalWebView(FragmentPortalWebView fragmentPortalWebView) {
      injectFragmentPortalWebView2(fragmentPortalWebView);
    }

    @Override
    public void injectHardwareTestFragment(HardwareTestFragment hardwareTestFragment) {
      injectHardwareTestFragment2(hardwareTestFragment);
    }

    @Override
    public void injectInnerCardReaderTestFragment(
        InnerCardReaderTestFragment innerCardReaderTestFragment) {
      injectInnerCardReaderTestFragment2(innerCardReaderTestFragment);
    }

    @Override
    public void injectInnerDeviceStatusFragment(InnerDeviceStatusFragment innerDeviceStatusFragment) {
      injectInnerDeviceStatusFragment2(innerDeviceStatusFragment);
    }

    @Override
    public void injectInnerTestInterfaceIOFragment(
        InnerTestInterfaceIOFragment innerTestInterfaceIOFragment) {
      injectInnerTestInterfaceIOFragment2(innerTestInterfaceIOFragment);
    }

    @Override
    public void injectKeyButtonsFragment(KeyButtonsFragment keyButtonsFragment) {
      injectKeyButtonsFragment2(keyButtonsFragment);
    }

    @Override
    public void injectKeyboardPhysicalFragment(KeyboardPhysicalFragment keyboardPhysicalFragment) {
      injectKeyboardPhysicalFragment2(keyboardPhysicalFragment);
    }

    @Override
    public void injectNotAvailableFragment(NotAvailableFragment notAvailableFragment) {
      injectNotAvailableFragment2(notAvailableFragment);
    }

    @Override
    public void injectCtlsReaderFragment(CtlsReaderFragment ctlsReaderFragment) {
      injectCtlsReaderFragment2(ctlsReaderFragment);
    }

    @Override
    public void injectIccReaderFragment(IccReaderFragment iccReaderFragment) {
      injectIccReaderFragment2(iccReaderFragment);
    }

    @Override
    public void injectInfoFragment(InfoFragment infoFragment) {
      injectInfoFragment2(infoFragment);
    }

    @Override
    public void injectMagStripeReaderFragment(MagStripeReaderFragment magStripeReaderFragment) {
      injectMagStripeReaderFragment2(magStripeReaderFragment);
    }

    @Override
    public void injectNetworkFragment(NetworkFragment networkFragment) {
      injectNetworkFragment2(networkFragment);
    }

    @Override
    public void injectPrinterFragment(PrinterFragment printerFragment) {
      injectPrinterFragment2(printerFragment);
    }

    @Override
    public void injectScreenFragment(ScreenFragment screenFragment) {
      injectScreenFragment2(screenFragment);
    }

    @Override
    public void injectTouchFragment(TouchFragment touchFragment) {
      injectTouchFragment2(touchFragment);
    }

    /**
     * The BaseFragment field is set first and the subclass field second, and every helper below
     * uses that order. Both values come from DoubleCheck providers, so every fragment gets the
     * same ControlPayViewModel and the same ControlPayUserDataImpl for the life of the component.
     */
    private AboutFragment injectAboutFragment2(AboutFragment instance) {
      BaseFragment_MembersInjector.injectControlPayViewModel(instance, singletonCImpl.provideControlPayViewModelProvider.get());
      AboutFragment_MembersInjector.injectControlPayUserData(instance, singletonCImpl.bindLoginProvider.get());
      return instance;
    }

    private BaseFragment injectBaseFragment2(BaseFragment instance) {
      BaseFragment_MembersInjector.injectControlPayViewModel(instance, singletonCImpl.provideControlPayViewModelProvider.get());
      return instance;
    }

    private CPPrintsListFragment injectCPPrintsListFragment2(CPPrintsListFragment instance) {
      BaseFragment_MembersInjector.injectControlPayViewModel(instance, singletonCImpl.provideControlPayViewModelProvider.get());
      CPPrintsListFragment_MembersInjector.injectControlPayUserData(instance, singletonCImpl.bindLoginProvider.get());
      return instance;
    }

    /**
     * HomeFragment mixes lifetimes: the battery and device settings objects are new on each
     * injection, while the card event listener, user data and PDC are shared singletons. Fetching
     * the card event listener for the first time also builds the TransactionMakerImpl graph, the
     * receptor, the PDC, and fresh battery and connection helpers for the listener.
     */
    private HomeFragment injectHomeFragment2(HomeFragment instance) {
      BaseFragment_MembersInjector.injectControlPayViewModel(instance, singletonCImpl.provideControlPayViewModelProvider.get());
      HomeFragment_MembersInjector.injectBattery(instance, singletonCImpl.batteryImpl());
      HomeFragment_MembersInjector.injectCardEventListener(instance, singletonCImpl.bindCardEventListenerProvider.get());
      HomeFragment_MembersInjector.injectDeviceGlobalSettings(instance, activityCImpl.deviceGlobalSettingsImpl());
      HomeFragment_MembersInjector.injectControlPayUserData(instance, singletonCImpl.bindLoginProvider.get());
      HomeFragment_MembersInjector.injectPdc(instance, singletonCImpl.bindPDCProvider.get());
      return instance;
    }

    /**
     * This fragment skips the BaseFragment injector, so it receives no ControlPayViewModel here.
     * Its PasswordCheck is built fresh from the application context on each injection.
     */
    private PasswordValidationFragment injectPasswordValidationFragment2(
        PasswordValidationFragment instance) {
      PasswordValidationFragment_MembersInjector.injectPasswordCheck(instance, singletonCImpl.passwordCheck());
      return instance;
    }

    /**
     * ConfigSerial is cached at root scope. This fragment, PinpadSimulatorPairingFragment,
     * ConfigPdcFragment, TransactionListenerImpl and PinpadConfigImpl therefore all hold one
     * instance.
     */
    private PinpadFragment injectPinpadFragment2(PinpadFragment instance) {
      BaseFragment_MembersInjector.injectControlPayViewModel(instance, singletonCImpl.provideControlPayViewModelProvider.get());
      PinpadFragment_MembersInjector.injectConfigSerial(instance, singletonCImpl.provideConfigSerialProvider.get());
      return instance;
    }

    private PinpadSimulatorPairingFragment injectPinpadSimulatorPairingFragment2(
        PinpadSimulatorPairingFragment instance) {
      BaseFragment_MembersInjector.injectControlPayViewModel(instance, singletonCImpl.provideControlPayViewModelProvider.get());
      // Receives the same ConfigSerial instance as PinpadFragment, through an injector method with
      // a different name.
      PinpadSimulatorPairingFragment_MembersInjector.injectConfig(instance, singletonCImpl.provideConfigSerialProvider.get());
      return instance;
    }

    private PrintReportsFragment injectPrintReportsFragment2(PrintReportsFragment instance) {
      BaseFragment_MembersInjector.injectControlPayViewModel(instance, singletonCImpl.provideControlPayViewModelProvider.get());
      return instance;
    }

    /**
     * The PDC set here is the same PDCImpl that SplashViewModel, PGWebViewModel, MainActivity,
     * HomeFragment and CardEventListenerImpl receive. The user data is likewise the shared
     * instance.
     */
    private ReceiptFragment injectReceiptFragment2(ReceiptFragment instance) {
      BaseFragment_MembersInjector.injectControlPayViewModel(instance, singletonCImpl.provideControlPayViewModelProvider.get());
      ReceiptFragment_MembersInjector.injectPdc(instance, singletonCImpl.bindPDCProvider.get());
      ReceiptFragment_MembersInjector.injectControlPayUserData(instance, singletonCImpl.bindLoginProvider.get());
      return instance;
    }

    /**
     * Gets the shared ConfigSerial and user data in addition to the base ControlPayViewModel.
     */
    private ConfigPdcFragment injectConfigPdcFragment2(ConfigPdcFragment instance) {
      BaseFragment_MembersInjector.injectControlPayViewModel(instance, singletonCImpl.provideControlPayViewModelProvider.get());
      ConfigPdcFragment_MembersInjector.injectConfigSerial(instance, singletonCImpl.provideConfigSerialProvider.get());
      ConfigPdcFragment_MembersInjector.injectControlPayUserData(instance, singletonCImpl.bindLoginProvider.get());
      return instance;
    }

    /**
     * Device settings are built new on each injection through the activity component, so
     * LoginFragment and HomeFragment never share a DeviceGlobalSettingsImpl object, even inside
     * one activity. Only the GEDI and Gandi providers held inside those objects are shared.
     */
    private LoginFragment injectLoginFragment2(LoginFragment instance) {
      BaseFragment_MembersInjector.injectControlPayViewModel(instance, singletonCImpl.provideControlPayViewModelProvider.get());
      LoginFragment_MembersInjector.injectDeviceGlobalSettings(instance, activityCImpl.deviceGlobalSettingsImpl());
      LoginFragment_MembersInjector.injectControlPayUserData(instance, singletonCImpl.bindLoginProvider.get());
      return instance;
    }

    /**
     * Beyond the base field, this fragment gets only the shared PDC.
     */
    private FragmentPortalWebView injectFragmentPortalWebView2(FragmentPortalWebView instance) {
      BaseFragment_MembersInjector.injectControlPayViewModel(instance, singletonCImpl.provideControlPayViewModelProvider.get());
      FragmentPortalWebView_MembersInjector.injectPdc(instance, singletonCImpl.bindPDCProvider.get());
      return instance;
    }

    /**
     * The self-test fragments from here to the end of this class receive only the shared
     * ControlPayViewModel from this component.
     */
    private HardwareTestFragment injectHardwareTestFragment2(HardwareTestFragment instance) {
      BaseFragment_MembersInjector.injectControlPayViewModel(instance, singletonCImpl.provideControlPayViewModelProvider.get());
      return instance;
    }

    private InnerCardReaderTestFragment injectInnerCardReaderTestFragment2(
        InnerCardReaderTestFragment instance) {
      BaseFragment_MembersInjector.injectControlPayViewModel(instance, singletonCImpl.provideControlPayViewModelProvider.get());
      return instance;
    }

    private InnerDeviceStatusFragment injectInnerDeviceStatusFragment2(
        InnerDeviceStatusFragment instance) {
      BaseFragment_MembersInjector.injectControlPayViewModel(instance, singletonCImpl.provideControlPayViewModelProvider.get());
      return instance;
    }

    private InnerTestInterfaceIOFragment injectInnerTestInterfaceIOFragment2(
        InnerTestInterfaceIOFragment instance) {
      BaseFragment_MembersInjector.injectControlPayViewModel(instance, singletonCImpl.provideControlPayViewModelProvider.get());
      return instance;
    }

    private KeyButtonsFragment injectKeyButtonsFragment2(KeyButtonsFragment instance) {
      BaseFragment_MembersInjector.injectControlPayViewModel(instance, singletonCImpl.provideControlPayViewModelProvider.get());
      return instance;
    }

    private KeyboardPhysicalFragment injectKeyboardPhysicalFragment2(
        KeyboardPhysicalFragment instance) {
      BaseFragment_MembersInjector.injectControlPayViewModel(instance, singletonCImpl.provideControlPayViewModelProvider.get());
      return instance;
    }

    private NotAvailableFragment injectNotAvailableFragment2(NotAvailableFragment instance) {
      BaseFragment_MembersInjector.injectControlPayViewModel(instance, singletonCImpl.provideControlPayViewModelProvider.get());
      return instance;
    }

    private CtlsReaderFragment injectCtlsReaderFragment2(CtlsReaderFragment instance) {
      BaseFragment_MembersInjector.injectControlPayViewModel(instance, singletonCImpl.provideControlPayViewModelProvider.get());
      return instance;
    }

    private IccReaderFragment injectIccReaderFragment2(IccReaderFragment instance) {
      BaseFragment_MembersInjector.injectControlPayViewModel(instance, singletonCImpl.provideControlPayViewModelProvider.get());
      return instance;
    }

    private InfoFragment injectInfoFragment2(InfoFragment instance) {
      BaseFragment_MembersInjector.injectControlPayViewModel(instance, singletonCImpl.provideControlPayViewModelProvider.get());
      return instance;
    }

    private MagStripeReaderFragment injectMagStripeReaderFragment2(MagStripeReaderFragment instance) {
      BaseFragment_MembersInjector.injectControlPayViewModel(instance, singletonCImpl.provideControlPayViewModelProvider.get());
      return instance;
    }

    private NetworkFragment injectNetworkFragment2(NetworkFragment instance) {
      BaseFragment_MembersInjector.injectControlPayViewModel(instance, singletonCImpl.provideControlPayViewModelProvider.get());
      return instance;
    }

    private PrinterFragment injectPrinterFragment2(PrinterFragment instance) {
      BaseFragment_MembersInjector.injectControlPayViewModel(instance, singletonCImpl.provideControlPayViewModelProvider.get());
      return instance;
    }

    private ScreenFragment injectScreenFragment2(ScreenFragment instance) {
      BaseFragment_MembersInjector.injectControlPayViewModel(instance, singletonCImpl.provideControlPayViewModelProvider.get());
      return instance;
    }

    private TouchFragment injectTouchFragment2(TouchFragment instance) {
      BaseFragment_MembersInjector.injectControlPayViewModel(instance, singletonCImpl.provideControlPayViewModelProvider.get());
      return instance;
    }
  }

  // View-scope component attached to an activity; it keeps its parents and adds no bindings.
  private static final class ViewCImpl extends Application_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ViewCImpl viewCImpl = this;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Activity-scope component. It injects the two activity types, supplies the ViewModel key set
  // and factory, and creates fragment and view builders that carry it as their parent.
  private static final class ActivityCImpl extends Application_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityCImpl activityCImpl = this;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public void injectBaseActivity(BaseActivity baseActivity) {
      injectBaseActivity2(baseActivity);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // A new ViewModelCBuilder is created on every call and paired with the key set. The keys
      // name the ViewModel classes this component can build, and the builder produces the
      // ViewModel component that builds them.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // The 20 is the entry count and serves as the initial capacity. This set must list the same
      // ViewModels as the map in ViewModelCImpl.getHiltViewModelMap, so adding a ViewModel means
      // adding it in both places and raising both counts.
      return SetBuilder.<String>newSetBuilder(18).add(AboutViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AppViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ControlPayViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(InfoAppViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(InfoViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(IntegrationViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(InterfaceTestViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(KeyButtonsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(NetworkViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PGWebViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PrinterViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ReaderViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ReleaseNotesViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ReportsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SelfTestSharedViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SplashViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ValueViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a new ViewModel builder that shares this activity's retained component, so
      // ViewModel dependencies resolve in the same retained scope as the activity.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // The fragment builder carries this activity component, so every fragment injected through
      // it uses this activity's deviceGlobalSettingsImpl helper.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Nothing is cached here: each call builds a new DeviceGlobalSettingsImpl with a new TermInfo.
     * It receives the GEDI and Gandi Provider objects rather than instances, so this call does not
     * itself force either singleton into existence.
     */
    private DeviceGlobalSettingsImpl deviceGlobalSettingsImpl() {
      return new DeviceGlobalSettingsImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providesGediProvider, singletonCImpl.providesGandiProvider, termInfo());
    }

    /**
     * Builds a new TermInfo from the application context on each call. The ViewModel component has
     * its own identical helper, so no TermInfo is shared between activity and ViewModel
     * injections.
     */
    private TermInfo termInfo() {
      return new TermInfo(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * BaseActivity receives only the shared PGWebFlowModule. Creating that module for the first
     * time also creates the PGWebReceptorImpl it wraps.
     */
    private BaseActivity injectBaseActivity2(BaseActivity instance) {
      BaseActivity_MembersInjector.injectFlowModule(instance, singletonCImpl.pGWebFlowModuleProvider.get());
      return instance;
    }

    /**
     * First-time creations happen in field order. They are the PGWebFlowModule with its receptor,
     * AppConfig, a new ConfigPlatf that pulls in the telemetry and APN singletons, the user data,
     * a new DeviceGlobalSettingsImpl, the shared PDC, telemetry again from the cache, and the SDK
     * initializer holding the GEDI and Gandi providers.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      BaseActivity_MembersInjector.injectFlowModule(instance, singletonCImpl.pGWebFlowModuleProvider.get());
      MainActivity_MembersInjector.injectAppConfig(instance, singletonCImpl.provideAppConfigProvider.get());
      MainActivity_MembersInjector.injectConfigPlatf(instance, singletonCImpl.configPlatf());
      MainActivity_MembersInjector.injectControlPayUserData(instance, singletonCImpl.bindLoginProvider.get());
      MainActivity_MembersInjector.injectDeviceGlobalSettings(instance, deviceGlobalSettingsImpl());
      MainActivity_MembersInjector.injectPdc(instance, singletonCImpl.bindPDCProvider.get());
      MainActivity_MembersInjector.injectTelemetria(instance, singletonCImpl.bindPGWebDadosTelemetriaProvider.get());
      MainActivity_MembersInjector.injectSdkInitializer(instance, singletonCImpl.providesSDKInitializerProvider.get());
      return instance;
    }
  }

  // ViewModel-scope component: one is built per ViewModelCBuilder.build. It turns class-name
  // lookups into fresh ViewModel instances, drawn mostly from root singletons.
  private static final class ViewModelCImpl extends Application_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * These typed providers are filled in by initialize; getHiltViewModelMap hands them out under
     * class-name keys, raw-cast to Provider<ViewModel>.
     */
    private Provider<AboutViewModel> aboutViewModelProvider;

    private Provider<AppViewModel> appViewModelProvider;



    private Provider<InfoAppViewModel> infoAppViewModelProvider;

    private Provider<IntegrationViewModel> integrationViewModelProvider;

    private Provider<InterfaceTestViewModel> interfaceTestViewModelProvider;

    private Provider<PGWebViewModel> pGWebViewModelProvider;

    private Provider<PrinterViewModel> printerViewModelProvider;

    private Provider<ReleaseNotesViewModel> releaseNotesViewModelProvider;

    private Provider<ReportsViewModel> reportsViewModelProvider;

    private Provider<SelfTestSharedViewModel> selfTestSharedViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<ValueViewModel> valueViewModelProvider;

    private Provider<InfoViewModel> infoViewModelProvider;

    private Provider<KeyButtonsViewModel> keyButtonsViewModelProvider;

    private Provider<NetworkViewModel> networkViewModelProvider;

    private Provider<ReaderViewModel> readerViewModelProvider;

    private Provider<ScreenViewModel> screenViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // The providers are assigned straight after the parent references, so every field is set
      // before getHiltViewModelMap can hand any of them out.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Ids 0 to 18 only have to match the cases in SwitchingProvider.get below; the map key is
      // what ties each provider to its class. None of these providers is wrapped in DoubleCheck,
      // so each get() builds a new ViewModel.
      this.aboutViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.appViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.infoAppViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.integrationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.interfaceTestViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.pGWebViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.printerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.releaseNotesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.reportsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.selfTestSharedViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.valueViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.infoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.keyButtonsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.networkViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.readerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.screenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are fully qualified class names and must name the same classes as
      // ActivityCImpl.getViewModelKeys. There are 20 entries: 19 from this component's own
      // providers (ids 0 to 18) plus ControlPayViewModel from the singleton component. The raw
      // casts widen each typed provider to Provider<ViewModel>.
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(18).put("br.com.lanranex.viewmodel.AboutViewModel", ((Provider) aboutViewModelProvider)).put("br.com.lanranex.viewmodel.AppViewModel", ((Provider) appViewModelProvider)).put("br.com.velmeno.core.viewmodel.ControlPayViewModel", ((Provider) singletonCImpl.provideControlPayViewModelProvider)).put("br.com.lanranex.viewmodel.InfoAppViewModel", ((Provider) infoAppViewModelProvider)).put("br.com.velmeno.integration.viewmodel.IntegrationViewModel", ((Provider) integrationViewModelProvider)).put("br.com.velmeno.features.viewmodel.InterfaceTestViewModel", ((Provider) interfaceTestViewModelProvider)).put("br.com.velmeno.core.viewmodel.PGWebViewModel", ((Provider) pGWebViewModelProvider)).put("br.com.velmeno.core.viewmodel.PrinterViewModel", ((Provider) printerViewModelProvider)).put("br.com.lanranex.viewmodel.ReleaseNotesViewModel", ((Provider) releaseNotesViewModelProvider)).put("br.com.lanranex.viewmodel.ReportsViewModel", ((Provider) reportsViewModelProvider)).put("br.com.lanranex.viewmodel.SelfTestSharedViewModel", ((Provider) selfTestSharedViewModelProvider)).put("br.com.lanranex.viewmodel.SplashViewModel", ((Provider) splashViewModelProvider)).put("br.com.lanranex.viewmodel.ValueViewModel", ((Provider) valueViewModelProvider)).put("br.com.velmeno.features.viewmodel.InfoViewModel", ((Provider) infoViewModelProvider)).put("br.com.velmeno.features.viewmodel.KeyButtonsViewModel", ((Provider) keyButtonsViewModelProvider)).put("br.com.velmeno.features.viewmodel.NetworkViewModel", ((Provider) networkViewModelProvider)).put("br.com.velmeno.features.viewmodel.ReaderViewModel", ((Provider) readerViewModelProvider)).put("br.com.velmeno.features.viewmodel.ScreenViewModel", ((Provider) screenViewModelProvider)).build();
    }

    /**
     * One class stands in for every ViewModel provider, and the id chosen at construction picks
     * which constructor call get makes. Dependencies are fetched when get runs, not captured at
     * construction, so a provider made early still reads the current root providers.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction; the case that get runs depends on this value alone.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // br.com.lanranex.viewmodel.AboutViewModel
          // AboutViewModel gets the cached AppConfig and library version string, a fresh
          // AssetManager lookup through the application context, and the shared user data.
          return (T) new AboutViewModel(singletonCImpl.provideAppConfigProvider.get(), singletonCImpl.provideLibVersionProvider.get(), singletonCImpl.assetManager(), singletonCImpl.bindLoginProvider.get());

          case 1: // br.com.lanranex.viewmodel.AppViewModel
          // PackageManager is fetched through the module from the application context on each
          // creation; nothing here caches it.
          return (T) new AppViewModel(singletonCImpl.packageManager(), singletonCImpl.provideAppConfigProvider.get());

          case 4: // br.com.lanranex.viewmodel.InfoAppViewModel
          return (T) new InfoAppViewModel(singletonCImpl.provideAppConfigProvider.get());

          case 5: // br.com.velmeno.integration.viewmodel.IntegrationViewModel
          // IntegrationViewModel is constructed with the shared receptor and then has two fields
          // set. Its constructor therefore cannot see the integration info or the interactor,
          // which are present only after injectIntegrationViewModel returns.
          return (T) injectIntegrationViewModel(IntegrationViewModel_Factory.newInstance(singletonCImpl.bindPGWebReceptorProvider.get()));

          case 6: // br.com.velmeno.features.viewmodel.InterfaceTestViewModel
          return (T) new InterfaceTestViewModel(singletonCImpl.providesTestDeviceGlobalSettingsProvider.get());

          case 7: // br.com.velmeno.core.viewmodel.PGWebViewModel
          // PGWebViewModel takes twelve constructor arguments. Ten come from root singletons,
          // while TermInfo and ConnectionImpl are new for each ViewModel. The first creation can
          // set off the interactor and transaction graphs, because the interactor provider builds
          // PGWebInteractorImpl and, through it, TransactionMakerImpl.
          return (T) new PGWebViewModel(singletonCImpl.bindIntegrationInteractorProvider.get(), singletonCImpl.bindPGWebInteractorProvider.get(), singletonCImpl.bindPGWebReceptorProvider.get(), termInfo(), singletonCImpl.bindPDCProvider.get(), singletonCImpl.connectionImpl(), singletonCImpl.bindPGWebDadosTelemetriaProvider.get(), singletonCImpl.bindConfigPlatfApnProvider.get(), singletonCImpl.bindControlPayReceptorProvider.get(), singletonCImpl.provideSaidaTransacaoFormatterProvider.get(), singletonCImpl.bindLoginProvider.get(), singletonCImpl.transactionCoreStateProvider.get());

          case 8: // br.com.velmeno.core.viewmodel.PrinterViewModel
          // Constructed with a fresh AssetManager lookup, the shared print manager, a new TermInfo
          // and the application context, and then given the shared PGWeb interactor by field
          // injection.
          return (T) injectPrinterViewModel(PrinterViewModel_Factory.newInstance(singletonCImpl.assetManager(), singletonCImpl.providesPrintManagerProvider.get(), termInfo(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)));

          case 9: // br.com.lanranex.viewmodel.ReleaseNotesViewModel
          // Depends only on the AssetManager, so creating it touches no cached root binding.
          return (T) new ReleaseNotesViewModel(singletonCImpl.assetManager());

          case 10: // br.com.lanranex.viewmodel.ReportsViewModel
          // Takes the shared InputValidation. Its first use builds InputValidationImpl, which
          // pulls in the receptor and a PasswordCheck of its own.
          return (T) new ReportsViewModel(singletonCImpl.bindInputValidationProvider.get());

          case 11: // br.com.lanranex.viewmodel.SelfTestSharedViewModel
          // The context goes to the constructor, and the receptor and the String channel are set
          // afterwards. That channel is the one object also held by TransactionListenerImpl,
          // ReadGetDataImpl and HardwareTestListenerImpl, so this ViewModel and those listeners
          // communicate through it.
          return (T) injectSelfTestSharedViewModel(SelfTestSharedViewModel_Factory.newInstance(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)));

          case 12: // br.com.lanranex.viewmodel.SplashViewModel
          // The first creation can build DefaultInitializeAtAppStartup, which in turn builds the
          // print manager together with its IPrinter and PrinterImpl.
          return (T) new SplashViewModel(singletonCImpl.bindPDCProvider.get(), singletonCImpl.defaultInitializeAtAppStartupProvider.get(), singletonCImpl.bindPGWebDadosTelemetriaProvider.get());

          case 13: // br.com.lanranex.viewmodel.ValueViewModel
          // Receives the same integration info and interactor singletons that IntegrationViewModel
          // and PGWebViewModel receive.
          return (T) new ValueViewModel(singletonCImpl.bindIntegrationInteractorProvider.get(), singletonCImpl.bindPGWebInteractorProvider.get());

          case 14: // br.com.velmeno.features.viewmodel.InfoViewModel
          // Built with the context, then given the shared test-device settings by field injection.
          // InfoViewModel, NetworkViewModel, ScreenViewModel, KeyButtonsViewModel and
          // InterfaceTestViewModel all see one TestDeviceGlobalSettingsImpl.
          return (T) injectInfoViewModel(InfoViewModel_Factory.newInstance(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)));

          case 15: // br.com.velmeno.features.viewmodel.KeyButtonsViewModel
          // Unlike its neighbours, this ViewModel takes the settings through its factory and has
          // no field injection step.
          return (T) KeyButtonsViewModel_Factory.newInstance(singletonCImpl.providesTestDeviceGlobalSettingsProvider.get());

          case 16: // br.com.velmeno.features.viewmodel.NetworkViewModel
          return (T) injectNetworkViewModel(NetworkViewModel_Factory.newInstance(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providesTestDeviceGlobalSettingsProvider.get()));

          case 17: // br.com.velmeno.features.viewmodel.ReaderViewModel
          // ReaderViewModel gets the pinpad functions object and the user-interface pinpad
          // wrapper. The wrapper is the DoubleCheck over InterfaceUsuario, so every
          // ReaderViewModel shares one InterfaceUsuario with the direct pinpad access binding.
          return (T) ReaderViewModel_Factory.newInstance(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideAcessoFuncoesPinpadProvider.get(), singletonCImpl.provideInterfaceUsuarioProvider.get());

          case 18: // br.com.velmeno.features.viewmodel.ScreenViewModel
          // Follows the same two steps as InfoViewModel: the context goes to the constructor, and
          // the shared settings are set as a field.
          return (T) injectScreenViewModel(ScreenViewModel_Factory.newInstance(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)));

          // This case is reached only if a provider was built with an id that has no case here.
          // Valid ids run from 0 to 18.
          default: throw new AssertionError(id);
        }
      }

      /**
       * These helpers take a ViewModel just returned by its factory, set its fields and return the
       * same instance, so get can cast and return it in one expression.
       */
      private IntegrationViewModel injectIntegrationViewModel(IntegrationViewModel instance) {
        IntegrationViewModel_MembersInjector.injectIntegrationInfo(instance, singletonCImpl.bindIntegrationInteractorProvider.get());
        IntegrationViewModel_MembersInjector.injectPgwebInteractor(instance, singletonCImpl.bindPGWebInteractorProvider.get());
        return instance;
      }

      private InfoViewModel injectInfoViewModel(InfoViewModel instance) {
        InfoViewModel_MembersInjector.injectDeviceGlobalSettings(instance, singletonCImpl.providesTestDeviceGlobalSettingsProvider.get());
        return instance;
      }

      private NetworkViewModel injectNetworkViewModel(NetworkViewModel instance) {
        NetworkViewModel_MembersInjector.injectDeviceGlobalSettings(instance, singletonCImpl.providesTestDeviceGlobalSettingsProvider.get());
        return instance;
      }

      private ScreenViewModel injectScreenViewModel(ScreenViewModel instance) {
        ScreenViewModel_MembersInjector.injectDeviceGlobalSettings(instance, singletonCImpl.providesTestDeviceGlobalSettingsProvider.get());
        return instance;
      }

      /**
       * PrinterViewModel gets the interactor only after its constructor has run with the print
       * manager and TermInfo.
       */
      private PrinterViewModel injectPrinterViewModel(PrinterViewModel instance) {
        PrinterViewModel_MembersInjector.injectPgwebInteractor(instance, singletonCImpl.bindPGWebInteractorProvider.get());
        return instance;
      }

      private SelfTestSharedViewModel injectSelfTestSharedViewModel(
          SelfTestSharedViewModel instance) {
        SelfTestSharedViewModel_MembersInjector.injectPgwebReceptor(instance, singletonCImpl.bindPGWebReceptorProvider.get());
        SelfTestSharedViewModel_MembersInjector.injectChannel(instance, singletonCImpl.provideChannelProvider.get());
        return instance;
      }

      private TermInfo termInfo() {
        return new TermInfo(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
      }
    }
  }

  // Sits between the root and each activity component. It owns the retained lifecycle and passes
  // itself to the activity builders it creates.
  private static final class ActivityRetainedCImpl extends Application_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck makes getActivityRetainedLifecycle return the same lifecycle object on every
      // call for this component; a different retained component gets its own.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Uses the same id-switch scheme as the other SwitchingProvider classes, with a single case.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Service-scope component; it keeps only the root reference and adds no bindings.
  private static final class ServiceCImpl extends Application_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  // Root component. It owns the application context module and every cached root binding. It
  // exposes injection of the Application, the GEDI and Gandi providers, the transaction
  // confirmation, and builders for the retained and service components.
  private static final class SingletonCImpl extends Application_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * The single cached PGWebLib is passed to TransactionMakerImpl, TransactionConfirmImpl,
     * PinpadListenerImpl, TransactionOutputImpl, TransactionListenerImpl, ReadGetDataImpl and the
     * ControlPay output formatter, so they all work against one library object.
     */
    private Provider<PGWebLib> providePGWebLibProvider;

    private Provider<PGWPinpad> providePGWPinPadProvider;

    /**
     * Provider fields come in two shapes. A type supplied by a module gets one DoubleCheck field.
     * An interface backed by an implementation gets a raw SwitchingProvider for the implementation
     * plus a DoubleCheck bind field over it. This class reads the implementation fields only
     * inside initialize, so each implementation is built once.
     */
    private Provider<TransactionConfirm> bindTransactionConfirmProvider;

    private Provider<TransactionConfirmImpl> transactionConfirmImplProvider;

    private Provider<PGWebListener> bindTransactionListenerProvider;

    private Provider<TransactionListenerImpl> transactionListenerImplProvider;

    /**
     * One coroutine channel of strings, shared by TransactionListenerImpl, ReadGetDataImpl,
     * HardwareTestListenerImpl and every SelfTestSharedViewModel.
     */
    private Provider<Channel<String>> provideChannelProvider;

    private Provider<ConfigSerial> provideConfigSerialProvider;

    private Provider<Logs> bindLogsProvider;

    private Provider<LogsImpl> logsImplProvider;

    private Provider<ExtracaoLogs> provideExtracaoLogsProvider;

    /**
     * The receptor takes no dependencies, yet the same instance goes to the transaction, pinpad,
     * read-data, input-validation, test-key, hardware-test and card-event listeners, to the
     * interactor and PGWebFlowModule, and to three ViewModels.
     */
    private Provider<PGWebReceptor> bindPGWebReceptorProvider;

    private Provider<PGWebReceptorImpl> pGWebReceptorImplProvider;

    private Provider<ReturnCode> bindReturnCodeProvider;

    private Provider<ReturnCodeImpl> returnCodeImplProvider;

    private Provider<TransactionOutput> bindBuildSaidaTransacaoProvider;

    private Provider<TransactionOutputImpl> transactionOutputImplProvider;

    private Provider<PinpadListenerBase> bindPinpadListenerProvider;

    private Provider<PinpadListenerImpl> pinpadListenerImplProvider;

    private Provider<ReadGetData> bindReadGetDataProvider;

    private Provider<ReadGetDataImpl> readGetDataImplProvider;

    private Provider<InputValidation> bindInputValidationProvider;

    private Provider<InputValidationImpl> inputValidationImplProvider;

    private Provider<PGWebLib.TestKeyListener> bindTestKeyListenerProvider;

    private Provider<TestKeyListenerImpl> testKeyListenerImplProvider;

    private Provider<TesteHardwareListener> bindHardwareTestListenerProvider;

    private Provider<HardwareTestListenerImpl> hardwareTestListenerImplProvider;

    /**
     * One TransactionCoreState object is held by TransactionMakerImpl, PGWebInteractorImpl and
     * every PGWebViewModel, so state any of them keeps there is visible to the others.
     */
    private Provider<TransactionCoreState> transactionCoreStateProvider;

    private Provider<TransactionMaker> bindTransactionMakerProvider;

    private Provider<TransactionMakerImpl> transactionMakerImplProvider;

    private Provider<PDC> bindPDCProvider;

    private Provider<PDCImpl> pDCImplProvider;

    private Provider<CardEventListenerBase> bindCardEventListenerProvider;

    private Provider<CardEventListenerImpl> cardEventListenerImplProvider;

    private Provider<AppConfig> provideAppConfigProvider;

    private Provider<IGandi> providesGandiProvider;

    private Provider<Telemetria> bindPGWebDadosTelemetriaProvider;

    private Provider<PGWebDadosTelemetriaImpl> pGWebDadosTelemetriaImplProvider;

    private Provider<Apn> bindConfigPlatfApnProvider;

    private Provider<PGWebDadosApnImpl> pGWebDadosApnImplProvider;

    private Provider<IGEDI> providesGediProvider;

    private Provider<PGWebFlowModule> pGWebFlowModuleProvider;

    /**
     * Shared ControlPayUserDataImpl instance. It goes to most fragments, MainActivity,
     * AboutViewModel, PGWebViewModel, ControlPayViewModel, PGWebTransactionImpl, SDKControlPayImpl
     * and PGWebInteractorImpl.
     */
    private Provider<ControlPayUserData> bindLoginProvider;

    private Provider<ControlPayUserDataImpl> controlPayUserDataImplProvider;

    private Provider<SDKInitializer> providesSDKInitializerProvider;

    private Provider<SDKInitializerImpl> sDKInitializerImplProvider;

    /**
     * A ViewModel held at root scope. This one DoubleCheck instance is injected into every
     * BaseFragment subclass and also placed in the ViewModel map, so every lookup of
     * ControlPayViewModel returns the same object rather than one per owner.
     */
    private Provider<ControlPayViewModel> provideControlPayViewModelProvider;

    private Provider<ControlPayReceptor> bindControlPayReceptorProvider;

    private Provider<ControlPayReceptorImpl> controlPayReceptorImplProvider;

    private Provider<ControlPayCryptoImpl> provideControlPayCryptoImplProvider;

    private Provider<RandomHelper> provideRandomHelperProvider;

    private Provider<RsaEx> providesRsaExProvider;

    private Provider<PGWebTransaction> bindPGWebTransactionProvider;

    private Provider<PGWebTransactionImpl> pGWebTransactionImplProvider;

    private Provider<SDKControlPay> bindSDKControlPayProvider;

    private Provider<SDKControlPayImpl> sDKControlPayImplProvider;

    private Provider<ControlPaySaidaTransacaoFormatter> provideSaidaTransacaoFormatterProvider;

    /**
     * Four String providers follow. Their type cannot tell them apart, so each consumer must read
     * the right field by name: the notifications helper reads the first three, and AboutViewModel
     * reads the library version.
     */
    private Provider<String> provideSenderIdProvider;

    private Provider<String> provideHubNameProvider;

    private Provider<String> provideHubListenConnectionStringProvider;

    private Provider<String> provideLibVersionProvider;

    private Provider<AcessoFuncoesPinpad> provideAcessoFuncoesPinpadProvider;

    private Provider<InterfaceUsuarioPinpad> provideInterfaceUsuarioProvider;

    private Provider<InterfaceUsuario> interfaceUsuarioProvider;

    private Provider<AcessoDiretoPinpad> provideAcessoDiretoPinpadProvider;

    private Provider<TestDeviceGlobalSettings> providesTestDeviceGlobalSettingsProvider;

    private Provider<TestDeviceGlobalSettingsImpl> testDeviceGlobalSettingsImplProvider;

    private Provider<IntegrationInfo> bindIntegrationInteractorProvider;

    private Provider<IntegrationInfoImpl> integrationInfoImplProvider;

    private Provider<PGWebInteractor> bindPGWebInteractorProvider;

    private Provider<PGWebInteractorImpl> pGWebInteractorImplProvider;

    private Provider<PGWStatus> providePGWStatusProvider;

    private Provider<TransactionStatus> bindTransactionStatusProvider;

    private Provider<TransactionStatusImpl> transactionStatusImplProvider;

    private Provider<PinpadConfig> bindPinpadConfigProvider;

    private Provider<PinpadConfigImpl> pinpadConfigImplProvider;

    private Provider<IPrinter> providesIPrinterProvider;

    private Provider<Printer> providesPrinterProvider;

    private Provider<PrinterImpl> printerImplProvider;

    private Provider<PrintManager> providesPrintManagerProvider;

    private Provider<PrintManagerImpl> printManagerImplProvider;

    private Provider<DefaultInitializeAtAppStartup> defaultInitializeAtAppStartupProvider;

    /**
     * Records the module before initialize so providers can later read the context. initialize
     * only creates provider objects and builds nothing.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * The helpers from here through packageManager are unscoped: each call runs the constructor or
     * module method again and caches nothing, so every caller gets its own PasswordCheck,
     * BatteryImpl and so on.
     */
    private PasswordCheck passwordCheck() {
      return new PasswordCheck(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private BatteryImpl batteryImpl() {
      return new BatteryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private ConnectionImpl connectionImpl() {
      return new ConnectionImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * ConfigPlatf is built in two steps: first the constructor with the context, then
     * injectConfigPlatf sets the Gandi provider, the telemetry and the APN object.
     */
    private ConfigPlatf configPlatf() {
      return injectConfigPlatf(ConfigPlatf_Factory.newInstance(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)));
    }

    private PGWebParams pGWebParams() {
      return new PGWebParams(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Reads three cached strings. Its only caller in this class is the ControlPayViewModel case,
     * whose result is cached, so one notifications object is made per successful creation of that
     * ViewModel.
     */
    private ControlPayNotificationsImpl controlPayNotificationsImpl() {
      return new ControlPayNotificationsImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideSenderIdProvider.get(), provideHubNameProvider.get(), provideHubListenConnectionStringProvider.get());
    }

    /**
     * Fetches the asset manager through the module on every call; nothing here caches it.
     */
    private AssetManager assetManager() {
      return AppModule_ProvidesAssetManagerFactory.providesAssetManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private PackageManager packageManager() {
      return AppModule_ProvidesPackageManagerFactory.providesPackageManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.providePGWebLibProvider = DoubleCheck.provider(new SwitchingProvider<PGWebLib>(singletonCImpl, 1));
      this.providePGWPinPadProvider = DoubleCheck.provider(new SwitchingProvider<PGWPinpad>(singletonCImpl, 2));
      this.transactionConfirmImplProvider = new SwitchingProvider<>(singletonCImpl, 3);
      // The raw cast lets a DoubleCheck over the implementation provider stand in as
      // Provider<TransactionConfirm>, and every bind field below repeats this pattern.
      this.bindTransactionConfirmProvider = DoubleCheck.provider((Provider) transactionConfirmImplProvider);
      this.transactionListenerImplProvider = new SwitchingProvider<>(singletonCImpl, 4);
      this.bindTransactionListenerProvider = DoubleCheck.provider((Provider) transactionListenerImplProvider);
      this.provideChannelProvider = DoubleCheck.provider(new SwitchingProvider<Channel<String>>(singletonCImpl, 5));
      this.provideConfigSerialProvider = DoubleCheck.provider(new SwitchingProvider<ConfigSerial>(singletonCImpl, 6));
      this.logsImplProvider = new SwitchingProvider<>(singletonCImpl, 7);
      this.bindLogsProvider = DoubleCheck.provider((Provider) logsImplProvider);
      this.provideExtracaoLogsProvider = DoubleCheck.provider(new SwitchingProvider<ExtracaoLogs>(singletonCImpl, 8));
      this.pGWebReceptorImplProvider = new SwitchingProvider<>(singletonCImpl, 10);
      this.bindPGWebReceptorProvider = DoubleCheck.provider((Provider) pGWebReceptorImplProvider);
      this.returnCodeImplProvider = new SwitchingProvider<>(singletonCImpl, 11);
      this.bindReturnCodeProvider = DoubleCheck.provider((Provider) returnCodeImplProvider);
      this.transactionOutputImplProvider = new SwitchingProvider<>(singletonCImpl, 12);
      this.bindBuildSaidaTransacaoProvider = DoubleCheck.provider((Provider) transactionOutputImplProvider);
      this.pinpadListenerImplProvider = new SwitchingProvider<>(singletonCImpl, 9);
      this.bindPinpadListenerProvider = DoubleCheck.provider((Provider) pinpadListenerImplProvider);
      this.inputValidationImplProvider = new SwitchingProvider<>(singletonCImpl, 14);
      this.bindInputValidationProvider = DoubleCheck.provider((Provider) inputValidationImplProvider);
      this.readGetDataImplProvider = new SwitchingProvider<>(singletonCImpl, 13);
      this.bindReadGetDataProvider = DoubleCheck.provider((Provider) readGetDataImplProvider);
      this.testKeyListenerImplProvider = new SwitchingProvider<>(singletonCImpl, 15);
      this.bindTestKeyListenerProvider = DoubleCheck.provider((Provider) testKeyListenerImplProvider);
      this.hardwareTestListenerImplProvider = new SwitchingProvider<>(singletonCImpl, 16);
      this.bindHardwareTestListenerProvider = DoubleCheck.provider((Provider) hardwareTestListenerImplProvider);
      this.transactionCoreStateProvider = DoubleCheck.provider(new SwitchingProvider<TransactionCoreState>(singletonCImpl, 17));
      this.transactionMakerImplProvider = new SwitchingProvider<>(singletonCImpl, 0);
      this.bindTransactionMakerProvider = DoubleCheck.provider((Provider) transactionMakerImplProvider);
      this.pDCImplProvider = new SwitchingProvider<>(singletonCImpl, 19);
      this.bindPDCProvider = DoubleCheck.provider((Provider) pDCImplProvider);
      this.cardEventListenerImplProvider = new SwitchingProvider<>(singletonCImpl, 18);
      this.bindCardEventListenerProvider = DoubleCheck.provider((Provider) cardEventListenerImplProvider);
      this.provideAppConfigProvider = DoubleCheck.provider(new SwitchingProvider<AppConfig>(singletonCImpl, 20));
      this.providesGandiProvider = DoubleCheck.provider(new SwitchingProvider<IGandi>(singletonCImpl, 21));
      this.pGWebDadosTelemetriaImplProvider = new SwitchingProvider<>(singletonCImpl, 22);
      this.bindPGWebDadosTelemetriaProvider = DoubleCheck.provider((Provider) pGWebDadosTelemetriaImplProvider);
      this.pGWebDadosApnImplProvider = new SwitchingProvider<>(singletonCImpl, 23);
      this.bindConfigPlatfApnProvider = DoubleCheck.provider((Provider) pGWebDadosApnImplProvider);
      this.providesGediProvider = DoubleCheck.provider(new SwitchingProvider<IGEDI>(singletonCImpl, 24));
      this.pGWebFlowModuleProvider = DoubleCheck.provider(new SwitchingProvider<PGWebFlowModule>(singletonCImpl, 25));
      this.controlPayUserDataImplProvider = new SwitchingProvider<>(singletonCImpl, 26);
      this.bindLoginProvider = DoubleCheck.provider((Provider) controlPayUserDataImplProvider);
      this.sDKInitializerImplProvider = new SwitchingProvider<>(singletonCImpl, 27);
      this.providesSDKInitializerProvider = DoubleCheck.provider((Provider) sDKInitializerImplProvider);
      this.controlPayReceptorImplProvider = new SwitchingProvider<>(singletonCImpl, 29);
      this.bindControlPayReceptorProvider = DoubleCheck.provider((Provider) controlPayReceptorImplProvider);
      this.provideRandomHelperProvider = DoubleCheck.provider(new SwitchingProvider<RandomHelper>(singletonCImpl, 31));
      this.providesRsaExProvider = DoubleCheck.provider(new SwitchingProvider<RsaEx>(singletonCImpl, 32));
      this.provideControlPayCryptoImplProvider = DoubleCheck.provider(new SwitchingProvider<ControlPayCryptoImpl>(singletonCImpl, 30));
      this.pGWebTransactionImplProvider = new SwitchingProvider<>(singletonCImpl, 33);
      this.bindPGWebTransactionProvider = DoubleCheck.provider((Provider) pGWebTransactionImplProvider);
      this.sDKControlPayImplProvider = new SwitchingProvider<>(singletonCImpl, 34);
      this.bindSDKControlPayProvider = DoubleCheck.provider((Provider) sDKControlPayImplProvider);
      this.provideSaidaTransacaoFormatterProvider = DoubleCheck.provider(new SwitchingProvider<ControlPaySaidaTransacaoFormatter>(singletonCImpl, 35));
      this.provideSenderIdProvider = DoubleCheck.provider(new SwitchingProvider<String>(singletonCImpl, 36));
      this.provideHubNameProvider = DoubleCheck.provider(new SwitchingProvider<String>(singletonCImpl, 37));
      this.provideHubListenConnectionStringProvider = DoubleCheck.provider(new SwitchingProvider<String>(singletonCImpl, 38));
      this.provideControlPayViewModelProvider = DoubleCheck.provider(new SwitchingProvider<ControlPayViewModel>(singletonCImpl, 28));
      this.provideLibVersionProvider = DoubleCheck.provider(new SwitchingProvider<String>(singletonCImpl, 39));
      this.provideAcessoFuncoesPinpadProvider = DoubleCheck.provider(new SwitchingProvider<AcessoFuncoesPinpad>(singletonCImpl, 40));
      this.interfaceUsuarioProvider = new SwitchingProvider<>(singletonCImpl, 42);
      this.provideInterfaceUsuarioProvider = DoubleCheck.provider((Provider) interfaceUsuarioProvider);
      this.provideAcessoDiretoPinpadProvider = DoubleCheck.provider(new SwitchingProvider<AcessoDiretoPinpad>(singletonCImpl, 41));
      this.testDeviceGlobalSettingsImplProvider = new SwitchingProvider<>(singletonCImpl, 43);
      this.providesTestDeviceGlobalSettingsProvider = DoubleCheck.provider((Provider) testDeviceGlobalSettingsImplProvider);
      this.integrationInfoImplProvider = new SwitchingProvider<>(singletonCImpl, 44);
      this.bindIntegrationInteractorProvider = DoubleCheck.provider((Provider) integrationInfoImplProvider);
      this.pGWebInteractorImplProvider = new SwitchingProvider<>(singletonCImpl, 45);
      this.bindPGWebInteractorProvider = DoubleCheck.provider((Provider) pGWebInteractorImplProvider);
      this.providePGWStatusProvider = DoubleCheck.provider(new SwitchingProvider<PGWStatus>(singletonCImpl, 47));
      this.transactionStatusImplProvider = new SwitchingProvider<>(singletonCImpl, 46);
      this.bindTransactionStatusProvider = DoubleCheck.provider((Provider) transactionStatusImplProvider);
      this.pinpadConfigImplProvider = new SwitchingProvider<>(singletonCImpl, 48);
      this.bindPinpadConfigProvider = DoubleCheck.provider((Provider) pinpadConfigImplProvider);
      this.providesIPrinterProvider = DoubleCheck.provider(new SwitchingProvider<IPrinter>(singletonCImpl, 50));
      this.printerImplProvider = new SwitchingProvider<>(singletonCImpl, 51);
      this.providesPrinterProvider = DoubleCheck.provider((Provider) printerImplProvider);
      this.printManagerImplProvider = new SwitchingProvider<>(singletonCImpl, 49);
      this.providesPrintManagerProvider = DoubleCheck.provider((Provider) printManagerImplProvider);
      // DefaultInitializeAtAppStartup is cached, so the print manager it receives is the same one
      // every PrinterViewModel gets.
      this.defaultInitializeAtAppStartupProvider = DoubleCheck.provider(new SwitchingProvider<DefaultInitializeAtAppStartup>(singletonCImpl, 52));
    }

    /**
     * Entry point for the Application; its fields are written in the order injectApplication2
     * lists them.
     */
    @Override
    public void injectApplication(Application application) {
      injectApplication2(application);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Nothing contributes to this set, so it is always empty, and the returned set cannot be
      // modified.
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    @Override
    public Provider<IGEDI> gedi() {
      // Returns the Provider, not an instance. A caller that never calls get never causes the GEDI
      // object to be created, and all callers that do call it share one.
      return providesGediProvider;
    }

    @Override
    public Provider<IGandi> gandi() {
      return providesGandiProvider;
    }

    @Override
    public TransactionConfirm getTransactionConfirm() {
      // The first call creates TransactionConfirmImpl, and PGWebLib too if it does not yet exist;
      // later calls return the cached confirmation.
      return bindTransactionConfirmProvider.get();
    }

    /**
     * Each helper from here on takes an instance just made by a factory, sets its fields in a
     * fixed order and returns it. Apart from injectConfigPlatf and injectApplication2, each is
     * called from exactly one SwitchingProvider case. LogsImpl gets the log extraction object only
     * after its constructor has run.
     */
    private LogsImpl injectLogsImpl(LogsImpl instance) {
      LogsImpl_MembersInjector.injectExtracaoLogs(instance, provideExtracaoLogsProvider.get());
      return instance;
    }

    /**
     * PGWebTransactionImpl gets a new PGWebParams of its own plus the shared transaction maker and
     * user data. Its first use therefore builds the whole TransactionMakerImpl graph if nothing
     * has built it already.
     */
    private PGWebTransactionImpl injectPGWebTransactionImpl(PGWebTransactionImpl instance) {
      PGWebTransactionImpl_MembersInjector.injectPgwebParams(instance, pGWebParams());
      PGWebTransactionImpl_MembersInjector.injectTransactionMaker(instance, bindTransactionMakerProvider.get());
      PGWebTransactionImpl_MembersInjector.injectControlPayUserData(instance, bindLoginProvider.get());
      return instance;
    }

    /**
     * The receptor and user data are the same instances ControlPayViewModel itself receives.
     */
    private SDKControlPayImpl injectSDKControlPayImpl(SDKControlPayImpl instance) {
      SDKControlPayImpl_MembersInjector.injectControlPayReceptor(instance, bindControlPayReceptorProvider.get());
      SDKControlPayImpl_MembersInjector.injectControlPayUserData(instance, bindLoginProvider.get());
      return instance;
    }

    /**
     * Providers, not instances, are injected, so this step does not create the GEDI or Gandi
     * object.
     */
    private TestDeviceGlobalSettingsImpl injectTestDeviceGlobalSettingsImpl(
        TestDeviceGlobalSettingsImpl instance) {
      TestDeviceGlobalSettingsImpl_MembersInjector.injectGedi(instance, providesGediProvider);
      TestDeviceGlobalSettingsImpl_MembersInjector.injectGandi(instance, providesGandiProvider);
      return instance;
    }

    private ConfigPlatf injectConfigPlatf(ConfigPlatf instance) {
      ConfigPlatf_MembersInjector.injectGandi(instance, providesGandiProvider);
      ConfigPlatf_MembersInjector.injectTelemetria(instance, bindPGWebDadosTelemetriaProvider.get());
      ConfigPlatf_MembersInjector.injectApn(instance, bindConfigPlatfApnProvider.get());
      return instance;
    }

    /**
     * Field order sets creation order on first launch. Fetching the transaction maker first builds
     * PGWebLib, PGWPinpad, TransactionConfirmImpl and TransactionListenerImpl, with its channel,
     * ConfigSerial, logs, pinpad listener, receptor, return code, output and read-data graph. Then
     * come the test-key, hardware-test and core-state objects. The card event listener, AppConfig,
     * a new ConfigPlatf and telemetry follow, mostly reusing what already exists.
     */
    private Application injectApplication2(Application instance) {
      Application_MembersInjector.injectTransactionMaker(instance, bindTransactionMakerProvider.get());
      Application_MembersInjector.injectCardEventListener(instance, bindCardEventListenerProvider.get());
      Application_MembersInjector.injectAppConfig(instance, provideAppConfigProvider.get());
      Application_MembersInjector.injectConfigPlatf(instance, configPlatf());
      Application_MembersInjector.injectTelemetria(instance, bindPGWebDadosTelemetriaProvider.get());
      return instance;
    }

    /**
     * The maker's constructor receives the library, pinpad, confirmation, transaction listener and
     * context, while the six fields set here arrive only afterwards, so the constructor cannot use
     * them. The output and pinpad listener set here are the objects the transaction listener
     * already holds.
     */
    private TransactionMakerImpl injectTransactionMakerImpl(TransactionMakerImpl instance) {
      TransactionMakerImpl_MembersInjector.injectTransactionOutput(instance, bindBuildSaidaTransacaoProvider.get());
      TransactionMakerImpl_MembersInjector.injectTestKeyListener(instance, bindTestKeyListenerProvider.get());
      TransactionMakerImpl_MembersInjector.injectPgwebReceptor(instance, bindPGWebReceptorProvider.get());
      TransactionMakerImpl_MembersInjector.injectPinpadListenerBase(instance, bindPinpadListenerProvider.get());
      TransactionMakerImpl_MembersInjector.injectHardwareTestListener(instance, bindHardwareTestListenerProvider.get());
      TransactionMakerImpl_MembersInjector.injectTransactionCoreState(instance, transactionCoreStateProvider.get());
      return instance;
    }

    /**
     * PGWStatus comes from a module method with no arguments and is cached; this is the only place
     * that reads it.
     */
    private TransactionStatusImpl injectTransactionStatusImpl(TransactionStatusImpl instance) {
      TransactionStatusImpl_MembersInjector.injectPgwStatus(instance, providePGWStatusProvider.get());
      return instance;
    }

    /**
     * PinpadListenerImpl is built with no constructor arguments, so none of these five
     * collaborators is present until this helper returns.
     */
    private PinpadListenerImpl injectPinpadListenerImpl(PinpadListenerImpl instance) {
      PinpadListenerImpl_MembersInjector.injectLogs(instance, bindLogsProvider.get());
      PinpadListenerImpl_MembersInjector.injectPgwebReceptor(instance, bindPGWebReceptorProvider.get());
      PinpadListenerImpl_MembersInjector.injectPgweb(instance, providePGWebLibProvider.get());
      PinpadListenerImpl_MembersInjector.injectReturnCode(instance, bindReturnCodeProvider.get());
      PinpadListenerImpl_MembersInjector.injectTransactionOutput(instance, bindBuildSaidaTransacaoProvider.get());
      return instance;
    }

    /**
     * Output needs the library and the confirmation, and both are singletons shared with
     * TransactionListenerImpl.
     */
    private TransactionOutputImpl injectTransactionOutputImpl(TransactionOutputImpl instance) {
      TransactionOutputImpl_MembersInjector.injectPgweb(instance, providePGWebLibProvider.get());
      TransactionOutputImpl_MembersInjector.injectTransactionConfirm(instance, bindTransactionConfirmProvider.get());
      return instance;
    }

    /**
     * The interactor gathers eleven collaborators, most of them shared with the transaction graph.
     * Only PGWebParams is built fresh for it, and the context is taken straight from the module.
     * Because the interactor is cached, that PGWebParams lives as long as the component.
     */
    private PGWebInteractorImpl injectPGWebInteractorImpl(PGWebInteractorImpl instance) {
      PGWebInteractorImpl_MembersInjector.injectCardEventListenerBase(instance, bindCardEventListenerProvider.get());
      PGWebInteractorImpl_MembersInjector.injectTransactionMaker(instance, bindTransactionMakerProvider.get());
      PGWebInteractorImpl_MembersInjector.injectTransactionCoreState(instance, transactionCoreStateProvider.get());
      PGWebInteractorImpl_MembersInjector.injectTransactionStatus(instance, bindTransactionStatusProvider.get());
      PGWebInteractorImpl_MembersInjector.injectPgwebParams(instance, pGWebParams());
      PGWebInteractorImpl_MembersInjector.injectPgwebReceptor(instance, bindPGWebReceptorProvider.get());
      PGWebInteractorImpl_MembersInjector.injectTransactionOutput(instance, bindBuildSaidaTransacaoProvider.get());
      PGWebInteractorImpl_MembersInjector.injectPinpadConfig(instance, bindPinpadConfigProvider.get());
      PGWebInteractorImpl_MembersInjector.injectLogs(instance, bindLogsProvider.get());
      PGWebInteractorImpl_MembersInjector.injectContext(instance, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
      PGWebInteractorImpl_MembersInjector.injectControlPayUserData(instance, bindLoginProvider.get());
      return instance;
    }

    /**
     * Eleven fields and no constructor arguments. On first creation the channel and ConfigSerial
     * are built first and logs next. The pinpad listener comes next and itself fetches logs, the
     * receptor, PGWebLib, the return code and the output, so most later lines here hit caches.
     * readGetData is the last new object this chain builds.
     */
    private TransactionListenerImpl injectTransactionListenerImpl(
        TransactionListenerImpl instance) {
      TransactionListenerImpl_MembersInjector.injectChannel(instance, provideChannelProvider.get());
      TransactionListenerImpl_MembersInjector.injectConfigSerial(instance, provideConfigSerialProvider.get());
      TransactionListenerImpl_MembersInjector.injectLogs(instance, bindLogsProvider.get());
      TransactionListenerImpl_MembersInjector.injectPinpadListener(instance, bindPinpadListenerProvider.get());
      TransactionListenerImpl_MembersInjector.injectPgwebReceptor(instance, bindPGWebReceptorProvider.get());
      TransactionListenerImpl_MembersInjector.injectPgweb(instance, providePGWebLibProvider.get());
      TransactionListenerImpl_MembersInjector.injectTransactionConfirm(instance, bindTransactionConfirmProvider.get());
      TransactionListenerImpl_MembersInjector.injectTransactionOutput(instance, bindBuildSaidaTransacaoProvider.get());
      TransactionListenerImpl_MembersInjector.injectReadGetData(instance, bindReadGetDataProvider.get());
      TransactionListenerImpl_MembersInjector.injectContext(instance, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
      TransactionListenerImpl_MembersInjector.injectReturnCode(instance, bindReturnCodeProvider.get());
      return instance;
    }

    /**
     * Input validation is fetched first, and building it also creates the receptor if needed, so
     * the next line reads a cached receptor. PGWPinpad and the channel are the same objects other
     * listeners hold.
     */
    private ReadGetDataImpl injectReadGetDataImpl(ReadGetDataImpl instance) {
      ReadGetDataImpl_MembersInjector.injectInputValidation(instance, bindInputValidationProvider.get());
      ReadGetDataImpl_MembersInjector.injectPgwebReceptor(instance, bindPGWebReceptorProvider.get());
      ReadGetDataImpl_MembersInjector.injectPgweb(instance, providePGWebLibProvider.get());
      ReadGetDataImpl_MembersInjector.injectPgwPinpad(instance, providePGWPinPadProvider.get());
      ReadGetDataImpl_MembersInjector.injectTransactionConfirm(instance, bindTransactionConfirmProvider.get());
      ReadGetDataImpl_MembersInjector.injectChannel(instance, provideChannelProvider.get());
      ReadGetDataImpl_MembersInjector.injectContext(instance, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
      return instance;
    }

    /**
     * PGWPinpad and ConfigSerial are the same instances that ReadGetDataImpl, TransactionMakerImpl
     * and the pinpad fragments use.
     */
    private PinpadConfigImpl injectPinpadConfigImpl(PinpadConfigImpl instance) {
      PinpadConfigImpl_MembersInjector.injectPgwPinpad(instance, providePGWPinPadProvider.get());
      PinpadConfigImpl_MembersInjector.injectConfigSerial(instance, provideConfigSerialProvider.get());
      return instance;
    }

    private HardwareTestListenerImpl injectHardwareTestListenerImpl(
        HardwareTestListenerImpl instance) {
      HardwareTestListenerImpl_MembersInjector.injectPgwebReceptor(instance, bindPGWebReceptorProvider.get());
      HardwareTestListenerImpl_MembersInjector.injectChannel(instance, provideChannelProvider.get());
      HardwareTestListenerImpl_MembersInjector.injectContext(instance, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
      return instance;
    }

    /**
     * IPrinter comes from a module call with the context. Printer is the cached PrinterImpl, so
     * everything that reads providesPrinterProvider shares it with PrintManagerImpl.
     */
    private PrintManagerImpl injectPrintManagerImpl(PrintManagerImpl instance) {
      PrintManagerImpl_MembersInjector.injectIPrint(instance, providesIPrinterProvider.get());
      PrintManagerImpl_MembersInjector.injectPrint(instance, providesPrinterProvider.get());
      return instance;
    }

    /**
     * Card events need the transaction maker, the receptor and the PDC, plus fresh BatteryImpl and
     * ConnectionImpl objects. The last two are not shared with HomeFragment or PGWebViewModel,
     * which build their own.
     */
    private CardEventListenerImpl injectCardEventListenerImpl(CardEventListenerImpl instance) {
      CardEventListenerImpl_MembersInjector.injectTransactionMaker(instance, bindTransactionMakerProvider.get());
      CardEventListenerImpl_MembersInjector.injectPgwebReceptor(instance, bindPGWebReceptorProvider.get());
      CardEventListenerImpl_MembersInjector.injectPdc(instance, bindPDCProvider.get());
      CardEventListenerImpl_MembersInjector.injectBattery(instance, batteryImpl());
      CardEventListenerImpl_MembersInjector.injectConnection(instance, connectionImpl());
      return instance;
    }

    /**
     * Only TransactionMakerImpl's injection reads this listener. By then the maker's constructor
     * arguments have already created the pinpad listener and the output, so both are reused here.
     */
    private TestKeyListenerImpl injectTestKeyListenerImpl(TestKeyListenerImpl instance) {
      TestKeyListenerImpl_MembersInjector.injectPgwebReceptor(instance, bindPGWebReceptorProvider.get());
      TestKeyListenerImpl_MembersInjector.injectPinpadListener(instance, bindPinpadListenerProvider.get());
      TestKeyListenerImpl_MembersInjector.injectTransactionOutput(instance, bindBuildSaidaTransacaoProvider.get());
      return instance;
    }

    /**
     * Input validation gets a PasswordCheck of its own, separate from the ones
     * PasswordValidationFragment builds.
     */
    private InputValidationImpl injectInputValidationImpl(InputValidationImpl instance) {
      InputValidationImpl_MembersInjector.injectPgwebReceptor(instance, bindPGWebReceptorProvider.get());
      InputValidationImpl_MembersInjector.injectContext(instance, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
      InputValidationImpl_MembersInjector.injectPasswordCheck(instance, passwordCheck());
      return instance;
    }

    /**
     * Root-scope switch: get builds the object named by id and fetches dependencies through
     * singletonCImpl at call time. Every provider made in initialize is wrapped in DoubleCheck,
     * directly or through a bind field, so a case runs at most once per component unless it
     * throws, in which case the next get tries again.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // br.com.velmeno.payment.domain.TransactionMakerImpl
          // Fetching the five constructor arguments, and the transaction listener above all, pulls
          // in most of the payment graph before injectTransactionMakerImpl sets the maker's own
          // fields.
          return (T) singletonCImpl.injectTransactionMakerImpl(TransactionMakerImpl_Factory.newInstance(singletonCImpl.providePGWebLibProvider.get(), singletonCImpl.providePGWPinPadProvider.get(), singletonCImpl.bindTransactionConfirmProvider.get(), singletonCImpl.bindTransactionListenerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)));

          case 1: // br.com.talrezo.pgweblib.PGWebLib
          // The library and pinpad objects come from module calls that need only the application
          // context.
          return (T) PGWebLibModule_ProvidePGWebLibFactory.providePGWebLib(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // br.com.talrezo.pgweblib.PGWPinpad
          return (T) PGWebLibModule_ProvidePGWPinPadFactory.providePGWPinPad(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 3: // br.com.velmeno.payment.domain.TransactionConfirmImpl
          return (T) new TransactionConfirmImpl(singletonCImpl.providePGWebLibProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // br.com.velmeno.payment.domain.TransactionListenerImpl
          // TransactionListenerImpl is built with no arguments and gets all eleven of its
          // collaborators from injectTransactionListenerImpl.
          return (T) singletonCImpl.injectTransactionListenerImpl(TransactionListenerImpl_Factory.newInstance());

          case 5: // kotlinx.coroutines.channels.Channel<java.lang.String>
          return (T) PGWebLibModule_ProvideChannelFactory.provideChannel();

          case 6: // br.com.talrezo.posplug.serial.ConfigSerial
          return (T) PGWebLibModule_ProvideConfigSerialFactory.provideConfigSerial(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 7: // br.com.velmeno.payment.domain.LogsImpl
          // LogsImpl is built with the context; its extraction object is added afterwards by
          // injectLogsImpl.
          return (T) singletonCImpl.injectLogsImpl(LogsImpl_Factory.newInstance(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)));

          case 8: // br.com.talrezo.pgweblib.implementacao.persistencia.logs.ExtracaoLogs
          return (T) PGWebLibModule_ProvideExtracaoLogsFactory.provideExtracaoLogs(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 9: // br.com.velmeno.payment.domain.PinpadListenerImpl
          return (T) singletonCImpl.injectPinpadListenerImpl(PinpadListenerImpl_Factory.newInstance());

          case 10: // br.com.velmeno.core.domain.PGWebReceptorImpl
          // Takes no arguments, so creating the receptor never triggers any other binding.
          return (T) new PGWebReceptorImpl();

          case 11: // br.com.velmeno.payment.domain.ReturnCodeImpl
          return (T) new ReturnCodeImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 12: // br.com.velmeno.payment.domain.TransactionOutputImpl
          return (T) singletonCImpl.injectTransactionOutputImpl(TransactionOutputImpl_Factory.newInstance());

          case 13: // br.com.velmeno.payment.domain.ReadGetDataImpl
          return (T) singletonCImpl.injectReadGetDataImpl(ReadGetDataImpl_Factory.newInstance());

          case 14: // br.com.velmeno.payment.domain.InputValidationImpl
          return (T) singletonCImpl.injectInputValidationImpl(InputValidationImpl_Factory.newInstance());

          case 15: // br.com.velmeno.payment.domain.TestKeyListenerImpl
          return (T) singletonCImpl.injectTestKeyListenerImpl(TestKeyListenerImpl_Factory.newInstance());

          case 16: // br.com.velmeno.core.domain.HardwareTestListenerImpl
          return (T) singletonCImpl.injectHardwareTestListenerImpl(HardwareTestListenerImpl_Factory.newInstance());

          case 17: // br.com.velmeno.payment.di.TransactionCoreState
          // A plain constructor; the sharing comes entirely from the DoubleCheck wrapper around
          // this provider.
          return (T) new TransactionCoreState();

          case 18: // br.com.velmeno.payment.domain.CardEventListenerImpl
          return (T) singletonCImpl.injectCardEventListenerImpl(CardEventListenerImpl_Factory.newInstance());

          case 19: // br.com.velmeno.payment.domain.PDCImpl
          return (T) new PDCImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 20: // br.com.lanranex.AppConfig
          return (T) AppConfigModule_ProvideAppConfigFactory.provideAppConfig(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 21: // br.com.alvonia.gandi.IGandi
          return (T) LibsModule_ProvidesGandiFactory.providesGandi(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 22: // br.com.velmeno.core.domain.PGWebDadosTelemetriaImpl
          return (T) new PGWebDadosTelemetriaImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 23: // br.com.velmeno.core.domain.PGWebDadosApnImpl
          return (T) new PGWebDadosApnImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 24: // br.com.alvonia.gedi.interfaces.IGEDI
          return (T) LibsModule_ProvidesGediFactory.providesGedi(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 25: // br.com.velmeno.core.di.PGWebFlowModule
          // PGWebFlowModule is constructed directly with the cached receptor.
          return (T) new PGWebFlowModule(singletonCImpl.bindPGWebReceptorProvider.get());

          case 26: // br.com.velmeno.controlpay.domain.ControlPayUserDataImpl
          return (T) new ControlPayUserDataImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 27: // br.com.velmeno.features.itens.selftest.sdk.SDKInitializerImpl
          // Holds the GEDI and Gandi providers rather than instances, so building the initializer
          // creates neither object.
          return (T) new SDKInitializerImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providesGediProvider, singletonCImpl.providesGandiProvider);

          case 28: // br.com.velmeno.core.viewmodel.ControlPayViewModel
          // The first creation of ControlPayViewModel fans out. It builds the receptor, the crypto
          // object with its random helper and RSA object, PGWebTransactionImpl with the
          // transaction-maker graph, and SDKControlPayImpl. It also builds the user data, the
          // output formatter with PGWebLib, and a new notifications object that reads three
          // strings.
          return (T) AppModule_ProvideControlPayViewModelFactory.provideControlPayViewModel(singletonCImpl.bindControlPayReceptorProvider.get(), singletonCImpl.provideControlPayCryptoImplProvider.get(), singletonCImpl.bindPGWebTransactionProvider.get(), singletonCImpl.bindSDKControlPayProvider.get(), singletonCImpl.bindLoginProvider.get(), singletonCImpl.provideSaidaTransacaoFormatterProvider.get(), singletonCImpl.controlPayNotificationsImpl());

          case 29: // br.com.velmeno.controlpay.domain.ControlPayReceptorImpl
          return (T) new ControlPayReceptorImpl();

          case 30: // br.com.velmeno.controlpay.domain.ControlPayCryptoImpl
          // Crypto depends on the random helper and the RSA object, both built by module methods
          // with no arguments and cached.
          return (T) ControlPayModuleProvides_ProvideControlPayCryptoImplFactory.provideControlPayCryptoImpl(singletonCImpl.provideRandomHelperProvider.get(), singletonCImpl.providesRsaExProvider.get());

          case 31: // br.com.velmeno.controlpay.interfaces.RandomHelper
          return (T) ControlPayModuleProvides_ProvideRandomHelperFactory.provideRandomHelper();

          case 32: // br.com.velmeno.controlpay.interfaces.RsaEx
          return (T) ControlPayModuleProvides_ProvidesRsaExFactory.providesRsaEx();

          case 33: // br.com.velmeno.controlpay.domain.PGWebTransactionImpl
          return (T) singletonCImpl.injectPGWebTransactionImpl(PGWebTransactionImpl_Factory.newInstance());

          case 34: // br.com.velmeno.controlpay.domain.SDKControlPayImpl
          return (T) singletonCImpl.injectSDKControlPayImpl(SDKControlPayImpl_Factory.newInstance(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)));

          case 35: // br.com.velmeno.controlpay.domain.ControlPaySaidaTransacaoFormatter
          return (T) ControlPayModuleProvides_ProvideSaidaTransacaoFormatterFactory.provideSaidaTransacaoFormatter(singletonCImpl.providePGWebLibProvider.get());

          case 36: // java.lang.String
          // The sender id, hub name and connection string are separate cached Strings of the same
          // type; only the case number keeps them apart.
          return (T) ControlPayModuleProvides_ProvideSenderIdFactory.provideSenderId();

          case 37: // java.lang.String
          return (T) ControlPayModuleProvides_ProvideHubNameFactory.provideHubName();

          case 38: // java.lang.String
          return (T) ControlPayModuleProvides_ProvideHubListenConnectionStringFactory.provideHubListenConnectionString();

          case 39: // java.lang.String
          return (T) AppConfigModule_ProvideLibVersionFactory.provideLibVersion();

          case 40: // br.com.talrezo.bibliotecapinpad.AcessoFuncoesPinpad
          return (T) AccessModule_ProvideAcessoFuncoesPinpadFactory.provideAcessoFuncoesPinpad();

          case 41: // br.com.talrezo.bibliotecapinpad.AcessoDiretoPinpad
          // Direct pinpad access receives the cached InterfaceUsuario through
          // provideInterfaceUsuarioProvider, so it shares that object with every ReaderViewModel.
          return (T) AccessModule_ProvideAcessoDiretoPinpadFactory.provideAcessoDiretoPinpad(singletonCImpl.provideInterfaceUsuarioProvider.get());

          case 42: // br.com.velmeno.features.itens.selftest.pinpad.InterfaceUsuario
          return (T) new InterfaceUsuario(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 43: // br.com.velmeno.features.itens.selftest.settings.TestDeviceGlobalSettingsImpl
          // The settings are built with the context, and then given the GEDI and Gandi providers
          // by injectTestDeviceGlobalSettingsImpl.
          return (T) singletonCImpl.injectTestDeviceGlobalSettingsImpl(TestDeviceGlobalSettingsImpl_Factory.newInstance(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)));

          case 44: // br.com.velmeno.integration.domain.IntegrationInfoImpl
          return (T) new IntegrationInfoImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 45: // br.com.velmeno.core.domain.PGWebInteractorImpl
          // The interactor is built empty and filled by injectPGWebInteractorImpl. That helper is
          // the only reader of the transaction status and pinpad config bindings, so this is where
          // they first get created.
          return (T) singletonCImpl.injectPGWebInteractorImpl(PGWebInteractorImpl_Factory.newInstance());

          case 46: // br.com.velmeno.payment.domain.TransactionStatusImpl
          return (T) singletonCImpl.injectTransactionStatusImpl(TransactionStatusImpl_Factory.newInstance());

          case 47: // br.com.talrezo.pgweblib.PGWStatus
          return (T) PGWebLibModule_ProvidePGWStatusFactory.providePGWStatus();

          case 48: // br.com.velmeno.payment.domain.PinpadConfigImpl
          return (T) singletonCImpl.injectPinpadConfigImpl(PinpadConfigImpl_Factory.newInstance(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)));

          case 49: // br.com.velmeno.features.itens.printer.PrintManagerImpl
          return (T) singletonCImpl.injectPrintManagerImpl(PrintManagerImpl_Factory.newInstance());

          case 50: // br.com.talrezo.printer.IPrinter
          return (T) PrinterModule_Companion_ProvidesIPrinterFactory.providesIPrinter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 51: // br.com.velmeno.features.itens.printer.PrinterImpl
          return (T) new PrinterImpl();

          case 52: // br.com.lanranex.DefaultInitializeAtAppStartup
          // The startup object takes the cached print manager. Its first creation builds
          // PrintManagerImpl, and then IPrinter and PrinterImpl during that manager's field
          // injection.
          return (T) new DefaultInitializeAtAppStartup(singletonCImpl.providesPrintManagerProvider.get());

          // An id with no case fails loudly with the id as the message, instead of returning null.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
