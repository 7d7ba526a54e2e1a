/*
 * Builds the keypad in code as a three-column grid of buttons. Their clicks go to listeners that
 * the screen sets through the on...Clicked methods; until then, those listeners do nothing. Enter
 * can be greyed out and switched off on its own, then switched back on.
 */
package br.com.lanranex.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.GridLayout
import br.com.lanranex.R

/**
 * The home screen's amount keypad: digits 0-9, clear (last digit), cancel (whole value) and enter.
 */
class KeyboardSaleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : GridLayout(context, attrs) {

    private var digitListener: (String) -> Unit = {}
    private var clearListener: () -> Unit = {}
    private var cancelListener: () -> Boolean = { false }
    private var enterListener: () -> Boolean = { false }
    /**
     * These keys are built in declaration order before init runs, so init can add them. Each digit
     * key passes its digit as a string, for example "7".
     */
    private val digits = ('0'..'9').associateWith { key(it.toString()) { digitListener(it.toString()) } }
    private val clear = key(context.getString(R.string.keyboard_clear)) { clearListener() }
    private val cancel = key(context.getString(R.string.keyboard_cancel)) { cancelListener() }
    private val enter = key(context.getString(R.string.keyboard_enter)) {
        // A handled enter (a sale started) disables the key until the screen enables it again.
        if (enterListener()) disableButtonEnter()
    }

    init {
        // Rows fill as 1-2-3, 4-5-6, 7-8-9, then clear, 0, cancel. Enter takes a fifth row and
        // spans all three columns from column 0.
        columnCount = 3
        "123456789".forEach { addView(digits.getValue(it)) }
        addView(clear)
        addView(digits.getValue('0'))
        addView(cancel)
        addView(enter, LayoutParams(spec(UNDEFINED, 1), spec(0, 3, 1f)).apply { width = 0 })
        enter.setBackgroundColor(context.getColor(R.color.key_enter))
        enter.setTextColor(context.getColor(R.color.white))
    }

    /**
     * Width 0 with weight 1 in both directions shares the grid's space equally among the keys. A
     * click acts only while the keypad itself is enabled, so disabling the whole view blocks every
     * key even though each button stays enabled.
     */
    private fun key(label: String, onClick: () -> Unit) = Button(context).apply {
        text = label
        gravity = Gravity.CENTER
        layoutParams = LayoutParams(spec(UNDEFINED, 1f), spec(UNDEFINED, 1f)).apply { width = 0 }
        setOnClickListener { if (this@KeyboardSaleView.isEnabled) onClick() }
    }

    fun onDigitClicked(listener: (String) -> Unit) {
        digitListener = listener
    }

    fun onClearClicked(listener: () -> Unit) {
        clearListener = listener
    }

    fun onCancelClicked(listener: () -> Boolean) {
        cancelListener = listener
    }

    fun onEnterClicked(listener: () -> Boolean) {
        enterListener = listener
    }

    /**
     * Restores the same color that init gave the key.
     */
    fun enableButtonEnter() {
        enter.isEnabled = true
        enter.setBackgroundColor(context.getColor(R.color.key_enter))
    }

    fun disableButtonEnter() {
        enter.isEnabled = false
        enter.setBackgroundColor(context.getColor(R.color.key_disabled))
    }
}
