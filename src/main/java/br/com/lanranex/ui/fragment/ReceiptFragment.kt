/*
 * Shows the receipt of a finished payment or administrative operation, prints it and reports
 * printer progress on a status card. initializeView drives setup: it may start automatic printing,
 * picks which receipt to render from the navigation arguments, wires the finish, print and report
 * buttons, and starts observing printer status. customerPaymentReceipt and merchantPaymentReceipt
 * are filled while rendering and read later by the print and share handlers. waitPrinterSuccess
 * links a manual print tap to the status observer, which returns home once that print succeeds.
 * The action bar's up button and manterLigada are switched on during setup and reversed in
 * onDestroy.
 */
package br.com.lanranex.ui.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import br.com.lanranex.R
import br.com.lanranex.databinding.FragmentReceiptBinding
import br.com.lanranex.extensions.binding.viewBinding
import br.com.lanranex.extensions.color
import br.com.lanranex.extensions.requireSupportActionBar
import br.com.lanranex.ui.dialog.CaptureDialogReceiver
import br.com.velmeno.controlpay.interfaces.ControlPayUserData
import br.com.velmeno.core.extensions.convertBitmap
import br.com.velmeno.core.interfaces.TelaManterLigada
import br.com.velmeno.core.viewmodel.PrinterViewModel
import br.com.velmeno.features.model.PrinterStatus
import br.com.velmeno.payment.extensions.capitalizeFirst
import br.com.velmeno.payment.interfaces.PDC
import br.com.velmeno.payment.model.DisplayType
import br.com.talrezo.printer.PrinterError

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ReceiptFragment : Hilt_ReceiptFragment(R.layout.fragment_receipt), CaptureDialogReceiver,
    TelaManterLigada {
    private val binding by viewBinding(FragmentReceiptBinding::bind)
    private val printerViewModel by viewModels<PrinterViewModel>()
    private var flavorTerminal: String? = null

    /**
     * Holds either a Bitmap or a joined text String, and is assigned only in getReceiptSale; if
     * neither receipt source is present it stays uninitialized.
     */
    private lateinit var customerPaymentReceipt: Any
    private lateinit var merchantPaymentReceipt: Any

    @Inject lateinit var pdc: PDC

    @Inject lateinit var controlPayUserData: ControlPayUserData

    /**
     * Set by a print-button tap and cleared on the next Success status, so only manual prints send
     * the user home automatically.
     */
    private var waitPrinterSuccess = false

    private val argsReceipt by navArgs<ReceiptFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hides the up arrow while the receipt is shown; onDestroy turns it back on for the
        // following screens.
        requireSupportActionBar().setDisplayHomeAsUpEnabled(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Renders this view tree with a software layer instead of a hardware layer.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        cancelTransactionOnBackPressed({ false })

        initializeView()

    }

    override fun onDestroy() {
        super.onDestroy()
        requireSupportActionBar().setDisplayHomeAsUpEnabled(true)
        // Pairs with the manterLigada(…, true) call at the end of initializeView.
        manterLigada(requireActivity(), false)
    }

    private fun initializeView() {
        // Prints the receipts automatically unless the terminal is both isAutoatendimento and
        // isControlPay; in that case configButtonsCpAutoAtendimento also hides the manual print
        // button, so nothing is printed.
        if(!(pdc.isAutoatendimento && controlPayUserData.isControlPay)) {
            printerViewModel.printReceipt(argsReceipt.receipts)
        }
        flavorTerminal = "alvonia"
        validateType()
        binding.btnFinishTransaction.setOnClickListener {
            // Disabling the click right away stops a second tap from calling callHome twice.
            it.isClickable = false
            pgwebViewModel.callHome()
        }
        setTransactionStatus()
        setupPrinterStatusObserver()
        bindButtonOtherReport()
        configButtonsCpAutoAtendimento()
        manterLigada(requireActivity(), true)
    }

    private fun configButtonsCpAutoAtendimento(){
        if(pdc.isAutoatendimento && controlPayUserData.isControlPay){
            binding.btnPrintReceipt.isVisible = false

        }
    }

    private fun setTransactionStatus() {
        binding.notifyStatus.apply {
            setMessage(argsReceipt.messageResult?.capitalizeFirst())
            // Only on GPOSMini is the status card given a 3000 ms timeout and its visibility
            // toggled.
            if (pgwebViewModel.isGPOSMini) {
                withTimeout(3000L)
                toggleVisibility()
            }
        }
    }

    private fun setupPrinterStatusObserver() {
        printerViewModel.takeIf { it.hasPrintFunction }?.let {
            // Observation waits until the fragment is resumed and then another 1500 ms, so earlier
            // status values reach setPrinterStatus only through LiveData's latest value; binding
            // to viewLifecycleOwner detaches the observer when the view is destroyed.
            lifecycleScope.launchWhenResumed {
                delay(1500L)
                it.printerStatus.observe(viewLifecycleOwner) { status -> setPrinterStatus(status) }
            }
        }
    }

    private fun bindButtonOtherReport() {
        if(argsReceipt.isReport) {
            // Terminals with a print function get the "print another report" label; the others get
            // "generate another report".
            val labelReport = if (printerViewModel.hasPrintFunction) {
                R.string.print_another_report
            } else {
                R.string.generate_another_report
            }

            binding.btnAnotherReport.setOnClickListener {
                pgwebViewModel.callPrintReports()
            }
            binding.btnAnotherReport.setText(labelReport)
            binding.btnAnotherReport.visibility = View.VISIBLE
        }
    }
    /**
     * Restyles the status card for each status, offers a retry action only on failure, and
     * completes the manual-print flow started by printCustomerPaymentReceipt.
     */
    private fun setPrinterStatus(printerStatus: PrinterStatus) {
        val printerState = printerStatus.getPrinterState()
        binding.notifyStatus.apply {
            setIcon(printerState.icon)
            setMessage(printerState.message)
            setTextColorAnimation(printerState.textColor)
            setCardBackgroundColorAnimation(printerState.backgroundColor)
            val isFailed = printerStatus is PrinterStatus.Failed
            if (isFailed) {
                showAction(true)
                (printerStatus as PrinterStatus.Failed).takeIf {
                    it.printerError == PrinterError.NO_PAPER
                }?.let {
                    pgwebViewModel.removeTimerDelay()
                } ?: pgwebViewModel.renewTimeout(DisplayType.RECEIPT)
                // Retry reprints the receipt carried by the failed status, and does nothing if
                // that receipt is null.
                setOnActionListener {
                    (printerStatus as PrinterStatus.Failed).receipt?.let { receipt ->
                        printerViewModel.print(receipt)
                    }
                }
            } else {
                showAction(false)
            }

            // Example: after a tap, Started keeps the button disabled (isFailed is false), Failed
            // re-enables it for another attempt, and Success calls callHome and clears the flag.
            if (waitPrinterSuccess && printerStatus is PrinterStatus.Success) {
                pgwebViewModel.callHome()
                waitPrinterSuccess = false
            } else if(waitPrinterSuccess) {
                binding.btnPrintReceipt.isEnabled = isFailed
            }
        }
    }


    /**
     * Started and Success share the info icon and colours and differ only in the message; Failed
     * uses the exception's message, or the generic error string when printerExceptions or its
     * message is null.
     */
    private fun PrinterStatus.getPrinterState(): PrinterState =
        when (this) {
            is PrinterStatus.Started,
            is PrinterStatus.Success -> {
                val msg = if(this is PrinterStatus.Started)
                    R.string.printer_printing else R.string.printer_success
                val icon = R.drawable.ic_info
                val backgroundColor = color(R.color.printer_status_info)
                val textColor = color(R.color.darkBlue)
                PrinterState(
                    icon = icon,
                    message = getString(msg),
                    textColor = textColor,
                    backgroundColor = backgroundColor
                )
            }
            is PrinterStatus.Failed -> {
                val msg = printerExceptions?.message
                    ?: getString(R.string.printer_generic_error)
                val icon = R.drawable.ic_warning
                val backgroundColor = color(R.color.printer_status_err)
                val textColor = color(R.color.white)
                PrinterState(
                    icon = icon,
                    message = msg,
                    textColor = textColor,
                    backgroundColor = backgroundColor
                )
            }
        }

    /**
     * The sale path runs when the cardholderReceipt argument is set; otherwise getReceiptAdm shows
     * the full receipt, or falls back to the sale path when there is none.
     */
    private fun validateType() {
        if (argsReceipt.cardholderReceipt != null) {
            getReceiptSale()
            validateFlavor()
        } else {
            getReceiptAdm()
        }
    }

    private fun validateFlavor() {
        if (!pgwebViewModel.isGPOSMini) {
            printCustomerPaymentReceipt()
        } else {
            sendingPaymentVoucher()
        }
    }

    /**
     * The full receipt is joined into one string and rendered to a bitmap; the print and share
     * buttons are not set up on this branch.
     */
    private fun getReceiptAdm() {
        if(argsReceipt.receipts.fullReceipt != null) {
            binding.include.receiptImg.isVisible = true
            binding.include.receiptImg.setImageBitmap(generateBitmapReceipt(generateRawReceipt(argsReceipt.receipts.fullReceipt!!)))
            binding.include.ivLogoReceipt.isVisible = true
        } else {
            getReceiptSale()
            validateFlavor()
        }
    }

    private fun getReceiptSale() {

        // A graphic receipt takes precedence over text lines; it is stored as is and cast to
        // Bitmap for display.
        if (argsReceipt.receipts.cardholderGraphicReceipts != null) {
            customerPaymentReceipt = argsReceipt.receipts.cardholderGraphicReceipts!!
            binding.include.receiptImg.isVisible = true
            binding.include.receiptImg.setImageBitmap(customerPaymentReceipt as Bitmap)
        } else if (argsReceipt.receipts.cardholderReceipt != null) {
            binding.include.receiptImg.isVisible = true
            binding.include.receiptImg.setImageBitmap(
                generateBitmapReceipt(
                    generateRawReceipt(argsReceipt.receipts.cardholderReceipt!!)))
            // The stored customer receipt is a Bitmap rendered from the same joined lines shown
            // above, so printing and sharing receive an image.
            customerPaymentReceipt = generateBitmapReceipt(
                generateRawReceipt(
                    argsReceipt.receipts.cardholderReceipt!!
                )
            ) as Bitmap
            binding.include.ivLogoReceipt.isVisible = true
        }

        if (argsReceipt.receipts.merchantGraphicReceipt != null) {
            merchantPaymentReceipt = argsReceipt.receipts.merchantGraphicReceipt!!
        } else if (argsReceipt.receipts.merchantReceipt != null) {
            // Without a graphic merchant receipt, the text lines are kept as one joined String,
            // which sharingSend later sends as plain text.
            merchantPaymentReceipt =
                generateRawReceipt(argsReceipt.receipts.merchantReceipt!!)
        }
    }

    private fun printCustomerPaymentReceipt() {
        binding.btnPrintReceipt.visibility = View.VISIBLE
        binding.btnPrintReceipt.setOnClickListener { btn ->
            if (!::customerPaymentReceipt.isInitialized) return@setOnClickListener
            btn.isEnabled = false
            // Setting the flag before printing lets setPrinterStatus react to the status that this
            // print produces.
            waitPrinterSuccess = true
            pgwebViewModel.renewTimeout(DisplayType.RECEIPT)
            lifecycleScope.launch {
                printerViewModel.print(customerPaymentReceipt)
            }
        }
    }

    private fun sendingPaymentVoucher() {
        // Called only from validateFlavor's GPOSMini branch; it removes the timer delay.
        pgwebViewModel.removeTimerDelay()
        if (!pgwebViewModel.isGPOSMini) {
            binding.btnSendingCustomer.visibility = View.VISIBLE
            binding.btnSendingMerchant.visibility = View.VISIBLE

            binding.btnSendingCustomer.setOnClickListener {
                sharingSend(customerPaymentReceipt)
            }

            binding.btnSendingMerchant.setOnClickListener {
                sharingSend(merchantPaymentReceipt)
            }

        }
    }

    private fun sharingSend(receipt: Any) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND

            // The MIME type follows the runtime type: a String goes as EXTRA_TEXT with text/plain,
            // a Bitmap as EXTRA_STREAM with image/jpeg, and any other type leaves the intent with
            // no extra and no type.
            if (receipt is String) {
                putExtra(Intent.EXTRA_TEXT, receipt)
                type = "text/plain"
            } else if (receipt is Bitmap) {
                putExtra(Intent.EXTRA_STREAM, receipt)
                type = "image/jpeg"
            }
        }

        // A null title makes the chooser use the system default.
        val shareIntent = Intent.createChooser(sendIntent, null)
        startActivity(shareIntent)
    }

    private fun generateBitmapReceipt(receipt: String): Bitmap? {
        return receipt.convertBitmap(context)
    }

    /**
     * Appends a newline after every line, so ["A", "B"] becomes "A\nB\n" and an empty list gives
     * "".
     */
    private fun generateRawReceipt(receipts: List<String>): String {
        var receiptRaw = ""
        receipts.forEach {
            receiptRaw += it

            receiptRaw += "\n"
        }
        return receiptRaw
    }

    /**
     * Receives the value from the capture dialog; a null input, such as a cancelled capture,
     * leaves the screen unchanged, and any other value is passed on to the confirm-number screen.
     */
    override fun receive(input: String?) {
        if (input != null) {
            val action = ReceiptFragmentDirections
                .actionReceiptFragmentToConfirmNumberFragment(input)
            findNavController().navigate(action)
        }
    }

    /**
     * Bundles the icon resource id, the resolved message text and the colours as resolved ints, so
     * setPrinterStatus can apply one status in one pass.
     */
    private data class PrinterState(
        val icon: Int,
        val message: String,
        val backgroundColor: Int,
        val textColor: Int,
    )
}
