/*
 * Fragment.pinController returns a PinScreenDelegate for use with "by", and its getValue always
 * hands back the one PinScreenController it built. The controller looks up the activity's
 * PGWebViewModel. From linkFields, it mirrors that view model's digit count into a TextView as
 * mask characters.
 */
package br.com.lanranex.di.delegates

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import br.com.velmeno.core.viewmodel.PGWebViewModel
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Keeps a PIN screen's digit field in step with the digits typed on the pinpad, which the
 * activity hands to [PGWebViewModel.numberOfPinDigits].
 */
fun Fragment.pinController() = PinScreenDelegate(this)

class PinScreenDelegate(fragment: Fragment) : ReadOnlyProperty<Fragment, PinScreenDelegate.PinScreenController> {

    private val controller = PinScreenController(fragment)

    override fun getValue(thisRef: Fragment, property: KProperty<*>) = controller

    class PinScreenController(private val fragment: Fragment) {

        /**
         * Resolved lazily, so the first use, in linkFields, must come while the fragment is
         * attached; the instance is shared with the activity.
         */
        private val pgwebViewModel: PGWebViewModel by fragment.activityViewModels()

        /**
         * Shows one mask character per digit typed, for as long as the fragment's view lives.
         */
        fun linkFields(digits: TextView) {
            // Tied to viewLifecycleOwner, so linkFields needs a created view, and the observer
            // goes when that view is destroyed. coerceAtLeast(0) keeps repeat, which throws on a
            // negative count, safe; a count of 4 shows "****".
            pgwebViewModel.numberOfPinDigits.observe(fragment.viewLifecycleOwner) { pin ->
                digits.text = "*".repeat(pin.numberOfDigits.coerceAtLeast(0))
            }
        }
    }
}
