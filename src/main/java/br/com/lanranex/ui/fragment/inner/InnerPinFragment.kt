/*
 * Shows a PIN entry screen in a payment flow. The action bar's up arrow is hidden on create and
 * shown again on destroy, so those two calls must stay paired. Once the view exists, the flow is
 * made non-cancelable and the digits view is handed to the PIN controller. Personalization
 * recolors the digits.
 */
package br.com.lanranex.ui.fragment.inner

import android.os.Bundle
import android.view.View

import br.com.lanranex.R
import br.com.lanranex.databinding.InnerPinFragmentBinding
import br.com.lanranex.di.delegates.PinScreenDelegate.PinScreenController
import br.com.lanranex.di.delegates.pinController
import br.com.lanranex.extensions.asColor
import br.com.lanranex.extensions.binding.viewBinding
import br.com.lanranex.extensions.requireSupportActionBar
import br.com.talrezo.interfaceautomacao.Personalizacao

class InnerPinFragment : AbstractInnerFragment(R.layout.inner_pin_fragment) {
    private val binding by viewBinding(InnerPinFragmentBinding::bind)
    private val controller: PinScreenController by pinController()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireSupportActionBar().setDisplayHomeAsUpEnabled(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getValueVM().cancelable(false)
        // The controller needs the bound digits view, and the binding is only valid from
        // onViewCreated onward.
        controller.linkFields(binding.digits)
    }

    override fun onDestroy() {
        super.onDestroy()
        requireSupportActionBar().setDisplayHomeAsUpEnabled(true)
    }

    override fun internalPersonalization(personalizacao: Personalizacao?) {
        with(binding) {
            // A null personalization or a missing font color leaves the digits in their layout
            // color.
            personalizacao?.obtemCorFonte()?.let {
                digits.setTextColor(it.asColor)
            }
        }
    }
}
