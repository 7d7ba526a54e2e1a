package br.com.lanranex

import android.content.Context

/**
 * Settings are applied one after another, so a throw stops the remaining ones.
 */
suspend fun DeviceGlobalSettings.applyDefaults(context: Context) {
    setPreferredLauncher()
    setAirplaneModeEnabled(false)
    setBatteryPercentEnabled(true)
    setSettingsMenuVisibility(false)
    setKeymap(context)
    setPrinterIntensity(context)
}

/** The lockdown applied once when the app starts. */
suspend fun defaultOnStartupJob(settings: DeviceGlobalSettings, context: Context) {
    settings.applyDefaults(context)
}

/**
 * While the app is in front the navigation buttons are off (enable = false); they come back when it
 * leaves.
 */
suspend fun defaultOnRuntimeJob(settings: DeviceGlobalSettings, enable: Boolean) {
    settings.setNavigationButtonEnable(enable)
}
