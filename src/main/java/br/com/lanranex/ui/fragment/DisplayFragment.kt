/*
 * Fills a full-screen transaction message from the fragment arguments: the DisplayMessage supplies
 * the texts, picks the icon and decides whether the back button shows, while the optional
 * Personalizacao recolours both texts. Leaving the screen goes through the view model inherited
 * from BaseFragment, so the fragment keeps no state beyond its views.
 */
package br.com.lanranex.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import br.com.lanranex.R
import br.com.lanranex.extensions.asColor
import br.com.velmeno.payment.model.DisplayMessage
import br.com.velmeno.payment.model.DisplayType
import br.com.talrezo.interfaceautomacao.Personalizacao

/**
 * A message of the transaction on the whole screen (printing, a result, a pairing), in the calling
 * app's font colour; a message with a back button lets the operator leave the flow.
 */
class DisplayFragment : BaseFragment(R.layout.fragment_display) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getSerializable returns null for a missing key, and the non-null cast then throws, so a
        // caller must always pass "dataDisplay".
        val display = requireArguments().getSerializable("dataDisplay") as DisplayMessage
        val personalizacao = requireArguments().getSerializable("personalizacao") as Personalizacao?
        val message = view.findViewById<TextView>(R.id.tv_display_message)
        val title = view.findViewById<TextView>(R.id.tv_display_title)
        message.text = display.message
        title.text = display.title
        // A null or empty title hides the title view instead of showing an empty one.
        title.isVisible = !display.title.isNullOrEmpty()
        // With no Personalizacao, or no font colour in it, the layout's own text colours stay.
        personalizacao?.obtemCorFonte()?.let {
            message.setTextColor(it.asColor)
            title.setTextColor(it.asColor)
        }
        view.findViewById<ImageView>(R.id.iv_display_icon).apply {
            // Any type not listed here hides the icon rather than keeping the layout's default
            // image.
            when (display.type) {
                DisplayType.FAIL -> setImageResource(R.drawable.ic_error)
                DisplayType.SUCCESS, DisplayType.SUCCESS_WITH_BTN, DisplayType.SMS_SUCCESS,
                DisplayType.PAIRING_SUCCESS, DisplayType.PRINTING -> setImageResource(R.drawable.ic_info)
                else -> isVisible = false
            }
        }
        view.findViewById<Button>(R.id.btn_display_back).apply {
            isVisible = display.displayBackBtn
            setOnClickListener {
                // Turning clicks off at once keeps a quick second tap from calling callHome again.
                it.isClickable = false
                pgwebViewModel.callHome()
            }
        }
        // The lambda ties back handling to the message state: it yields true only while
        // display.finished is false.
        cancelTransactionOnBackPressed({ !display.finished })
    }
}
