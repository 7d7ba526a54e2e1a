package br.com.lanranex.ui.fragment

import android.os.Bundle
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import br.com.lanranex.R
import br.com.lanranex.extensions.currentDestinationId
import br.com.lanranex.extensions.requestDisallowTouchEvent
import br.com.lanranex.extensions.requireSupportActionBar
import br.com.velmeno.core.model.PGWStage
import br.com.velmeno.core.viewmodel.ControlPayViewModel
import br.com.velmeno.core.viewmodel.PGWebViewModel
import br.com.velmeno.features.itens.connection.ConnectionImpl
import br.com.velmeno.features.itens.connection.connections
import br.com.velmeno.payment.model.DisplayType
import br.com.velmeno.payment.model.PGWInfoApp
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
open class BaseFragment : Hilt_BaseFragment {

    constructor() : super()

    /**
     * The id is the content layout inflated by Fragment.
     */
    constructor(id: Int) : super(id)

    @Inject
    lateinit var controlPayViewModel: ControlPayViewModel
    /**
     * Activity-scoped, so every fragment in the same activity shares this instance and its
     * lastStage.
     */
    val pgwebViewModel: PGWebViewModel by activityViewModels()

    /**
     * Comunicação com serviço da pay
     */
    protected val connection: ConnectionImpl by connections()

    /**
     * Host de navegação do fluxo da pay
     */
    internal val navHostFragment by lazy {
        // Resolved once on first access and then cached. The cast throws if the container is
        // absent or holds another fragment type.
        childFragmentManager.findFragmentById(R.id.fragmentContainerBase) as NavHostFragment
    }

    /**
     * Controller do host de navegação do fluxo da pay
     */
    protected val navController: NavController by lazy {
        navHostFragment.navController
    }

    /**
     * Host de navegação do fluxo de login
     */
    internal val navHostFramentLogin by lazy {
        childFragmentManager.findFragmentById(R.id.fragmentContainerBaseLogin) as NavHostFragment
    }

    /**
     * Controller do host de navegação do fluxo de login
     */
    protected val navLoginController: NavController by lazy {
        navHostFramentLogin.navController
    }

    /**
     * Indica se o destino atual é valueFragment ou admFragment e se o último estágio
     * é um Display do tipo INSERT.
     */
    private fun isValueFragmentAndIsReaderInsertFragment() =
        arrayOf(
            R.id.valueFragment,
            R.id.admFragment
        ).contains(currentDestinationId)
            && pgwebViewModel.lastStage is PGWStage.Display
            && (pgwebViewModel.lastStage as? PGWStage.Display)?.display?.type == DisplayType.INSERT

    /**
     * Returns null when the fragment has no context, such as before attach or after detach.
     */
    protected fun getInfoAppPG(): PGWInfoApp? {
        return context?.let {
            PGWInfoApp(
                it.getString(R.string.app_name),
                it.getString(R.string.company_name),
                "4.1.63.22_PROD_alvonia",
                it.getString(R.string.capacity)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestDisallowTouchEvent(false)
    }

    /**
     * Registra um callback de voltar que, se [doBeforeCancelling] retornar true,
     * cancela a operação e executa [doAfterCancelling].
     *
     * @param [doBeforeCancelling] opcional, decide se o cancelamento deve seguir
     * @param [doAfterCancelling] opcional, ação extra após o cancelamento
     */
    fun cancelTransactionOnBackPressed(
        doBeforeCancelling: () -> Boolean = { true },
        doAfterCancelling: () -> Unit = {}
    ) {
        // Tied to viewLifecycleOwner, so it must be called after the view exists and is dropped
        // when the view is destroyed. While registered, back no longer pops; it only cancels.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (doBeforeCancelling()) {
                cancelOperation()
                doAfterCancelling()
            }
        }
    }

    protected fun cancelOperation() {
        // A false result from cancelTransaction falls back to sending the -210 parameter, so a
        // back press always leaves some cancellation request. The flag is true only on
        // valueFragment or admFragment with an INSERT display as the last stage.
        if (!pgwebViewModel.cancelTransaction(isValueFragmentAndIsReaderInsertFragment())) {
            pgwebViewModel.callAddParam(
                "-210"
            )
        }
    }

    protected fun navigateLoginToFragment(direction: NavDirections) =
        navLoginController.navigate(direction)

    /**
     * Exibe ou oculta a action bar.
     */
    protected fun toggleActionBar(show: Boolean){
        if (show) {
            requireSupportActionBar().show()
        } else {
            requireSupportActionBar().hide()
        }
    }

}

/** The view models as the fragments call them, by their Java getter names. */
fun BaseFragment.getControlPayViewModel() = controlPayViewModel
fun BaseFragment.getPgwebViewModel() = pgwebViewModel
