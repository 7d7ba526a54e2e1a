/*
 * Shows the card-reader step of a payment and picks one of four layouts from the navigation
 * arguments' display type: insert, remove, QR code or failure. Each layout hides the animated card
 * image. The insert, remove and failure layouts also write the argument message to the
 * instructions and push amount and title values to the shared value view model. The QR layout
 * draws the code and feeds a seconds LiveData from a local ReaderViewModel into both the payment
 * view model and the title.
 */
package br.com.lanranex.ui.fragment.inner

import android.os.Bundle
import android.view.View

import androidx.core.graphics.ColorUtils
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import br.com.lanranex.R
import br.com.lanranex.SymbolCode
import br.com.lanranex.databinding.FragmentInnerReaderBinding
import br.com.lanranex.extensions.asColor
import br.com.lanranex.extensions.binding.viewBinding
import br.com.lanranex.viewmodel.ReaderViewModel
import br.com.velmeno.payment.model.DisplayType
import br.com.talrezo.interfaceautomacao.Personalizacao

class InnerReaderFragment :
    AbstractInnerFragment(
        R.layout.fragment_inner_reader,
    ) {
    private val binding by viewBinding(FragmentInnerReaderBinding::bind)
    private val qrViewModel by viewModels<ReaderViewModel>()
    private val readerArgs by navArgs<InnerReaderFragmentArgs>()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Whether the user may cancel comes from the caller, unlike the PIN screen, which always
        // blocks it.
        getValueVM().cancelable(readerArgs.showCancel)
        // The QR title mode starts off, and only createQRCode switches it on.
        getValueVM().updateTitleQRCode(false)

        binding.apply {
            // Tapping anywhere starts typed-card entry only when the reader data allows typing;
            // otherwise takeIf yields null and the tap does nothing.
            root.setOnClickListener { pgwebViewModel.takeIf { readerArgs.dataReader.allowTyping }?.callTypedCard() }
            ivCardGif.visibility = View.GONE
        }

        // Any other display type falls to the else branch, which leaves only the generic setup
        // above: the cancel flag, the title mode and the hidden gif.
        when (readerArgs.dataReader.type) {
            DisplayType.INSERT -> insert()
            DisplayType.REMOVE -> remove()
            DisplayType.QRCODE -> createQRCode()
            DisplayType.FAIL -> fail()
            else -> Unit
        }
    }

    override fun internalPersonalization(personalizacao: Personalizacao?) {
        with(binding) {
            personalizacao?.obtemCorFonte()?.let {
                tvInstructions.setTextColor(it.asColor)
                // Secondary text uses the font color at about 70% opacity
                tvCurrentPaymentSelected.setTextColor(ColorUtils.setAlphaComponent(it.asColor, 178))
            }
        }
    }

    private fun insert() =
        binding.apply {
            tvInstructions.text = readerArgs.dataReader.message
            currPaymentType = getValueVM().paymentMethod

            // Only the insert layout forwards the real amount; remove and fail pass a fixed
            // literal instead.
            getValueVM().setAmount(pgwebViewModel.amount)
            setTitle(readerArgs.dataReader.message)
            pgwebViewModel.isIntegration()
            ivCardGif.visibility = View.GONE
            setTitle("HideIntrinsicsTitle")
        }

    private fun fail() =
        binding.apply {
            tvInstructions.text = readerArgs.dataReader.message
            tvInstructions.visibility = View.VISIBLE
            tvCurrentPaymentSelected.visibility = View.VISIBLE
            ivCard.visibility = View.VISIBLE
            ivCardGif.visibility = View.GONE

            // Passes a fixed literal rather than an amount, the same as remove does.
            getValueVM().setAmount("HideValueFieldsRelatives")
            setTitle("HideIntrinsicsTitle")
        }

    private fun createQRCode() =
        binding.apply {

            tvInstructions.visibility = View.VISIBLE
            tvCurrentPaymentSelected.visibility = View.VISIBLE
            ivCard.visibility = View.VISIBLE
            ivCardGif.visibility = View.GONE
            currPaymentType = null
            // A null QR payload passes a null bitmap, so no code is generated and the background
            // resource alone is shown.
            ivCard.setImageBitmap(readerArgs.dataReader.qrCode?.let { SymbolCode.generateQRCode(it) })
            ivCard.setBackgroundResource(R.drawable.qrcode_background)
            // Both this link and the observer below are bound to viewLifecycleOwner, so they stop
            // when the view is destroyed, even though qrViewModel outlives it.
            pgwebViewModel.linkQrViewModel(viewLifecycleOwner, qrViewModel._qrCodeSeconds)
            getValueVM().updateTitleQRCode(true)
            qrViewModel.initialMessage = readerArgs.dataReader.message

            // Each emitted seconds value replaces the host title.
            qrViewModel._qrCodeSeconds.observe(viewLifecycleOwner) {
                getValueVM().updateTitle(it)
            }
        }

    private fun remove() =
        binding.apply {
            tvInstructions.visibility = View.VISIBLE
            tvCurrentPaymentSelected.visibility = View.VISIBLE
            ivCard.visibility = View.VISIBLE
            ivCardGif.visibility = View.GONE
            currPaymentType = null
            ivCard.setImageResource(R.drawable.ic_remove_card)
            tvInstructions.text = readerArgs.dataReader.message
            getValueVM().setAmount("HideValueFieldsRelatives")
            setTitle("HideIntrinsicsTitle")
        }

    /**
     * Always returns true, for every display type.
     */
    override fun doBeforeCancelling() = true

    /**
     * Always returns true, so the parent's default back handling is bypassed on this screen.
     */
    override fun ignoreParentsDefaultBackPressedCallback() = true
}
