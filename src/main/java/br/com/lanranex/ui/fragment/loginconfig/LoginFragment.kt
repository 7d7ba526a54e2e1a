/*
 * Runs the login form. The button sends the username and password fields to the ControlPay view
 * model. An observer on its login result then either starts the installation through
 * pgwebViewModel or shows the error. The button stays disabled from the tap until a result
 * arrives.
 */
package br.com.lanranex.ui.fragment.loginconfig

import android.os.Bundle
import android.view.View

import br.com.lanranex.DeviceGlobalSettings
import br.com.lanranex.R
import br.com.lanranex.databinding.FragmentLoginBinding
import br.com.lanranex.extensions.binding.viewBinding
import br.com.velmeno.controlpay.interfaces.ControlPayUserData
import br.com.velmeno.controlpay.model.ControlPayResult

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * The ControlPay login, reached through the logout action. A successful login makes the terminal
 * ControlPay's with its PDC still to install, so the flow goes on to the installation
 * (ConfigPdcFragment).
 */
@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment(R.layout.fragment_login) {

    @Inject
    lateinit var deviceGlobalSettings: DeviceGlobalSettings

    @Inject
    lateinit var controlPayUserData: ControlPayUserData

    private val binding by viewBinding(FragmentLoginBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnLogin.setOnClickListener {
            // The button is disabled and the old error cleared before the call, so a second tap
            // cannot start another login while one is pending.
            binding.btnLogin.isEnabled = false
            binding.tvLoginError.text = ""
            controlPayViewModel.login(binding.etUsuario.text.toString(), binding.etSenha.text.toString())
        }
        // The observer is tied to the view's lifecycle, and LiveData replays its latest value to a
        // new observer, so a rebuilt view receives the last result again.
        controlPayViewModel.loginResultLiveData.observe(viewLifecycleOwner) { result ->
            binding.btnLogin.isEnabled = true
            if (result is ControlPayResult.Success) {
                pgwebViewModel.callInstallation()
            } else {
                // A result that is neither Success nor Error, or an Error with a null message,
                // falls back to the generic erro string.
                binding.tvLoginError.text = (result as? ControlPayResult.Error)?.message ?: getString(R.string.erro)
            }
        }
    }
}
