/*
 * A 24-hour time dialog for reports. Its arguments give the current value and the range bounds,
 * each optional. requireArguments throws when no arguments were passed at all. A pick inside the
 * bounds becomes a fragment result, and any dismissal flags the previous back stack entry.
 */
package br.com.lanranex.ui.fragment.report

import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import br.com.lanranex.ui.view.picker.Time

/**
 * The report time picker: opens on the field's time and hands the chosen "HH:mm" back under
 * KEY_TIME, unless it falls before the range's start (minTime) or after its end (maxTime).
 */
class TimePickerFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val min = args.getString("minTime")?.let(Time::parse)
        val max = args.getString("maxTime")?.let(Time::parse)
        // An empty time counts as absent. The dialog then opens on the lower bound, or on 00:00
        // when there is none.
        val start = args.getString("time")?.takeIf { it.isNotEmpty() }?.let(Time::parse) ?: min ?: Time(0, 0)
        return TimePickerDialog(requireContext(), { _, hour, minute ->
            val chosen = Time(hour, minute)
            // Both bounds are inclusive, and a pick outside them is dropped without a result. With
            // bounds 07:00 and 11:59, 07:00 passes, but 12:00 sends nothing.
            if ((min == null || chosen >= min) && (max == null || chosen <= max)) {
                setFragmentResult(KEY_TIME, bundleOf(KEY_TIME to chosen.toString()))
            }
        }, start.hour, start.minute, true)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The date picker's key is reused, so the opening screen watches a single key for both
        // pickers.
        findNavController().previousBackStackEntry?.savedStateHandle
            ?.set(DatePickerFragment.RESULT_DIALOG_DISMISS, true)
    }

    companion object {
        const val KEY_TIME = "KEY_TIME"
    }
}
