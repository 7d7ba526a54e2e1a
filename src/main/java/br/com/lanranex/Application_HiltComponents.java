/*
 * Declares the Dagger component tree for the Android app as nested abstract classes: a root
 * singleton component plus subcomponents for activity-retained, activity, fragment, view,
 * view-with-fragment, view model and service scopes. Each child is reachable only from its parent,
 * because the parent installs a small builder module that names the child in `subcomponents`.
 * SingletonC installs ActivityRetainedC and ServiceC, ActivityRetainedC installs ActivityC and
 * ViewModelC, ActivityC installs FragmentC and ViewC, and FragmentC installs ViewWithFragmentC.
 * Hilt's component managers fetch each child's builder through the entry-point interfaces the
 * parent implements. The `_GeneratedInjector` interfaces a component implements decide which
 * application, activity and fragment classes can be injected at that level.
 */
package br.com.lanranex;

import br.com.lanranex.di.AppConfigModule;
import br.com.lanranex.di.AppModule;
import br.com.lanranex.di.ConfigPlatfModule;
import br.com.lanranex.di.HiltWrapper_DeviceGlobalSettingsModule;
import br.com.lanranex.di.HiltWrapper_InitializeAtAppStartupModule;
import br.com.lanranex.di.LibsModule;
import br.com.lanranex.interfaces.AlvoniaKernelEntryPoint;
import br.com.lanranex.ui.activity.BaseActivity_GeneratedInjector;
import br.com.lanranex.ui.activity.MainActivity_GeneratedInjector;
import br.com.lanranex.ui.fragment.AboutFragment_GeneratedInjector;
import br.com.lanranex.ui.fragment.BaseFragment_GeneratedInjector;
import br.com.lanranex.ui.fragment.CPPrintsListFragment_GeneratedInjector;
import br.com.lanranex.ui.fragment.HomeFragment_GeneratedInjector;
import br.com.lanranex.ui.fragment.PasswordValidationFragment_GeneratedInjector;
import br.com.lanranex.ui.fragment.PinpadFragment_GeneratedInjector;
import br.com.lanranex.ui.fragment.PinpadSimulatorPairingFragment_GeneratedInjector;
import br.com.lanranex.ui.fragment.PrintReportsFragment_GeneratedInjector;
import br.com.lanranex.ui.fragment.ReceiptFragment_GeneratedInjector;
import br.com.lanranex.ui.fragment.SplashFragment_GeneratedInjector;
import br.com.lanranex.ui.fragment.loginconfig.ConfigPdcFragment_GeneratedInjector;
import br.com.lanranex.ui.fragment.loginconfig.LoginFragment_GeneratedInjector;
import br.com.lanranex.ui.fragment.portal.FragmentPortalWebView_GeneratedInjector;
import br.com.lanranex.ui.fragment.selftest.CtlsReaderFragment_GeneratedInjector;
import br.com.lanranex.ui.fragment.selftest.HardwareTestFragment_GeneratedInjector;
import br.com.lanranex.ui.fragment.selftest.IccReaderFragment_GeneratedInjector;
import br.com.lanranex.ui.fragment.selftest.InfoFragment_GeneratedInjector;
import br.com.lanranex.ui.fragment.selftest.MagStripeReaderFragment_GeneratedInjector;
import br.com.lanranex.ui.fragment.selftest.NetworkFragment_GeneratedInjector;
import br.com.lanranex.ui.fragment.selftest.PrinterFragment_GeneratedInjector;
import br.com.lanranex.ui.fragment.selftest.ScreenFragment_GeneratedInjector;
import br.com.lanranex.ui.fragment.selftest.TouchFragment_GeneratedInjector;
import br.com.lanranex.ui.fragment.selftest.InnerCardReaderTestFragment_GeneratedInjector;
import br.com.lanranex.ui.fragment.selftest.InnerDeviceStatusFragment_GeneratedInjector;
import br.com.lanranex.ui.fragment.selftest.InnerTestInterfaceIOFragment_GeneratedInjector;
import br.com.lanranex.ui.fragment.selftest.KeyButtonsFragment_GeneratedInjector;
import br.com.lanranex.ui.fragment.selftest.KeyboardPhysicalFragment_GeneratedInjector;
import br.com.lanranex.ui.fragment.selftest.NotAvailableFragment_GeneratedInjector;
import br.com.lanranex.viewmodel.AboutViewModel_HiltModules;
import br.com.lanranex.viewmodel.AppViewModel_HiltModules;
import br.com.lanranex.viewmodel.InfoAppViewModel_HiltModules;
import br.com.lanranex.viewmodel.ReleaseNotesViewModel_HiltModules;
import br.com.lanranex.viewmodel.ReportsViewModel_HiltModules;
import br.com.lanranex.viewmodel.SelfTestSharedViewModel_HiltModules;
import br.com.lanranex.viewmodel.SplashViewModel_HiltModules;
import br.com.lanranex.viewmodel.ValueViewModel_HiltModules;
import br.com.velmeno.controlpay.di.ControlPayModule;
import br.com.velmeno.controlpay.di.ControlPayModuleProvides;
import br.com.velmeno.core.di.PGWebModule;
import br.com.velmeno.core.viewmodel.ControlPayViewModel_HiltModules;
import br.com.velmeno.core.viewmodel.PGWebViewModel_HiltModules;
import br.com.velmeno.core.viewmodel.PrinterViewModel_HiltModules;
import br.com.velmeno.features.di.AccessModule;
import br.com.velmeno.features.di.BatteryModule;
import br.com.velmeno.features.di.ConnectionModule;
import br.com.velmeno.features.di.HiltWrapper_SettingsModule;
import br.com.velmeno.features.di.NetworkModule;
import br.com.velmeno.features.di.NetworkServiceModule;
import br.com.velmeno.features.di.PinpadModule;
import br.com.velmeno.features.di.PrinterModule;
import br.com.velmeno.features.viewmodel.InfoViewModel_HiltModules;
import br.com.velmeno.features.viewmodel.InterfaceTestViewModel_HiltModules;
import br.com.velmeno.features.viewmodel.KeyButtonsViewModel_HiltModules;
import br.com.velmeno.features.viewmodel.NetworkViewModel_HiltModules;
import br.com.velmeno.features.viewmodel.ReaderViewModel_HiltModules;
import br.com.velmeno.features.viewmodel.ScreenViewModel_HiltModules;
import br.com.velmeno.integration.broadcast.ConfirmationReceiver;
import br.com.velmeno.integration.di.IntegrationModule;
import br.com.velmeno.integration.viewmodel.IntegrationViewModel_HiltModules;
import br.com.velmeno.payment.di.PGWebLibModule;
import br.com.velmeno.payment.di.TransactionModule;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Pure holder for the component and module types; it keeps no state of its own.
 */
