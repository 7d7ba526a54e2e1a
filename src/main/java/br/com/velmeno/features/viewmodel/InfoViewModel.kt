/*
 * Builds a map of device details keyed by localized labels. Each label is read from string
 * resources through the application context, and each value comes from the injected
 * TestDeviceGlobalSettings. getInfo makes a fresh map on every call, so nothing is cached between
 * calls.
 */
package br.com.velmeno.features.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import br.com.velmeno.features.R
import br.com.velmeno.features.itens.selftest.settings.TestDeviceGlobalSettings
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class InfoViewModel @Inject constructor(
    @ApplicationContext val context: Context
) : ViewModel() {

    /**
     * Injected as a field after construction, and getInfo reads it; calling getInfo before
     * injection finishes throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var deviceGlobalSettings: TestDeviceGlobalSettings

    fun getInfo(): HashMap<String, String> {
        // HashMap keeps no insertion order, and if two resources resolve to the same text, the
        // later entry replaces the earlier one.
        val info: HashMap<String, String> = HashMap()
        info[context.getString(R.string.model)] = deviceGlobalSettings.model
        info[context.getString(R.string.app_vesion)] = deviceGlobalSettings.appVersion
        info[context.getString(R.string.boot_version)] = deviceGlobalSettings.bootVersion
        info[context.getString(R.string.pn)] = deviceGlobalSettings.partNumber
        info[context.getString(R.string.sn)] = deviceGlobalSettings.serial
        info[context.getString(R.string.customer_id)] = deviceGlobalSettings.customerId
        info[context.getString(R.string.firmware_version)] = deviceGlobalSettings.firmware
        info[context.getString(R.string.pci_version)] = deviceGlobalSettings.PCIVersion
        info[context.getString(R.string.abi)] = deviceGlobalSettings.ABI
        info[context.getString(R.string.baseband_version)] = deviceGlobalSettings.basebandVersion
        info[context.getString(R.string.build_fingerprint)] = deviceGlobalSettings.buildFingerprint
        info[context.getString(R.string.android_version)] = deviceGlobalSettings.androidVersion
        return info
    }
}
