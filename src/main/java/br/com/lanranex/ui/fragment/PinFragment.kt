/*
 * Sets up the PIN screen from its arguments: the formatted amount shows only when "amount" is
 * present, and "message" becomes the prompt and is passed with "numberOfDigits" to the shared view
 * model. The delegate's controller is linked to the digit fields, and later pinpad messages from
 * numberOfPinDigits replace the prompt.
 */
package br.com.lanranex.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import br.com.lanranex.R
import br.com.lanranex.databinding.FragmentPinBinding
import br.com.lanranex.di.delegates.PinScreenDelegate.PinScreenController
import br.com.lanranex.di.delegates.pinController
import br.com.lanranex.extensions.binding.viewBinding
import br.com.velmeno.core.extensions.formatValue

/**
 * The PIN entry of a sale outside the value screen: the pinpad's message, the amount, one mask
 * character a typed digit, and the on-screen PIN keyboard the pinpad reads.
 */
class PinFragment : BaseFragment(R.layout.fragment_pin) {
    private val binding by viewBinding(FragmentPinBinding::bind)
    private val controller: PinScreenController by pinController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // A missing amount becomes an empty string, which hides the amount view further down.
        val amount = args.getString("amount").orEmpty()
        binding.tvMessage.text = args.getString("message")
        binding.tvAmount.text = amount.formatValue()
        binding.tvAmount.isVisible = amount.isNotEmpty()
        binding.amountCurrencyLabel.isVisible = false
        binding.passwordError.isVisible = false
        pgwebViewModel.updatePinCount(args.getString("message").orEmpty(), args.getInt("numberOfDigits"))
        controller.linkFields(binding.digits)
        pgwebViewModel.numberOfPinDigits.observe(viewLifecycleOwner) {
            // Updates with an empty message are skipped, so the current prompt stays on screen.
            if (it.message.isNotEmpty()) binding.tvMessage.text = it.message
        }
        cancelTransactionOnBackPressed()
    }
}
