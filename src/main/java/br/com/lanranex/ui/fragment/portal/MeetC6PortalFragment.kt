/*
 * Shows a portal intro screen whose listed text views get bold spans and whose container animates
 * layout changes over 1.5 seconds. It observes the web error held by the PortalViewModel shared
 * across the portal graph. When a non-empty error arrives while the device is offline,
 * checkNetworkState starts watching the connection state. When the connection returns, it shows a
 * toast and pops back to the previous destination.
 */
package br.com.lanranex.ui.fragment.portal

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import br.com.lanranex.R
import br.com.lanranex.databinding.FragmentMeetC6PortalBinding
import br.com.lanranex.extensions.applyBoldSpan
import br.com.lanranex.extensions.binding.viewBinding
import br.com.lanranex.extensions.toast
import br.com.lanranex.ui.fragment.BaseFragment
import br.com.lanranex.viewmodel.PortalViewModel

class MeetC6PortalFragment : BaseFragment(R.layout.fragment_meet_c6_portal) {
    private val binding by viewBinding(FragmentMeetC6PortalBinding::bind)
    /**
     * navGraphViewModels scopes the view model to portal_graph, so every destination in that graph
     * sees the same webError.
     */
    private val viewModel by navGraphViewModels<PortalViewModel>(R.id.portal_graph)
    /**
     * Holds the connection LiveData currently observed, so a repeated error can detach the old
     * observer first; otherwise each error would add another observer and pop the back stack more
     * than once.
     */
    private var connectionState: LiveData<*>? = null

    private fun checkNetworkState() {
        // Only an offline device starts the watch; if already connected, the error is left alone
        // here.
        if (connection.isConnected()) return

        connectionState?.removeObservers(viewLifecycleOwner)
        // The LiveData is stored before observing so the next call can remove it, and the observer
        // ends with the view lifecycle.
        connection.state().also { connectionState = it }.observe(viewLifecycleOwner) { state ->
            if (state.isConnected()) {
                toast("Conexão reestabelecida")
                findNavController().popBackStack()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // Animation to clContainer
            clContainer.layoutTransition.also { layoutTransition ->
                layoutTransition?.setDuration(1500L)
            }

            // Bold text
            arrayOf<TextView>(
                tvIntro,
                tvPt11,
                tvPt12,
                tvPt21,
                tvPt31,
                tvPt32,
                tvPt4
            ).forEach { it.applyBoldSpan() }

            viewModel.webError.observe(viewLifecycleOwner) { error ->
                if (!error.isNullOrEmpty()) {
                    // Null and empty strings both count as no error.
                    checkNetworkState()
                }
            }
        }
    }
}
