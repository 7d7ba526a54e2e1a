/*
 * Inflates its layout into itself and keeps the card, icon, message and two buttons for the
 * setters to act on. Visibility can be set directly, dismissed, or toggled; when toggled, a
 * timeout set beforehand hides a shown card after a delay. Text and card colors change through a
 * short ARGB animation.
 */
package br.com.lanranex.ui.view

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import br.com.lanranex.R

/**
 * A status card: an icon, a message, and optional action and settings buttons.
 */
class ViewStatusNotify @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val card: LinearLayout
    private val icon: ImageView
    private val message: TextView
    private val action: Button
    private val settings: Button
    /**
     * Milliseconds; 0 means no automatic dismiss.
     */
    private var timeout = 0L

    init {
        // The layout is attached to this frame before the lookups, so findViewById finds the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_status_notify, this, true)
        card = findViewById(R.id.notifyCard)
        icon = findViewById(R.id.ivNotifyIcon)
        message = findViewById(R.id.tvNotifyMessage)
        action = findViewById(R.id.btNotifyAction)
        settings = findViewById(R.id.btNotifySettings)
    }

    fun getMessage(): CharSequence = message.text

    fun setMessage(text: String?) {
        message.text = text
    }

    fun setIcon(@DrawableRes id: Int) {
        icon.setImageResource(id)
    }

    fun showAction(show: Boolean) {
        action.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setOnActionListener(listener: () -> Unit) {
        action.setOnClickListener { listener() }
    }

    fun showSettingsPermissionAction(show: Boolean) {
        settings.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setOnSettingsPermissionAction(listener: () -> Unit) {
        settings.setOnClickListener { listener() }
    }

    fun visibility(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun dismiss() {
        visibility = View.GONE
    }

    /** The next [toggleVisibility] that shows the card hides it again after [millis] ms. */
    fun withTimeout(millis: Long) {
        timeout = millis
    }

    /**
     * The timeout is never reset, so every later toggle that shows the card schedules a dismiss.
     * For example, after withTimeout(3000), each show lasts 3 s unless the card is hidden sooner;
     * a timeout of 0 keeps the card up.
     */
    fun toggleVisibility() {
        visibility(visibility != View.VISIBLE)
        if (visibility == View.VISIBLE && timeout > 0) postDelayed({ dismiss() }, timeout)
    }

    fun setTextColorAnimation(color: Int) {
        animateColor(message.currentTextColor, color) { message.setTextColor(it) }
    }

    fun setCardBackgroundColorAnimation(color: Int) {
        // A background that is not a plain color gives no start color, so the animation runs from
        // the target to itself and just sets it. setBackgroundColor then leaves a plain color, so
        // the next call animates from that color.
        val from = (card.background as? ColorDrawable)?.color ?: color
        animateColor(from, color) { card.setBackgroundColor(it) }
    }

    /**
     * ArgbEvaluator blends alpha, red, green and blue over 300 ms, and each frame hands the
     * blended color to apply.
     */
    private fun animateColor(from: Int, to: Int, apply: (Int) -> Unit) {
        ValueAnimator.ofObject(ArgbEvaluator(), from, to).apply {
            duration = 300L
            addUpdateListener { apply(it.animatedValue as Int) }
            start()
        }
    }
}
