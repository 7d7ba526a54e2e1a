/*
 * Hosts a nested NavHostFragment that shows one hardware self-test screen at a time. The
 * activity-scoped InnerFragmentNavigationController emits PGWStage values, and each
 * HardwareTestStage's testIndex is mapped to a destination in the inner graph. A test whose
 * hardware is flagged unavailable goes instead to a not-available screen that is given the
 * component's display name. The fragment calls activeFragment on the controller in onCreate and
 * deactivateFragment in onDestroyView. The inner NavController is built lazily, so its graph is
 * set on the first navigation, once the view exists.
 */
package br.com.lanranex.ui.fragment.selftest

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import br.com.lanranex.InnerHardwareTestNavGraphDirections
import br.com.lanranex.R
import br.com.lanranex.databinding.FragmentHardwareTestBinding
import br.com.lanranex.extensions.binding.viewBinding
import br.com.lanranex.viewmodel.InnerFragmentNavigationController
import br.com.velmeno.core.model.PGWStage
import br.com.velmeno.features.model.TestsManager
import br.com.velmeno.features.model.TestsManager.CardReaderEvent.CARD_READER_EVENT_CTLS
import br.com.velmeno.features.model.TestsManager.CardReaderEvent.CARD_READER_EVENT_ICC
import br.com.velmeno.features.model.TestsManager.CardReaderEvent.CARD_READER_EVENT_MAGSTRIPE
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HardwareTestFragment : Hilt_HardwareTestFragment(R.layout.fragment_hardware_test) {
    private val binding by viewBinding(FragmentHardwareTestBinding::bind)

    /**
     * activityViewModels returns the instance owned by the activity, so other fragments of that
     * activity share the same stage stream.
     */
    private val navigationController by activityViewModels<InnerFragmentNavigationController>()

    /**
     * Looks up the child fragment in the cvHWTest container and sets the inner graph only once, on
     * first access. This first access happens inside the stage observer, after the view exists.
     * The cast fails if that container holds no NavHostFragment.
     */
    private val hwTestInnerController: NavController by lazy {
        val navController =
            childFragmentManager.findFragmentById(binding.cvHWTest.id) as NavHostFragment

        navController.navController.apply {
            setGraph(R.navigation.inner_hardware_test_nav_graph, null)
        }
    }

    /**
     * Evaluated once, on first read, from pgwebViewModel.isGPOSMini(). The magstripe flag below
     * uses the same check, so on such a device both the printer and the magstripe test lead to the
     * not-available screen.
     */
    private val printerUnavailable: Boolean by lazy {
        pgwebViewModel.isGPOSMini()
    }

    private val iccReaderUnavailable: Boolean by lazy {
        false
    }

    private val ctlsReaderUnavailable: Boolean by lazy {
        false
    }

    private val magReaderUnavailable: Boolean by lazy {
        pgwebViewModel.isGPOSMini()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The matching deactivateFragment call is made in onDestroyView, not in onDestroy.
        navigationController.activeFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        navigationController.deactivateFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The stream is observed with the view lifecycle, so a recreated view receives the latest
        // stage again and navigates to it again. Stages other than HardwareTestStage are ignored.
        navigationController().observe(viewLifecycleOwner) { stage ->
            if (stage is PGWStage.HardwareTestStage) {

                // Exactly one navigate call per HardwareTestStage; the when expression only picks
                // the direction.
                hwTestInnerController.navigate(
                    when (stage.testIndex) {
                        // Each branch compares testIndex with a test's index. For example, a stage
                        // carrying TST_HW_PRINTER's index on a device where isGPOSMini() is true
                        // yields actionDestNotAvailable with the impressora string.
                        TestsManager.Tests.TST_HW_PRINTER.index -> {
                            when (printerUnavailable) {
                                true -> {
                                    val printer = getString(R.string.impressora)

                                    // The not-available destination receives a localized component
                                    // name as its only argument.
                                    InnerHardwareTestNavGraphDirections.actionDestNotAvailable(printer)
                                }

                                else -> {
                                    InnerHardwareTestNavGraphDirections.actionDestInterfaceTest(
                                        TestsManager.Tests.TST_HW_PRINTER
                                    )
                                }
                            }
                        }

                        TestsManager.Tests.TST_HW_DISPLAY.index -> {
                            InnerHardwareTestNavGraphDirections.actionDestInterfaceTest(
                                TestsManager.Tests.TST_HW_DISPLAY
                            )
                        }

                        TestsManager.Tests.TST_HW_KEYBOARD.index -> {
                            when {
                                // The keyboard test chooses between the physical-key screen and
                                // the on-screen key screen from TestsManager.hasPhysicalKeyboard
                                // alone.
                                TestsManager.hasPhysicalKeyboard -> {
                                    InnerHardwareTestNavGraphDirections.actionDestKeybuttonsPhysical()
                                }

                                else -> {
                                    InnerHardwareTestNavGraphDirections.actionDestKeybuttons()
                                }
                            }
                        }

                        TestsManager.Tests.TST_HW_MAGSTRIPE.index -> {
                            when (magReaderUnavailable) {
                                true -> {
                                    val tarja = getString(R.string.tarja)

                                    InnerHardwareTestNavGraphDirections.actionDestNotAvailable(tarja)
                                }

                                else -> {
                                    // The card-reader test screen receives the CardReaderEvent
                                    // matching the reader under test: magstripe here, ICC and CTLS
                                    // in the next two branches.
                                    InnerHardwareTestNavGraphDirections.actionDestCardReaderTest(
                                        CARD_READER_EVENT_MAGSTRIPE
                                    )
                                }
                            }
                        }

                        TestsManager.Tests.TST_HW_CHIPCARD.index -> {
                            when (iccReaderUnavailable) {
                                true -> {
                                    val chipCard = getString(R.string.cartao_com_chip)

                                    InnerHardwareTestNavGraphDirections.actionDestNotAvailable(chipCard)
                                }

                                else -> {
                                    InnerHardwareTestNavGraphDirections.actionDestCardReaderTest(
                                        CARD_READER_EVENT_ICC
                                    )
                                }
                            }
                        }

                        TestsManager.Tests.TST_HW_CTLS.index -> {
                            when (ctlsReaderUnavailable) {
                                true -> {
                                    val cltsCard = getString(R.string.contactless)

                                    InnerHardwareTestNavGraphDirections.actionDestNotAvailable(
                                        cltsCard
                                    )
                                }

                                else -> {
                                    InnerHardwareTestNavGraphDirections.actionDestCardReaderTest(
                                        CARD_READER_EVENT_CTLS
                                    )
                                }
                            }
                        }

                        TestsManager.Tests.TST_HW_TOUCH.index -> {
                            InnerHardwareTestNavGraphDirections.actionDestInterfaceTest(
                                TestsManager.Tests.TST_HW_TOUCH
                            )
                        }

                        TestsManager.Tests.TST_HW_INFO.index -> {
                            // INFO and NETWORK pass null as the extra value; only SIMCARD forwards
                            // stage.valueInfo.
                            InnerHardwareTestNavGraphDirections.actionDestDeviceTestStatus(
                                TestsManager.Tests.TST_HW_INFO,
                                null
                            )
                        }

                        TestsManager.Tests.TST_HW_NETWORK.index -> {
                            InnerHardwareTestNavGraphDirections.actionDestDeviceTestStatus(
                                TestsManager.Tests.TST_HW_NETWORK,
                                null
                            )
                        }

                        TestsManager.Tests.TST_HW_SIMCARD.index -> {
                            InnerHardwareTestNavGraphDirections.actionDestDeviceTestStatus(
                                TestsManager.Tests.TST_HW_SIMCARD,
                                stage.valueInfo
                            )
                        }

                        else -> {
                            // Any index not matched above still navigates, to the not-available
                            // screen, using a literal label rather than a string resource.
                            InnerHardwareTestNavGraphDirections.actionDestNotAvailable("Não Indexado!")
                        }
                    }
                )
            }
        }
    }
}
