/*
 * Runs a touch-screen self-test in which each finger stroke on a drawing canvas is traced as a
 * path while the live coordinates are passed to ScreenViewModel for display. A hint is shown for
 * eight seconds, and the system back press is swallowed. The exit and next buttons both lead to a
 * pass/fail dialog whose answer goes to SelfTestSharedViewModel.finishTest. TestsManager.isChain
 * decides whether the next button appears and how exiting behaves.
 */
package br.com.lanranex.ui.fragment.selftest

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import br.com.lanranex.R
import br.com.lanranex.databinding.FragmentTouchBinding
import br.com.lanranex.extensions.binding.viewBinding
import br.com.lanranex.viewmodel.SelfTestSharedViewModel
import br.com.velmeno.features.model.TestsManager
import br.com.velmeno.features.viewmodel.ScreenViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TouchFragment : Hilt_TouchFragment(R.layout.fragment_touch) {

    private val viewModel: ScreenViewModel by viewModels()
    private val sharedViewModel: SelfTestSharedViewModel by viewModels()

    private val binding by viewBinding(FragmentTouchBinding::bind)
    /**
     * Assigned in setupBackPressCallback during onViewCreated, so onDestroyView depends on that
     * setup having run first.
     */
    private lateinit var backPressedCallback: OnBackPressedCallback

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupButtonClickListeners()
        setupBackPressCallback()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        backPressedCallback.remove()
    }

    /**
     * Turns the action bar off while the test is in the foreground; onStop turns it back on.
     */
    override fun onResume() {
        super.onResume()
        toggleActionBar(false)
    }

    override fun onStop() {
        super.onStop()
        toggleActionBar(true)
    }

    // ── Setup ─────────────────────────────────────────────────────────────────

    private fun setupBackPressCallback() {
        // An enabled callback with an empty handler consumes every back press, so the user can
        // leave only through the dialog buttons.
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                //No back
            }
        }
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
    }
    private fun setupButtonClickListeners() {

        binding.bottomNav.btnTest.visibility = View.GONE
        binding.bottomNav.btnExit.setOnClickListener {
            // Buttons are disabled before the dialog opens so repeated taps cannot stack dialogs;
            // cancelling the dialog re-enables them through enableAllButtons.
            clickableBtns(false)
            // In a chain, exiting also sets cancelAll and makes the dialog cancelable; the other
            // paths open a dialog that cannot be dismissed without choosing yes or no.
            if (TestsManager.isChain) {
                TestsManager.cancelAll = true
                callTestFinishDialog(true)
            } else {
                callTestFinishDialog(false)
            }
        }

        // The next button is shown and wired only in chain mode, and its dialog uses the default
        // non-cancelable setting.
        if (TestsManager.isChain) {
            binding.bottomNav.btnNext.visibility = View.VISIBLE
            binding.bottomNav.btnNext.setOnClickListener {
                clickableBtns(false)
                callTestFinishDialog()
            }
        }
    }

    private fun clickableBtns(isClickable: Boolean) {
        binding.bottomNav.btnExit.isClickable = isClickable
        binding.bottomNav.btnNext.isClickable = isClickable
        binding.bottomNav.btnTest.isClickable = isClickable
    }

    private fun finishTest(passed: Boolean) {
        sharedViewModel.finishTest(passed)
    }

    fun setupViews() {
        val tvCartesian = binding.tvCartesian
        val dtvCanvas = binding.dtvCanvas

        dtvCanvas.setOnTouchListener { _, event ->
            val x = event.x
            val y = event.y

            // Coordinates are updated for every event, including actions that the when below
            // ignores.
            viewModel.updateCoordinates(x, y, tvCartesian)

            when (event.action) {
                MotionEvent.ACTION_DOWN -> dtvCanvas.startPath(x, y)
                MotionEvent.ACTION_MOVE -> dtvCanvas.updatePath(x, y)
                MotionEvent.ACTION_UP -> dtvCanvas.endPath(x, y)
            }

            dtvCanvas.invalidate()
            // Returning true consumes ACTION_DOWN, which Android requires before it delivers the
            // later MOVE and UP events of the gesture to this view.
            true
        }

        binding.vnsPrintTip.visibility = View.VISIBLE
        // Launched in the view lifecycle scope, so the delay is cancelled if the view is destroyed
        // before it ends and the binding is never touched afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(8000)
            binding.vnsPrintTip.visibility = View.GONE
        }
    }

    private fun callTestFinishDialog(isCancelable: Boolean = false) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.teste_aprovado))
            .setMessage("")
            .setCancelable(isCancelable)
            .setPositiveButton(getString(R.string.sim)) { _, _ -> finishTest(true) }
            .setNegativeButton(getString(R.string.nao)) { _, _ -> finishTest(false) }
            .setOnCancelListener { sharedViewModel.enableAllButtons(binding.root, true) }
            .show()
    }
}
