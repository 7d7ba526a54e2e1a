/*
 * Declares the device and firmware details a self-test reads as strings. It also declares calls to
 * toggle the navigation bar and set screen brightness.
 */
package br.com.velmeno.features.itens.selftest.settings

import android.content.Context

interface TestDeviceGlobalSettings {
    //region DEVICE_INFO
    val serial: String

    val firmware: String

    val model: String

    val bootVersion: String

    val partNumber: String

    val customerId: String

    val buildNumber: String

    val ethernetMac: String

    val wifiMac: String

    val IMSI: String

    //region FIRMWARE_INFO

    val androidVersion: String

    val buildFingerprint: String

    val basebandVersion: String

    val buildVersion: String

    val ABI: String

    val PCIVersion: String

    val appVersion: String
    //endregion

    fun disableNavBar()

    fun enableNavBar()

    fun setScreenBrightness(context: Context, brightness: Int)

    /**
     * Each check returns a constant and only isGPOS780 is true, so any branch on these checks
     * takes the GPOS780 path.
     */
    companion object {
        fun isGPOS760() : Boolean {
            return false
        }

        fun isGPOS780() : Boolean {
            return true
        }

        fun isN910() : Boolean {
            return false
        }
    }
}
