/*
 * Turns payment-flow stages from the view models into screen changes, toasts or task exits for an
 * activity that hosts a navigation graph. setupObserver starts the injected flow module, which
 * feeds transactions to PGWebViewModel, and observes its stage and hardware-test streams. Each
 * stage goes through validateStage, which handles specific stage types first and passes the rest
 * to checkNavigation. Stages go either to the shared InnerFragmentNavigationController, when an
 * inner screen is active, or to a top-level NavDirections action. lastStage, set after each stage
 * is handled, lets the next call tell repeated PIN stages apart from the first one.
 */
package br.com.lanranex.ui.activity

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.KeyEvent
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import br.com.lanranex.NavGraphDirections
import br.com.lanranex.NavGraphDirections.Companion.actionBottomSheet
import br.com.lanranex.NavGraphDirections.Companion.actionDisplay
import br.com.lanranex.NavGraphDirections.Companion.actionDisplayNoAnimation
import br.com.lanranex.NavGraphDirections.Companion.actionGlobalValueFragment
import br.com.lanranex.NavGraphDirections.Companion.actionHome
import br.com.lanranex.NavGraphDirections.Companion.actionReceipt
import br.com.lanranex.NavGraphDirections.Companion.actionReports
import br.com.lanranex.NavGraphDirections.Companion.actionSelfTestBottomSheet
import br.com.lanranex.NavGraphDirections.Companion.actionToConfig
import br.com.lanranex.NavGraphDirections.Companion.actionToLogout
import br.com.lanranex.R
import br.com.lanranex.viewmodel.InfoAppViewModel
import br.com.lanranex.viewmodel.InnerFragmentNavigationController
import br.com.velmeno.core.di.PGWebFlowModule
import br.com.velmeno.core.model.PGWStage
import br.com.velmeno.core.model.PGWStage.BottomSheet
import br.com.velmeno.core.model.PGWStage.HardwareTestStage
import br.com.velmeno.core.model.PGWStage.Home
import br.com.velmeno.core.model.PGWStage.Installation
import br.com.velmeno.core.model.PGWStage.Leave
import br.com.velmeno.core.model.PGWStage.LoadingDisplay
import br.com.velmeno.core.model.PGWStage.MoreDataCapture
import br.com.velmeno.core.model.PGWStage.Pin
import br.com.velmeno.core.model.PGWStage.PrintReports
import br.com.velmeno.core.model.PGWStage.Receipt
import br.com.velmeno.core.model.PGWStage.SelfTestBottomSheet
import br.com.velmeno.core.model.PGWStage.ShowToastMessage
import br.com.velmeno.core.viewmodel.ControlPayViewModel
import br.com.velmeno.core.viewmodel.PGWebViewModel
import br.com.velmeno.features.model.TestsManager
import br.com.velmeno.integration.model.IntegrationStage
import br.com.velmeno.integration.viewmodel.IntegrationViewModel
import br.com.velmeno.payment.model.DisplayType
import br.com.velmeno.payment.model.PGWInfoApp
import br.com.velmeno.payment.pwdata.PWINFO
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
open class BaseActivity : Hilt_BaseActivity() {

    private val TAG = BaseActivity::class.qualifiedName

    /**
     * Rebuilt from each emission of viewModelAppConfig.config, so reading it before the first
     * emission throws UninitializedPropertyAccessException.
     */
    protected lateinit var infoApp: PGWInfoApp

    protected val pgwebViewModel: PGWebViewModel by viewModels()
    protected val controlPayViewModel: ControlPayViewModel by viewModels()
    protected val viewModelAppConfig: InfoAppViewModel by viewModels()
    protected val integrationViewModel: IntegrationViewModel by viewModels()

    protected val innerNavigationController: InnerFragmentNavigationController by viewModels()

    @Inject lateinit var flowModule: PGWebFlowModule

    /**
     * Written only at the end of validateStage, so during checkNavigation it still holds the stage
     * handled before the current one.
     */
    private var lastStage: PGWStage = PGWStage.Idle

    /**
     * Resolved on first use, so the layout with nav_host_fragment must already be set by then, or
     * the cast fails.
     */
    private val navHostFragment: NavHostFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    protected val navController: NavController by lazy {
        navHostFragment.navController
    }

    private val localBroadcastManager by lazy {
        LocalBroadcastManager.getInstance(this)
    }

    protected var lastViewId = 0

