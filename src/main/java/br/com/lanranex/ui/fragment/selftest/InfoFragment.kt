/*
 * Lists topic/payload pairs from InfoViewModel in a RecyclerView and lets the user leave through a
 * bottom bar, where every exit reports the step as passed through SelfTestSharedViewModel.
 * onViewCreated builds the list, then wires the buttons, then registers a back-press callback that
 * does nothing, so back is ignored. toggleActionBar is called with false on resume and true on
 * stop.
 */
package br.com.lanranex.ui.fragment.selftest

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.lanranex.R
import br.com.lanranex.databinding.FragmentInfoBinding
import br.com.lanranex.extensions.binding.viewBinding
import br.com.lanranex.ui.adapter.InfoListAdapter
import br.com.lanranex.viewmodel.SelfTestSharedViewModel
import br.com.velmeno.features.model.InfoMenuItem
import br.com.velmeno.features.model.TestsManager
import br.com.velmeno.features.viewmodel.InfoViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InfoFragment : Hilt_InfoFragment(R.layout.fragment_info) {
    private val viewModel by viewModels<InfoViewModel>()
    private val sharedViewModel by viewModels<SelfTestSharedViewModel>()
    private val binding by viewBinding(FragmentInfoBinding::bind)
    private lateinit var recyclerViewInfoList: RecyclerView
    private val menuItems = ArrayList<InfoMenuItem>()
    private lateinit var backPressedCallback: OnBackPressedCallback

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupMenu()

        setupButtonClickListeners()

        setupBackPressCallback()


    }

    private fun setupBackPressCallback() {
        // Swallows back presses while this screen is shown
        backPressedCallback = object : OnBackPressedCallback(true) { override fun handleOnBackPressed() {} }

        backPressedCallback.let {
            // Bound to viewLifecycleOwner, so the dispatcher drops it when the view is destroyed;
            // with no attached activity nothing is registered.
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // backPressedCallback is lateinit and only assigned in onViewCreated, so this relies on
        // that having run.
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

    private fun setupMenu() {
        recyclerViewInfoList = binding.rvInfoList

        // Clears any earlier adapter and layout manager before a fresh LinearLayoutManager and
        // adapter are attached.
        if (recyclerViewInfoList.adapter != null) recyclerViewInfoList.adapter = null
        if (recyclerViewInfoList.layoutManager != null) recyclerViewInfoList.layoutManager = null
        recyclerViewInfoList.layoutManager = LinearLayoutManager(requireContext())

        // Each pair from getInfo() becomes one item, key as topic and value as payload, appended
        // to menuItems in iteration order.
        for ((key, value) in viewModel.getInfo()) {
            val item = InfoMenuItem().apply {
                topic = key
                payload = value
            }
            menuItems.add(item)
        }

        recyclerViewInfoList.adapter = InfoListAdapter(requireContext(), menuItems)
    }

    private fun setupButtonClickListeners() = with(binding) {
        bottomNav.apply {
            btnTest.visibility = View.GONE

            // Disables the buttons first so repeated taps do nothing, sets TestsManager.cancelAll,
            // then reports the step as passed.
            btnExit.setOnClickListener {
                clickableBtns(false)
                TestsManager.cancelAll = true
                finishTest(true)
            }
        }

        // The next button is shown and wired only if TestsManager.isChain is true at setup; it
        // then reports a pass without setting cancelAll.
        if (TestsManager.isChain) {
            bottomNav.apply {
                this.btnNext.visibility = View.VISIBLE
                this.btnNext.setOnClickListener {
                    clickableBtns(false)
                    finishTest(true)
                }
            }
        }
    }

    /**
     * Changes only clickability; visibility set earlier is left as it is.
     */
    private fun clickableBtns(isEnabled: Boolean) = binding.bottomNav.run {
        btnExit.isClickable = isEnabled
        btnNext.isClickable = isEnabled
        btnTest.isClickable = isEnabled
    }

    private fun finishTest(isPassed: Boolean) {
        sharedViewModel.finishTest(isPassed)
    }
}
