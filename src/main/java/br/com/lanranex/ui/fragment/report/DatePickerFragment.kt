/*
 * A date dialog for reports. It reads an optional start date from its arguments, caps the picker
 * at the current moment, and posts the pick as a fragment result. Closing it by any means sets a
 * flag on the previous back stack entry. The time picker sets that same flag.
 */
package br.com.lanranex.ui.fragment.report

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import br.com.lanranex.LocalDate
import java.util.Calendar

/**
 * The report date picker: opens on the given date (today when none), no later than today, and
 * hands the chosen day back as a Calendar under KEY_DATE.
 */
class DatePickerFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val start = (arguments?.getSerializable("date") as LocalDate?)?.toCalendar() ?: Calendar.getInstance()
        return DatePickerDialog(
            requireContext(),
            { _, year, month, day ->
                val chosen = Calendar.getInstance().apply { clear(); set(year, month, day) }
                // The Calendar was cleared before set, so it holds midnight with zero seconds and
                // milliseconds. Both sides count months from zero, so the picker's month passes
                // through unchanged.
                setFragmentResult(KEY_DATE, bundleOf(KEY_DATE to chosen))
            },
            start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH)
        ).apply { datePicker.maxDate = System.currentTimeMillis() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal, after a pick as well as on cancel. When there is no
        // previous entry, nothing is set.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(RESULT_DIALOG_DISMISS, true)
    }

    companion object {
        const val KEY_DATE = "KEY_DATE"
        const val RESULT_DIALOG_DISMISS = "RESULT_DIALOG_DISMISS"
    }
}
