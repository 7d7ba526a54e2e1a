/*
 * Shows the transaction's menu as a bottom sheet that cannot be dismissed by back or outside taps,
 * built from the "menu" argument: one button for each item, added in order, so a button's position
 * equals the index sent back. Both view models are activity-scoped, so the choice reaches the same
 * PGWebViewModel the screens use and the payment method stays in ValueViewModel after the sheet
 * closes. Create it with newInstance, which stores the menu under the key onViewCreated reads.
 */
package br.com.lanranex.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import br.com.lanranex.R
import br.com.lanranex.viewmodel.ValueViewModel
import br.com.velmeno.core.viewmodel.PGWebViewModel
import br.com.velmeno.payment.model.Menu
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A menu the transaction asks for, one button an option; the chosen index goes back to the flow.
 * The sheet stays until an option is chosen or the transaction is cancelled from it.
 */
class MenuBottomSheetFragment : BottomSheetDialogFragment() {
    private val pgwebViewModel by activityViewModels<PGWebViewModel>()
    private val valueViewModel by activityViewModels<ValueViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_bottom_sheet_menu, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With dismissal by back or an outside tap blocked, the sheet closes only through one of
        // its buttons.
        isCancelable = false
        val menu = requireArguments().getSerializable(ARG_MENU) as Menu
        view.findViewById<TextView>(R.id.tv_menu_title).text = menu.title
        val options = view.findViewById<LinearLayout>(R.id.menu_options)
        menu.items.forEachIndexed { index, item ->
            options.addView(Button(requireContext()).apply {
                text = item.descricao
                setOnClickListener {
                    // Only a payment mode menu records the chosen text as the payment method;
                    // other menus only send the index.
                    if (menu.isPaymentModeMenu) valueViewModel.paymentMethod = item.descricao
                    // The answer is the zero-based index as text; for example, the third item
                    // sends "2".
                    pgwebViewModel.callAddParam(index.toString())
                    dismiss()
                }
            })
        }
        view.findViewById<Button>(R.id.btn_menu_cancel).setOnClickListener {
            // as the screens' cancel does: the flow's cancel, or the cancel answer when it refuses
            if (!pgwebViewModel.cancelTransaction()) pgwebViewModel.callAddParam("-210")
            dismiss()
        }
    }


    companion object {
        private const val ARG_MENU = "menu"
        fun newInstance(menu: Menu) = MenuBottomSheetFragment().apply { arguments = bundleOf(ARG_MENU to menu) }
    }
}
