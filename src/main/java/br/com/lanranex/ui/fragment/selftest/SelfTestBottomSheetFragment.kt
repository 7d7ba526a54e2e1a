/*
 * A bottom sheet dialog that maps the posted status index to an icon and a text, then closes on
 * OK. It reads only its navigation arguments and has no injected fields.
 */
package br.com.lanranex.ui.fragment.selftest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import br.com.lanranex.R
import br.com.lanranex.databinding.FragmentSelfTestBottomSheetBinding
import br.com.velmeno.features.model.TestsManager.ResultStatus
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Shows the result a self-test posted: iRet is a ResultStatus index, message the text beside it.
 */
class SelfTestBottomSheetFragment : BottomSheetDialogFragment() {

    private val args: SelfTestBottomSheetFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSelfTestBottomSheetBinding.inflate(inflater, container, false)
        // SUCCESS ignores the message and shows the fixed OK text. REMOVE_CARD shows the message
        // as given, even when it is empty. Any other index, including unknown ones, is treated as
        // an error and falls back to the failure text when the message is empty.
        val (icon, text) = when (args.iRet) {
            ResultStatus.SUCCESS.index -> R.drawable.ic_info to getString(R.string.teste_ok)
            ResultStatus.REMOVE_CARD.index -> R.drawable.ic_remove_card to args.message
            else -> R.drawable.ic_error to args.message.ifEmpty { getString(R.string.falha) }
        }
        binding.ivResult.setImageResource(icon)
        binding.tvResult.text = text
        binding.btnOk.setOnClickListener { dismiss() }
        return binding.root
    }
}
