/*
 * Hosts a transaction's steps under a header of title and amount. On view creation it loads the
 * inner graph into navController, seeds the amount and binds the header and cancel button to the
 * activity-wide ValueViewModel. It then registers with InnerFragmentNavigationController and
 * observes its stages. showStage turns each stage into an inner navigation, a header change or a
 * menu sheet. onDestroyView unregisters, so stages stop coming once the view is gone.
 */
package br.com.lanranex.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import br.com.lanranex.R
import br.com.lanranex.ui.fragment.inner.InnerReaderFragmentArgs
import br.com.lanranex.viewmodel.InnerFragmentNavigationController
import br.com.lanranex.viewmodel.ValueViewModel
import br.com.velmeno.core.extensions.formatValue
import br.com.velmeno.core.model.PGWStage
import br.com.velmeno.payment.model.DisplayType

/**
 * The sale screen: the amount and a title over the transaction's steps (card reader, PIN, typed
 * data, menus), which the activity hands over through InnerFragmentNavigationController while this
 * screen is active. The operator may cancel while the step allows it.
 */
open class ValueFragment(contentLayoutId: Int = R.layout.fragment_value) : BaseFragment(contentLayoutId) {

    /**
     * Both view models are scoped to the activity, so the inner steps, which use the same
     * ValueViewModel, share this instance.
     */
    private val innerNavigation by activityViewModels<InnerFragmentNavigationController>()
    private val valueViewModel by activityViewModels<ValueViewModel>()

    /** The amount the screen opens with; the admin screen has none. */
    protected open val initialAmount: String? get() = arguments?.getString("amount")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = view.findViewById<TextView>(R.id.tv_value_title)
        val amount = view.findViewById<TextView>(R.id.tv_value_amount)
        val cancel = view.findViewById<Button>(R.id.btn_value_cancel)
        // The inner graph must be set before any stage is observed, because navigateInner
        // navigates within it.
        navController.setGraph(R.navigation.inner_value_nav_graph)

        valueViewModel.setAmount(initialAmount)
        valueViewModel.title.observe(viewLifecycleOwner) {
            // A null title or the HIDE_TITLE marker hides the line. InnerCaptureFragment, for
            // example, sets the marker while it shows its own prompt.
            title.isVisible = it != null && it != HIDE_TITLE
            title.text = it
        }
        valueViewModel.amount.observe(viewLifecycleOwner) {
            // Only a non-empty amount other than HIDE_VALUE is shown, formatted by formatValue.
            amount.isVisible = !it.isNullOrEmpty() && it != HIDE_VALUE
            amount.text = it?.formatValue()
        }
        valueViewModel.isCancelable.observe(viewLifecycleOwner) { cancel.isVisible = it }
        cancel.setOnClickListener { cancelOperation() }
        cancelTransactionOnBackPressed()

        // Paired with deactivateFragment in onDestroyView, which must run for every activation.
        innerNavigation.activeFragment()
        innerNavigation().observe(viewLifecycleOwner) { showStage(it) }
    }

    override fun onDestroyView() {
        // This runs before super, so the controller stops sending stages while the view still
        // exists.
        innerNavigation.deactivateFragment()
        super.onDestroyView()
    }

    private fun showStage(stage: PGWStage) {
        when (stage) {
            is PGWStage.Display -> when (stage.display.type) {
                // Reader-type displays open the reader step with the current cancel flag, which
                // defaults to true when nothing has been set yet. Every other display type only
                // changes the title.
                DisplayType.INSERT, DisplayType.QRCODE, DisplayType.REMOVE, DisplayType.FAIL ->
                    navigateInner(
                        R.id.innerReaderFragment,
                        InnerReaderFragmentArgs(valueViewModel.isCancelable.value ?: true, stage.display).toBundle()
                    )
                else -> valueViewModel.updateTitle(stage.display.message)
            }
            is PGWStage.LoadingDisplay -> valueViewModel.updateTitle(getString(R.string.processing))
            is PGWStage.Pin -> {
                // The digit count is handed over before moving to the PIN step.
                pgwebViewModel.updatePinCount(stage.pin, stage.numberOfDigits)
                valueViewModel.updateTitle(stage.pin)
                navigateInner(R.id.innerPinFragment)
            }
            is PGWStage.MoreDataCapture ->
                navigateInner(R.id.innerCaptureFragment, bundleOf("capture" to stage.captura))
            is PGWStage.MoreDataMenu -> {
                valueViewModel.updateTitle(stage.menu.title)
                // The menu is shown as a child of this fragment, under the tag "menu", instead of
                // through the inner graph.
                MenuBottomSheetFragment.newInstance(stage.menu).show(childFragmentManager, "menu")
            }
            else -> Unit
        }
    }

    private fun navigateInner(destination: Int, args: Bundle? = null) {
        navController.navigate(destination, args)
    }

    companion object {
        /** What an inner step sets as title or amount to hide that header line. */
        const val HIDE_TITLE = "HideIntrinsicsTitle"
        /**
         * These are compared by equality in the observers above, so a title or amount equal to one
         * of them is hidden rather than shown.
         */
        const val HIDE_VALUE = "HideValueFieldsRelatives"
    }
}