public final class Application_HiltComponents {
  /**
   * Private so the holder itself can never be instantiated; only its nested types are used.
   */
  private Application_HiltComponents() {
  }

  /**
   * Lowest level, under FragmentC, for views attached to a fragment. It declares no modules, so
   * every binding it offers comes from FragmentC, ActivityC, ActivityRetainedC or SingletonC.
   * FragmentC exposes its builder through
   * ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC, created once per fragment. Each `_GeneratedInjector` it implements makes
   * one fragment class injectable here. A fragment whose injector is not in this list cannot be
   * injected through this component. DefaultViewModelFactories.FragmentEntryPoint supplies the
   * view model factory that fragments use by default, and ViewWithFragmentCBuilderModule lets
   * views inside the fragment build ViewWithFragmentC.
   */
  @Subcomponent(
      modules = Application_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements AboutFragment_GeneratedInjector,
      BaseFragment_GeneratedInjector,
      CPPrintsListFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      PasswordValidationFragment_GeneratedInjector,
      PinpadFragment_GeneratedInjector,
      PinpadSimulatorPairingFragment_GeneratedInjector,
      PrintReportsFragment_GeneratedInjector,
      ReceiptFragment_GeneratedInjector,
      SplashFragment_GeneratedInjector,
      ConfigPdcFragment_GeneratedInjector,
      LoginFragment_GeneratedInjector,
      FragmentPortalWebView_GeneratedInjector,
      HardwareTestFragment_GeneratedInjector,
      InnerCardReaderTestFragment_GeneratedInjector,
      InnerDeviceStatusFragment_GeneratedInjector,
      InnerTestInterfaceIOFragment_GeneratedInjector,
      KeyButtonsFragment_GeneratedInjector,
      KeyboardPhysicalFragment_GeneratedInjector,
      NotAvailableFragment_GeneratedInjector,
      CtlsReaderFragment_GeneratedInjector,
      IccReaderFragment_GeneratedInjector,
      InfoFragment_GeneratedInjector,
      MagStripeReaderFragment_GeneratedInjector,
      NetworkFragment_GeneratedInjector,
      PrinterFragment_GeneratedInjector,
      ScreenFragment_GeneratedInjector,
      TouchFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Reached by ActivityC through FragmentCBuilderModule and
    // FragmentComponentManager.FragmentComponentBuilderEntryPoint.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC for views that are not hosted in a fragment. It has no modules and no
   * injectors, so it only passes on the bindings of ActivityC and its ancestors.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Created per view model. Its parent is ActivityRetainedC, not ActivityC, so view models see
   * retained-scope and singleton bindings but no activity bindings. Each of the 18 `BindsModule`
   * entries adds one view model's binding to the map that HiltViewModelFactory reads through
   * ViewModelFactoriesEntryPoint. The same 18 view models appear as `KeyModule` entries in
   * ActivityRetainedC, so adding a view model touches both lists.
   */
  @Subcomponent(
      modules = {
          AboutViewModel_HiltModules.BindsModule.class,
          AppViewModel_HiltModules.BindsModule.class,
          ControlPayViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          InfoAppViewModel_HiltModules.BindsModule.class,
          InfoViewModel_HiltModules.BindsModule.class,
          IntegrationViewModel_HiltModules.BindsModule.class,
          InterfaceTestViewModel_HiltModules.BindsModule.class,
          KeyButtonsViewModel_HiltModules.BindsModule.class,
          NetworkViewModel_HiltModules.BindsModule.class,
          PGWebViewModel_HiltModules.BindsModule.class,
          PrinterViewModel_HiltModules.BindsModule.class,
          ReaderViewModel_HiltModules.BindsModule.class,
          ReleaseNotesViewModel_HiltModules.BindsModule.class,
          ReportsViewModel_HiltModules.BindsModule.class,
          ScreenViewModel_HiltModules.BindsModule.class,
          SelfTestSharedViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          ValueViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Bound by ViewModelCBuilderModule, which ActivityRetainedC installs, so a new ViewModelC is
    // built from the retained component for each view model.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC, created per activity instance. It installs the builder modules for
   * FragmentC and ViewC, which makes fragments and views its children.
   * HiltWrapper_DeviceGlobalSettingsModule is installed at this level, so its bindings are visible
   * to activities, fragments and views but not to view models or services. BaseActivity and
   * MainActivity are the activities injectable here.
   */
  @Subcomponent(
      modules = {
          Application_HiltComponents.FragmentCBuilderModule.class,
          Application_HiltComponents.ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          HiltWrapper_DeviceGlobalSettingsModule.class
      }
  )
  public abstract static class ActivityC implements BaseActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Reached through ActivityCBuilderModule and
    // ActivityComponentManager.ActivityComponentBuilderEntryPoint on ActivityRetainedC.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Retained component that sits between the application and each activity, and in Hilt it
   * outlives configuration changes. It parents both ActivityC and ViewModelC, so view models share
   * it with the activity that hosts them. The `KeyModule` entries, one per view model, pair with
   * the `BindsModule` entries in ViewModelC. The lifecycle module and entry point give access to
   * the retained lifecycle.
   */
  @Subcomponent(
      modules = {
          AboutViewModel_HiltModules.KeyModule.class,
          AppViewModel_HiltModules.KeyModule.class,
          Application_HiltComponents.ActivityCBuilderModule.class,
          Application_HiltComponents.ViewModelCBuilderModule.class,
          ControlPayViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          InfoAppViewModel_HiltModules.KeyModule.class,
          InfoViewModel_HiltModules.KeyModule.class,
          IntegrationViewModel_HiltModules.KeyModule.class,
          InterfaceTestViewModel_HiltModules.KeyModule.class,
          KeyButtonsViewModel_HiltModules.KeyModule.class,
          NetworkViewModel_HiltModules.KeyModule.class,
          PGWebViewModel_HiltModules.KeyModule.class,
          PrinterViewModel_HiltModules.KeyModule.class,
          ReaderViewModel_HiltModules.KeyModule.class,
          ReleaseNotesViewModel_HiltModules.KeyModule.class,
          ReportsViewModel_HiltModules.KeyModule.class,
          ScreenViewModel_HiltModules.KeyModule.class,
          SelfTestSharedViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          ValueViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // SingletonC obtains this builder through ActivityRetainedCBuilderModule and the
    // ActivityRetainedComponentBuilder entry point it implements.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Child of SingletonC for services. It implements no service injector and declares no modules,
   * so it only passes on singleton bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          AccessModule.class,
          AppConfigModule.class,
          AppModule.class,
          ApplicationContextModule.class,
          Application_HiltComponents.ActivityRetainedCBuilderModule.class,
          Application_HiltComponents.ServiceCBuilderModule.class,
          BatteryModule.class,
          ConfigPlatfModule.class,
          ConnectionModule.class,
          ControlPayModule.class,
          ControlPayModuleProvides.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_InitializeAtAppStartupModule.class,
          HiltWrapper_SettingsModule.class,
          IntegrationModule.class,
          LibsModule.class,
          NetworkModule.class,
          NetworkServiceModule.class,
          PGWebLibModule.class,
          PGWebModule.class,
          PinpadModule.class,
          PrinterModule.class,
          TransactionModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements Application_GeneratedInjector,
      AlvoniaKernelEntryPoint,
      ConfirmationReceiver.ConfirmationReceiverEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  @dagger.Module(
      subcomponents = Application_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * An alias binding; Dagger hands out the ViewWithFragmentC.Builder itself with no wrapping.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC, which makes FragmentC an activity child.
   */
  @dagger.Module(
      subcomponents = Application_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC next to FragmentCBuilderModule, so fragments and plain views share the
   * same parent.
   */
  @dagger.Module(
      subcomponents = Application_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, not ActivityC, which is why view models cannot see
   * activity-scoped bindings.
   */
  @dagger.Module(
      subcomponents = Application_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, so each activity component is built from the retained
   * component.
   */
  @dagger.Module(
      subcomponents = Application_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed by SingletonC; it is the only way into the activity branch.
   */
  @dagger.Module(
      subcomponents = Application_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed by SingletonC; ServiceC has no other path to a parent.
   */
  @dagger.Module(
      subcomponents = Application_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
