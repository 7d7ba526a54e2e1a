/*
 * Shows the text ReturnCodeImpl gives for the "iRet" argument. On OK, it dismisses itself and
 * calls callHome on the activity-scoped PGWebViewModel.
 */
package br.com.lanranex.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import br.com.lanranex.R
import br.com.velmeno.core.viewmodel.PGWebViewModel
import br.com.velmeno.payment.domain.ReturnCodeImpl
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A transaction's return code told in words; OK goes back to where the flow ends (home or the caller). */
class BottomSheetFragment : BottomSheetDialogFragment() {
    private val pgwebViewModel by activityViewModels<PGWebViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // getInt gives 0 when "iRet" is absent, so a missing code shows whatever the map gives for
        // 0. requireArguments throws if there are no arguments at all.
        val iRet = requireArguments().getInt("iRet")
        view.findViewById<TextView>(R.id.tv_bottom_sheet_message).text =
            ReturnCodeImpl(requireContext()).getMapValue(iRet)
        view.findViewById<Button>(R.id.btn_bottom_sheet_ok).setOnClickListener {
            // Dismissed first, then callHome; the view model belongs to the activity, so it
            // outlives this sheet.
            dismiss()
            pgwebViewModel.callHome()
        }
    }
}
