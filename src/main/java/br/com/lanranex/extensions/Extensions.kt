/*
 * Fragment, View, TextView, AppBarLayout, CoroutineScope and String extensions: color lookup,
 * navigation helpers, window touch blocking, single-tap and analytics click listeners, bold
 * markup, app bar fades and a per-scope debounce. The only shared state is debounceJobs, which
 * maps each scope to its last pending debounced job. Helpers that call requireContext or
 * requireActivity throw when the fragment is not attached.
 */
package br.com.lanranex.extensions

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import br.com.lanranex.interfaces.MenuDrawer
import br.com.velmeno.core.viewmodel.PGWebViewModel
import com.google.android.material.appbar.AppBarLayout
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun Fragment.color(@ColorRes id: Int): Int = ContextCompat.getColor(requireContext(), id)

/** Id of the destination the app's navigation is on, or null before the graph is set. */
val Fragment.currentDestinationId: Int?
    get() = runCatching { findNavController().currentDestination?.id }.getOrNull()

/** Blocks (true) or lets through (false) the user's touches on the whole window. */
fun Fragment.requestDisallowTouchEvent(disallow: Boolean) {
    // Without an activity nothing happens; FLAG_NOT_TOUCHABLE stays set until a call with false
    // clears it.
    val window = activity?.window ?: return
    if (disallow) window.setFlags(
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
    ) else window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
}

/**
 * Throws ClassCastException if the activity is not an AppCompatActivity, and IllegalStateException
 * if it has no support action bar.
 */
fun Fragment.requireSupportActionBar(): ActionBar =
    checkNotNull((requireActivity() as AppCompatActivity).supportActionBar)

fun Fragment.requireMenuActivity(): MenuDrawer = requireActivity() as MenuDrawer

fun Fragment.setStatusBarColor(@ColorRes id: Int) {
    activity?.window?.statusBarColor = color(id)
}

/** Observes the value that the destination above this one hands back under [key]. */
fun Fragment.setNavigationResultObserver(key: String, block: (Any?) -> Unit) {
    // Reads this fragment's own back stack entry, which the destination above writes its result
    // to; with no current entry nothing is observed.
    findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Any?>(key)
        ?.observe(viewLifecycleOwner) { block(it) }
}

fun Fragment.toast(message: String) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}

/** A click listener that ignores the taps that follow a click within [interval] ms. */
fun View.setOnSingleClickListener(interval: Long = 1000L, block: (View) -> Unit) {
    // last starts at 0, so the first tap always runs. With the 1000 ms default, taps at 5000, 5400
    // and 6000 run, are skipped and run again, because skipped taps leave last unchanged.
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last >= interval) {
            last = now
            block(it)
        }
    }
}

/**
 * Hands the click to [listener] after sending it as the analytics event [event] with [params] to the
 * screen's PGWebViewModel, whose events the activity hands to the telemetry.
 */
fun View.setAnalyticClickListener(
    event: String,
    params: Array<Pair<String, Any>>,
    listener: View.OnClickListener
) {
    setOnClickListener {
        // The owner is looked up from the top of the view tree, not from an enclosing fragment.
        // With no owner the event is dropped, but the listener still runs.
        rootView.findViewTreeViewModelStoreOwner()?.let { owner -> ViewModelProvider(owner)[PGWebViewModel::class.java].receiveAnalyticsEvents.value = event to params }
        listener.onClick(it)
    }
}

/** Shows in bold the parts of the text written between "**" marks, and drops the marks. */
fun TextView.applyBoldSpan() {
    // "a **b** c" splits into "a ", "b", " c", and odd indexes are the marked parts, so "b" is
    // bold. An unpaired mark bolds everything after it, and toString drops any spans already in
    // the text.
    val parts = text.toString().split("**")
    val builder = SpannableStringBuilder()
    parts.forEachIndexed { i, part ->
        val start = builder.length
        builder.append(part)
        if (i % 2 == 1) builder.setSpan(StyleSpan(Typeface.BOLD), start, builder.length, 0)
    }
    text = builder
}

/** Shows the app bar. */
fun AppBarLayout.fadeIn(isIntegration: Boolean = false) {
    // Cancelling first stops a running fade-out, whose GONE end action runs only if the fade ends
    // normally. The start delay is reset to 0 because the animator keeps the 1000 ms delay set by
    // stayAndFadeOut.
    animate().cancel()
    visibility = View.VISIBLE
    animate().alpha(1f).setStartDelay(0).setDuration(if (isIntegration) 0L else 300L).start()
}

/** Keeps the app bar for a moment, then hides it; a transaction asked by another app hides it at once. */
fun AppBarLayout.stayAndFadeOut(isIntegration: Boolean = false) {
    animate().cancel()
    // The bar stays VISIBLE until the fade ends; GONE is set only in the end action.
    animate().alpha(0f).setStartDelay(if (isIntegration) 0L else 1000L).setDuration(300L)
        .withEndAction { visibility = View.GONE }.start()
}

private val debounceJobs = WeakHashMap<CoroutineScope, Job>()

/** Runs [block] [timeMillis] ms after the last call on this scope; earlier pending calls are dropped. */
fun CoroutineScope.debounceAfter(timeMillis: Long, block: () -> Unit): Job {
    // With timeMillis 500, calls at 0 ms and 200 ms cancel the first job, so block runs once, at
    // 700 ms. Cancelling the returned job or the scope drops the pending call.
    debounceJobs[this]?.cancel()
    return launch {
        delay(timeMillis)
        block()
    }.also { debounceJobs[this] = it }
}

/**
 * Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
 * IllegalArgumentException on text it cannot parse.
 */
val String.asColor: Int get() = Color.parseColor(this)
