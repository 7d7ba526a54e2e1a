package br.com.lanranex.ui.fragment

import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import br.com.lanranex.NavGraphDirections
import br.com.lanranex.R
import br.com.lanranex.interfaces.MenuDrawer
import br.com.lanranex.ui.fragment.selftest.PrinterFragment
import br.com.lanranex.ui.fragment.selftest.PrinterFragment_GeneratedInjector
import br.com.lanranex.viewmodel.InnerFragmentNavigationController
import br.com.lanranex.viewmodel.SelfTestSharedViewModel
import br.com.lanranex.viewmodel.ValueViewModel
import br.com.velmeno.controlpay.domain.ControlPayReceptorImpl
import br.com.velmeno.controlpay.domain.ControlPaySaidaTransacaoFormatter
import br.com.velmeno.controlpay.domain.ControlPayUserDataImpl
import br.com.velmeno.core.di.PGWebFlowModule
import br.com.velmeno.core.domain.PGWebDadosApnImpl
import br.com.velmeno.core.domain.PGWebDadosTelemetriaImpl
import br.com.velmeno.core.domain.TermInfo
import br.com.velmeno.core.model.PGWStage
import br.com.velmeno.core.viewmodel.PGWebViewModel
import br.com.velmeno.core.viewmodel.PrinterViewModel
import br.com.velmeno.features.itens.connection.ConnectionImpl
import br.com.velmeno.features.itens.printer.PrintManager
import br.com.velmeno.integration.domain.IntegrationInfoImpl
import br.com.velmeno.payment.PaymentGraph
import br.com.velmeno.payment.domain.PDCImpl
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.TestViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Provider

/**
 * The activity the screens run in for the tests, standing where MainActivity will: the main graph
 * (opening on [start]), the payment objects joined as the app's component joins them, and the
 * stages routed to the screens as BaseActivity.validateStage routes them.
 */
