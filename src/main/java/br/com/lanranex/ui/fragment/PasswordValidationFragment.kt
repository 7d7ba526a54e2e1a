/*
 * Guards two destinations with the technical password: the "passwordDestination" argument picks
 * where to go, and the confirm button checks the typed text with the injected PasswordCheck before
 * navigating. A wrong entry only shows the error text and returns; the field keeps its contents,
 * and no attempt count is kept here.
 */
package br.com.lanranex.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import br.com.lanranex.NavGraphDirections
import br.com.lanranex.R
import br.com.velmeno.core.model.PasswordValidationDestination
import br.com.velmeno.payment.domain.PasswordCheck
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Asks for the technical password before the settings (the terminal tests) or the system apps.
 */
@AndroidEntryPoint
class PasswordValidationFragment : Hilt_PasswordValidationFragment(R.layout.fragment_password_validation) {

    /**
     * Filled by Hilt during onAttach, before onViewCreated sets the click listener that reads it.
     */
    @Inject
    lateinit var passwordCheck: PasswordCheck

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val destination =
            requireArguments().getSerializable("passwordDestination") as PasswordValidationDestination
        val password = view.findViewById<EditText>(R.id.etPassword)
        val error = view.findViewById<TextView>(R.id.tvPasswordError)
        view.findViewById<Button>(R.id.btConfirmPassword).setOnClickListener {
            if (!passwordCheck.isValid(password.text.toString())) {
                error.visibility = View.VISIBLE
                return@setOnClickListener
            }
            findNavController().navigate(
                when (destination) {
                    PasswordValidationDestination.CONFIGURATION -> NavGraphDirections.actionDestInfo()
                    PasswordValidationDestination.APPS_LIST -> NavGraphDirections.actionApp()
                }
            )
        }
    }
}
