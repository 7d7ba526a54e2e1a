/*
 * Shows the phoneNumber argument for confirmation. Confirming confirms the transaction with that
 * number and goes home; correcting goes back.
 */
package br.com.lanranex.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import br.com.lanranex.R

/**
 * The phone number typed for the receipt by SMS, shown to be confirmed: confirming hands it to the
 * transaction's confirmation, correcting goes back to the receipt.
 */
class ConfirmNumberFragment : BaseFragment(R.layout.fragment_confirm_number) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument becomes an empty string.
        val phoneNumber = requireArguments().getString("phoneNumber").orEmpty()
        view.findViewById<TextView>(R.id.tv_confirm_number).text = phoneNumber
        view.findViewById<Button>(R.id.btn_confirm_number).setOnClickListener {
            // Made unclickable at once, so a second tap does not confirm again.
            it.isClickable = false
            pgwebViewModel.confirmTransaction(phoneNumber = phoneNumber)
            // Goes home right after asking for the confirmation.
            pgwebViewModel.callHome()
        }
        view.findViewById<Button>(R.id.btn_correct_number).setOnClickListener {
            // Back to the previous screen to retype the number.
            findNavController().navigateUp()
        }
    }
}
