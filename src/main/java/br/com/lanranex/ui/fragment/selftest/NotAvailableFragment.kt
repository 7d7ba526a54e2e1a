/*
 * Shows a message naming the missing component from its argument and offers Exit and, in a chain,
 * Next. Both end through finishTest, and Exit also sets TestsManager.cancelAll.
 */
package br.com.lanranex.ui.fragment.selftest

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import br.com.lanranex.R
import br.com.lanranex.databinding.FragmentNotAvailableTestBinding
import br.com.lanranex.extensions.binding.viewBinding
import br.com.lanranex.viewmodel.SelfTestSharedViewModel
import br.com.velmeno.features.model.TestsManager
import dagger.hilt.android.AndroidEntryPoint

/**
 * Stands for a test whose hardware this terminal lacks; leaving it reports the test as failed.
 */
@AndroidEntryPoint
class NotAvailableFragment : Hilt_NotAvailableFragment(R.layout.fragment_not_available_test) {

    private val binding by viewBinding(FragmentNotAvailableTestBinding::bind)
    private val sharedViewModel: SelfTestSharedViewModel by viewModels()
    private val args: NotAvailableFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The component name fills the message's format argument; when no argument is given, it is
        // the empty string.
        binding.tvMessage.text = getString(R.string.componente_nao_disponivel, args.component)
        binding.bottomNav.btnTest.visibility = View.GONE
        binding.bottomNav.btnExit.setOnClickListener {
            TestsManager.cancelAll = true
            finishTest()
        }
        if (TestsManager.isChain) {
            binding.bottomNav.btnNext.visibility = View.VISIBLE
            binding.bottomNav.btnNext.setOnClickListener { finishTest() }
        }
    }

    /**
     * Buttons stop taking clicks before the result is reported, so a double tap cannot report
     * twice.
     */
    private fun finishTest() {
        binding.bottomNav.btnExit.isClickable = false
        binding.bottomNav.btnNext.isClickable = false
        sharedViewModel.finishTest(false)
    }
}
