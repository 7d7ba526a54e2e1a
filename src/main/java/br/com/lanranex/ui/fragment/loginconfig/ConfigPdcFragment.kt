/*
 * Runs a terminal installation flow on a two-view screen: an info view offers start or cancel, and
 * starting swaps to an installation view and asks controlPayViewModel for virtual terminal data.
 * Two LiveData observers chain the steps: a ControlPay Success result triggers instalacaoPdcMuxx
 * with getInfoAppPG(), and the later PGWeb result decides the outcome. On PWRET.OK the user data
 * flags are set and pgwebViewModel.callHome follows after a delay. Any failure goes through the
 * same error display with a reset button, and reset and cancel both end in logout.
 */
package br.com.lanranex.ui.fragment.loginconfig

import android.os.Bundle
import android.view.View

import androidx.navigation.NavDirections

import br.com.lanranex.R
import br.com.lanranex.databinding.FragmentConfigPdcBinding
import br.com.lanranex.di.delegates.permissionsDelegate
import br.com.lanranex.extensions.binding.viewBinding
import br.com.velmeno.controlpay.interfaces.ControlPayUserData
import br.com.velmeno.controlpay.model.ControlPayResult
import br.com.velmeno.payment.extensions.capitalizeFirst
import br.com.velmeno.payment.extensions.formattedMessage
import br.com.velmeno.payment.pwdata.PWRET
import br.com.talrezo.posplug.serial.ConfigSerial

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ConfigPdcFragment : Hilt_ConfigPdcFragment(R.layout.fragment_config_pdc) {

    @Inject
    lateinit var configSerial: ConfigSerial

    @Inject
    lateinit var controlPayUserData: ControlPayUserData

    private val binding by viewBinding(FragmentConfigPdcBinding::bind)
    private val delegatePermission by permissionsDelegate()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // waitMoreData is called before the views and observers are set up, so it runs on every
        // view creation, including recreation.
        pgwebViewModel.waitMoreData()
        initializeView()
    }

    private fun initializeView() {
        delegatePermission.validatePermissions()
        val time_installation_geral = getString(R.string.config_time_installation_geral)
        // The info text comes from a format string whose placeholder takes the installation time
        // string.
        binding.viewConfigPdc.textInfoPdc.text =
            String.format(getString(R.string.config_info_pdc_msg), time_installation_geral)
        binding.viewConfigPdc.btnStartConfig.setOnClickListener {
            iniciaInstalacaoPdc()
        }
        // Cancel on the info view and reset on the installation view share one exit, logout.
        binding.viewConfigPdc.btnCancelConfig.setOnClickListener { logout() }
        binding.viewConfigPdcInstalacao.btnResetConfig.setOnClickListener { logout() }

        // A null value here counts as a failed installation, unlike the PGWeb observer below,
        // which ignores null.
        controlPayViewModel.installationControlPayResultLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                when (it) {
                    is ControlPayResult.Success -> {
                        // Only a Success result moves on to the second stage; any result that is
                        // neither Success nor Error shows the generic installation error.
                        controlPayViewModel.instalacaoPdcMuxx(getInfoAppPG())
                    }

                    is ControlPayResult.Error -> {
                        error(it.message)
                    }

                    else -> {
                        error(getString(R.string.erro_instalacao))
                    }
                }
            } else {
                error(getString(R.string.erro_instalacao))
            }
        }

        controlPayViewModel.installationPGWebResultLiveData.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                // resetInstallationCP runs for every non-null result, OK or not, as it does in
                // error.
                controlPayViewModel.resetInstallationCP()
                val message = result.message!!.capitalizeFirst().formattedMessage()
                    .takeIf { it.isNotEmpty() } ?: getString(R.string.display_processando)
                binding.viewConfigPdcInstalacao.pbInstallation.visibility = View.GONE
                // Any iRet other than PWRET.OK.int is a failure and keeps the user on this screen
                // with the reset button.
                if (result.iRet == PWRET.OK.int) {
                    binding.viewConfigPdcInstalacao.textConfigMsg.text =
                        getString(R.string.config_pdc_msg_installation_sucess)
                    binding.viewConfigPdcInstalacao.imgvFeedbackInstallation.visibility = View.VISIBLE
                    loginSucess()
                } else {
                    binding.viewConfigPdcInstalacao.textConfigMsg.text = message
                    binding.viewConfigPdcInstalacao.imgvFeedbackInstallation.setImageResource(R.drawable.ic_feedback_error)
                    binding.viewConfigPdcInstalacao.imgvFeedbackInstallation.visibility = View.VISIBLE
                    binding.viewConfigPdcInstalacao.btnResetConfig.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun error(message: String) {
        controlPayViewModel.resetInstallationCP()
        // An empty formatted message falls back to the generic error string, so the label never
        // ends up blank.
        val messageFormatted = message.capitalizeFirst().formattedMessage()
            .takeIf { it.isNotEmpty() } ?: getString(R.string.erro)
        binding.viewConfigPdcInstalacao.pbInstallation.visibility = View.GONE
        binding.viewConfigPdcInstalacao.textConfigMsg.text = messageFormatted
        binding.viewConfigPdcInstalacao.imgvFeedbackInstallation.setImageResource(R.drawable.ic_feedback_error)
        binding.viewConfigPdcInstalacao.imgvFeedbackInstallation.visibility = View.VISIBLE
        binding.viewConfigPdcInstalacao.btnResetConfig.visibility = View.VISIBLE
    }

    private fun loginSucess() {
        // The flags are written right away, before the delayed navigation.
        controlPayUserData.setControlPay(true)
        controlPayUserData.setNewInstallation(false)
        CoroutineScope(Dispatchers.Default).launch {
            // The 5000 ms wait keeps the success message and icon on screen before callHome.
            delay(5000)
            pgwebViewModel.callHome()
        }
    }

    private fun logout() {
        // logoutCp runs before pgwebViewModel.callLogout, in that order.
        controlPayViewModel.logoutCp()
        pgwebViewModel.callLogout()
    }

    private fun iniciaInstalacaoPdc() {
        binding.viewConfigPdc.root.visibility = View.GONE
        binding.viewConfigPdcInstalacao.root.visibility = View.VISIBLE
        // The installation view is shown first. Its progress bar stays visible until one of the
        // observers reports a result.
        controlPayViewModel.getDadosTerminalVirtual()
    }

    private fun navigateToFragment(direction: NavDirections) {
        navLoginController.navigate(direction)
    }
}
