/*
 * Runs a manual screen check with two buttons. One starts a brightness test through
 * ScreenViewModel, the other a timed red, green, blue background cycle, and each hides itself
 * after one tap. The bottom bar's exit button, and the next button when TestsManager reports a
 * chain, open a yes/no dialog whose answer goes to SelfTestSharedViewModel.finishTest. Back
 * presses are swallowed while the view exists, and toggleActionBar is called with false on resume
 * and true on stop.
 */
package br.com.lanranex.ui.fragment.selftest

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import br.com.lanranex.R
import br.com.lanranex.databinding.FragmentScreenBinding
import br.com.lanranex.extensions.binding.viewBinding
import br.com.lanranex.viewmodel.SelfTestSharedViewModel
import br.com.velmeno.features.model.TestsManager
import br.com.velmeno.features.viewmodel.ScreenViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ScreenFragment : Hilt_ScreenFragment(R.layout.fragment_screen) {

    private val viewModel: ScreenViewModel by viewModels()

    private val sharedViewModel: SelfTestSharedViewModel by viewModels()

    private val binding: FragmentScreenBinding by viewBinding(FragmentScreenBinding::bind)

    private lateinit var backPressedCallback: androidx.activity.OnBackPressedCallback
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        setupButtonClickListeners()
        setupBackPressCallback()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches the callback made in setupBackPressCallback; a new one is created with each new
        // view.
        backPressedCallback.remove()
    }

    override fun onResume() {
        super.onResume()
        toggleActionBar(false)
    }

    override fun onStop() {
        super.onStop()
        toggleActionBar(true)
    }

    fun setupViews() = with(binding) {
        screenActions.btnBrigtness.setOnClickListener {
            viewModel.dimLightTest(requireContext())
            it.visibility = View.GONE
        }
        screenActions.btnColors.setOnClickListener {
            colorTest(container)
            it.visibility = View.GONE
        }
    }

    private fun setupBackPressCallback() {
        // Enabled from creation, so every back press reaches this empty handler instead of the
        // default navigation.
        backPressedCallback = object : androidx.activity.OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Do nothing to disable back
            }
        }
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    private fun setupButtonClickListeners() = with(binding.bottomNav) {
        btnTest.visibility = View.GONE

        btnExit.setOnClickListener {
            // Both buttons become unclickable so repeated taps cannot stack dialogs; only
            // cancelling the dialog restores them.
            clickableBtns(false)
            if (TestsManager.isChain()) {
                // In a chain, exit also flags TestsManager to cancel all remaining tests, and the
                // dialog it opens may be cancelled.
                TestsManager.setCancelAll(true)
                callTestFinishDialog(true)
            } else {
                callTestFinishDialog(false)
            }
        }
        // Next is shown and wired only in a chain; otherwise it keeps the visibility set by the
        // layout.
        if (TestsManager.isChain()){
            btnNext.visibility = View.VISIBLE
            btnNext.setOnClickListener {
                clickableBtns(false)
                callTestFinishDialog()
            }
        }
    }

    private fun clickableBtns(enabled: Boolean) {
        binding.bottomNav.btnExit.isClickable = enabled
        binding.bottomNav.btnNext.isClickable = enabled
    }

    private fun colorTest(root: View) {
        lifecycleScope.launch {
            // Each color shows for 500 ms, then the background is cleared, so the cycle takes
            // about 1.5 s.
            val colors =  listOf(Color.RED, Color.GREEN, Color.BLUE)
            colors.forEach {
                requireActivity().runOnUiThread {
                    root.setBackgroundColor(it)
                }

                delay(500L)

                requireActivity().runOnUiThread {
                    root.background = null
                }
            }
        }
    }

    private fun finishTest(success: Boolean){
        sharedViewModel.finishTest(success)
    }

    /**
     * With the default false, only yes or no can close the dialog, so the cancel listener that
     * re-enables the buttons can fire only when cancelable is true.
     */
    private fun callTestFinishDialog(cancelable: Boolean = false) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.teste_aprovado))
            .setMessage("")
            .setCancelable(cancelable)
            .setPositiveButton(getString(R.string.sim)) { _, _ ->
                finishTest(true)
            }
            .setNegativeButton(getString(R.string.nao)) { _, _ ->
                finishTest(false)
            }
            .setOnCancelListener {
                clickableBtns(true)
            }
            .show()
    }
}
