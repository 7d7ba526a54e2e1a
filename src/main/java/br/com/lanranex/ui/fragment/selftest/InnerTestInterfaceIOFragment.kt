/*
 * Runs one hardware self-test, either display, touch or printer, chosen by the navigation
 * argument, on a single screen with a one-minute countdown. onViewCreated sets up views and button
 * handlers for that test, blocks back navigation, subscribes to the shared
 * TestsManager.countdownTimer messages and starts the timer. Timer ticks, printer outcomes and the
 * timeout all post text to that stream; the observer shows it and reports FAIL for timeout or
 * failure text. Each test ends through finishTest, which gives the verdict to
 * SelfTestSharedViewModel: from the operator's dialog answer for display and touch, from the last
 * print status for the printer.
 */
package br.com.lanranex.ui.fragment.selftest

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import br.com.lanranex.R
import br.com.lanranex.databinding.FragmentInnerInterfaceIoTestBinding
import br.com.lanranex.extensions.binding.viewBinding
import br.com.lanranex.ui.view.DrawTouchView
import br.com.lanranex.viewmodel.SelfTestSharedViewModel
import br.com.velmeno.core.extensions.convertBitmap
import br.com.velmeno.core.viewmodel.PrinterViewModel
import br.com.velmeno.features.model.PrinterStatus
import br.com.velmeno.features.model.TestsManager
import br.com.velmeno.features.model.TestsManager.ResultStatus
import br.com.velmeno.features.viewmodel.InterfaceTestViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hilt supplies the base class; the layout id passed to it is inflated, and the binding delegate
 * binds to that view.
 */
