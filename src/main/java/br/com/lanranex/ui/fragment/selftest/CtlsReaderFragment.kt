/*
 * Runs the contactless card reader self-test screen. On view creation it registers a local
 * broadcast receiver for the timer action and the card event action, then calls cardEvent with
 * that same action string to start the read. Countdown text updates the screen, and the card event
 * marks the test passed. The Exit or Next button unregisters the receiver, aborts the read and
 * reports the pass flag to the shared view model. Teardown also runs when the view is destroyed.
 */
package br.com.lanranex.ui.fragment.selftest

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import br.com.lanranex.R
import br.com.lanranex.databinding.FragmentCtlsBinding
import br.com.lanranex.extensions.binding.viewBinding
import br.com.lanranex.viewmodel.SelfTestSharedViewModel
import br.com.velmeno.features.itens.selftest.settings.ResourcesConstants
import br.com.velmeno.features.model.TestsManager
import br.com.velmeno.features.viewmodel.ReaderViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CtlsReaderFragment : Hilt_CtlsReaderFragment(R.layout.fragment_ctls) {

    private val viewModel: ReaderViewModel by viewModels()
    private val binding: FragmentCtlsBinding by viewBinding(FragmentCtlsBinding::bind)

    /**
     * Declared with viewModels(), so this instance is scoped to this fragment rather than shared
     * with the activity.
     */
    private val sharedViewModel: SelfTestSharedViewModel by viewModels()

    private lateinit var receiver: BroadcastReceiver

    /**
     * Serves both as the broadcast action the receiver listens for and as the argument to
     * cardEvent, so the two must stay equal.
     */
    private var event = "card_reader_event_ctls"
    /**
     * Set only when the card event broadcast arrives, and otherwise stays false; Exit and Next
     * report this value.
     */
    private var passed = false
    /**
     * Guards resetReceiver so the abort and unregister run at most once per registration.
     */
    private var receiverRegistered = false

    private lateinit var backPressedCallback: OnBackPressedCallback

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        setupReceiver()
        setupButtonClickListeners()
        setupBackPressCallback()

        // Called after setupReceiver so the receiver is already listening when the reader starts
        // sending broadcasts.
        viewModel.cardEvent(event)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the back callback and tears down the receiver, in case neither button was
        // pressed.
        backPressedCallback.remove()
        resetReceiver()
    }

    override fun onResume() {
        super.onResume()
        // Passes false to toggleActionBar while resumed and true once stopped.
        toggleActionBar(false)
    }

    override fun onStop() {
        super.onStop()
        toggleActionBar(true)
    }

    private fun setupBackPressCallback() {
        backPressedCallback = object : OnBackPressedCallback(true) {
            // Consumes back presses and does nothing, so the screen can only be left through the
            // bottom buttons.
            override fun handleOnBackPressed() {}
        }
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    private fun setupReceiver() {
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {

                when (intent?.action) {
                    "timer" -> {
                        val intentString = intent.getStringExtra("text")
                        binding.tvCountdown.text = intentString.toString()
                        // A timeout or failure message marks the test as failed
                        if (intentString.equals(
                                getString(R.string.timeout_refaca_o_teste)
                            ) || intentString!!.contains(getString(R.string.falha))
                        ) {
                            pgwebViewModel.postHardwareTestResult(-1)
                        }
                    }
                    event -> {
                        passed = true
                        // A passing read posts 0, while the timer branch posts -1 on a timeout or
                        // failure text.
                        pgwebViewModel.postHardwareTestResult(0)
                    }
                }
            }
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction(event)
        intentFilter.addAction("timer")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            receiver, intentFilter
        )
        receiverRegistered = true
    }

    private fun setupViews() {
        val cardPresentImage = AppCompatResources.getDrawable(
            requireContext(), ResourcesConstants.RES_ARROW_CTLS
        )
        binding.apply {
            ivPresentCard.setImageDrawable(cardPresentImage)
            // Clones the container's constraints, changes only the image's vertical bias, and
            // applies the result back to the same layout.
            ConstraintSet().apply {
                clone(container)
                setVerticalBias(ivPresentCard.id, ResourcesConstants.IMAGE_BIAS)
                applyTo(container)
            }
        }
    }

    private fun resetReceiver() {
        if (!receiverRegistered) return
        // Clears the flag before aborting, so a second call from a button and then from
        // onDestroyView returns early.
        receiverRegistered = false
        viewModel.abort()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
    }

    private fun setupButtonClickListeners() {
        binding.bottomNav.apply {
            btnTest.visibility = View.GONE

            btnExit.setOnClickListener {
                // Disables the buttons first so repeated taps cannot start a second teardown.
                clickableBtns(false)
                // Only Exit sets cancel-all; Next leaves it unset so a chained run can continue.
                TestsManager.setCancelAll(true)
                resetReceiver()
                finishTest(passed = passed)
            }

            // The Next button is shown and wired only when the tests run as a chain.
            if (TestsManager.isChain()) {
                btnNext.visibility = View.VISIBLE
                btnNext.setOnClickListener {
                    clickableBtns(false)
                    resetReceiver()
                    finishTest(passed = passed)
                }
            }
        }
    }

    private fun clickableBtns(bool: Boolean) {
        binding.bottomNav.apply {
            btnExit.isClickable = bool
            btnNext.isClickable = bool
            btnTest.isClickable = bool
        }
    }

    private fun finishTest(passed: Boolean) {
        sharedViewModel.finishTest(passed)
    }
}