    /**
     * While the key-button test runs, each released key code is broadcast locally as action
     * "keyup" with extra "keycode". Normal key handling still runs through super.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (TestsManager.isKeyButtonTestRunning()) {
            val intent = Intent("keyup")
            intent.putExtra("keycode", keyCode)
            localBroadcastManager.sendBroadcast(intent)
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Must be called after Hilt has injected flowModule. Each call registers the observers again
     * on this activity's lifecycle.
     */
    protected fun setupObserver() {
        flowModule.start(lifecycleScope) {
            pgwebViewModel.handleTransaction(it)
        }

        viewModelAppConfig.config.observe(this) { appConfig ->
            infoApp = PGWInfoApp(
                appConfig.name,
                appConfig.company,
                appConfig.version,
                appConfig.capacity
            )
        }

        pgwebViewModel.pgwStageObserver.observe(this) { pgwStage ->
            validateStage(pgwStage)
        }

        pgwebViewModel.hardwareTestObserver.observe(this) {
            navigateToTest(it)
        }
    }

    /**
     * A null stage does nothing. The branch order decides the outcome: a Display that is both
     * allowFullscreen and finished goes straight to actionDisplay with its own personalizacao,
     * even if its type is PRINTING.
     */
    public fun validateStage(pgwStage: PGWStage?) {
            pgwStage?.let {
                Log.d(this@BaseActivity::class.simpleName, "Navigating to $it")

                // The task is finished first. The caller's app is relaunched only when the
                // launching intent carried a "package" extra, and in that case the view model is
                // cleaned and the extras are cleared so a later Leave does not repeat the
                // relaunch.
                if (it is Leave) {
                    finishAndRemoveTask()

                    val bundle = intent.extras
                    if (bundle != null) {
                        val packageName = bundle.getString("package")
                        if (packageName != null) {
                            val i: Intent? =
                                this.packageManager.getLaunchIntentForPackage(packageName)
                            if (i != null) {
                                i.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                                this.startActivity(i)
                            }
                            pgwebViewModel.clean()
                            intent.extras?.clear()
                        }
                    }
                } else if (it is BottomSheet) {
                    navigateToFragment(actionBottomSheet(it.iRet))
                } else if (it is SelfTestBottomSheet) {
                    // The !! throws if a SelfTestBottomSheet arrives without a message.
                    navigateToFragment(actionSelfTestBottomSheet(it.iRet, it.message!!))
                } else if (it is Home) {
                    navigateToFragment(actionHome(pgwebViewModel.isStandaloneSale()))
                } else if (it is ShowToastMessage) {
                    Toast.makeText(this@BaseActivity, it.text, Toast.LENGTH_LONG).show()
                } else if (it is PrintReports) {
                    navigateToFragment(actionReports())
                } else if (it is Installation) {
                    navigateToFragment(actionToConfig())
                } else if (it is PGWStage.Logout) {
                    navigateToFragment(actionToLogout(true))
                } else {
                    if (it is PGWStage.Display && it.display.allowFullscreen && it.display.finished) {
                        navigateToFragment(actionDisplay(it.display, it.personalizacao))
                    } else if (it is PGWStage.Display && it.display.type == DisplayType.PRINTING) {
                        checkNavigation(it) // Display when printing
                    } else if (it is PGWStage.Display && it.display.type == DisplayType.SMS_SUCCESS) {
                        navigateToFragment(actionDisplay(it.display, null))
                    } else {
                        // Example: a non-Receipt stage with notAdmMenu false arrives while the
                        // inner controller is inactive, so it opens the adm fragment and
                        // isAdmTransaction becomes true. A later stage with notAdmMenu true also
                        // takes this first branch if the controller is inactive again. Only a
                        // non-admin, non-Display stage with notAdmMenu true opens the value
                        // fragment with the current amount.
                        val isReceipt = it is PGWStage.Receipt
                        val isDisplay = it is PGWStage.Display
                        if (!isReceipt && !innerNavigationController.isActive &&
                            (pgwebViewModel.isAdmTransaction || !it.notAdmMenu)
                        ) {
                            innerNavigationController.invoke(it)
                            pgwebViewModel.isAdmTransaction = true
                            navigateToFragment(NavGraphDirections.actionGlobalAdmFragment())
                        } else if (it.notAdmMenu && !isReceipt && !innerNavigationController.isActive && !isDisplay) {
                            innerNavigationController.invoke(it)
                            navigateToFragment(
                                actionGlobalValueFragment(
                                    pgwebViewModel.amount
                                )
                            )
                        } else {
                            checkNavigation(it)
                        }
                    }
                }

                // The stage is recorded before resetStage so that the next Pin check compares
                // against it.
                lastStage = it
                pgwebViewModel.resetStage(lastStage)
            }
        }

