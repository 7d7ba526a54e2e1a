/*
 * Runs the physical key test. On view creation it turns the navigation bar on, raises
 * TestsManager.isKeyButtonTestRunning and listens for key-up broadcasts, passing each one to the
 * view model's validateTest. When the view model's testPassed reaches ALL_KEYS, the test finishes
 * by itself; Exit and Next end it early. onDestroyView undoes the setup.
 */
package br.com.lanranex.ui.fragment.selftest

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import br.com.lanranex.R
import br.com.lanranex.databinding.FragmentKeyboardPhysicalTestBinding
import br.com.lanranex.extensions.binding.viewBinding
import br.com.lanranex.viewmodel.SelfTestSharedViewModel
import br.com.velmeno.features.model.TestsManager
import br.com.velmeno.features.viewmodel.KeyButtonsViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Test of the physical keys: the activity forwards each key release as a "keyup" broadcast while
 * the test runs, and the test passes once volume, menu and back have each been pressed.
 */
@AndroidEntryPoint
class KeyboardPhysicalFragment : Hilt_KeyboardPhysicalFragment(R.layout.fragment_keyboard_physical_test) {

    private val binding by viewBinding(FragmentKeyboardPhysicalTestBinding::bind)
    private val viewModel: KeyButtonsViewModel by viewModels()
    private val sharedViewModel: SelfTestSharedViewModel by viewModels()
    private lateinit var backPressedCallback: OnBackPressedCallback

    /**
     * A missing intent or a missing keycode extra arrives as -1. The check runs after every key,
     * so the test finishes on the key that completes the set.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            viewModel.validateTest(intent?.getIntExtra(TestsManager.INTENT_EXTRA_KEYCODE, -1) ?: -1)
            // Only the exact value 7 finishes the test; with a key still missing, for example at 5
            // or 6, the test keeps running.
            if (viewModel.testPassed == ALL_KEYS) {
                binding.tvInstructions.text = getString(R.string.teste_teclado_finalizado)
                finishTest()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvInstructions.text = getString(R.string.teste_teclas_fisicas)
        // The menu and back keys are part of the test, so the navigation bar stays on while it runs.
        viewModel.enableNavBar()
        // The flag is cleared in both finishTest and onDestroyView, so it drops whichever way the
        // screen is left.
        TestsManager.isKeyButtonTestRunning = true
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(receiver, IntentFilter(TestsManager.INTENT_ACTION_KEYUP))
        // Back is one of the keys under test, so it must not leave the screen.
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {}
        }
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)

        binding.bottomNav.btnTest.visibility = View.GONE
        // Exit also sets TestsManager.cancelAll; Next, shown only in a chain, does not.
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
     * Reverses the setup: the running flag, the receiver and the navigation bar, so the bar does
     * not stay on after the screen is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        TestsManager.isKeyButtonTestRunning = false
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
        viewModel.disableNavBar()
    }

    /**
     * The result is a pass only if every key was pressed; leaving early with any key missing
     * reports a failure.
     */
    private fun finishTest() {
        binding.bottomNav.btnExit.isClickable = false
        binding.bottomNav.btnNext.isClickable = false
        TestsManager.isKeyButtonTestRunning = false
        sharedViewModel.finishTest(viewModel.testPassed == ALL_KEYS)
    }

    private companion object {
        /** Volume (bit 0), menu (bit 1) and back (bit 2). */
        const val ALL_KEYS = 7
    }
}
