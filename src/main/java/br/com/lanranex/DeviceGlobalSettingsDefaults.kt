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
