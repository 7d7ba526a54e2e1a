/*
 * Shows the system apps from the activity-scoped AppViewModel and launches a tapped app by its
 * package name.
 */
package br.com.lanranex.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import br.com.lanranex.R
import br.com.lanranex.ui.adapter.AppAutomationAdapter
import br.com.lanranex.viewmodel.AppViewModel

/** The terminal's system apps, reached after the technical password; a tap opens the app. */
class AppFragment : Fragment(R.layout.fragment_app) {
    private val appViewModel by activityViewModels<AppViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = AppAutomationAdapter().apply {
            // With no launch intent for that package, the tap starts nothing and asks the view
            // model to refresh the list instead.
            setGetItemClickListener { app ->
                requireActivity().packageManager.getLaunchIntentForPackage(app.name)
                    ?.let { startActivity(it) } ?: appViewModel.updateSystemApps()
            }
        }
        (view as RecyclerView).adapter = adapter
        // Tied to the view's lifecycle, so list updates stop when the view is destroyed; the
        // layout root must be the RecyclerView for the cast above to succeed.
        appViewModel.systemApps.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }
}
