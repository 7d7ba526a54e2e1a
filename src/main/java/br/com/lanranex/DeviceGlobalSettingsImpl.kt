/*
 * Forwards each lockdown setting to the vendor services, calling get() on the IGandi or IGEDI
 * provider at each use. termInfo picks model-specific behaviour. The order of calls is set by the
 * caller, for example applyDefaults.
 */
package br.com.lanranex

import android.content.Context
import android.os.Build
import br.com.alvonia.gandi.IGandi
import br.com.alvonia.gandi.enums.NAVIGATION_BUTTON
import br.com.alvonia.gandi.enums.SYSTEM_CONFIGURATION_MENU
import br.com.alvonia.gedi.enums.GEDI_INFO_e_ControlNumber
import br.com.alvonia.gedi.enums.GEDI_PRNTR_e_PrintDensity
import br.com.alvonia.gedi.interfaces.IGEDI
import br.com.velmeno.core.domain.TermInfo
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Provider

class DeviceGlobalSettingsImpl @Inject constructor(
    @ApplicationContext context: Context,
    private val gedi: Provider<IGEDI>,
    private val gandi: Provider<IGandi>,
    private val termInfo: TermInfo
) : AbstractDeviceGlobalSettings(context) {
    /**
     * Read once at construction; true only when cliType equals 30, and it only changes the
     * battery-percent path.
     */
    val isGPOSMini: Boolean = termInfo.cliType == 30

    override suspend fun setAirplaneModeEnabled(enable: Boolean) {
        // enable is passed as the visibility of the airplane entry in the system configuration
        // menu.
        gandi.get().SystemConfigurationMenuVisibilitySet(SYSTEM_CONFIGURATION_MENU.AIRPLANE, enable)
    }

    override suspend fun setBatteryPercentEnabled(enable: Boolean) {
        val osVersion = termInfo.osVersion
        when {
            // When isGPOSMini is false, the setting is sent only if osVersion contains "8.1". For
            // example, a null osVersion or "9" sends nothing. When it is true, the setting is
            // always sent.
            !isGPOSMini -> if(osVersion?.contains("8.1") == true) gandi.get().BatteryPercentEnabled(enable)
            else -> gandi.get().BatteryPercentEnabled(enable)
        }
    }

    override suspend fun setNavigationButtonEnable(enable: Boolean) {
        gandi.get().NavigationButtonEnable(NAVIGATION_BUTTON.MENU_BUTTON, enable)
        gandi.get().NavigationButtonEnable(NAVIGATION_BUTTON.HOME_BUTTON, enable)
        // The back button is always enabled whatever enable is, so defaultOnRuntimeJob(settings,
        // false) turns off only menu and home.
        gandi.get().NavigationButtonEnable(NAVIGATION_BUTTON.BACK_BUTTON, true)
    }

    override suspend fun setSettingsMenuVisibility(visible: Boolean) {
        gandi.get().SystemConfigurationMenuVisibilitySet(SYSTEM_CONFIGURATION_MENU.SETTINGS, visible)
    }

    /**
     * A no-op on this device.
     */
    override suspend fun setKeymap(context: Context) {
    }

    override suspend fun setPrinterIntensity(context: Context) {
        // The density is fixed at HIGH; context is not used.
        val gediPrinterDensity = GEDI_PRNTR_e_PrintDensity.HIGH
        gedi.get().getPRNTR().SetPrintDensity(gediPrinterDensity)
    }

    override suspend fun getFirmware(context: Context): String {
        return gedi.get().getINFO().FirmwareVersionGet()
    }

    override suspend fun getBuildNumber(): String {
        return Build.DISPLAY
    }

    override suspend fun getSerial(context: Context): String {
        return gedi.get().getINFO().ControlNumberGet(GEDI_INFO_e_ControlNumber.SN)
    }
}
