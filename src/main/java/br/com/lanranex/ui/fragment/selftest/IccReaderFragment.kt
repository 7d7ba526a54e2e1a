/*
 * Runs an ICC card-reader self-test screen. On view creation it shows the insert-card image,
 * registers a local broadcast receiver for the card event and the "timer" action, wires the
 * buttons and back handling, and then asks the reader view model to start waiting for the card.
 * The receiver updates the countdown text, posts -1 on timeout or failure and 0 on insertion, and
 * then waits for the card to be removed. TestsManager.cardInserted is shared with the Exit and
 * Next handlers, which refuse to leave while a card is inserted. Leaving aborts the reader,
 * unregisters the receiver and reports the passed flag to the shared view model.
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
import br.com.lanranex.databinding.FragmentIccardBinding
import br.com.lanranex.extensions.binding.viewBinding
import br.com.lanranex.viewmodel.SelfTestSharedViewModel
import br.com.velmeno.features.itens.selftest.settings.ResourcesConstants
import br.com.velmeno.features.model.TestsManager
import br.com.velmeno.features.viewmodel.ReaderViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class IccReaderFragment : Hilt_IccReaderFragment(R.layout.fragment_iccard) {

    private val viewModel: ReaderViewModel by viewModels()
    private val binding by viewBinding(FragmentIccardBinding::bind)
    private val sharedViewModel: SelfTestSharedViewModel by viewModels()
    private lateinit var backPressedCallback: OnBackPressedCallback

    private lateinit var receiver: BroadcastReceiver
    /**
     * This string is both the action added to the intent filter and the event passed to cardEvent,
     * so the receiver's when branch matches what the reader broadcasts.
     */
    private var event = "card_reader_event_icc"
    /**
     * This becomes true only when the insertion broadcast arrives, and it is the value reported by
     * finishTest.
     */
    private var passed = false

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        setupReceiver()
        setupButtonClickListeners()
        setupBackPressCallback()
        // This call comes after setupReceiver so that local broadcasts sent in response are
        // already received.
        viewModel.cardEvent(event)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        backPressedCallback.remove()
        // This needs the lateinit receiver that setupReceiver assigned during onViewCreated.
        resetReceiver()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The action bar stays hidden only while the fragment is resumed and is restored in
        // onStop.
        toggleActionBar(false)
    }

    override fun onStop() {
        super.onStop()
        toggleActionBar(true)
    }

    private fun setupViews() {
        binding.ivInsertCard.apply {
            val imageIcc = AppCompatResources.getDrawable(requireContext(), ResourcesConstants.RES_ARROW_ICC)
            setImageDrawable(imageIcc)

            val container = binding.container
            val constraintSet = ConstraintSet()
            constraintSet.apply {
                clone(container)
                // Inside apply, id is the insert-card image's id, so the bias moves only that view
                // within the container.
                setVerticalBias(id, ResourcesConstants.IMAGE_BIAS)
            }
            constraintSet.applyTo(container)
        }
    }

    private fun resetReceiver() {
        // The reader is aborted before the receiver is unregistered.
        viewModel.abort()
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(receiver)
    }

    private fun setupReceiver() {
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {

                // A null intent or an unlisted action matches no branch and is ignored.
                when (intent?.action) {
                    "timer" -> {
                        val countdownMessage = intent?.getStringExtra("text")
                        binding.tvCountdown.text = countdownMessage.toString()
                        // The result is -1 when the text equals the timeout message or contains
                        // the failure word; other countdown texts only update the label.
                        if (countdownMessage == getString(R.string.timeout_refaca_o_teste) || countdownMessage!!.contains(
                                getString(R.string.falha)
                            )
                        ) {
                            pgwebViewModel.postHardwareTestResult(-1)
                        }
                    }

                    event -> {
                        passed = true
                        TestsManager.cardInserted = true
                        pgwebViewModel.postHardwareTestResult(0)
                        // After a successful insertion, the reader is asked to wait for the card
                        // to be pulled out.
                        viewModel.awaitRemoveCard()
                    }

                    "card_reader_event_remove_icc" -> {
                        TestsManager.cardInserted = false
                    }
                }
            }
        }

        val filter = IntentFilter().apply {
            addAction(event)
            addAction("timer")
        }

        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, filter)
    }

    private fun setupBackPressCallback() {
        // An enabled callback with an empty body consumes every back press, and binding it to
        // viewLifecycleOwner removes it with the view.
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // No action is performed on back press
            }
        }
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    private fun checkRemoveCard() {
        if (TestsManager.cardInserted) {
            // This posts result -2 with a prompt to remove the card, but it does not block
            // anything by itself.
            pgwebViewModel.postHardwareTestResult(-2, getString(R.string.retire_o_cartao_do_leitor))
        }
    }

    private fun setupButtonClickListeners() {
        binding.bottomNav.apply {
            btnTest.visibility = View.GONE

            btnExit.apply {
                setOnClickListener {
                    checkRemoveCard()
                    // The screen stays open until the removal event clears cardInserted.
                    if (TestsManager.cardInserted) return@setOnClickListener
                    clickableBtns(false)
                    // Only Exit sets cancelAll, while Next finishes without it.
                    TestsManager.cancelAll = true
                    resetReceiver()
                    finishTest(passed = passed)
                }
            }

            // The Next button is shown only when tests run as a chain.
            if (TestsManager.isChain) {
                btnNext.apply {
                    visibility = View.VISIBLE

                    setOnClickListener {
                        checkRemoveCard()
                        if (TestsManager.cardInserted) return@setOnClickListener
                        clickableBtns(false)
                        resetReceiver()
                        finishTest(passed = passed)
                    }
                }
            }
        }
    }

    /**
     * Passing false blocks repeated taps once finishing has started.
     */
    private fun clickableBtns(enabled: Boolean) {
        binding.bottomNav.apply {
            btnExit.isClickable = enabled
            btnNext.isClickable = enabled
            btnTest.isClickable = enabled
        }
    }

    private fun finishTest(passed: Boolean) {
        sharedViewModel.finishTest(result = passed)
    }
}
