/*
 * Shows the pinpad menu and turns each button into one action: two buttons move to other
 * destinations through the graph-wide directions, and the test button hands the work to the shared
 * pgwebViewModel. The fragment keeps no state of its own between clicks, and it does not wait for
 * the test's outcome.
 */
package br.com.lanranex.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import br.com.lanranex.NavGraphDirections
import br.com.lanranex.R
import br.com.lanranex.databinding.FragmentPinpadBinding
import br.com.lanranex.extensions.binding.viewBinding
import br.com.talrezo.posplug.serial.ConfigSerial
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The pinpad menu: pair a Bluetooth pinpad or the pinpad simulator, or test the pinpad (the
 * result comes back as a BottomSheet stage).
 */
@AndroidEntryPoint
class PinpadFragment : Hilt_PinpadFragment(R.layout.fragment_pinpad) {

    @Inject
    lateinit var configSerial: ConfigSerial

    /**
     * The layout passed to the superclass constructor is already inflated, so bind only wraps that
     * view, and the binding is usable from onViewCreated on.
     */
    private val binding by viewBinding(FragmentPinpadBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            btPairing.setOnClickListener { findNavController().navigate(NavGraphDirections.actionPairing()) }
            btSimulator.setOnClickListener { findNavController().navigate(NavGraphDirections.actionGlobalPpsimulator()) }
            // The call returns at once; nothing on this screen changes when the test ends.
            btTest.setOnClickListener { pgwebViewModel.pinpadTest() }
        }
    }
}
