/*
 * Builds a custom on-screen PIN keyboard for the pinpad library and keeps it registered with that
 * library. setCustomKeyboard is the entry point: it calls setupKeyboard, which gets the library's
 * access object, creates the virtual keyboard once through createCustomKeyboard and passes it to
 * the library. Both library calls are looked up by name through Kotlin reflection, so a missing
 * member skips the call and no exception is raised. The keyboard instance is kept in
 * tecladoPersonalizado, so later setups reuse it instead of inflating the layout again.
 */
package br.com.velmeno.features.itens.keyboard

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import br.com.velmeno.features.R
import br.com.talrezo.bibliotecapinpad.AcessoFuncoesPinpad
import br.com.talrezo.bibliotecapinpad.GestaoBibliotecaPinpad
import br.com.talrezo.bibliotecapinpad.TecladoPINVirtual
import br.com.talrezo.bibliotecapinpad.definicoes.BibliotecaPinpadNaoEncontradaExcecao
import br.com.talrezo.bibliotecapinpad.definicoes.IdentificacaoTeclaPIN
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.EnumMap
import javax.inject.Inject

class Keyboard @Inject constructor(
    @ApplicationContext val context: Context
) {

    /**
     * Null until CriaInstanciaTecladoVirtual is found and returns a value; while it stays null,
     * each setup inflates the layout into root again.
     */
    private var tecladoPersonalizado: TecladoPINVirtual? = null

    val TAG = javaClass.simpleName

    private fun createCustomKeyboard(activity: Activity?, viewGroup: ViewGroup?) {
        // When viewGroup is non-null, inflate attaches the layout to it and returns viewGroup
        // itself, so the lookups below search the whole container.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val keyboardView =
            inflater.inflate(R.layout.layout_ppcomp_pin, viewGroup) as ViewGroup
        // Maps each library key to the id of a view in the inflated layout. A button id missing
        // from the layout makes .id fail on a null view.
        val desiredTouchSquare: MutableMap<IdentificacaoTeclaPIN, Int> =
            EnumMap(IdentificacaoTeclaPIN::class.java)
        desiredTouchSquare[IdentificacaoTeclaPIN.TECLA_1] =
            keyboardView.findViewById<View>(R.id.keyboard_btn_1).id
        desiredTouchSquare[IdentificacaoTeclaPIN.TECLA_2] =
            keyboardView.findViewById<View>(R.id.keyboard_btn_2).id
        desiredTouchSquare[IdentificacaoTeclaPIN.TECLA_3] =
            keyboardView.findViewById<View>(R.id.keyboard_btn_3).id
        desiredTouchSquare[IdentificacaoTeclaPIN.TECLA_4] =
            keyboardView.findViewById<View>(R.id.keyboard_btn_4).id
        desiredTouchSquare[IdentificacaoTeclaPIN.TECLA_5] =
            keyboardView.findViewById<View>(R.id.keyboard_btn_5).id
        desiredTouchSquare[IdentificacaoTeclaPIN.TECLA_6] =
            keyboardView.findViewById<View>(R.id.keyboard_btn_6).id
        desiredTouchSquare[IdentificacaoTeclaPIN.TECLA_7] =
            keyboardView.findViewById<View>(R.id.keyboard_btn_7).id
        desiredTouchSquare[IdentificacaoTeclaPIN.TECLA_8] =
            keyboardView.findViewById<View>(R.id.keyboard_btn_8).id
        desiredTouchSquare[IdentificacaoTeclaPIN.TECLA_9] =
            keyboardView.findViewById<View>(R.id.keyboard_btn_9).id
        desiredTouchSquare[IdentificacaoTeclaPIN.TECLA_0] =
            keyboardView.findViewById<View>(R.id.keyboard_btn_0).id
        desiredTouchSquare[IdentificacaoTeclaPIN.TECLA_CANCELA] =
            keyboardView.findViewById<View>(R.id.keyboard_btn_cancel).id
        desiredTouchSquare[IdentificacaoTeclaPIN.TECLA_CONFIRMA] =
            keyboardView.findViewById<View>(R.id.keyboard_btn_confirm).id
        desiredTouchSquare[IdentificacaoTeclaPIN.TECLA_VOLTA] =
            keyboardView.findViewById<View>(R.id.keyboard_btn_delete).id
        // If no member has this name, call is skipped and the result is null.
        tecladoPersonalizado =
            (GestaoBibliotecaPinpad::class.members.firstOrNull { it.name == "CriaInstanciaTecladoVirtual"
                    }?.call(
                activity,
                keyboardView,
                desiredTouchSquare
            ) as TecladoPINVirtual?)
    }

    private fun setupKeyboard(activity: Activity?, root: ViewGroup?) {
        var acessoFuncoesPinpad: AcessoFuncoesPinpad? = null
        // If the pinpad library is absent, the error is logged and nothing is created or
        // registered.
        try {
            acessoFuncoesPinpad = GestaoBibliotecaPinpad.obtemInstanciaAcessoFuncoesPinpad()
        } catch (excecao: BibliotecaPinpadNaoEncontradaExcecao) {
            Log.e(TAG, "Erro: " + excecao.message!!)
            return
        }
        if (tecladoPersonalizado == null)
            createCustomKeyboard(activity, root)
        // The keyboard is passed to the library on every setup, even when it was created on an
        // earlier call.
        acessoFuncoesPinpad!!::class.members.firstOrNull { it.name == "InformaTecladoPINVirtual" }
            ?.call(acessoFuncoesPinpad, tecladoPersonalizado)
    }

    var layoutChangedListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    fun setCustomKeyboard(activity: Activity?, root: ViewGroup?) {

        setupKeyboard(activity, root)
        // Only the first child of root is hidden; the keyboard inflated into root by setupKeyboard
        // is a separate child.
        root?.getChildAt(0)?.let { view ->
            view.makeFullyTransparentRecursive()
            view.visibility = View.INVISIBLE

            // Once invoked, this listener removes itself and then sets the view to GONE, so it
            // runs its body once.
            layoutChangedListener = ViewTreeObserver.OnGlobalLayoutListener {
                view.viewTreeObserver.removeOnGlobalLayoutListener(layoutChangedListener)

                view.visibility = View.GONE
                view.alpha = 0f
            }

            if (!ViewCompat.isAttachedToWindow(view)) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(layoutChangedListener)
            } else {
                // The detach callback removes itself and layoutChangedListener, so neither fires
                // after the view leaves the window.
                view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {}

                    override fun onViewDetachedFromWindow(v: View) {
                        view.removeOnAttachStateChangeListener(this)
                        view.viewTreeObserver.removeOnGlobalLayoutListener(layoutChangedListener)
                    }
                })
            }

            // Runs setupKeyboard on every global layout pass. After the first pass this only
            // informs the library of the existing keyboard again.
            view.viewTreeObserver.addOnGlobalLayoutListener {
                setupKeyboard(activity, root)
            }
        }
    }

    /** Recursively set alpha to 0 for all children */
    fun View.makeFullyTransparentRecursive() {
        // Children are made transparent before the view itself. Alpha 0 keeps each view's size and
        // place in the layout.
        if (this is ViewGroup) {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                child.makeFullyTransparentRecursive()
            }
        }
        alpha = 0f
    }
}
