/*
 * Lets the operator pair the pinpad simulator by typing its address. A click reads and trims the
 * field, and it does nothing when the result is empty. Otherwise it builds a Machine with the
 * simulator's display name and hands it to the shared pgwebViewModel.
 */
package br.com.lanranex.ui.fragment

import android.os.Bundle
import android.view.View
import br.com.lanranex.R
import br.com.lanranex.databinding.FragmentPinpadSimulatorPairingBinding
import br.com.lanranex.extensions.binding.viewBinding
import br.com.talrezo.posplug.serial.ConfigSerial
import br.com.velmeno.payment.model.Machine
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Pairs the pinpad simulator at the address typed; the result is shown as a display stage.
 */
@AndroidEntryPoint
class PinpadSimulatorPairingFragment : Hilt_PinpadSimulatorPairingFragment(R.layout.fragment_pinpad_simulator_pairing) {

    @Inject
    lateinit var config: ConfigSerial

    private val binding by viewBinding(FragmentPinpadSimulatorPairingBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btPair.setOnClickListener {
            // Trimming means an address made only of spaces counts as empty, and stray spaces
            // around a real one are not sent.
            val address = binding.etAddress.text.toString().trim()
            if (address.isNotEmpty()) {
                // The outcome is not handled here; this screen only starts the pairing.
                pgwebViewModel.pinpadPairing(Machine("1", getString(R.string.pinpad_simulator), address))
            }
        }
    }
}
