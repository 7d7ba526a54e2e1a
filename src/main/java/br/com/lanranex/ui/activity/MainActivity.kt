/*
 * Hosts the app's single-activity shell: it shows a navigation drawer and a toolbar around a
 * NavController, and it routes incoming Intents and menu clicks to navigation or to
 * payment-transaction calls on pgwebViewModel. All setup waits until the Application's pgInitState
 * flow emits true. After that, views, observers and the first Intent are handled in a fixed order
 * inside one coroutine, and onNewIntent waits on the same gate. Toolbar title and subtitle state
 * lives in lastTitle and lastSubTitle, which updateTitle, updateSubtitleTitle and
 * updateHierarchySubTitle share through sentinel strings. validateToolbarState runs after every
 * destination change and also recomputes which drawer items are visible.
 */
package br.com.lanranex.ui.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.content.IntentSanitizer
import androidx.core.content.edit
import androidx.core.view.GravityCompat
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import br.com.lanranex.AppConfig
import br.com.lanranex.Application
import br.com.lanranex.ConfigPlatf
import br.com.lanranex.DeviceGlobalSettings
import br.com.lanranex.NavGraphDirections
import br.com.lanranex.R
import br.com.lanranex.databinding.ActivityMainBinding
import br.com.lanranex.extensions.debounceAfter
import br.com.lanranex.extensions.fadeIn
import br.com.lanranex.extensions.setAnalyticClickListener
import br.com.lanranex.extensions.stayAndFadeOut
import br.com.lanranex.interfaces.MenuDrawer
import br.com.lanranex.model.ReleaseNotes
import br.com.lanranex.ui.dialog.DialogReleaseNotes
import br.com.lanranex.viewmodel.AppViewModel
import br.com.lanranex.viewmodel.ReleaseNotesViewModel
import br.com.velmeno.controlpay.interfaces.ControlPayUserData
import br.com.velmeno.core.interfaces.Telemetria
import br.com.velmeno.core.model.PGWStage
import br.com.velmeno.core.model.PasswordValidationDestination
import br.com.velmeno.features.itens.selftest.sdk.SDKInitializer
import br.com.velmeno.payment.interfaces.PDC
import br.com.velmeno.payment.model.getDefaultProcessingDisplay
import br.com.velmeno.payment.model.getFullScreenProcessingDisplay
import br.com.velmeno.payment.model.PGWTransactionModel
import br.com.velmeno.payment.pwdata.PWOPER
import com.google.android.material.navigation.NavigationView
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), View.OnClickListener,
    MenuDrawer {

    @Inject
    lateinit var telemetria: Telemetria

    @Inject
    lateinit var controlPayUserData: ControlPayUserData

    @Inject
    lateinit var appConfig: AppConfig

    @Inject
    lateinit var sdkInitializer: SDKInitializer

    @Inject
    lateinit var pdc: PDC

    @Inject
    lateinit var configPlatf: ConfigPlatf

    @Inject
    lateinit var deviceGlobalSettings: DeviceGlobalSettings

    /**
     * The binding is created lazily without synchronization, so it must only be touched from the
     * main thread. setContentView forces its creation in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMainBinding.inflate(layoutInflater)
    }

    /**
     * These destinations are treated as roots. On them the drawer indicator replaces the Up arrow,
     * and Back returns to Home instead of popping the stack.
     */
    private val topLevels = setOf(
        R.id.homeFragment,
        R.id.pinpadFragment,
        R.id.aboutFragment,
        R.id.helpFragment,
        R.id.fragmentMeetC6Portal,
        R.id.printReportsFragment
    )

    private val releaseNotesVM: ReleaseNotesViewModel by viewModels()
    private val appVM: AppViewModel by viewModels()
    /**
     * Acts as a one-shot gate for toolbar cancel taps. canCancelOperation clears it and a
     * debounced job sets it back to true.
     */
    private val canCancel = AtomicBoolean(true)

    /**
     * These sentinel strings start the title state as "cleared". The update methods check for them
     * by reference to tell a clear request from real text.
     */
    private var lastTitle = "0x0_ClearTitle"
    private var lastSubTitle: String? = "0x2_ClearSubTitle"
    /**
     * When true, checkReleaseNotes shows the dialog even if this note date was already stored.
     */
    private var ignoreReleaseNoteDateCheck = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Orientation is fixed before the content view is set, so the first layout pass already
        // uses the requested orientation.
        lockScreenOrientation()
        setContentView(binding.root)
        // Wait until PG initialization is done
        lifecycleScope.launch {
            (application as Application).pgInitState.filter { it }.first()
            initializeView()
            setupObserver()
            setupIntegrationObserver()
            observerIntegrationOld()
            initHardwareTestModules()

            // The config listener is registered only on a fresh start. A recreation with saved
            // state skips it.
            if (savedInstanceState == null) {
                pgwebViewModel.setConfigListener(configPlatf)
            }

            // Start processing initial intent after application is fully initialized
            handleIncomingIntent(intent)
            pgwebViewModel.receiveAnalyticsEvents.observe(this@MainActivity) { event ->
                telemetria.sendEvent(event)
            }
            pgwebViewModel.mutableOperType.observe(this@MainActivity) {
                validateToolbarState()
            }
            Log.d("NAV", "current = ${navController.currentDestination}")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A null is stored under the fragment-state key before the superclass writes its own state
        // into the same bundle.
        outState.putSerializable("android:support:fragments", null)
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        // restartJob is called before super.onStop every time the activity leaves the foreground.
        pgwebViewModel.restartJob()
        super.onStop()
    }

    /**
     * Handles intents delivered to the running activity once the application is initialized.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored Intent means later getIntent calls see the newest delivery, not the
        // one that launched the activity.
        this.intent = intent
        lifecycleScope.launch {
            (application as Application).pgInitState.filter { it }.first()
            handleIncomingIntent(intent)
        }
    }

    private fun handleIncomingIntent(intent: Intent?) {
        if (intent == null) return
        // Sanitizing with allow = true keeps any component but filters actions, types and flags.
        // If the resulting action is null (for example a plain launcher start), only the
        // release-notes check runs.
        val sanitizedIntent = sanitizeIntent(intent, allow = true)
        if (sanitizedIntent.action == null) {
            checkReleaseNotes(releaseNotesVM.releaseNotes)
            return
        }

        checkSanitizedIntent(sanitizedIntent)

        // The original Intent is stripped after dispatch. A later call with the same Intent object
        // then has no action and only checks release notes, instead of starting the transaction
        // again.
        intent.replaceExtras(null as Bundle?)
        intent.action = null
        intent.data = null
    }

    /**
     * Initialize the view.
     */
    private fun initializeView() {

        with(binding) {

            tvWatermark.visibility = View.GONE
            itensMenu.btNavHelp.visibility = View.GONE

            // The drawer menu follows the NavController, so a tap on a menu entry with a
            // destination id navigates directly.
            val navigationView: NavigationView = findViewById(R.id.navigation_view)
            navigationView.setupWithNavController(navController)

            setSupportActionBar(toobarMain.toolbar)

            // The Up button is tied to the drawer for the top-level destinations. The fallback
            // listener returns false, so an Up press that cannot pop does nothing else.
            setupActionBarWithNavController(
                navController,
                AppBarConfiguration
                    .Builder(topLevels)
                    .setOpenableLayout(drawerLayout)
                    .setFallbackOnNavigateUpListener { false }
                    .build()
            )

            val toggle = ActionBarDrawerToggle(
                this@MainActivity, drawerLayout,
                toobarMain.toolbar, R.string.drawer_open, R.string.drawer_close
            )
            // This listener handles the toolbar navigation icon when the drawer indicator is off.
            // With amount "0" and a cancel allowed, it sends the default processing display and a
            // parameter to the payment flow. Otherwise it pops one destination.
            toggle.setToolbarNavigationClickListener {
                supportActionBar?.setDisplayHomeAsUpEnabled(false)
                if (pgwebViewModel.amount == "0" && canCancelOperation()) {
                    pgwebViewModel.sendDisplay(getDefaultProcessingDisplay())
                    pgwebViewModel.callAddParam("-210")
                } else {
                    navController.popBackStack()
                }
            }
            drawerLayout.addDrawerListener(toggle)
            toggle.syncState()

            // On every destination change, the reports item's visibility is refreshed from
            // pdc.isInstalled, the hamburger is shown only on top-level destinations, and the
            // toolbar is re-evaluated.
            navController.addOnDestinationChangedListener { _, destination, _ ->
                itensMenu.btNavPrintReports.visibility =
                    if (pdc.isInstalled()) View.VISIBLE else View.GONE
                toggle.isDrawerIndicatorEnabled = topLevels.contains(destination.id)
                validateToolbarState()
            }

            itensMenu.btNavPinpad.visibility = View.GONE
            itensMenu.btNavPrintReports.text = getString(R.string.reports)

            // Every TextView in the drawer menu gets an analytics-wrapped click listener. Its tag
            // becomes the menu_name value, or "undefined" if there is no tag. The activity is
            // passed as the listener, so clicks end up in onClick.
            binding.itensMenu.clItensMenu.children
                .filterIsInstance<TextView>()
                .forEach { item ->
                    item.setAnalyticClickListener(
                        "lateral_menu",
                        arrayOf(
                            "menu_name" to (item.tag?.toString() ?: "undefined")
                        ),
                        this@MainActivity
                    )
                }
        }

        setSelfDeviceGlobalSettings()

        validateC6Express()
    }

    /**
     * Dispatches on the sanitized action. Either transaction action starts an integration flow,
     * the logs action opens the log-sharing Intent, and anything else falls back to the
     * release-notes check.
     */
    private fun checkSanitizedIntent(sanitizedIntent: Intent) {
        with(binding) {
            when {
                sanitizedIntent.action.equals(
                    "br.com.talrezo.payment.TRANSACTION",
                    ignoreCase = false
                ) || sanitizedIntent.action.equals(
                    "br.com.talrezo.clientepaygo.TRANSACTION",
                    ignoreCase = false
                )
                -> {
                    // An Intent that carries a "Confirmacao" extra is handed to confirmationOld,
                    // and the activity finishes without showing any UI.
                    if (sanitizedIntent.hasExtra("Confirmacao")) {
                        Log.d("Confirmacao", "Confirmação - forma antiga")
                        pgwebViewModel.confirmationOld(sanitizedIntent)
                        finish()
                    } else {
                        // The full-screen processing display is shown first, then integration mode
                        // is set before the Intent is passed to integrationViewModel. The toolbar
                        // check can then read isIntegration as true.
                        navigateTo(
                            NavGraphDirections.actionDisplayNoAnimation(
                                getFullScreenProcessingDisplay(),
                                null
                            )
                        )
                        pgwebViewModel.setIntegration(true)
                        integrationViewModel.treatReceivedIntent(sanitizedIntent)
                        pgwebViewModel.mutablePersonalizacao.observe(
                            this@MainActivity
                        ) {
                            validateToolbarState()
                        }
                        validateToolbarState()
                        // The drawer is locked only once the lifecycle reaches STARTED, so the
                        // lock applies after the layout is attached.
                        lifecycleScope.launchWhenStarted { lockDrawer() }
                    }
                }

                sanitizedIntent.action.equals("br.com.talrezo.payment.LOGS", ignoreCase = false) -> {
                    // If sendLogsURI returns null, nothing is started.
                    pgwebViewModel.sendLogsURI()?.let { intentABLogs ->
                        startActivity(sanitizeIntent(intentABLogs, allow = true))
                    }
                }

                else -> checkReleaseNotes(releaseNotesVM.releaseNotes)
            }
        }
    }

    /**
     * Builds a filter that keeps only the listed actions, types and flags. With allow = false, the
     * only component allowed is this activity's own componentName, while allow = true accepts any
     * component.
     */
    private fun sanitizeIntent(intent: Intent, allow: Boolean = false): Intent {
        val iSanitizer = IntentSanitizer.Builder().apply {
            if (!allow) allowComponent(componentName) else allowAnyComponent()
        }
            .allowAction("br.com.talrezo.payment.TRANSACTION")
            .allowAction("br.com.talrezo.clientepaygo.TRANSACTION")
            .allowAction("br.com.talrezo.payment.LOGS")
            .allowAction("br.com.talrezo.logs")
            .allowAction("br.com.talrezo.interfaceautomacao.SERVICO")
            .allowAction(Intent.ACTION_CHOOSER)
            .allowType("text/plain")
            .allowType("application/zip")
            .allowData { true }
            .allowClipData { true }
            .allowReceiverFlags()
            .allowHistoryStackFlags()
            .allowFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .allowFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            .allowClipData { true }

        // Every extra key already present on the Intent is registered with an accept-all
        // predicate, so filtering never removes extras by key.
        intent.extras?.keySet()?.let {
            it.forEach { key ->
                iSanitizer.allowExtra(key) { true }
            }
        }

        return iSanitizer.build().sanitizeByFiltering(intent)
    }

    /**
     * When block is true, the admin, reports and standalone items are disabled, and false enables
     * them again. Other items are not touched.
     */
    override fun blockMenuItems(block: Boolean) {
        with(binding) {
            mapOf(
                itensMenu.btNavAdm to block, itensMenu.btNavPrintReports to block,
                itensMenu.btNavStandalone to block,
            ).forEach {
                it.key.isEnabled = !it.value
            }
        }
    }

    /**
     * Each call schedules canCancel to become true again after 300 ms through debounceAfter, and
     * then takes the flag. Two taps 100 ms apart therefore return true for the first tap (if the
     * receptor is active) and false for the second.
     */
    private fun canCancelOperation(): Boolean {
        lifecycleScope.debounceAfter(300L) {
            canCancel.set(true)
        }
        return canCancel.getAndSet(false) && pgwebViewModel.isReceptorActive()
    }

    /**
     * The note date is formatted to a string at one-second precision and compared with the stored
     * "last_note_date". The dialog appears once per distinct date, and that date is saved after it
     * is shown. A null notes value does nothing.
     */
    private fun checkReleaseNotes(releaseNotes: ReleaseNotes?) {
        releaseNotes?.let { notes ->
            val pref: SharedPreferences =
                getSharedPreferences("releaseNotes", Context.MODE_PRIVATE)
            val lastNoteDate = SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(
                notes.date
            ).toString()

            if (ignoreReleaseNoteDateCheck || pref.getString(
                    "last_note_date",
                    null
                ) != lastNoteDate
            ) {
                DialogReleaseNotes.show(notes, supportFragmentManager)
                pref.edit {
                    putString("last_note_date", lastNoteDate)
                }
            }
        }
    }

    /**
     * The cases are checked in order. An open drawer closes first. A top-level destination other
     * than Home asks the payment layer to go Home. The processing display swallows Back, and any
     * other non-Home destination gets the default behavior. On Home with the drawer closed, no
     * branch matches and Back does nothing.
     */
    override fun onBackPressed() {
        with(binding) {
            when {
                drawerLayout.isDrawerOpen(Gravity.START) -> {
                    drawerLayout.closeDrawers()
                }

                navController.currentDestination?.id in topLevels && navController.currentDestination?.id != R.id.homeFragment -> {
                    pgwebViewModel.callExternalNavigation(PGWStage.Home)
                }

                navController.currentDestination?.id == R.id.displayFragment -> {
                    // Back is ignored on the processing screen
                }

                navController.currentDestination?.id != R.id.homeFragment -> {
                    super.onBackPressed()
                }
            }
        }
    }

    /**
     * Recomputes drawer item visibility from isControlPay and pdc.isInstalled. When pdc is not
     * installed, btNavStandalone is hidden even after the earlier assignment made it visible, and
     * only the btNavAtivarCp entry stays among the transaction items.
     */
    private fun validatePOSAndroid() {

        with(binding) {

            itensMenu.btNavAutomacao.visibility =
                if (!controlPayUserData.isControlPay()) VISIBLE else GONE
            itensMenu.btNavStandalone.visibility =
                if (!controlPayUserData.isControlPay()) VISIBLE else GONE
            itensMenu.btNavApps.visibility = GONE
            itensMenu.btNavSale.visibility = GONE
            itensMenu.btNavSettings.visibility = VISIBLE

            itensMenu.btNavMeetC6Portal.visibility = GONE

            if (pdc.isInstalled()) {
                itensMenu.btNavAtivarCp.visibility = GONE
                itensMenu.btNavTransactions.visibility =
                    if (controlPayUserData.isControlPay()) VISIBLE else GONE
                itensMenu.btNavImpressoes.visibility =
                    if (controlPayUserData.isControlPay()) VISIBLE else GONE
            } else {
                itensMenu.btNavAtivarCp.visibility = VISIBLE
                itensMenu.btNavTransactions.visibility = GONE
                itensMenu.btNavStandalone.visibility = GONE
                itensMenu.btNavImpressoes.visibility = GONE
            }
        }
    }

    /**
     * The btNavC6express item is always hidden here, so its branch in onClick only runs if
     * something else makes the item visible.
     */
    private fun validateC6Express() {
        with(binding) {
            itensMenu.btNavC6express.visibility = View.GONE
        }
    }

    override fun onClick(view: View) {
        with(binding) {
            // Every menu click clears the subtitle and resets integration mode before dispatch.
            // Only the btNavAutomacao branch turns integration mode back on.
            toobarMain.toolbar.subtitle = ""
            pgwebViewModel.setIntegration(false)
            when (view.id) {

                itensMenu.btNavSale.id -> {
                    pgwebViewModel.setStandaloneSale(false)
                    navigateTo(NavGraphDirections.actionHome())
                }

                itensMenu.btNavAutomacao.id -> {
                    // Comparing with lastViewId stops a repeated tap on the same item from
                    // navigating again. The forced navigate flag still navigates when the current
                    // destination already matches.
                    if (lastViewId == 0 || lastViewId != view.id) {
                        pgwebViewModel.setIntegration(true)
                        pgwebViewModel.setStandaloneSale(false)
                        navigateTo(NavGraphDirections.actionHome(), true)
                    }
                }

                itensMenu.btNavPrintReports.id -> {
                    if (navController.currentDestination?.id != R.id.printReportsFragment) {
                        navigateTo(NavGraphDirections.actionReports())
                    }
                }

                itensMenu.btNavMeetC6Portal.id -> navigateTo(NavGraphDirections.actionGlobalFragmentMeetC6Portal())

                itensMenu.btNavPinpad.id -> {
                }

                itensMenu.btNavAbout.id -> navigateTo(NavGraphDirections.actionAbout())

                itensMenu.btNavHelp.id -> navigateTo(NavGraphDirections.actionHelp())

                itensMenu.btNavSettings.id -> navigateTo(
                    NavGraphDirections.actionPasswordValidation(
                        PasswordValidationDestination.CONFIGURATION
                    )
                )

                itensMenu.btNavC6express.id -> {
                    lockDrawer()
                    // Admin-style operations start a transaction with amount "0" and lock the
                    // drawer, so the menu cannot interrupt the flow.
                    pgwebViewModel.createNewTransaction(
                        PGWTransactionModel("0", PWOPER.CASHWDRWL, getInfoApp()),
                        this@MainActivity
                    )
                }

                itensMenu.btNavAdm.id -> {
                    lockDrawer()
                    pgwebViewModel.createNewTransaction(
                        PGWTransactionModel("0", PWOPER.ADMIN, getInfoApp()),
                        this@MainActivity
                    )
                }

                itensMenu.btNavAtivarCp.id -> navigateTo(
                    NavGraphDirections.actionToLogout(
                        isLogout = true
                    )
                )

                itensMenu.btNavStandalone.id -> {
                    if (lastViewId == 0 || lastViewId != view.id) {
                        pgwebViewModel.setStandaloneSale(true)
                        navigateTo(
                            NavGraphDirections.actionHome(isStandaloneSale = true),
                            true
                        )
                    }
                }

                itensMenu.btNavTransactions.id -> {
                    if (lastViewId == 0 || lastViewId != view.id) {
                        navigateTo(
                            NavGraphDirections.actionHome(isStandaloneSale = true),
                            true
                        )
                    }
                }

                itensMenu.btNavImpressoes.id -> navigateTo(NavGraphDirections.actionCpPrints())

                // If exportLogs returns null, a long toast is shown instead of starting the
                // sharing Intent.
                itensMenu.btNavLogs.id -> {
                    pgwebViewModel.exportLogs()?.let { logsIntent ->
                        startActivity(sanitizeIntent(logsIntent, allow = true))
                    } ?: run {
                        Toast.makeText(
                            baseContext,
                            getString(R.string.erro_exportar_logs),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }

                itensMenu.btNavApps.id -> {
                    navigateTo(
                        NavGraphDirections.actionPasswordValidation(
                            PasswordValidationDestination.APPS_LIST
                        )
                    )
                }

            }
            // The clicked id is saved after dispatch, and the drawer always closes, even for items
            // that did nothing.
            lastViewId = view.id
            drawerLayout.closeDrawers()
        }
    }

    /**
     * Closes the drawer, cancels the current payment job and launches the first entry of
     * appVM.appsList. An empty list makes first() throw, and a package without a launch intent
     * fails at the non-null assertion.
     */
    private fun openExternalApp() {
        with(binding) {
            drawerLayout.closeDrawer(GravityCompat.START)
            pgwebViewModel.cancelJob()
            val automacao = appVM.appsList.first()
            val launchIntent = packageManager.getLaunchIntentForPackage(automacao.name.toString())
            startActivity(sanitizeIntent(launchIntent!!))
        }
    }

    override fun lockDrawer() {
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    override fun unlockDrawer() {
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    /**
     * The action is resolved on the current destination to find its target. If the target equals
     * the current destination, the call returns unless navigate is true. A global action that the
     * current destination does not define resolves to null, so it always navigates.
     */
    private fun navigateTo(navAction: NavDirections, navigate: Boolean = false) {
        val currentDestination = navController.currentDestination
        val navId = currentDestination?.getAction(navAction.actionId)
        if (!navigate && navController.currentDestination?.id == navId?.destinationId) {
            return
        }
        navController.navigate(navAction)
    }

    override fun updateTitle(string: String) {
        val toolbar = binding.toobarMain.toolbar
        // The "0x1_LastTitle" sentinel restores the saved title. Any other value saves the current
        // title first, so a single restore step goes back exactly one change.
        if (string == "0x1_LastTitle") {
            toolbar.title = lastTitle
        } else {
            lastTitle = toolbar.title?.toString() ?: ""
            toolbar.title = when {
                // The clear sentinel is matched by reference and maps to an empty title. For
                // example, after "Venda" then the clear sentinel, lastTitle holds "Venda" and the
                // title is empty.
                string === "0x0_ClearTitle" -> null
                else -> string
            } ?: ""
        }
    }

    override fun updateSubtitleTitle(string: String) {
        // set subtitle
        val toolbar = binding.toobarMain.toolbar
        // The clear sentinel, matched by reference, resets lastSubTitle to the sentinel and
        // removes the subtitle.
        if (string === "0x2_ClearSubTitle") {
            lastSubTitle = "0x2_ClearSubTitle"
            toolbar.subtitle = null
        } else {
            // A non-empty current subtitle is saved as lastSubTitle. Otherwise the new string
            // itself is saved. Example: the subtitle is empty and "A" is set, so lastSubTitle
            // becomes "A". Later setting "A - B" keeps lastSubTitle "A".
            lastSubTitle = toolbar.subtitle?.toString()?.takeIf {
                it.isNotEmpty() && string !== "0x2_ClearSubTitle"
            } ?: string
            toolbar.subtitle = string
        }
    }

    /**
     * Adds nextStep to the saved subtitle. With lastSubTitle "A" and nextStep "B", the subtitle
     * becomes "A - B". When the saved value is the clear sentinel or null, the subtitle becomes
     * just "B".
     */
    override fun updateHierarchySubTitle(nextStep: String) {
        val newSubtitle = lastSubTitle
        updateSubtitleTitle(
            newSubtitle?.takeIf {
                it !== "0x2_ClearSubTitle"
            }?.let {
                "$it - $nextStep"
            } ?: nextStep
        )
    }

    /**
     * Update toolbar navigation state
     */
    override fun validateToolbarState() {
        with(binding) {
            val isTopLevel = navController.currentDestination?.id in topLevels

            // A destination without a label drops any leftover subtitle.
            if (navController.currentDestination?.label.isNullOrEmpty()) {
                toobarMain.toolbar.subtitle = null
            }

            with(toobarMain.appBar) {
                when {
                    !isTopLevel -> {
                        when {
                            // The order of these cases matters. Admin transactions with amount "0"
                            // show the app bar (with the integration variant first). Other
                            // integration or admin screens keep the bar and then fade it out, and
                            // admin also hides the Up arrow. Among the rest, only valueFragment
                            // fades the bar out.
                            pgwebViewModel.isIntegration() && pgwebViewModel.isAdmTransaction() && (pgwebViewModel.amount == "0")
                            -> {
                                fadeIn(isIntegration = true)
                            }

                            pgwebViewModel.isAdmTransaction() && pgwebViewModel.amount == "0"
                            -> fadeIn()

                            pgwebViewModel.isIntegration()
                            -> stayAndFadeOut(isIntegration = true)

                            pgwebViewModel.isAdmTransaction()
                            -> {
                                stayAndFadeOut()
                                supportActionBar?.setDisplayHomeAsUpEnabled(false)
                            }

                            else -> when (navController.currentDestination?.id) {
                                R.id.valueFragment -> stayAndFadeOut()
                                else -> fadeIn()
                            }
                        }
                    }

                    else -> fadeIn()
                }
            }
        }
        // Menu visibility is recomputed on every toolbar check, so it tracks pdc installation and
        // isControlPay without a separate trigger.
        validatePOSAndroid()
    }

    /**
     * Locks the activity orientation according to the screen size and current orientation
     */
    private fun lockScreenOrientation() {
        // Only devices with smallestScreenWidthDp of at least 600 that are currently landscape
        // stay landscape. A tablet at 720 dp in landscape gets sensor landscape, while a 360 dp
        // phone gets sensor portrait in any orientation.
        this.requestedOrientation =
            if (this.resources.configuration.smallestScreenWidthDp >= 600 &&
                this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            )
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }

    private fun setSelfDeviceGlobalSettings() {
        // Startup defaults are applied before runtime defaults, both with the activity as context.
        deviceGlobalSettings.setDefaultOnStartup(this)
        deviceGlobalSettings.setDefaultOnRuntime(this)
    }

    private fun initHardwareTestModules() {
        // Initialize the hardware test modules after a short delay
        lifecycleScope.launch {
            // The 500 ms delay runs in lifecycleScope, so the modules are not initialized if the
            // activity is destroyed before it ends.
            delay(500)
            sdkInitializer.initModules(this@MainActivity)
        }
    }

}
