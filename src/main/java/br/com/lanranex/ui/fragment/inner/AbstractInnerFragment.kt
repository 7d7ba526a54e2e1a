/*
 * Base class for the steps shown inside the value or admin screen. It shares the activity-scoped
 * ValueViewModel with the host, so setTitle changes the host's header. During onViewCreated it
 * passes pgwebViewModel's personalisation to internalPersonalization. It registers its own back
 * handling only for subclasses whose ignoreParentsDefaultBackPressedCallback returns true.
 */
package br.com.lanranex.ui.fragment.inner

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import br.com.lanranex.ui.fragment.BaseFragment
import br.com.lanranex.viewmodel.ValueViewModel
import br.com.talrezo.interfaceautomacao.Personalizacao

/**
 * A step shown inside the value or admin screen: it writes the host's header through the shared
 * ValueViewModel and takes the calling app's personalisation.
 */
abstract class AbstractInnerFragment(contentLayoutId: Int) : BaseFragment(contentLayoutId) {
    private val valueViewModel by activityViewModels<ValueViewModel>()

    /**
     * Gives subclasses the same shared instance that ValueFragment observes.
     */
    fun getValueVM(): ValueViewModel = valueViewModel

    fun setTitle(title: String?) = valueViewModel.updateTitle(title)

    open fun internalPersonalization(personalizacao: Personalizacao?) {}

    /** Whether a back press on this step cancels the transaction. */
    open fun doBeforeCancelling() = true

    /** True when this step handles back itself instead of leaving it to the host. */
    open fun ignoreParentsDefaultBackPressedCallback() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs inside onViewCreated, after the view exists, so overrides can style views that
        // the subclass looks up later.
        internalPersonalization(pgwebViewModel.personalizacao)
        if (ignoreParentsDefaultBackPressedCallback()) {
            // The method itself is passed, not its result.
            cancelTransactionOnBackPressed(::doBeforeCancelling)
        }
    }
}
