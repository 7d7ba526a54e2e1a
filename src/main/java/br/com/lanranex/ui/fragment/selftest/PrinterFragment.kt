/*
 * Runs a printer self-test screen: on view creation it initializes the printer, previews the test
 * receipt as a bitmap, wires the buttons and blocks the back button. Pressing Test sets
 * runningTest and prints, and the status observer turns the next Success or Failed into a result
 * code and a stored outcome. Exit and Next hand the stored outcome to the shared view model, with
 * Exit also setting TestsManager.cancelAll. The action bar is hidden while resumed and shown again
 * on stop.
 */
package br.com.lanranex.ui.fragment.selftest

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import br.com.lanranex.R
import br.com.lanranex.databinding.FragmentPrinterBinding
import br.com.lanranex.extensions.binding.viewBinding
import br.com.lanranex.viewmodel.SelfTestSharedViewModel
import br.com.velmeno.core.extensions.convertBitmap
import br.com.velmeno.core.viewmodel.PrinterViewModel
import br.com.velmeno.features.model.PrinterStatus
import br.com.velmeno.features.model.TestsManager
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PrinterFragment : Hilt_PrinterFragment(R.layout.fragment_printer) {

    private val printerViewModel: PrinterViewModel by viewModels()
    private val sharedViewModel: SelfTestSharedViewModel by viewModels()
    private val binding: FragmentPrinterBinding by viewBinding(FragmentPrinterBinding::bind)
    /**
     * Outcome of the latest test print, false until a print succeeds; Exit and Next pass it on.
     */
    private var result = false
    /**
     * True from a Test click until the observer sees Success or Failed, so statuses outside a run
     * are ignored.
     */
    private var runningTest = false

    /**
     * lateinit, so onDestroyView relies on setupBackPressCallback having run in onViewCreated.
     */
    private lateinit var backPressedCallback: OnBackPressedCallback

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called before the observer and click handlers are attached, so the printer is
        // initialized before any test print.
        printerViewModel.printInit()
        observePrinterStatus()
        setupViews()
        setupButtonClickListeners()
        setupBackPressCallback()
    }

    override fun onResume() {
        super.onResume()
        toggleActionBar(false)
    }

    override fun onStop() {
        super.onStop()
        toggleActionBar(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Remove o callback quando o fragmento é destruído
        backPressedCallback.remove()
    }


    private fun setupBackPressCallback() {
        // Enabled from creation, so every back press is consumed while the view lifecycle is
        // active.
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Não faz nada, desativando o botão de voltar
            }
        }
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    private fun observePrinterStatus() {
        // Observed with the view lifecycle as owner, so updates arrive only while this view
        // exists.
        printerViewModel.printerStatus.observe(viewLifecycleOwner) {
            // Only statuses while the test print runs set result, and only Success makes it true,
            // so exit and next report that print's outcome.
            if (runningTest) result = it is PrinterStatus.Success
            // On Success, 0 is posted once and runningTest is cleared, so repeated statuses don't
            // post again until the next click.
            if (result) {
                if (runningTest) {
                    pgwebViewModel.postHardwareTestResult(0)
                    runningTest = false
                }
            } else if (it is PrinterStatus.Failed && runningTest) {
                pgwebViewModel.postHardwareTestResult(-1, it.printerExceptions?.message)
                runningTest = false
            }
        }
    }

    private fun setupViews() = with(binding) {
        receipt.receiptImg.setImageBitmap(
            generateBitmapReceipt(generateRawReceipt(printerViewModel.testReceipt.text))
        )
        receipt.ivLogoReceipt.visibility = View.GONE
        receipt.receiptImg.visibility = View.VISIBLE
        bottomNav.btnTest.text = getString(R.string.imprimir)
    }

    private fun setupButtonClickListeners() = with(binding) {
        bottomNav.btnTest.setOnClickListener {
            bottomNav.btnTest.isClickable = false
            runningTest = true
            printerViewModel.printTest(printerViewModel.testReceipt)
        }

        bottomNav.btnExit.setOnClickListener {
            clickableBtns(false)
            // Only Exit sets this flag; Next finishes the test without it.
            TestsManager.cancelAll = true
            finishTest(result)
        }

        // The Next button is made visible and wired only when the test runs in a chain.
        if (TestsManager.isChain()) {
            bottomNav.btnNext.visibility = View.VISIBLE
            bottomNav.btnNext.setOnClickListener {
                clickableBtns(false)
                finishTest(result)
            }
        }
    }

    private fun clickableBtns(toggle: Boolean) = with(binding.bottomNav) {
        btnExit.isClickable = toggle
        btnNext.isClickable = toggle
        btnTest.isClickable = toggle
    }

    private fun finishTest(result: Boolean) {
        sharedViewModel.finishTest(result)
    }

    private fun generateBitmapReceipt(receipt: String): Bitmap {
        return receipt.convertBitmap()
    }

    private fun generateRawReceipt(receipts: List<String>): String {
        // Every line gets a trailing newline, e.g. ["A","B"] gives "A\nB\n"; an empty list appends
        // nothing.
        var fullReplacedReceipt = ""
        receipts.forEach {
            fullReplacedReceipt += it
            fullReplacedReceipt += "\n"
        }
        return fullReplacedReceipt
    }
}
