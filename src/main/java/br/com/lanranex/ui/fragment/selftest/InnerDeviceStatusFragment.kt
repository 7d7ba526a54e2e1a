/*
 * Builds the status screen from its arguments. The test chooses between the info view model and
 * the network view model, and each reported key and value pair becomes one list row. Exit and Next
 * both end through finishTest, and Exit also sets TestsManager.cancelAll.
 */
package br.com.lanranex.ui.fragment.selftest

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.lanranex.R
import br.com.lanranex.databinding.FragmentInnerDeviceStatusTestBinding
import br.com.lanranex.extensions.binding.viewBinding
import br.com.lanranex.ui.adapter.InfoListAdapter
import br.com.lanranex.viewmodel.SelfTestSharedViewModel
import br.com.velmeno.features.model.InfoMenuItem
import br.com.velmeno.features.model.TestsManager
import br.com.velmeno.features.viewmodel.InfoViewModel
import br.com.velmeno.features.viewmodel.NetworkViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The info, network and SIM card tests: lists what the terminal reports; the user only reads it,
 * so leaving reports the test as passed.
 */
@AndroidEntryPoint
class InnerDeviceStatusFragment : Hilt_InnerDeviceStatusFragment(R.layout.fragment_inner_device_status_test) {

    private val binding by viewBinding(FragmentInnerDeviceStatusTestBinding::bind)
    private val infoViewModel: InfoViewModel by viewModels()
    private val networkViewModel: NetworkViewModel by viewModels()
    private val sharedViewModel: SelfTestSharedViewModel by viewModels()
    private val args: InnerDeviceStatusFragmentArgs by navArgs()
    private lateinit var backPressedCallback: OnBackPressedCallback

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the info test reads the info view model; every other test shows the network data,
        // which needs a context.
        val info = if (args.test == TestsManager.Tests.TST_HW_INFO) {
            binding.tvTitle.text = getString(R.string.informacoes)
            infoViewModel.getInfo()
        } else {
            binding.tvTitle.text = getString(R.string.rede)
            networkViewModel.getNetworkInfo(requireContext())
        }
        // When the caller passes an extra value that is not null, it goes on a new line below the
        // title.
        args.valueInfo?.let { binding.tvTitle.append("\n$it") }

        // Rows keep the order of the reported pairs. The mobile and wireless rows get the
        // highlight color so they stand out in the list.
        val items = info.map { (key, value) ->
            InfoMenuItem().apply {
                topic = key
                payload = value
                if (key == getString(R.string.mobile) || key == getString(R.string.wireless)) {
                    customColorInt = Color.parseColor(TestsManager.ITEM_HIGHLIGHT_COLOR)
                }
            }
        }
        binding.rvInfoList.layoutManager = LinearLayoutManager(requireContext())
        // The adapter gets its own ArrayList copy of the rows.
        binding.rvInfoList.adapter = InfoListAdapter(requireContext(), ArrayList(items))

        // Back is ignored while the view lives, so only Exit or Next leave the screen.
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {}
        }
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)

        binding.bottomNav.btnTest.visibility = View.GONE
        binding.bottomNav.btnExit.setOnClickListener {
            TestsManager.cancelAll = true
            finishTest()
        }
        // Next exists only in a chain of tests.
        if (TestsManager.isChain) {
            binding.bottomNav.btnNext.visibility = View.VISIBLE
            binding.bottomNav.btnNext.setOnClickListener { finishTest() }
        }
    }

    /**
     * Buttons stop taking clicks before the result is reported, so a double tap reports only once.
     */
    private fun finishTest() {
        binding.bottomNav.btnExit.isClickable = false
        binding.bottomNav.btnNext.isClickable = false
        sharedViewModel.finishTest(true)
    }
}
