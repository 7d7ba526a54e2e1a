/*
 * Builds an alert dialog from the ReleaseNotes in its arguments. show() is the way in: it stores
 * the notes under ARG_NOTES and adds the dialog under TAG.
 */
package br.com.lanranex.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import br.com.lanranex.R
import br.com.lanranex.model.ReleaseNotes

/** Shows what is new in this version. */
class DialogReleaseNotes : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val notes = requireArguments().getSerializable(ARG_NOTES) as ReleaseNotes
        // The title is the release_notes_title string, a space and the version; notes ["A", "B"]
        // become "• A" and "• B" on two lines.
        return AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.release_notes_title) + " " + notes.version)
            .setMessage(notes.notes.joinToString("\n") { "• $it" })
            .setPositiveButton(R.string.ok, null)
            .create()
    }

    companion object {
        const val TAG = "DialogReleaseNotes"
        private const val ARG_NOTES = "notes"

        fun show(notes: ReleaseNotes, fragmentManager: FragmentManager) {
            DialogReleaseNotes().apply {
                // Arguments are restored with the fragment, so the dialog can rebuild itself after
                // recreation.
                arguments = Bundle().apply { putSerializable(ARG_NOTES, notes) }
            }.show(fragmentManager, TAG)
        }
    }
}
