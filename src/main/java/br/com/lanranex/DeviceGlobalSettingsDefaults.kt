package br.com.lanranex

import android.content.Context

import br.com.alvonia.gedi.exceptions.GediException

import java.lang.reflect.InvocationTargetException

/**
 * Settings are applied one after another. A launcher that cannot be set (one of its declared
 * exceptions) does not stop the others; any other throw does.
 */
suspend fun DeviceGlobalSettings.applyDefaults(context: Context) {
    try {
        setPreferredLauncher()
    } catch (e: Exception) {
        when (e) {
            is GediException, is IllegalAccessException,
            is NoSuchMethodException, is InvocationTargetException -> Unit
            else -> throw e
        }
    }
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
