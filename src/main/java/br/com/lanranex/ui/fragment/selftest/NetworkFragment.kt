/*
 * Shows a read-only list of network details on a self-test screen, where the exit button is the
 * only way out. When the view is created, it fills a RecyclerView from the key/value map returned
 * by NetworkViewModel and colours the mobile and wireless rows. It then hides the test and next
 * buttons and registers a back-press callback. It calls toggleActionBar with false on resume and
 * true on stop. Exiting reports an approved result to SelfTestSharedViewModel.
 */
package br.com.lanranex.ui.fragment.selftest

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.lanranex.R
import br.com.lanranex.databinding.FragmentNetworkBinding
import br.com.lanranex.extensions.binding.viewBinding
import br.com.lanranex.ui.adapter.InfoListAdapter
import br.com.lanranex.viewmodel.SelfTestSharedViewModel
import br.com.velmeno.features.model.InfoMenuItem
import br.com.velmeno.features.viewmodel.NetworkViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NetworkFragment : Hilt_NetworkFragment(R.layout.fragment_network) {
    private val binding by viewBinding(FragmentNetworkBinding::bind)

    private lateinit var backPressedCallback: OnBackPressedCallback
    private val viewModel: NetworkViewModel by viewModels()
    private val sharedViewModel: SelfTestSharedViewModel by viewModels()

    private lateinit var recyclerViewNetwork: RecyclerView
    private var menuItems = arrayListOf<InfoMenuItem>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMenu()
        setupButtonClickListeners()
        setupBackPressCallback()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the callback when the view goes away. It was also registered with
        // viewLifecycleOwner, so the dispatcher drops it then as well.
        backPressedCallback.remove()
    }

    override fun onResume() {
        super.onResume()
        toggleActionBar(false)
    }

    override fun onStop() {
        super.onStop()
        toggleActionBar(true)
    }

    private fun setupBackPressCallback() {
        backPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Swallows the back press so the screen can only be left via the exit button
                }
            }
        // backPressedCallback is assigned before this line, so onDestroyView can still call remove
        // when no activity is attached and registration is skipped.
        activity
            ?.onBackPressedDispatcher
            ?.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    private fun setupMenu() {
        recyclerViewNetwork = binding.rvNetworkInfo

        // Clears any adapter and layout manager left on the view before new ones are set.
        if (recyclerViewNetwork.adapter != null) {
            recyclerViewNetwork.adapter = null
        }
        if (recyclerViewNetwork.layoutManager != null) {
            recyclerViewNetwork.layoutManager = null
        }

        recyclerViewNetwork.layoutManager = LinearLayoutManager(requireContext())

        val networkInfo = viewModel.getNetworkInfo(requireContext())

        // On an empty list, i matches the current size, so add(i, ...) appends rows in the map's
        // iteration order: three entries land at indexes 0, 1 and 2.
        var i = 0
        for (info in networkInfo) {
            val menuSetItem = InfoMenuItem()
            menuSetItem.topic = info.key
            menuSetItem.payload = info.value

            // Topics are compared against localized strings, so only rows whose key equals one of
            // them get the fixed colour.
            if (menuSetItem.topic == getString(R.string.mobile) || menuSetItem.topic == getString(R.string.wireless)) {
                menuSetItem.customColorInt = Color.parseColor("#FFCC2E")
            }

            menuItems.add(i, menuSetItem)
            i += 1
        }

        recyclerViewNetwork.adapter = InfoListAdapter(requireContext(), menuItems)
    }

    private fun setupButtonClickListeners() {
        // With test and next hidden, exit is the only action left in the bottom bar.
        binding.bottomNav.btnTest.visibility = View.GONE
        binding.bottomNav.btnNext.visibility = View.GONE
        binding.bottomNav.btnExit.setOnClickListener {
            binding.bottomNav.btnExit.isClickable
            finishTest(true)
        }
    }

    /**
     * The only caller passes true, so every exit reports approval.
     */
    private fun finishTest(isApproved: Boolean) {
        sharedViewModel.finishTest(isApproved)
    }
}
