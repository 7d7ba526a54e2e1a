/*
 * Fills the self-test device details from three sources: the GEDI info module (firmware, model,
 * PCI version), the GANDI SDK (build and app version, part number, Wi-Fi MAC, brightness,
 * navigation buttons) and Android Build values. No value is cached; each getter calls its provider
 * or the platform on every read. Details the device cannot give fall back to the nao_aplicavel
 * string resource.
 */
package br.com.velmeno.features.itens.selftest.settings

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager

import androidx.core.content.ContextCompat

import br.com.alvonia.gandi.IGandi
import br.com.alvonia.gandi.enums.NAVIGATION_BUTTON
import br.com.alvonia.gedi.enums.GEDI_INFO_e_Module
import br.com.alvonia.gedi.interfaces.IGEDI
import br.com.velmeno.features.R

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.Arrays

import javax.inject.Inject
import javax.inject.Provider

class TestDeviceGlobalSettingsImpl @Inject constructor(@ApplicationContext val context: Context): AbstractTestDeviceGlobalSettings() {

    /**
     * This field is injected after construction. Any getter that uses gedi or gandi throws
     * UninitializedPropertyAccessException if it is read before injection.
     */
    @Inject
    lateinit var gedi: Provider<IGEDI>


    override val firmware: String get() {
        return gedi.get().getINFO().FirmwareVersionGet()
    }


    @Inject
    lateinit var gandi: Provider<IGandi>


    /**
     * buildNumber and appVersion both return the same GANDI VersionGet value.
     */
    override val buildNumber: String get() {
        return gandi.get().VersionGet()
    }

    /**
     * From Android O (API 26) on, serial is always the placeholder string. Build.SERIAL is read
     * only on older releases.
     */
    override val serial: String get() {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {context.getString(R.string.nao_aplicavel)} else {
            Build.SERIAL
        }
    }

    override val model: String get() {
        return gedi.get().getINFO().ProductNameGet()
    }

    override val bootVersion: String get() {
        return context.getString(R.string.nao_aplicavel)
    }

    /**
     * Unlike serial, partNumber comes from GANDI on every API level.
     */
    override val partNumber: String get() {
        return gandi.get().GetDeviceSerialNumber()
    }


    override val customerId: String get() {
        return context.getString(R.string.nao_aplicavel)
    }


    override val appVersion: String get(){
        return gandi.get().VersionGet()
    }

    override val PCIVersion: String get() {
        return gedi.get().getINFO().ModuleVersionGet(GEDI_INFO_e_Module.PCI)
    }

    /**
     * Formats the ABI array as bracketed, comma-separated text, for example [arm64-v8a,
     * armeabi-v7a].
     */
    override val ABI: String get() {
        return Arrays.toString(Build.SUPPORTED_ABIS)
    }

    override val buildVersion: String get() {
        return Build.VERSION.INCREMENTAL
    }

    override val basebandVersion: String get() {
        return Build.getRadioVersion()
    }

    override val buildFingerprint: String get() {
        return Build.FINGERPRINT
    }

    override val androidVersion: String get() {
        return Build.VERSION.RELEASE
    }

    override fun setScreenBrightness(context: Context, brightness: Int) {
        gandi.get().ScreenBrightnessSet(brightness)
    }

    /**
     * Only the menu button is toggled, and enableNavBar reverses it by passing true.
     */
    override fun disableNavBar() {
        gandi.get().NavigationButtonEnable(NAVIGATION_BUTTON.MENU_BUTTON, false)
    }

    override fun enableNavBar() {
        gandi.get().NavigationButtonEnable(NAVIGATION_BUTTON.MENU_BUTTON, true)
    }

    override val IMSI: String get() {

        var imsi = context.getString(R.string.nao_aplicavel)

        // On Q (API 29) and later, this yields MCC plus MNC of the first active subscription, not
        // a subscriber ID. For example, mccString 123 and mncString 45 give 12345.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val subscriptionManager = context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
            val info = subscriptionManager.activeSubscriptionInfoList

            // A null or empty subscription list keeps the placeholder.
            if (!info.isNullOrEmpty()) {
                info[0]?.let {
                    imsi = it.mccString + it.mncString
                }
            }

        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
            // Below Q, the subscriber ID is read only when READ_PHONE_STATE is granted. Without
            // that permission, the placeholder is returned.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                val tel = context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                imsi = tel.subscriberId
            }
        }
        return imsi
    }



    override val ethernetMac: String get(){
        println("Not yet implemented")
        return context.getString(R.string.nao_aplicavel)
    }

    override val wifiMac: String get(){
        return gandi.get().GetWifiMacAddress()
    }
}