@AndroidEntryPoint
class InnerTestInterfaceIOFragment :
    Hilt_InnerTestInterfaceIOFragment(R.layout.fragment_inner_interface_io_test) {

    private val TAG = InnerTestInterfaceIOFragment::class.java.simpleName
    private val binding: FragmentInnerInterfaceIoTestBinding by viewBinding(
        FragmentInnerInterfaceIoTestBinding::bind
    )
    private val viewModel: InterfaceTestViewModel by viewModels()
    private val printerViewModel: PrinterViewModel by viewModels()
    /**
     * Each viewModels() delegate here is scoped to this fragment instance.
     */
    private val sharedViewModel: SelfTestSharedViewModel by viewModels()

    /**
     * navArgs.test picks the branch in both setupViews and setupButtonClickListeners.
     */
    private val navArgs: InnerTestInterfaceIOFragmentArgs by navArgs()

    /**
     * Assigned in setupBackPressCallback and removed in onDestroyView, so it must be set during
     * onViewCreated.
     */
    private lateinit var backPressedCallback: OnBackPressedCallback

    /**
     * Nullable so cancelTimer can drop it; once null, later cancels do nothing.
     */
    private var timer: CountDownTimer? = null
    /**
     * The printer test's verdict, written only while runningPrinterTest is true.
     */
    private var result: Boolean = false

    private val rgbColorList = listOf(Color.RED, Color.GREEN, Color.BLUE)

    /**
     * True from the Print tap until the first Success or Failed status arrives, so statuses that
     * follow printInit alone are ignored.
     */
    private var runningPrinterTest = false

    companion object {
        /**
         * 60,000 ms with a tick every 1,000 ms makes the label count down in whole seconds from
         * about 60.
         */
        const val TIME_COUNTDOWN_MILLIS = 60 * 1000L // 1 minute
        const val TIME_COUNTDOWN_INTERVAL_MILLIS = 1000L // 1 second
    }

    // Configuration of several UI components and behaviors
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For the printer test, setupViews already calls printInit and starts observing status
        // before the buttons get their handlers.
        setupViews(navArgs.test)
        setupButtonClickListeners(navArgs.test)
        setupBackPressCallback()
        setupObservers()
        initializeTimer()
    }

    // Methods for handling lifecycle states
    override fun onResume() {
        super.onResume()
        // The action bar is hidden while the fragment is resumed and toggled back at onStop.
        toggleActionBar(false)
    }

    override fun onStop() {
        super.onStop()
        toggleActionBar(true)
    }

    // Clean up on view destruction
    override fun onDestroyView() {
        super.onDestroyView()
        backPressedCallback.remove()
        // Cancelling here keeps onFinish from firing after the view is gone, because it calls
        // requireContext and viewLifecycleOwner.
        cancelTimer()
    }

    private fun setupBackPressCallback() {
        // An enabled callback with an empty body takes every back press; because it is bound to
        // viewLifecycleOwner, the dispatcher also drops it with the view.
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back navigation is blocked while the test runs
            }
        }
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    // Configures initial UI elements based on the type of test
    private fun setupViews(test: TestsManager.Tests) {
        binding.tvCountdown.visibility = View.VISIBLE

        when (test) {
            TestsManager.Tests.TST_HW_DISPLAY -> {
                binding.screenActions.root.visibility = View.VISIBLE
                binding.vnsTip.visibility = View.GONE

                binding.screenActions.btnBrigtness.apply {
                    setOnClickListener {
                        val screenManager = viewModel.screenManager
                        // Each tap calls dimLightTest with the same fixed level.
                        screenManager.dimLightTest(requireContext(), 178)
                    }
                    visibility = View.VISIBLE
                }

                binding.screenActions.btnColors.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        colorTest(binding.container)
                    }
                }
            }

            TestsManager.Tests.TST_HW_TOUCH -> {
                // The countdown strip and the container share this color, so the touch area shows
                // as one surface.
                val color = ContextCompat.getColor(requireContext(), R.color.touch_test_background)
                setupTouchListener()
                binding.vnsTip.apply {
                    visibility = View.VISIBLE
                    setMessage(getString(R.string.toque_na_tela_para_realizar_o_teste))
                }
                binding.dtvCanvas.visibility = View.VISIBLE
                binding.tvCartesian.visibility = View.VISIBLE
                binding.tvCountdown.setBackgroundColor(color)
                binding.container.setBackgroundColor(color)

                // Runs in the view's lifecycle scope, so it is cancelled if the view is destroyed
                // before the 8 seconds pass, and the binding is never touched afterwards.
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(8000)
                    binding.vnsTip.visibility = View.GONE
                }
            }

            TestsManager.Tests.TST_HW_PRINTER -> {
                binding.receipt.apply {
                    // Only statuses during the test print set result, so Exit and Next report that
                    // print's outcome. Before any Success this stays false and the test finishes as
                    // failed.
                    root.visibility = View.VISIBLE
                    // The preview joins the lines of testReceipt.text with newlines and renders
                    // the result as a bitmap.
                    receiptImg.setImageBitmap(generateBitmapReceipt(generateRawReceipt(printerViewModel.testReceipt.text)))
                }
                binding.vnsTip.setMessage(getString(R.string.toque_no_botao_imprimir_para_concluir_o_teste))
                binding.receipt.ivLogoReceipt.visibility = View.GONE
                binding.receipt.receiptImg.visibility = View.VISIBLE
                binding.bottomNav.btnTest.text = getString(R.string.imprimir)

                printerViewModel.printInit()
                observePrinterStatus()
            }

            else -> {}
        }
    }

    private fun setupButtonClickListeners(test: TestsManager.Tests) {
        when (test) {
            TestsManager.Tests.TST_HW_PRINTER -> {
                binding.bottomNav.btnTest.setOnClickListener {
                    // One print per test: the tap turns Print off, and nothing in the printer
                    // branch turns it back on.
                    binding.bottomNav.btnTest.isClickable = false
                    runningPrinterTest = true
                    printerViewModel.printTest(printerViewModel.testReceipt)
                }

                binding.bottomNav.btnExit.setOnClickListener {
                    clickableButtons(false)
                    // Exit calls setCancelAll(true) before finishing, while Next finishes with the
                    // same result without that call.
                    TestsManager.setCancelAll(true)
                    finishTest(this.result)
                }

                if (TestsManager.isChain) {
                    binding.bottomNav.btnNext.apply {
                        visibility = View.VISIBLE
                        setOnClickListener {
                            clickableButtons(false)
                            // The qualified this is needed because inside apply, this is the
                            // button.
                            finishTest(this@InnerTestInterfaceIOFragment.result)
                        }
                    }
                }
            }

            TestsManager.Tests.TST_HW_TOUCH, TestsManager.Tests.TST_HW_DISPLAY -> {
                // Display and touch have no print action, so the verdict comes from the dialog.
                binding.bottomNav.btnTest.visibility = View.GONE

                binding.bottomNav.btnExit.setOnClickListener {
                    clickableButtons(false)
                    // In a chain, Exit also calls setCancelAll(true) and opens a dialog that
                    // cannot be cancelled, so the operator must answer yes or no; otherwise
                    // cancelling the dialog makes the buttons clickable again.
                    if (TestsManager.isChain) {
                        TestsManager.setCancelAll(true)
                        callTestFinishDialog(false)
                    } else {
                        callTestFinishDialog()
                    }
                }

                if (TestsManager.isChain) {
                    binding.bottomNav.btnNext.apply {
                        visibility = View.VISIBLE
                        setOnClickListener {
                            clickableButtons(false)
                            callTestFinishDialog()
                        }
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Blocks repeated taps while a verdict is pending; among the dialogs, only the cancel listener
     * calls this with true.
     */
    fun clickableButtons(enabled: Boolean) {
        binding.bottomNav.apply {
            btnExit.isClickable = enabled
            btnNext.isClickable = enabled
            btnTest.isClickable = enabled
        }
    }

    fun finishTest(passed: Boolean) {
        sharedViewModel.finishTest(passed)
    }

    // Generates a bitmap representation of a receipt from a string of raw receipt data
    private fun generateBitmapReceipt(receipt: String): Bitmap {
        return receipt.convertBitmap(requireContext())
    }

    // Concatenates a list of strings into a single raw receipt string
    private fun generateRawReceipt(receipts: List<String>): String {
        // For ["A", "B"] this gives "A\nB\n", with a newline after the last line too; an empty
        // list gives an empty string.
        var rawReceipt = ""
        receipts.forEach { receipt ->
            rawReceipt += receipt
            rawReceipt += "\n"
        }
        return rawReceipt
    }

    // Observes printer status changes and reports the test result
    private fun observePrinterStatus() {
        printerViewModel.printerStatus.observe(viewLifecycleOwner) { printStatus ->
            if (runningPrinterTest) result = printStatus is PrinterStatus.Success
            when (printStatus) {
                is PrinterStatus.Success -> {
                    if (runningPrinterTest) {
                        pgwebViewModel.postHardwareTestResult(ResultStatus.SUCCESS)
                        runningPrinterTest = false
                        // Cancelling stops the timeout, and the posted text replaces the countdown
                        // label.
                        cancelTimer()
                        TestsManager.countdownTimer.postValue(getString(R.string.teste_ok))
                    }
                }

                is PrinterStatus.Failed -> {
                    if (runningPrinterTest) {
                        pgwebViewModel.postHardwareTestResult(
                            ResultStatus.FAIL,
                            printStatus.printerExceptions?.message
                        )
                        runningPrinterTest = false
                        cancelTimer()
                        // The countdown observer matches this text too, since it contains the
                        // falha string.
                        TestsManager.countdownTimer.postValue(getString(R.string.falha))

                    }
                }

                else -> Unit
            }

        }
    }

    // Changes the background color of a view through a series of predefined colors
    private fun colorTest(root: View) {
        // Each color shows for 3 seconds and is then cleared, about 9 seconds in all; another tap
        // starts a second cycle alongside the first.
        viewLifecycleOwner.lifecycleScope.launch {
            rgbColorList.forEach { color ->
                requireActivity().runOnUiThread { root.setBackgroundColor(color) }
                delay(3000)
                requireActivity().runOnUiThread { root.background = null }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupTouchListener() {
        val tvCartesian: TextView = binding.tvCartesian
        val dtvCanvas: DrawTouchView = binding.dtvCanvas

        // Each event updates the coordinate label, moves the path for down, move or up, and
        // redraws.
        dtvCanvas.setOnTouchListener { _, event ->
            val x = event.x
            val y = event.y

            updateCoordinates(x, y, tvCartesian)

            // event.action is compared unmasked, so pointer-down or pointer-up events from extra
            // fingers match no branch and only update the label.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> dtvCanvas.startPath(x, y)
                MotionEvent.ACTION_MOVE -> dtvCanvas.updatePath(x, y)
                MotionEvent.ACTION_UP -> dtvCanvas.endPath(x, y)
            }

            dtvCanvas.invalidate()
            false
        }
    }

    private fun updateCoordinates(x: Float, y: Float, output: TextView) {
        // Uses the default locale, so 12.345 shows as "12.3", or "12,3" where the locale uses a
        // decimal comma.
        val formattedX = "%.1f".format(x)
        val formattedY = "%.1f".format(y)
        output.text = "X: $formattedX   Y: $formattedY"
    }

    private fun callTestFinishDialog(cancelable: Boolean = true) {
        // Yes finishes as passed and No as failed; cancelling is possible only when cancelable is
        // true, and it makes the buttons clickable again.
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
                clickableButtons(true)
            }
            .show()
    }

    private fun initializeTimer() {
        // Started for every test type as soon as the view is created.
        timer = object : CountDownTimer(
            TIME_COUNTDOWN_MILLIS,
            TIME_COUNTDOWN_INTERVAL_MILLIS
        ) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division gives whole seconds, so 42,500 ms remaining shows as 42.
                TestsManager.countdownTimer.postValue(
                    requireContext().getString(
                        R.string.tempo_restante_placeholder,
                        millisUntilFinished / 1000
                    )
                )
            }

            override fun onFinish() {
                TestsManager.countdownTimer.postValue(requireContext().getString(R.string.timeout_refaca_o_teste))
                // Time is up: the test counts as failed
                viewLifecycleOwner.lifecycleScope.launch { finishTest(false) }
            }
        }.also { it.start() }
    }

    private fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    private fun setupObservers() {
        TestsManager.countdownTimer.observe(viewLifecycleOwner) { message ->
            binding.tvCountdown.text = message
            // The timeout text must match exactly, while failure text only has to contain the
            // falha string, which also covers the printer's failure message.
            if (
                message == getString(R.string.timeout_refaca_o_teste) ||
                message.contains(getString(R.string.falha))
            ) {
                pgwebViewModel.postHardwareTestResult(ResultStatus.FAIL, message)
            }
        }
    }
}
