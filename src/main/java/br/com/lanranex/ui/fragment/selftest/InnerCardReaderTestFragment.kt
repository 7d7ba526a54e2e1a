/*
 * Runs one card reader self-test screen. It picks the arrow image for the event in its arguments,
 * registers a local broadcast receiver, and then asks the reader view model to wait for that
 * event. Broadcasts decide the outcome: countdown texts update the screen, the awaited event marks
 * the test passed, and a chip removal clears TestsManager.cardInserted. Exit and Next both go
 * through askToRemoveCard and then finishTest, which stops the reader, unregisters the receiver
 * and hands the passed flag to the shared view model.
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
import androidx.navigation.fragment.navArgs
import br.com.lanranex.R
import br.com.lanranex.databinding.FragmentInnerCardReaderTestBinding
import br.com.lanranex.extensions.binding.viewBinding
import br.com.lanranex.viewmodel.SelfTestSharedViewModel
import br.com.velmeno.features.itens.selftest.settings.ResourcesConstants
import br.com.velmeno.features.model.TestsManager
import br.com.velmeno.features.model.TestsManager.CardReaderEvent
import br.com.velmeno.features.model.TestsManager.ResultStatus
import br.com.velmeno.features.viewmodel.ReaderViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The magnetic stripe, chip and contactless tests of the inner graph: the reader waits for the
 * event the arguments name, and the test passes when that event comes.
 */
@AndroidEntryPoint
class InnerCardReaderTestFragment : Hilt_InnerCardReaderTestFragment(R.layout.fragment_inner_card_reader_test) {

    private val binding by viewBinding(FragmentInnerCardReaderTestBinding::bind)
    private val viewModel: ReaderViewModel by viewModels()
    private val sharedViewModel: SelfTestSharedViewModel by viewModels()
    private val args: InnerCardReaderTestFragmentArgs by navArgs()
    private lateinit var backPressedCallback: OnBackPressedCallback
    /**
     * Set only when the awaited event arrives, and finishTest reports it, so leaving before that
     * event reports a failed test.
     */
    private var passed = false

    /** The reader's broadcast action, e.g. "card_reader_event_icc". */
    private val event by lazy { args.cardReaderEvent.name.lowercase() }

    /**
     * LocalBroadcastManager delivers on the main thread, so this receiver may touch the views. The
     * branches are tried in order, so the two fixed actions win over an event name equal to either
     * of them.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "timer" -> {
                    val text = intent.getStringExtra("text").orEmpty()
                    binding.tvCountdown.text = text
                    // The countdown text is always shown. Only the exact timeout text, or a text
                    // containing the failure word, counts as a failed result; any other text just
                    // updates the countdown.
                    if (text == getString(R.string.timeout_refaca_o_teste) || text.contains(getString(R.string.falha))) {
                        pgwebViewModel.postHardwareTestResult(ResultStatus.FAIL, text)
                    }
                }

                "card_reader_event_remove_icc" -> TestsManager.cardInserted = false

                // Matches only the action built from the arguments. For example, a contactless
                // test never sees the chip's event, because that action is not in its filter.
                event -> {
                    passed = true
                    pgwebViewModel.postHardwareTestResult(ResultStatus.SUCCESS)
                    // Only the chip test leaves the card in the slot, so only this test marks the
                    // card inserted and asks the reader to watch for its removal.
                    if (args.cardReaderEvent == CardReaderEvent.CARD_READER_EVENT_ICC) {
                        TestsManager.cardInserted = true
                        viewModel.awaitRemoveCard()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Magnetic stripe and chip each have their own arrow; every other event shows the
        // contactless one.
        val image = when (args.cardReaderEvent) {
            CardReaderEvent.CARD_READER_EVENT_MAGSTRIPE -> ResourcesConstants.RES_ARROW_MAG
            CardReaderEvent.CARD_READER_EVENT_ICC -> ResourcesConstants.RES_ARROW_ICC
            else -> ResourcesConstants.RES_ARROW_CTLS
        }
        binding.ivCard.setImageDrawable(AppCompatResources.getDrawable(requireContext(), image))
        // Cloning copies the container's current constraints, so applying the set back changes
        // only the image's vertical bias.
        ConstraintSet().apply {
            clone(binding.container)
            setVerticalBias(binding.ivCard.id, ResourcesConstants.IMAGE_BIAS)
            applyTo(binding.container)
        }

        // One receiver handles three actions: the awaited event, the countdown text and the chip
        // removal.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            receiver,
            IntentFilter().apply {
                addAction(event)
                addAction("timer")
                addAction("card_reader_event_remove_icc")
            }
        )
        // Back does nothing here, so the screen can only be left through Exit or Next, and both
        // check for a card still inserted. The callback is tied to the view's lifecycle and goes
        // away with it.
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {}
        }
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)

        // The test starts by itself, so the manual start button is hidden.
        binding.bottomNav.btnTest.visibility = View.GONE
        binding.bottomNav.btnExit.setOnClickListener {
            // With a chip still inserted, the tap only asks for its removal and the screen stays
            // open; Exit also sets TestsManager.cancelAll, which Next does not.
            if (askToRemoveCard()) return@setOnClickListener
            TestsManager.cancelAll = true
            finishTest()
        }
        // Next appears only when tests run as a chain; when the test runs alone, Exit is the only
        // way out.
        if (TestsManager.isChain) {
            binding.bottomNav.btnNext.visibility = View.VISIBLE
            binding.bottomNav.btnNext.setOnClickListener {
                if (askToRemoveCard()) return@setOnClickListener
                finishTest()
            }
        }
        // The receiver is registered first, so an immediate answer of the reader is not missed.
        viewModel.cardEvent(event)
    }

    /**
     * A chip card left in the reader keeps the screen open and asks for its removal.
     */
    private fun askToRemoveCard(): Boolean {
        // Returns the flag as it stands, so until the removal broadcast clears it, every tap keeps
        // being blocked.
        if (TestsManager.cardInserted) {
            pgwebViewModel.postHardwareTestResult(
                ResultStatus.REMOVE_CARD, getString(R.string.retire_o_cartao_do_leitor)
            )
        }
        return TestsManager.cardInserted
    }

    /**
     * Both buttons become unclickable first, so a second tap cannot finish the test twice. The
     * receiver is dropped before the result is reported, so a late reader event cannot change
     * passed afterwards.
     */
    private fun finishTest() {
        binding.bottomNav.btnExit.isClickable = false
        binding.bottomNav.btnNext.isClickable = false
        viewModel.abort()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
        sharedViewModel.finishTest(passed)
    }

    override fun onDestroyView() {
        // Unregisters again for a view destroyed without finishTest, so no broadcast reaches a
        // fragment whose binding is gone.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
        super.onDestroyView()
    }
}
