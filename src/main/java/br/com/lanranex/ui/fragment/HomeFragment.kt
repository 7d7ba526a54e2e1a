/*
 * Drives a payment terminal's home screen. Depending on the launch arguments and the ControlPay
 * user data, it shows one of three views: a numeric sale keypad, grids of integration and system
 * apps, or a polled list of external ControlPay payments. onViewCreated wires the pieces in a
 * fixed order: view setup, config and merchant observers, the combined device-state observer,
 * broadcast receivers, then ControlPay installation or the transactions view. Connection, battery,
 * integration apps and permission are folded into DeviceState lists that enable or block the
 * keypad, the menu and app launching. Keypad and ControlPay sales both build a PGWTransactionModel
 * from infoApp, which the config observer fills.
 */
package br.com.lanranex.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import br.com.lanranex.DeviceGlobalSettings
import br.com.lanranex.DevicePowerManager
import br.com.lanranex.R
import br.com.lanranex.databinding.FragmentHomeBinding
import br.com.lanranex.di.delegates.permissionsDelegate
import br.com.lanranex.extensions.binding.viewBinding
import br.com.lanranex.extensions.debounceAfter
import br.com.lanranex.extensions.requireMenuActivity
import br.com.lanranex.extensions.setStatusBarColor
import br.com.lanranex.interfaces.MenuDrawer
import br.com.lanranex.ui.adapter.AppAutomationAdapter
import br.com.lanranex.ui.adapter.CPTransactionAdapter
import br.com.lanranex.viewmodel.AppViewModel
import br.com.lanranex.viewmodel.InfoAppViewModel
import br.com.lanranex.viewmodel.ValueViewModel
import br.com.velmeno.controlpay.enums.CardTypeMode
import br.com.velmeno.controlpay.enums.FinTypeMode
import br.com.velmeno.controlpay.enums.PaymentMode
import br.com.velmeno.controlpay.interfaces.ControlPayUserData
import br.com.velmeno.controlpay.model.ControlPayInitSalePGWeb
import br.com.velmeno.controlpay.model.ControlPayPagamentoExterno
import br.com.velmeno.core.CrashlyticsCustom
import br.com.velmeno.core.CurrencyFormat
import br.com.velmeno.core.extensions.formatValue
import br.com.velmeno.core.extensions.valueDefault
import br.com.velmeno.core.viewmodel.PrinterViewModel
import br.com.velmeno.features.itens.battery.Battery
import br.com.velmeno.features.itens.battery.BatteryLevel
import br.com.velmeno.payment.interfaces.CardEventListenerBase
import br.com.velmeno.payment.interfaces.PDC
import br.com.velmeno.payment.model.PGWInfoApp
import br.com.velmeno.payment.model.PGWTransactionModel
import br.com.velmeno.payment.pwdata.PWOPER
import br.com.talrezo.interfaceautomacao.Operacoes
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.Default
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeFragment :
    Hilt_HomeFragment(R.layout.fragment_home) {

    internal val binding by viewBinding(FragmentHomeBinding::bind)
    /**
     * Supplies permissionsConceded for deviceStateObserver; validatePermissions is called from
     * onViewCreated.
     */
    private val delegatePermission by permissionsDelegate()
    @Inject
    lateinit var battery: Battery
    @Inject
    lateinit var deviceGlobalSettings: DeviceGlobalSettings
    @Inject
    lateinit var pdc: PDC
    @Inject
    lateinit var cardEventListener: CardEventListenerBase
    @Inject
    lateinit var controlPayUserData: ControlPayUserData
    /**
     * Set by the device-state handlers; while true, taps on integration-app tiles launch nothing,
     * but system-app tiles ignore it.
     */
    private var blockAutomacao = false
    private val valueViewModel by activityViewModels<ValueViewModel>()
    private val viewModelAppConfig by activityViewModels<InfoAppViewModel>()
    private val appViewModel by activityViewModels<AppViewModel>()
    private val printerViewModel by activityViewModels<PrinterViewModel>()
    private val args by navArgs<HomeFragmentArgs>()
    private lateinit var infoApp: PGWInfoApp
    /**
     * validValue rejects a new digit once valueSale already holds this many characters, so a typed
     * amount has at most 9 digits.
     */
    private val MAX_VALUE_LENGHT = 9
    /**
     * Raw digits typed on the keypad, e.g. pressing 1, 2, 5 gives "125"; formatValue renders it on
     * the visor, and an empty string means nothing has been typed.
     */
    private var valueSale = ""
    /**
     * Rebuilt on each non-operable evaluation: the combine lambda resets it to "" before the
     * getDeviceState helpers append their lines, so it is always set before
     * setDeviceStateNotOperational reads it.
     */
    private lateinit var messageError: String
    private var physicalKeyboardReceiver: BroadcastReceiver? = null
    /**
     * Keeps the last observed LiveData so that re-running deviceStateObserver on screen-on drops
     * the old observer first and states are not handled twice.
     */
    private var deviceStateLiveData: LiveData<*>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MenuDrawer?)?.unlockDrawer()

        // initializeView returns early for ControlPay users, so the keypad and app grids are only
        // set up otherwise.
        initializeView()
        setupObserver()
        deviceStateObserver()
        // Activity-scoped view models outlive this fragment, so leftover value and pgweb state are
        // cleared on every return to the home screen.
        valueViewModel.clean()
        pgwebViewModel.cleanIfNotFirst()

        requireMenuActivity().run {
            updateSubtitleTitle("0x2_ClearSubTitle")
            validateToolbarState()
        }

        pgwebViewModel.setAdmTransaction(false)

        // In standalone mode the card listener's job is restarted and the pgweb view model is told
        // to wait for more data.
        cardEventListener.setValueStandaloneSale(args.isStandaloneSale)
        if(args.isStandaloneSale){
            cardEventListener.restartJob()
            pgwebViewModel.waitMoreData()
        }

        delegatePermission.validatePermissions()

        // A new ControlPay installation triggers the installation call; an existing one gets the
        // transactions view, which also starts polling.
        if (controlPayUserData.isControlPay()) {
            if (controlPayUserData.isNewInstallation()) {
                pgwebViewModel.callInstallation()
            } else {
                requireMenuActivity().updateTitle(getString(R.string.transacoes))
                showViewTransactions()
            }
        }

        // Both receivers are set up here and released in onDestroyView, so registration follows
        // the view's lifetime.
        setupPhysicalKeyboardReceiver()
        setupScreenReceiver()

        // Runs on the Default dispatcher, so reading the build number, firmware and serial happens
        // off the main thread.
        CoroutineScope(Default).launch {
            CrashlyticsCustom.init(
                requireContext(),
                deviceGlobalSettings.getBuildNumber(),
                deviceGlobalSettings.getFirmware(requireContext()),
                deviceGlobalSettings.getSerial(requireContext())
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        resetPhysicalKeyboardReceiver()
        // Must match the registration in setupScreenReceiver; unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        resetScreenStateReceiver()
    }

    private fun initializeView() {

        if (controlPayUserData.isControlPay()) {
            return
        }

        // Standalone sale with pdc installed shows only the keypad; every other case hides the
        // keypad and shows the integration and system app grids.
        if (pdc.isInstalled() && args.isStandaloneSale) {
            requireMenuActivity().updateTitle(
                getString(if (args.isStandaloneSale) R.string.drawer_menu_modo_autonomo
                else R.string.fragment_title_home)
            )
            showViewSale()
            binding.viewAutomacao.automacao.visibility = View.GONE
            binding.viewApps.automacao.visibility = View.GONE
        } else {
            binding.viewSale.sale.visibility = View.GONE
            binding.viewAutomacao.automacao.visibility = View.VISIBLE
            binding.viewApps.automacao.visibility = View.VISIBLE
            with(binding.viewAutomacao.rvMenuApps) {
                (layoutManager as GridLayoutManager).spanCount = 2
                // Each tile's name is used as a package name. When no launch intent resolves, the
                // integration list is refreshed instead of launching.
                adapter = AppAutomationAdapter().apply {
                    setGetItemClickListener {

                        val getLaunchIntent =
                            requireActivity().packageManager.getLaunchIntentForPackage(it.name.toString())

                        getLaunchIntent?.let { intent ->
                            if(!blockAutomacao) activity?.startActivity(intent)
                        } ?: appViewModel.updateIntegrationApps()
                    }
                }.also { apps ->
                    appViewModel.integrationApps.observe(viewLifecycleOwner) { listApps ->
                        if (listApps.isNotEmpty()) setAppMessageNoAppVisibility(false)
                        apps.submitList(listApps)
                    }
                }

                binding.viewAutomacao.btnUpdateApps.setOnClickListener {
                    appViewModel.updateIntegrationApps()
                }
            }

            binding.viewApps.tvTitleDefault.text = getString(R.string.select_system_apps)
            binding.viewApps.btnUpdateApps.visibility = View.VISIBLE

            // Mirrors the integration grid but without the blockAutomacao check, and refreshes the
            // system list when a package has no launch intent.
            with(binding.viewApps.rvMenuApps) {
                (layoutManager as GridLayoutManager).spanCount = 2
                adapter = AppAutomationAdapter().apply {
                    setGetItemClickListener {
                        val getLaunchIntent =
                            requireActivity().packageManager.getLaunchIntentForPackage(it.name.toString())
                        getLaunchIntent?.let { intent ->
                            activity?.startActivity(intent)

                            // For this one package, this app's own process is ended right after
                            // the launch intent is sent.
                            if (it.name.equals("br.com.ger7.pos7.gpos700.global")) {
                                exitProcess(0)
                            }
                        } ?: appViewModel.updateSystemApps()
                    }
                }.also { apps ->
                    appViewModel.systemApps.observe(viewLifecycleOwner) { listApps ->
                        if (listApps.isNotEmpty()) {
                            binding.viewApps.automacao.visibility = View.VISIBLE
                        } else {
                            binding.viewApps.automacao.visibility = View.GONE
                        }
                        apps.submitList(listApps)
                    }
                }

                binding.viewApps.btnUpdateApps.setOnClickListener {
                    appViewModel.updateSystemApps()
                }
            }
        }
    }

    private fun showViewSale() {
        binding.viewSale.sale.visibility = View.VISIBLE

        with(binding.viewSale.keyboardSale) {

            // Each keypad callback clears any visible error before changing valueSale.
            onDigitClicked {
                digitClicked ->
                digitInput(digitClicked)
            }

            onClearClicked {
                backSpace()
            }

            // The lambda's Boolean goes back to the keypad; cancel always yields false after
            // resetting the visor.
            onCancelClicked {
                clearVisor()
                false
            }

            // The && chain short-circuits, so toFloat never runs on an empty string.
            // initSale().let { true } starts the sale and makes the result true; "" or a zero
            // amount gives false and starts nothing.
            onEnterClicked {
                valueSale !=""
                        && valueSale.toFloat() > 0.0f
                        && initSale().let { true }
            }
        }
    }

    /**
     * Keypad sales pass no argument, so every ControlPay-specific field is null. Installments of 0
     * are sent as null. infoApp is lateinit and must already be set by the config observer.
     */
    private fun initSale(
        cpInitSalePGWeb: ControlPayInitSalePGWeb? = null
    ) {
        (activity as MenuDrawer?)?.lockDrawer()

        pgwebViewModel.createNewTransaction(
            PGWTransactionModel(
                valueTransaction = valueSale,
                pwoper = PWOPER.SALE,
                infoApp = infoApp,
                paymentType = cpInitSalePGWeb?.paymentType,
                typeCardSelected = cpInitSalePGWeb?.cardType,
                typeFinanciamentoSelected = cpInitSalePGWeb?.finType,
                installment = cpInitSalePGWeb?.let { if(it.installments!=0) it.installments else null },
                acquirer = cpInitSalePGWeb?.acquirer
            ),
            requireActivity()
        )
    }

    private fun clearVisor() {
        // The visor shows the default value text while valueSale is emptied.
        addValueDefaulVisor()
        valueSale = ""
        cleanError()
    }

    private fun backSpace(){
        cleanError()

        // Drops the last digit, e.g. "125" → "12" → "1" → ""; an empty value stays empty.
        valueSale = if (valueSale.length > 1)
            valueSale.substring(0, (valueSale.length - 1))
        else ""
        addValueVisor()
    }

    private fun digitInput(valueDigit: String){
        cleanError()

        // A leading zero is refused: pressing 0 on an empty value shows calculator_invalid_number
        // and changes nothing. A 0 after other digits, e.g. "1" → "10", goes through validValue.
        if(valueSale=="" && valueDigit=="0"){
            showError(getString(R.string.calculator_invalid_number))
        }else{
            validValue(valueDigit)
            addValueVisor()
        }
    }

    private fun addValueDefaulVisor() {
        binding.viewSale.tvVisorValue.text = String().valueDefault()
    }

    private fun addValueVisor() {
        binding.viewSale.tvVisorValue.text = valueSale.formatValue()
    }

    private fun validValue(valueDigit: String){
        val isStartWithdZero = valueSale.isEmpty() && valueSale == "0"
        // With "123456789" already typed, another digit shows calculator_max_error and leaves the
        // value unchanged.
        val lengthMaxValueSale = valueSale.length >= MAX_VALUE_LENGHT

        when{
            isStartWithdZero -> showError()
            lengthMaxValueSale -> showError(getString(R.string.calculator_max_error))
            else -> valueSale += valueDigit
        }
    }

    private fun showError(message: String = getString(R.string.calculator_error)){
        binding.viewSale.tvErrorValue.text = message
        binding.viewSale.tvErrorValue.visibility = View.VISIBLE
    }

    private fun cleanError(){
        // INVISIBLE rather than GONE keeps the error line's space, so the layout does not shift
        // when errors appear.
        binding.viewSale.tvErrorValue.visibility = View.INVISIBLE
    }

    private fun setupObserver() {
        // Each config emission rebuilds infoApp, with the config's capacity as versionCode, and
        // caches it in the view model.
        viewModelAppConfig.config.observe(viewLifecycleOwner) {
            infoApp = PGWInfoApp(
                appName = it.name,
                companyName = it.company,
                versionName = it.version,
                versionCode = it.capacity
            ).also { app ->
                viewModelAppConfig.cacheModel(app)
            }
        }

        pgwebViewModel.merchantInfo().observe(viewLifecycleOwner) { result ->
            with(binding) {

                // On success, an empty merchant name or document hides its label instead of
                // showing blank text.
                if (result.isSuccess) result.getOrThrow().let { merchant ->

                    if (merchant.namePdc!!.isEmpty()) {
                        tvCompanyName.visibility = View.GONE
                    } else {
                        tvCompanyName.text = merchant.namePdc
                    }

                    if (merchant.cnpjCpf!!.isEmpty()) {
                        tvCnpj.visibility = View.GONE
                    } else {
                        tvCnpj.text = merchant.cnpjCpf
                    }
                    // The merchant's self-service flag is pushed into pdc on every successful
                    // result.
                    pdc.setAutoatendimento(merchant.isAutoAtendimento())
                }

                // On failure both merchant labels are hidden.
                if (result.isFailure) {
                    (arrayOf(
                        tvCompanyName, tvCnpj,
                    )).forEach {
                        it.visibility = View.GONE
                    }
                }
            }
        }
        printerViewModel.printInit()
    }

    private fun deviceStateObserver() {
        deviceStateLiveData?.removeObservers(viewLifecycleOwner)
        // combine emits only after each of the four sources has emitted once. All four fine gives
        // [Operable]. Otherwise it builds a list where connection and apps always contribute,
        // battery only when not okay, and permission only when missing. Because NotOperable is a
        // data class, distinctUntilChanged skips identical lists.
        combine(
            connection.state().asFlow(),
            battery.level().asFlow(),
            appViewModel.integrationApps.asFlow(),
            delegatePermission.permissionsConceded.asFlow()
        ) { connection, battery, apps, permission ->
            if (
                connection.isConnected() &&
                battery.isOkay() &&
                apps.isNotEmpty() &&
                permission
            ) {
                listOf(DeviceState.Operable)
            } else {
                // Cleared here so messages from the previous evaluation are not repeated.
                messageError = ""
                mutableListOf<DeviceState>().apply {
                    if (!connection.isConnected()) {
                        // The offline state keeps the default BLOCK_SALE state, so losing
                        // connection disables the keypad and shows the message.
                        add(getDeviceStateNotConnected())
                    } else {
                        add(getDeviceStateConnected())
                    }
                    if (!battery.isOkay()) {
                        add(getDeviceStateBatteryLow(battery))
                    }
                    if (apps.isEmpty()) {
                        add(getDeviceStateNoApps())
                    } else if (apps.isNotEmpty()) {
                        add(getDeviceStateContainApps())
                    }
                    if (!permission) {
                        // These view changes run inside the combine lambda; asLiveData collects on
                        // the main dispatcher, so touching binding here stays on the UI thread.
                        add(getDeviceStateNoPermission()).also {
                            setDeviceSettingsPermissionVisibility(true)
                            binding.notifyStatus.setOnSettingsPermissionAction {
                                showToSettingsPermission()
                            }
                        }
                    } else {
                        // With permission granted, the settings shortcut is hidden again.
                        setDeviceSettingsPermissionVisibility(false)
                    }
                }
            }
        }.asLiveData().apply {
            if (hasActiveObservers())
                removeObservers(viewLifecycleOwner)
        }.distinctUntilChanged().also { deviceStateLiveData = it }.observe(viewLifecycleOwner) { states ->
            states.forEach { state ->
                when (state) {
                    is DeviceState.Operable -> {
                        // States are applied in list order, so a later state can override what an
                        // earlier one set.
                        setDeviceStateOperational()
                    }
                    is DeviceState.NotOperable -> {
                        setDeviceStateNotOperational(state)
                    }
                }
            }
        }
    }

    private lateinit var screenStateReceiver: BroadcastReceiver
    fun setupScreenReceiver() {
        // Only screen-on matters: it rebuilds the device-state pipeline so the status is
        // re-evaluated; screen-off does nothing.
        screenStateReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    Intent.ACTION_SCREEN_OFF -> {
                        // Tela desligada
                    }
                    Intent.ACTION_SCREEN_ON -> {
                        // Tela ligada
                        deviceStateObserver()
                    }
                }
            }
        }

        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_SCREEN_ON)
        }

        // Registered on the fragment's context for the view's lifetime; onDestroyView unregisters
        // it.
        requireContext().registerReceiver(screenStateReceiver, filter)
    }

    fun resetScreenStateReceiver() {
        requireContext().unregisterReceiver(screenStateReceiver)
    }

    private fun setupPhysicalKeyboardReceiver() {
    }

    private fun resetPhysicalKeyboardReceiver() {
    }

    /**
     * Restores the normal status-bar color, unlocks menu items and app launching, enables the
     * keypad and hides the status and no-app notices.
     */
    private fun setDeviceStateOperational() {
        setStatusBarColor(R.color.colorPrimaryDark)
        requireMenuActivity().blockMenuItems(false)
        blockAutomacao = false
        binding.viewSale.keyboardSale.isEnabled = true
        setDeviceStateMessageVisibility(false)
        toggleEnterButton(true)
        setAppMessageNoAppVisibility(false)
    }

    /**
     * Example for connected, battery ok, no apps, permission granted: the list is [CONNECTED,
     * NO_APPS]. CONNECTED sets blockAutomacao true, primary status bar, hidden message, enter on.
     * NO_APPS then sets blockAutomacao false and shows the no-app notice.
     */
    private fun setDeviceStateNotOperational(state: DeviceState.NotOperable) {
        // Every non-operable state except NO_APPS blocks menu items and integration-app launching.
        requireMenuActivity().blockMenuItems(!state.isThereNoApp())
        blockAutomacao = !state.isThereNoApp()
        binding.viewSale.keyboardSale.disableButtonEnter()
        // Typing stays possible unless the state is BLOCK_SALE or POWER_OFF.
        binding.viewSale.keyboardSale.isEnabled = !state.isBlockSale() && !state.isPowerOff()
        when {
            state.isThereNoApp() -> {
                setAppMessageNoAppVisibility(true)
                binding.viewAutomacao.notifyNoApp.setMessage(state.message)
            }
            state.isThereApp() -> {
                setAppMessageNoAppVisibility(false)
            }
        }
        // Plain states only restore the normal look when they are CONNECTED. SHOW_ACTION,
        // BLOCK_SALE and POWER_OFF show the status bar in the negative color, the accumulated
        // messageError and a disabled enter button.
        if (!state.isShowAction() && !state.isBlockSale() && !state.isPowerOff()) {
            if (state.isConnected()) {
                setStatusBarColor(R.color.colorPrimaryDark)
                setDeviceStateMessageVisibility(false)
                toggleEnterButton(true)
            }
        } else {
            setStatusBarColor(R.color.text_dark_negative)
            setDeviceStateMessageVisibility(true)
            toggleEnterButton(false)
            binding.notifyStatus.setMessage(messageError.trim())
        }
        if (state.isThereNoPermission()) {
            setDeviceStateMessageVisibility(true)
        }
        // Only SHOW_ACTION (low battery) offers the dismiss action, which hides the message and
        // re-enables enter.
        binding.notifyStatus.showAction(state.isShowAction())
        binding.notifyStatus.setOnActionListener {
            setDeviceStateMessageVisibility(false)
            toggleEnterButton(true)
        }
        // The DISCHARGED battery level maps to POWER_OFF, which ends in a terminal shutdown.
        if (state.isPowerOff()) {
            runTerminalShutdown()
        }
    }

    private fun showToSettingsPermission() {
        // Opens the system app-details settings for this package, where the user can grant
        // permissions.
        startActivity(
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            ).apply {
                data = Uri.fromParts(
                    "package",
                    requireContext().packageName,
                    null
                )
            }
        )
    }

    private fun setDeviceSettingsPermissionVisibility(visible: Boolean) {
        binding.notifyStatus.showSettingsPermissionAction(visible)
    }

    private fun setDeviceStateMessageVisibility(visible: Boolean) {
        binding.notifyStatus.visibility(visible)
    }

    private fun toggleEnterButton(enabled: Boolean) {
        // Enter changes go through debounceAfter with 300 ms, while disableButtonEnter in
        // setDeviceStateNotOperational acts at once.
        lifecycleScope.debounceAfter(300L) {
            if (enabled) binding.viewSale.keyboardSale.enableButtonEnter()
            else binding.viewSale.keyboardSale.disableButtonEnter()
        }
    }

    private fun setAppMessageNoAppVisibility(visible: Boolean) {
        when {
            visible -> {
                binding.viewAutomacao.notifyNoApp.visibility = View.VISIBLE
            }
            else -> binding.viewAutomacao.notifyNoApp.visibility = View.GONE
        }
    }

    private fun getDeviceStateNoPermission(): DeviceState.NotOperable {
        // Each failing-condition helper appends its text plus a newline to messageError; the text
        // is trimmed before display.
        messageError += getString(R.string.permissions_settings)+ '\n'
        return DeviceState.NotOperable(getString(R.string.permissions_settings))
    }

    private fun getDeviceStateNotConnected(): DeviceState.NotOperable {
        messageError += getString(R.string.device_state_offline) + '\n'
        return DeviceState.NotOperable(
            getString(R.string.device_state_offline)
        )
    }

    /**
     * Connected and contain-apps states carry empty messages and append nothing, so they only
     * steer the UI and add no text.
     */
    private fun getDeviceStateConnected(): DeviceState.NotOperable {
        return DeviceState.NotOperable(
            message = "",
            state = DeviceState.State.CONNECTED
        )
    }

    private fun getDeviceStateNoApps(): DeviceState.NotOperable {
        return DeviceState.NotOperable(
            getString(R.string.no_apps),
            DeviceState.State.NO_APPS
        )
    }

    private fun getDeviceStateContainApps(): DeviceState.NotOperable {
        return DeviceState.NotOperable(
            message = "",
            state = DeviceState.State.CONTAIN_APPS
        )
    }

    private fun getDeviceStateBatteryLow(level: BatteryLevel): DeviceState.NotOperable {
        // LOW → SHOW_ACTION (dismissable); VERY_LOW → BLOCK_SALE, with percentage 6 choosing the
        // discharged text and any other the very-low text; DISCHARGED → POWER_OFF. Any other level
        // throws IllegalStateException. E.g. LOW at 15 formats device_state_battery_low with 15.
        val (stringId, state) = when (level.value) {
            BatteryLevel.Level.LOW -> {
                R.string.device_state_battery_low to
                DeviceState.State.SHOW_ACTION
            }
            BatteryLevel.Level.VERY_LOW -> {
                when (level.percentage) {
                    6 -> R.string.device_state_battery_discharged
                    else -> R.string.device_state_battery_very_low
                } to DeviceState.State.BLOCK_SALE
            }
            BatteryLevel.Level.DISCHARGED -> {
                R.string.device_state_battery_discharged to DeviceState.State.POWER_OFF
            }
            else -> error("battery level unknown!")
        }
        messageError += getString(stringId, level.percentage) + '\n'
        return DeviceState.NotOperable(
            getString(
                stringId,
                level.percentage
            ),
            state
        )
    }

    private fun runTerminalShutdown() {
        DevicePowerManager.shutdown(requireContext())
    }

    /**
     * Polling gate: when true, the loop in showViewTransactions requests the payment list once and
     * clears it. Response handlers set it true again when nothing is pending, the user must
     * choose, or a transaction finished.
     */
    internal var cpLoop = true

    internal fun initControlPayTransaction(cpPagamentoExterno: ControlPayPagamentoExterno){

        // Polling stays off while this transaction is being started.
        cpLoop = false

        // Status id 18 builds a SALEVOID transaction; a null status or any other id goes to the
        // sale branch.
        if(cpPagamentoExterno.intencaoVenda.intencaoVendaStatus != null && cpPagamentoExterno.intencaoVenda.intencaoVendaStatus!!.id == 18){

            // The intent date is reparsed from dd/MM/yyyy and written as ddMMyy for the void
            // request.
            val formatBR = SimpleDateFormat("ddMMyy")
            val date: Date = SimpleDateFormat("dd/MM/yyyy").parse(cpPagamentoExterno.intencaoVenda.data) as Date
            val data: String = formatBR.format(date)

            // Amounts come from the formatted final and original values via
            // CurrencyFormat.rawCurrency.
            val pgwTransactionModel = PGWTransactionModel(
                valueTransaction = CurrencyFormat.rawCurrency(cpPagamentoExterno.intencaoVenda.valorFinalFormat),
                pwoper = PWOPER.SALEVOID,
                infoApp = infoApp,
                acquirer = cpPagamentoExterno.adquirente ?: null,
                amountActual = CurrencyFormat.rawCurrency(cpPagamentoExterno.intencaoVenda.valorOriginalFormat),
                dateControlPay = data
            )
            pgwebViewModel.createNewTransaction(pgwTransactionModel, requireActivity())
            controlPayViewModel.initPagamentoExterno(cpPagamentoExterno)

        }else {

            val initSalePGWEB = ControlPayInitSalePGWeb(
                valueTransaction = CurrencyFormat.rawCurrency(cpPagamentoExterno.intencaoVenda.valorFinalFormat),
                taskId = cpPagamentoExterno.id,
                paymentType = PaymentMode.getCode(cpPagamentoExterno.intencaoVenda.formaPagamento.id),
                cardType = CardTypeMode.getCode(cpPagamentoExterno.intencaoVenda.formaPagamento.id),
                finType = FinTypeMode.getCode(cpPagamentoExterno.finType),
                installments = cpPagamentoExterno.intencaoVenda.quantidadeParcelas,
                acquirer = cpPagamentoExterno.adquirente,
            )
            // valueSale is set before initSale because initSale reads it as the transaction value.
            valueSale = initSalePGWEB.valueTransaction
            controlPayViewModel.initPagamentoExterno(cpPagamentoExterno)
            initSale(initSalePGWEB)
        }
    }

    private fun showViewTransactions(){
        binding.viewTransactions.transactions.visibility = View.VISIBLE
        binding.viewAutomacao.automacao.visibility = View.GONE
        binding.viewApps.automacao.visibility = View.GONE

        // A status-5 payment starts a transaction only in automatic mode; a null result, manual
        // mode or any other status resumes polling.
        controlPayViewModel.getTransactionByIdLiveData().observe(viewLifecycleOwner){
            if(it == null) cpLoop = true
            else {
                val pagamentoExterno = it.pagamentoExterno

                if (pagamentoExterno.pagamentoExternoStatus.id == 5){
                    val automaticTransaction = controlPayUserData.isAutomaticTransaction()

                    if(automaticTransaction) initControlPayTransaction(pagamentoExterno)
                    else if(!automaticTransaction) cpLoop = true
                } else cpLoop = true            }
        }

        controlPayViewModel.getTransactionsListLiveData().observe(viewLifecycleOwner){ it ->
            if(it == null) cpLoop = true
            else {
                // Automatic mode fetches only the first payment by id and leaves polling off until
                // the by-id observer decides.
                if(it.pagamentosExternos.size > 0) {

                    cpLoop = false

                    if(controlPayUserData.isAutomaticTransaction()){
                        val pagamentoExterno = it.pagamentosExternos[0]
                        controlPayViewModel.getPagamentoExternoById(pagamentoExterno.id)
                    }
                    else {

                        // Manual mode resumes polling and lists only status-5 payments for the
                        // user to tap. Status-10 payments are sent to
                        // finalizaPagamentoExternoEmOperacao and not listed.
                        cpLoop = true
                        with(binding.viewTransactions) {
                            // The header shows it.data without its last five characters.
                            tvDatahora.text = it.data.substring(0, it.data.length - 5)

                            rvListaTransacoes.adapter =
                                CPTransactionAdapter { item, _ ->
                                    initControlPayTransaction(item)
                                }.apply {
                                    val listTransaction = mutableListOf<ControlPayPagamentoExterno>()
                                    it.pagamentosExternos.forEach { pagamentoExterno ->
                                        when {
                                            pagamentoExterno.pagamentoExternoStatus.id == 5 -> {
                                                listTransaction.add(pagamentoExterno)
                                            }
                                            pagamentoExterno.pagamentoExternoStatus.id == 10 -> {
                                                controlPayViewModel.finalizaPagamentoExternoEmOperacao(
                                                    pagamentoExterno.id
                                                )
                                            }
                                        }
                                    }
                                    submitList(listTransaction)
                                }
                        }
                    }
                } else  {
                    // An empty response clears the list and resumes polling.
                    cpLoop = true
                    with(binding.viewTransactions) {
                        rvListaTransacoes.adapter =
                            CPTransactionAdapter { item, _ ->
                                initControlPayTransaction(item)
                            }.apply {
                                submitList(listOf())
                            }
                    }
                }
            }

        }

        controlPayViewModel.getTransactionFinishedLiveData().observe(viewLifecycleOwner){
            // A finished transaction reopens the polling gate.
            CoroutineScope(Default).launch {
                cpLoop = true
            }
        }

        binding.viewTransactions.btnUpdateApps.setOnClickListener {
            controlPayViewModel.getPagamentosExterno()
        }

        pgwebViewModel.getMutableControlPaySaidaTransacao().observe(viewLifecycleOwner){ transacao ->
            if(transacao != null){
                // Reset before handling so the same output is not processed twice.
                pgwebViewModel.resetSaidaTransacaoCP()
                // Install and maintenance operations are not reported back as external payment
                // completions.
                if(pgwebViewModel.currentOperation != PWOPER.INSTALL.byte && pgwebViewModel.currentOperation != PWOPER.MAINTENANCE.byte) controlPayViewModel.finalizaPagamentoExterno(transacao)
                // A maintenance operation with result 0 logs the ControlPay session out.
                if(transacao.obtemOperacao() == Operacoes.MANUTENCAO && transacao.obtemResultadoTransacao() == 0) logout()
            }
        }

        // Runs on viewLifecycleOwner's scope, so the loop is cancelled with the view. It checks
        // cpLoop every 5000 ms; if a handler reopens the gate just after a check, the next request
        // goes out within 5 s.
        viewLifecycleOwner.lifecycleScope.launch(Default) {
            while(true){
                if(cpLoop) {
                    controlPayViewModel.getPagamentosExterno()
                    cpLoop = false
                }
                delay(5000)
            }
        }
    }

    /**
     * Logs out of the ControlPay view model first, then asks the pgweb view model to log out.
     */
    private fun logout() {
        controlPayViewModel.logoutCp()
        controlPayUserData.isNewInstallation()
        pgwebViewModel.callLogout()
    }

    // sealed class
    private sealed class DeviceState {
        /**
         * Marks what a NotOperable entry means to setDeviceStateNotOperational; the CONNECTED and
         * CONTAIN_APPS entries carry no failure and only steer the UI.
         */
        enum class State {
            NO_APPS,
            CONTAIN_APPS,
            SHOW_ACTION,
            BLOCK_SALE,
            POWER_OFF,
            CONNECTED,
            PERMISSION,
            NO_PERMISSION
        }

        /**
         * Emitted alone, only when connection, battery, apps and permission are all fine.
         */
        object Operable : DeviceState()
        /**
         * The default state is BLOCK_SALE, so helpers that omit it, such as offline and
         * no-permission, disable the keypad.
         */
        data class NotOperable(
            val message: String,
            val state: State = State.BLOCK_SALE
        ) : DeviceState() {
            fun isThereNoApp() = state == State.NO_APPS
            fun isThereApp() = state == State.CONTAIN_APPS
            fun isShowAction() = state == State.SHOW_ACTION
            fun isBlockSale() = state == State.BLOCK_SALE
            fun isPowerOff() = state == State.POWER_OFF
            fun isConnected() = state == State.CONNECTED
            fun isTherePermission() = state == State.PERMISSION
            fun isThereNoPermission() = state == State.NO_PERMISSION
        }
    }
}
