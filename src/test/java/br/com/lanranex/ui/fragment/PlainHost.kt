/*
 * Makes every Hilt lookup from the app and from PlainHost resolve to PlainComponent, whose
 * fragment builder always yields the single Injectors object. PlainHost sets up a
 * NavHostController over R.xml.nav_graph in which both navigators only record destination ids.
 * Tests therefore move the graph with nav and then open the matching fragment with show. The
 * host's view models come from its own factory, which shares one PaymentGraph that is built on the
 * first request and closed in onDestroy.
 */
package br.com.lanranex.ui.fragment

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import br.com.lanranex.R
import br.com.lanranex.ui.fragment.portal.FragmentPortalWebView
import br.com.lanranex.viewmodel.ValueViewModel
import br.com.lanranex.ui.fragment.portal.FragmentPortalWebView_GeneratedInjector
import br.com.lanranex.ui.fragment.portal.FragmentPortalWebView_MembersInjector
import br.com.talrezo.posplug.serial.ConfigSerial
import br.com.velmeno.controlpay.domain.ControlPayReceptorImpl
import br.com.velmeno.controlpay.domain.ControlPaySaidaTransacaoFormatter
import br.com.velmeno.controlpay.domain.ControlPayUserDataImpl
import br.com.velmeno.core.domain.PGWebDadosApnImpl
import br.com.velmeno.core.domain.PGWebDadosTelemetriaImpl
import br.com.velmeno.core.domain.TermInfo
import br.com.velmeno.core.viewmodel.PGWebViewModel
import br.com.velmeno.features.itens.connection.ConnectionImpl
import br.com.velmeno.integration.domain.IntegrationInfoImpl
import br.com.velmeno.payment.PaymentGraph
import br.com.velmeno.payment.domain.PDCImpl
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager

/**
 * A plain activity for the app's screens until MainActivity runs: the fragments' Hilt injectors
 * are answered by hand with the objects the Dagger component gives them, the activity's
 * PGWebViewModel is joined as PaymentGraph joins the payment objects, and the main graph's
 * fragment destinations are recorded instead of opened.
 */
object PlainComponent : GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint {
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    /**
     * fragment ignores its argument and build returns the same Injectors every time, so each
     * inject call builds whatever a fragment needs afresh.
     */
    override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
        override fun fragment(fragment: Fragment) = this
        override fun build(): FragmentComponent = Injectors
    }

    private object Injectors : GeneratedComponent, FragmentComponent, BaseFragment_GeneratedInjector,
        PinpadFragment_GeneratedInjector, PinpadSimulatorPairingFragment_GeneratedInjector,
        FragmentPortalWebView_GeneratedInjector {
        /**
         * BaseFragment gets nothing injected.
         */
        override fun injectBaseFragment(baseFragment: BaseFragment) = Unit
        /**
         * Each call makes a new ConfigSerial from the fragment's context; requireContext throws
         * unless the fragment is attached.
         */
        override fun injectPinpadFragment(pinpadFragment: PinpadFragment) =
            PinpadFragment_MembersInjector.injectConfigSerial(pinpadFragment, ConfigSerial(pinpadFragment.requireContext()))
        override fun injectPinpadSimulatorPairingFragment(fragment: PinpadSimulatorPairingFragment) =
            PinpadSimulatorPairingFragment_MembersInjector.injectConfig(fragment, ConfigSerial(fragment.requireContext()))
        /**
         * The portal screen receives a new PDCImpl built on its own context.
         */
        override fun injectFragmentPortalWebView(fragmentPortalWebView: FragmentPortalWebView) =
            FragmentPortalWebView_MembersInjector.injectPdc(fragmentPortalWebView, PDCImpl(fragmentPortalWebView.requireContext()))
    }
}

class PlainApplication : android.app.Application(), GeneratedComponentManager<Any> {
    /**
     * The application hands out the same component as the activity.
     */
    override fun generatedComponent(): Any = PlainComponent
}

/**
 * navigate appends the destination id and returns the destination without showing it, and
 * popBackStack reports every pop as done.
 */
class RecordingNavigator(private val name: String) : Navigator<NavDestination>() {
    /**
     * Ids are kept in navigation order, and repeats are kept too.
     */
    val opened = mutableListOf<Int>()
    override fun createDestination() = NavDestination(name)
    override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?) =
        destination.also { opened += it.id }
    override fun popBackStack() = true
}

class PlainHost : AppCompatActivity(), GeneratedComponentManager<Any> {
    /**
     * Made on the first view model request, so that every model shares one graph.
     */
    lateinit var graph: PaymentGraph
    val fragments = RecordingNavigator("fragment")
    lateinit var nav: NavHostController

    override fun generatedComponent(): Any = PlainComponent

    /**
     * ValueViewModel and PGWebViewModel use the same graph's interactor; any class other than
     * ValueViewModel gets a PGWebViewModel.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val c: Context = applicationContext
                if (!::graph.isInitialized) graph = PaymentGraph(c)
                if (modelClass == ValueViewModel::class.java) return ValueViewModel(IntegrationInfoImpl(c), graph.interactor) as T
                return PGWebViewModel(
                    IntegrationInfoImpl(c), graph.interactor, graph.receptor, TermInfo(c), PDCImpl(c),
                    ConnectionImpl(c), PGWebDadosTelemetriaImpl(c), PGWebDadosApnImpl(c), ControlPayReceptorImpl(),
                    ControlPaySaidaTransacaoFormatter(graph.pgweb), ControlPayUserDataImpl(c), graph.coreState,
                ) as T
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so the AppCompat views made afterwards use it.
        setTheme(R.style.Theme_Lanranex)
        super.onCreate(savedInstanceState)
        // The FrameLayout is both the container show replaces and the view that carries the
        // controller, so a fragment's navigation lookup from its views reaches nav.
        setContentView(FrameLayout(this).apply { id = R.id.nav_host_fragment })
        // Gives the activity a support action bar, so supportActionBar is not null for screens
        // that use it.
        setSupportActionBar(Toolbar(this))
        nav = NavHostController(this).apply {
            setViewModelStore(viewModelStore)
            // Both navigators are added before setGraph, because the graph's destinations are
            // created by the navigators with those names.
            navigatorProvider.addNavigator("fragment", fragments)
            navigatorProvider.addNavigator("dialog", RecordingNavigator("dialog"))
            setGraph(R.xml.nav_graph)
        }
        Navigation.setViewNavController(findViewById(R.id.nav_host_fragment), nav)
        // as MainActivity does when it starts
        ViewModelProvider(this)[PGWebViewModel::class.java].restartJob()
    }

    /** Opens [fragment] where the navigation shows the destination it reached. */
    fun show(fragment: Fragment) = fragment.also {
        // commitNow runs the transaction at once, so the fragment's views can be found as soon as
        // show returns.
        supportFragmentManager.beginTransaction().replace(R.id.nav_host_fragment, it).commitNow()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The graph is closed only if a view model request created it.
        if (::graph.isInitialized) graph.close()
    }
}
