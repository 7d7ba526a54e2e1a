/*
 * Runs a keypad self-test in which the user must tap the on-screen keys in a fixed order. The
 * order is digits 0 to 9, then cancel, delete and confirm. Each correct tap colours and disables
 * that key, advances the expected index and refreshes the instruction text. Out-of-order taps do
 * nothing. After the last key the test is marked passed and reported to the shared view model four
 * seconds later. The exit button can report the current result at any time before then.
 * setupButtonSequence must run before any call to updateTextInstructions, because btnSequence is
 * only assigned there.
 */
package br.com.lanranex.ui.fragment.selftest

import android.content.BroadcastReceiver
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import br.com.lanranex.R
import br.com.lanranex.databinding.FragmentKeybuttonsBinding
import br.com.lanranex.extensions.binding.viewBinding
import br.com.lanranex.viewmodel.SelfTestSharedViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class KeyButtonsFragment : Hilt_KeyButtonsFragment(R.layout.fragment_keybuttons) {

    private val binding: FragmentKeybuttonsBinding by viewBinding(FragmentKeybuttonsBinding::bind)
    private val sharedViewModel: SelfTestSharedViewModel by viewModels()

    /**
     * Index into btnSequence of the next key expected. It runs from 0 up to btnSequence.size,
     * which means every key has been pressed.
     */
    private var currentBtnIndex = 0
    private var receiver : BroadcastReceiver? = null
    private var criteria: Int = 0
    private val keyMap: Map<Int, String> = mutableMapOf()
    private var backPressedCallback: OnBackPressedCallback? = null

    private lateinit var btnSequence: List<Pair<AppCompatButton, String>>

    /**
     * Becomes true only after the final key in the sequence is tapped. Both the exit button and
     * the delayed finish report this value.
     */
    var testSucess = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupButtonSequence()
    }

    private fun setupButtonSequence() {
        // Keys must be pressed in this order; each correct press advances to the next one.
        btnSequence = listOf(
            binding.tecladoTeste!!.keyboardBtn0 to getString(R.string._0),
            binding.tecladoTeste!!.keyboardBtn1 to getString(R.string._1),
            binding.tecladoTeste!!.keyboardBtn2 to getString(R.string._2),
            binding.tecladoTeste!!.keyboardBtn3 to getString(R.string._3),
            binding.tecladoTeste!!.keyboardBtn4 to getString(R.string._4),
            binding.tecladoTeste!!.keyboardBtn5 to getString(R.string._5),
            binding.tecladoTeste!!.keyboardBtn6 to getString(R.string._6),
            binding.tecladoTeste!!.keyboardBtn7 to getString(R.string._7),
            binding.tecladoTeste!!.keyboardBtn8 to getString(R.string._8),
            binding.tecladoTeste!!.keyboardBtn9 to getString(R.string._9),
            binding.tecladoTeste!!.keyboardBtnCancel to getString(R.string._cancela),
            binding.tecladoTeste!!.keyboardBtnDelete to getString(R.string._limpa),
            binding.tecladoTeste!!.keyboardBtnConfirm to getString(R.string._entra),
        )

        updateTextInstructions()

        btnSequence.forEachIndexed { index, (button, id) ->
            button.setOnClickListener {
                // A tap on any key other than the expected one is ignored without penalty.
                // Disabling a pressed key keeps it from being matched again.
                if (index == currentBtnIndex) {
                    button.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.darkBlue))
                    button.isEnabled = false

                    currentBtnIndex++

                    if (currentBtnIndex < btnSequence.size) {
                        updateTextInstructions()
                    } else {
                        // Exit taps are stopped here so the result is not reported early while the
                        // four-second delay runs.
                        binding.bottomNav.btnExit.isClickable = false
                        binding.tvInstructions?.text = getString(R.string.teste_teclado_finalizado)
                        testSucess = true

                        lifecycleScope.launch {
                            delay(4_000)
                            finishTest(testSucess)
                        }
                    }
                }
            }
        }
    }

    private fun updateTextInstructions() {
        // Requires currentBtnIndex below btnSequence.size, which the caller checks first. For
        // example, index 10 yields the cancel label.
        val id = btnSequence[currentBtnIndex].second

        binding.tvInstructions?.text = getString(R.string.teste_teclado,id)

    }

    private fun setupViews() {
        binding.vnsKeysTip.visibility = View.VISIBLE

        // The keys tip is hidden again after a few seconds.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(8_000)
            binding.vnsKeysTip.visibility = View.GONE
        }

        binding.tecladoTeste?.root?.visibility = View.VISIBLE

        binding.bottomNav.btnTest.visibility = View.GONE
        // Tapping exit before the sequence completes reports false.
        binding.bottomNav.btnExit.setOnClickListener {
            finishTest(testSucess)
        }
    }

    fun finishTest(passed: Boolean) { sharedViewModel.finishTest(passed) }
}
