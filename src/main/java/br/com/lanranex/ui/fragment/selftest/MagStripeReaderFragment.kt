/*
 * Runs the magnetic-stripe reader self-test screen. On view creation it draws the swipe hint,
 * wires the bottom buttons, registers a local broadcast receiver and blocks back presses, then
 * asks ReaderViewModel to start reading. "timer" broadcasts update the countdown and report -1 on
 * timeout or failure, while the card event marks the test passed and reports 0. Exit or Next
 * aborts the reader, unregisters the receiver and hands the passed flag to
 * SelfTestSharedViewModel.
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
import br.com.lanranex.databinding.FragmentMagstripeBinding
import br.com.lanranex.extensions.binding.viewBinding
import br.com.lanranex.viewmodel.SelfTestSharedViewModel
import br.com.velmeno.features.itens.selftest.settings.ResourcesConstants
import br.com.velmeno.features.model.TestsManager
import br.com.velmeno.features.viewmodel.ReaderViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MagStripeReaderFragment : Hilt_MagStripeReaderFragment(R.layout.fragment_magstripe) {

    private val viewModel: ReaderViewModel by viewModels()
    /**
     * viewModels() scopes this instance to this fragment, not to the activity.
     */
    private val sharedViewModel: SelfTestSharedViewModel by viewModels()
    private val binding: FragmentMagstripeBinding by viewBinding(FragmentMagstripeBinding::bind)
    /**
     * The same string is sent to cardEvent and used as a broadcast action the receiver matches.
     */
    private var event = "card_reader_event_magstripe"

    private lateinit var receiver: BroadcastReceiver
    /**
     * Starts false and becomes true only when the card event broadcast arrives, and is the value
     * that finishTest reports.
     */
    private var passed = false
    private lateinit var backPressedCallback: OnBackPressedCallback

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupButtonClickListeners()
        setupReceiver()
        setupBackPressCallback()
        // Called after setupReceiver so the receiver is already registered when the reader starts.
        viewModel.cardEvent(event)
    }

    private fun setupReceiver() {
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                when (intent?.action) {
                    "timer" -> {
                        binding.tvCountdown.text = intent.getStringExtra("text").toString()

                        // A timer text that equals the timeout string or contains the failure
                        // string counts as a failed test.
                        if (intent.getStringExtra("text").equals(getString(R.string.timeout_refaca_o_teste)) || intent.getStringExtra(
                                "text"
                            )!!.contains(
                                getString(R.string.falha)
                            )
                        ) {
                            pgwebViewModel.postHardwareTestResult(-1)
                        }
                    }

                    // Matched against the event property, so any change to that action must happen
                    // before setupReceiver builds the filter.
                    event -> {
                        passed = true
                        pgwebViewModel.postHardwareTestResult(0)
                    }
                }
            }

        }

        val filter = IntentFilter()
        filter.addAction(event)
        filter.addAction("timer")

        // LocalBroadcastManager only delivers broadcasts sent inside this app process.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, filter)
    }

    private fun setupBackPressCallback() {
        // An enabled callback with an empty handler swallows back presses, so the user must leave
        // through Exit or Next.
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // no-op
            }
        }
        // Bound to viewLifecycleOwner, so the dispatcher also drops it when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    override fun onDestroyView() {
        // Aborts the reader and unregisters the receiver before the view is torn down.
        resetReceiver()
        super.onDestroyView()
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

    private fun setupViews() {
        val drawable = AppCompatResources.getDrawable(requireContext(), ResourcesConstants.RES_ARROW_MAG)
        binding.ivSwipe.setImageDrawable(drawable)

        val constraintLayout = binding.container
        val constraints = ConstraintSet()
        constraints.clone(constraintLayout)
        // Cloning the current layout keeps every other constraint and only changes the swipe
        // image's vertical bias.
        constraints.setVerticalBias(binding.ivSwipe.id, ResourcesConstants.IMAGE_BIAS)
        constraints.applyTo(constraintLayout)
    }

    private fun resetReceiver() {
        viewModel.abort()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
    }

    private fun setupButtonClickListeners() {
        // The test button is hidden here, and Next is shown only when TestsManager.isChain is
        // true.
        binding.bottomNav.btnTest.visibility = View.GONE
        binding.bottomNav.btnExit.setOnClickListener {
            // Disabling the buttons first stops a second tap from finishing the test again.
            clickableBtns(false)
            // Unlike Next, Exit also sets TestsManager.cancelAll.
            TestsManager.cancelAll = true
            resetReceiver()
            finishTest(passed)
        }

        if (TestsManager.isChain) {
            binding.bottomNav.btnNext.visibility = View.VISIBLE
            binding.bottomNav.btnNext.setOnClickListener {
                clickableBtns(false)
                resetReceiver()
                finishTest(passed)
            }
        }
    }

    private fun clickableBtns(clickable: Boolean) {
        binding.bottomNav.btnExit.isClickable = clickable
        binding.bottomNav.btnNext.isClickable = clickable
        binding.bottomNav.btnTest.isClickable = clickable
    }

    private fun finishTest(passed: Boolean) {
        sharedViewModel.finishTest(passed)
    }


}
