/*
 * Holds the app's first screen until the payment library reports it is initialised, then moves to
 * home. On view creation it creates its view model, locks the menu drawer and starts a coroutine
 * tied to the view. That coroutine suspends on the Application's pgInitState until it emits true,
 * and it navigates only if the splash is still the current destination.
 */
package br.com.lanranex.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import br.com.lanranex.Application
import br.com.lanranex.NavGraphDirections
import br.com.lanranex.R
import br.com.lanranex.interfaces.MenuDrawer
import br.com.lanranex.viewmodel.SplashViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The graph's start: shown until the payment library has finished its init, then the home screen.
 */
@AndroidEntryPoint
class SplashFragment : Hilt_SplashFragment(R.layout.fragment_splash) {
    private val viewModel: SplashViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading the lazy property creates the SplashViewModel here rather than on first use
        // elsewhere.
        viewModel
        (activity as? MenuDrawer)?.lockDrawer()
        // Because the scope belongs to the view's lifecycle, leaving the screen before init ends
        // cancels the wait, so no navigation follows.
        viewLifecycleOwner.lifecycleScope.launch {
            (requireActivity().application as Application).pgInitState.first { it }
            // a transaction another app asked for may have left the splash already
            if (findNavController().currentDestination?.id == R.id.splashFragment) findNavController().navigate(NavGraphDirections.actionHome())
        }
    }
}
