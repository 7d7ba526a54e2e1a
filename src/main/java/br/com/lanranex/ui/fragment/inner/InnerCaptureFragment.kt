/*
 * Collects one typed value the transaction asks for. It hides the host's title and shows the
 * capture's prompt instead. It picks a keyboard and masking from the capture's flags and prefills
 * any initial value. On OK it checks the text against the minimum and maximum lengths and either
 * shows an error or sends the text through pgwebViewModel.callAddParam. Personalisation colours
 * the prompt.
 */
package br.com.lanranex.ui.fragment.inner

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import br.com.lanranex.R
import br.com.lanranex.extensions.asColor
import br.com.lanranex.ui.fragment.ValueFragment
import br.com.velmeno.payment.model.Capture
import br.com.talrezo.interfaceautomacao.Personalizacao

/**
 * Typed data the transaction asks for (a card number, a password, an NSU…): the prompt, a field
 * that follows the capture's type and masking, and the length limits checked before it is sent.
 */
class InnerCaptureFragment : AbstractInnerFragment(R.layout.fragment_inner_capture) {

    /**
     * ValueFragment puts the capture under the "capture" key; without it, first use throws.
     */
    private val capture by lazy { requireArguments().getSerializable("capture") as Capture }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val input = view.findViewById<EditText>(R.id.et_capture)
        val error = view.findViewById<TextView>(R.id.tv_capture_error)
        setTitle(ValueFragment.HIDE_TITLE)
        view.findViewById<TextView>(R.id.tv_capture_prompt).text = capture.prompt
        // The branches are checked in order. A value or date capture that is also masked falls
        // into the second branch, so it gets a numeric keyboard without masking, since the first
        // branch requires isNumeric.
        input.inputType = when {
            capture.isNumeric && capture.ocultarDadosDigitados ->
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            capture.isNumeric || capture.isValue || capture.isDate -> InputType.TYPE_CLASS_NUMBER
            capture.ocultarDadosDigitados -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            else -> InputType.TYPE_CLASS_TEXT
        }
        capture.valorInicial?.let { input.setText(it) }
        view.findViewById<Button>(R.id.btn_capture_ok).setOnClickListener {
            val text = input.text.toString()
            // Example: with a minimum of 4 and aceitaNulo true, "" passes but "12" is too short;
            // with aceitaNulo false, "" is too short as well.
            val tooShort = text.length < capture.tamanhoMinimo && !(capture.aceitaNulo && text.isEmpty())
            // A maximum of zero or below means no upper limit.
            val tooLong = capture.tamanhoMaximo > 0 && text.length > capture.tamanhoMaximo
            // When neither check fails, the error line is hidden again before the text is sent.
            error.isVisible = tooShort || tooLong
            when {
                tooShort -> error.text = capture.msgDadoMenor ?: getString(R.string.dado_curto)
                tooLong -> error.text = capture.msgDadoMaior ?: getString(R.string.dado_longo)
                else -> pgwebViewModel.callAddParam(text, capture.typedCard, capture.identificador)
            }
        }
    }

    /**
     * This is called from the base class's onViewCreated, when view is already set, so the lookup
     * finds the prompt.
     */
    override fun internalPersonalization(personalizacao: Personalizacao?) {
        personalizacao?.obtemCorFonte()?.let {
            view?.findViewById<TextView>(R.id.tv_capture_prompt)?.setTextColor(it.asColor)
        }
    }
}