    /**
     * The general rule is that a stage goes to the inner controller when it is active, and
     * otherwise a top-level destination is opened. The exceptions are NO_ANIMATION, PRINTING and
     * Receipt, which always navigate.
     */
    private fun checkNavigation(pgwStage: PGWStage) {
        if (pgwStage is PGWStage.MoreDataMenu) {
            innerNavigationController.invoke(pgwStage)
        } else if (pgwStage is MoreDataCapture) {
            // The matching PWINFO entry is looked up only to name the capture identifier in the
            // log. The stage itself always goes to the inner controller.
            val name =
                PWINFO.values().firstOrNull { it.invoke(pgwStage.captura.identificador.toShort()) }?.name
            Log.d(TAG, "Capture identifier name $name")

            innerNavigationController.invoke(pgwStage)
            return
        } else if (pgwStage is LoadingDisplay) {
            // A LoadingDisplay is dropped when no inner screen is active to show it.
            if (innerNavigationController.isActive)  {
                innerNavigationController.invoke(pgwStage)
            }
        } else if (pgwStage is PGWStage.Display) {
            when (pgwStage.display.type) {
                DisplayType.NO_ANIMATION -> {
                    navigateToFragment(
                        actionDisplayNoAnimation(pgwStage.display, pgwebViewModel.personalizacao)
                    )
                }
                // The inner controller receives the stage in both cases. When it was inactive, the
                // value fragment is opened as well so the stage has a screen to show it.
                DisplayType.INSERT, DisplayType.QRCODE -> {
                    if (innerNavigationController.isActive) {
                        innerNavigationController.invoke(pgwStage)
                    } else {
                        innerNavigationController.invoke(pgwStage)
                        navigateToFragment(actionGlobalValueFragment(pgwebViewModel.amount))
                    }
                }
                DisplayType.PRINTING -> {
                    navigateToFragment(
                        actionDisplay(pgwStage.display, pgwebViewModel.personalizacao)
                    )
                }
                else -> {
                    if (innerNavigationController.isActive) {
                        innerNavigationController.invoke(pgwStage)
                    } else {
                        navigateToFragment(
                            actionDisplay(
                                pgwStage.display,
                                pgwebViewModel.personalizacao
                            )
                        )
                    }
                }
            }
        } else if (pgwStage is Pin) {
            // Consecutive Pin stages only update the entered digit count on the open PIN screen
            // instead of navigating again.
            if (lastStage is Pin) {
                pgwebViewModel.updatePinCount(pgwStage.pin, pgwStage.numberOfDigits)
            } else {
                if (innerNavigationController.isActive) {
                    innerNavigationController.invoke(pgwStage)
                } else {
                    navController.navigate(
                        NavGraphDirections.actionPin(
                            pgwStage.pin,
                            pgwStage.numberOfDigits,
                            pgwStage.amount
                        )
                    )
                }
            }
        } else if (pgwStage is Receipt) {
            navigateToFragment(
                actionReceipt(
                    pgwStage.messageResult,
                    pgwStage.cardholderReceipt,
                    pgwStage.receipts,
                    pgwStage.isReport
                )
            )
        } else if (pgwStage is Home) {
            navigateToFragment(actionHome(pgwebViewModel.isStandaloneSale()))
        }
    }

    /**
     * The stage is always handed to the inner controller before any navigation happens.
     */
    public fun navigateToTest(hwStage: HardwareTestStage) {
        innerNavigationController.invoke(hwStage)
        // The hardware test screen already shown takes the next test in its inner graph.
        if (navController.currentDestination?.id != R.id.hardwareTestFragment) navigateToFragment(NavGraphDirections.actionHardwareTests())
    }

    /**
     * Ready transaction data starts a transaction with the given amount and personalizacao.
     * IntegrationStage.Leave ends the task without the relaunch done for the PGW Leave stage.
     */
    protected fun setupIntegrationObserver() {
        integrationViewModel.integrationStageObserver.observe(this) {
            if (it is IntegrationStage.TransactionDataReady) {
                pgwebViewModel.integrationTransaction(it.amount, it.personalizacao)
            } else if (it is IntegrationStage.Leave) {
                finishAndRemoveTask()
            }
        }
    }

    /**
     * The pending result is reset before observing, so a value left from an earlier transaction
     * cannot finish the activity immediately.
     */
    protected fun observerIntegrationOld() {
        pgwebViewModel.resetSaidaTransacaoAntiga()
        pgwebViewModel.mutableSaidaTransacao.observe(this) {
            // A non-null result is reset and the view model cleaned before it is returned as
            // RESULT_OK data, so a new observer does not receive it again.
            if (it != null) {
                pgwebViewModel.resetSaidaTransacaoAntiga()
                pgwebViewModel.clean()

                this.setResult(Activity.RESULT_OK, it)
                finish()
            }
        }
    }

    /**
     * NavController.navigate throws IllegalArgumentException when the action cannot be reached
     * from the current destination.
     */
    protected fun navigateToFragment(direction: NavDirections) {
        navController.navigate(direction)
    }
}