class ScreensHost : AppCompatActivity(), GeneratedComponentManager<Any>, MenuDrawer {
    val pgweb by lazy { ViewModelProvider(this)[PGWebViewModel::class.java] }
    val stages = mutableListOf<PGWStage>()
    val nav by lazy { (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController }
    private val inner by lazy { ViewModelProvider(this)[InnerFragmentNavigationController::class.java] }
    val userData by lazy { ControlPayUserDataImpl(this) }
    private val controlPayReceptor = ControlPayReceptorImpl()

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_Lanranex)
        super.onCreate(savedInstanceState)
        val toolbar = Toolbar(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar)
            addView(FragmentContainerView(this@ScreensHost).apply { id = R.id.nav_host_fragment })
        })
        setSupportActionBar(toolbar)
        val host = NavHostFragment()
        supportFragmentManager.beginTransaction().add(R.id.nav_host_fragment, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.graph = host.navController.navInflater.inflate(R.navigation.nav_graph).apply { setStartDestination(start) }
        // as MainActivity starts it
        pgweb.restartJob()
        PGWebFlowModule(graph.receptor).start(lifecycleScope) { pgweb.handleTransaction(it) }
        pgweb.pgwStageObserver.observe(this) { it?.let(::route) }
    }

    private fun route(stage: PGWStage) {
        stages += stage
        when {
            stage is PGWStage.Receipt ->
                nav.navigate(NavGraphDirections.actionReceipt(stage.messageResult, stage.cardholderReceipt, stage.receipts, stage.isReport))
            stage is PGWStage.PrintReports -> nav.navigate(NavGraphDirections.actionReports())
            stage is PGWStage.Installation -> nav.navigate(NavGraphDirections.actionToConfig())
            stage is PGWStage.Logout -> nav.navigate(NavGraphDirections.actionToLogout(true))
            stage is PGWStage.SelfTestBottomSheet -> nav.navigate(NavGraphDirections.actionSelfTestBottomSheet(stage.iRet, stage.message!!))
            stage is PGWStage.Home || stage is PGWStage.ShowToastMessage || stage is PGWStage.Leave -> Unit
            inner.isActive -> inner(stage)
            stage is PGWStage.LoadingDisplay -> Unit
            else -> {
                inner(stage)
                nav.navigate(
                    if (pgweb.isAdmTransaction() || !stage.notAdmMenu) NavGraphDirections.actionGlobalAdmFragment()
                    else NavGraphDirections.actionGlobalValueFragment(pgweb.amount)
                )
            }
        }
        pgweb.resetStage(stage)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = factory { when (it) {
        PGWebViewModel::class.java -> PGWebViewModel(
            IntegrationInfoImpl(this), graph.interactor, graph.receptor, TermInfo(this), PDCImpl(this),
            ConnectionImpl(this), PGWebDadosTelemetriaImpl(this), PGWebDadosApnImpl(this), controlPayReceptor,
            ControlPaySaidaTransacaoFormatter(graph.pgweb), userData, graph.coreState,
        )
        ValueViewModel::class.java -> ValueViewModel(IntegrationInfoImpl(this), graph.interactor)
        PrinterViewModel::class.java -> printerViewModel()
        else -> it.getDeclaredConstructor().newInstance() as ViewModel
    } }

    private fun factory(create: (Class<*>) -> ViewModel) = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = create(modelClass) as T
    }

    /** The fragment component: the fields the generated injectors set, and the fragments' Hilt view models. */
    private val fragmentComponent = object : FragmentComponent, GeneratedComponent, BaseFragment_GeneratedInjector,
        ReceiptFragment_GeneratedInjector, PrintReportsFragment_GeneratedInjector, PrinterFragment_GeneratedInjector,
        DefaultViewModelFactories.FragmentEntryPoint {
        override fun injectBaseFragment(baseFragment: BaseFragment) = Unit
        override fun injectPrinterFragment(printerFragment: PrinterFragment) = Unit
        override fun injectPrintReportsFragment(printReportsFragment: PrintReportsFragment) = Unit
        override fun injectReceiptFragment(receiptFragment: ReceiptFragment) {
            ReceiptFragment_MembersInjector.injectPdc(receiptFragment, PDCImpl(this@ScreensHost))
            ReceiptFragment_MembersInjector.injectControlPayUserData(receiptFragment, ControlPayUserDataImpl(this@ScreensHost))
        }
        override fun getHiltInternalFactoryFactory() =
            TestViewModelFactories.of(setOf(PrinterViewModel::class.java.name, SelfTestSharedViewModel::class.java.name), viewModels)
    }

    private val viewModels = object : ViewModelComponentBuilder {
        override fun savedStateHandle(handle: SavedStateHandle) = this
        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this
        override fun build(): ViewModelComponent = object : ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
            override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> = mapOf(PrinterViewModel::class.java.name to Provider {
                printerViewModel()
            }, SelfTestSharedViewModel::class.java.name to Provider {
                SelfTestSharedViewModel(this@ScreensHost).apply { pgwebReceptor = graph.receptor }
            })
        }
    }

    private fun printerViewModel() =
        PrinterViewModel(assets, printManager, TermInfo(this), this).apply { pgwebInteractor = graph.interactor }

    // the drawer the screens lock and unlock: this host has none
    override fun lockDrawer() = Unit
    override fun unlockDrawer() = Unit
    override fun blockMenuItems(block: Boolean) = Unit
    override fun updateTitle(string: String) = Unit
    override fun updateSubtitleTitle(string: String) = Unit
    override fun updateHierarchySubTitle(nextStep: String) = Unit
    override fun validateToolbarState() = Unit

    override fun generatedComponent(): Any = object : FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
        override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment) = this
            override fun build(): FragmentComponent = fragmentComponent
        }
    }

    companion object {
        lateinit var graph: PaymentGraph
        lateinit var printManager: PrintManager
        var start = R.id.printReportsFragment
    }
}

/** The application the screens' tests run in: the one flag the Hilt fragments read from the app's component. */
class ScreensApp : android.app.Application(), GeneratedComponentManager<Any> {
    override fun generatedComponent(): Any = object : dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, GeneratedComponent {
        override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
    }
}
