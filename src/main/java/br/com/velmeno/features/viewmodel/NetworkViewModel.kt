/*
 * Collects the device's mobile and Wi-Fi status into an ordered map from label to value, for
 * display. getNetworkInfo first calls init, which loads the telephony, subscription, connectivity
 * and Wi-Fi services into lateinit fields. It then reads the SIM state, the mobile details that
 * need a card, the carrier data for each subscription and finally the Wi-Fi block from
 * getWirelessData. Two lookup maps turn numeric SIM-state and network-type codes into names, and
 * the init block adds their API-dependent entries once. Values passed through checkString show
 * "N/A" when empty, while IMSI and MAC come straight from the injected device settings.
 */
package br.com.velmeno.features.viewmodel

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.text.format.Formatter

import androidx.lifecycle.ViewModel

import br.com.velmeno.features.R
import br.com.velmeno.features.itens.selftest.settings.TestDeviceGlobalSettings

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class NetworkViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    deviceGlobalSettings: TestDeviceGlobalSettings
) : ViewModel() {

    /**
     * Maps TelephonyManager SIM-state codes to display names; it is mutable because the init block
     * adds codes 6 to 9 on Android O and later, so getSIMCardState finds those codes only there.
     */
    private val simStateMap: MutableMap<Int, String> = mutableMapOf(
        0 to "UNKNOWN", // TelephonyManager#SIM_STATE_UNKNOWN
        1 to "ABSENT", // TelephonyManager#SIM_STATE_ABSENT
        2 to "PIN_REQUIRED", // TelephonyManager#SIM_STATE_PIN_REQUIRED
        3 to "PUK_REQUIRED", // TelephonyManager#SIM_STATE_PUK_REQUIRED
        4 to "NETWORK_LOCKED", // TelephonyManager#SIM_STATE_NETWORK_LOCKED
        5 to "READY" // TelephonyManager#SIM_STATE_READY
    )
    private lateinit var subscriptionManager: SubscriptionManager
    private lateinit var telephonyManager: TelephonyManager
    private lateinit var connectivityManager: ConnectivityManager
    private lateinit var wifiManager: WifiManager
    /**
     * Stays null until init succeeds; when it is null, getNetworkInfo's subscription loop is
     * skipped.
     */
    private var listSubs: List<SubscriptionInfo>? = null

    /**
     * Supplies the IMSI and Wi-Fi MAC strings, which are shown as they are, without checkString.
     * The constructor parameter of the same name is not stored, so every read goes through this
     * field-injected property.
     */
    @Inject
    lateinit var deviceGlobalSettings: TestDeviceGlobalSettings

    /**
     * Maps network-type codes to display names; codes missing from the map, such as 16 to 18 below
     * API 25, come out as "UNKNOWN" in getTelephonyManagerMobileNetworkState.
     */
    private val mobileNetworkStateMap: MutableMap<Int, String> = mutableMapOf(
        0 to "UNKNOWN", // TelephonyManager#NETWORK_TYPE_UNKNOWN
        1 to "GPRS", // TelephonyManager#NETWORK_TYPE_GPRS
        2 to "EDGE", // TelephonyManager#NETWORK_TYPE_EDGE
        3 to "UMTS", // TelephonyManager#NETWORK_TYPE_UMTS
        4 to "CDMA", // TelephonyManager#NETWORK_TYPE_CDMA
        5 to "EVDO_0", // TelephonyManager#NETWORK_TYPE_EVDO_0
        6 to "EVDO_A", // TelephonyManager#NETWORK_TYPE_EVDO_A
        7 to "1xRTT", // TelephonyManager#NETWORK_TYPE_1xRTT
        8 to "HSDPA", // TelephonyManager#NETWORK_TYPE_HSDPA
        9 to "HSUPA", // TelephonyManager#NETWORK_TYPE_HSUPA
        10 to "HSPA", // TelephonyManager#NETWORK_TYPE_HSPA
        11 to "IDEN", // TelephonyManager#NETWORK_TYPE_IDEN
        12 to "EVDO_B", // TelephonyManager#NETWORK_TYPE_EVDO_B
        13 to "LTE", // TelephonyManager#NETWORK_TYPE_LTE
        14 to "EHRPD", // TelephonyManager#NETWORK_TYPE_EHRPD
        15 to "HSPAP", // TelephonyManager#NETWORK_TYPE_HSPAP
    )

    /**
     * Runs once per instance and widens both maps by API level. On API 29, for example, network
     * code 20 resolves to "NR", while on API 24 it has no key.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            simStateMap[6] = "NOT_READY" // TelephonyManager#SIM_STATE_NOT_READY
            simStateMap[7] = "PERM_DISABLED" // TelephonyManager#SIM_STATE_PERM_DISABLED
            simStateMap[8] = "IO_ERROR" // TelephonyManager#SIM_STATE_CARD_IO_ERROR
            simStateMap[9] = "CARD_RESTRICTED" // TelephonyManager#SIM_STATE_CARD_RESTRICTED
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            mobileNetworkStateMap[16] = "GSM" // TelephonyManager#NETWORK_TYPE_GSM
            mobileNetworkStateMap[17] = "SCDMA" // TelephonyManager#NETWORK_TYPE_TD_SCDMA
            mobileNetworkStateMap[18] = "IWLAN" // TelephonyManager#NETWORK_TYPE_IWLAN
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mobileNetworkStateMap[20] = "NR" // TelephonyManager#NETWORK_TYPE_NR
        }
    }

    /**
     * getNetworkInfo calls this on every run, so the managers and the subscription list are
     * fetched again each time. Any exception is printed and swallowed, which leaves fields it had
     * not reached yet unassigned. The context parameter shadows the injected property inside this
     * method.
     */
    fun init(context: Context) {
        try {
            subscriptionManager =
                context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
            telephonyManager =
                (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
            connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            wifiManager =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            listSubs = (subscriptionManager.activeSubscriptionInfoList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * LinkedHashMap keeps insertion order, so the section headers stored with empty values
     * ("mobile", "wireless") appear just before the entries that follow them.
     */
    fun getNetworkInfo(context: Context): LinkedHashMap<String, String> {
        init(context) // inicaliza o contexto e variaveis do viewModel

        val mapNetworkData: LinkedHashMap<String, String> = LinkedHashMap()

        // Informacao de chip de celular
        mapNetworkData[context.getString(R.string.mobile)] = ""

        /* Estado do SIM card */
        mapNetworkData[context.getString(R.string.sim_card_state)] =
            checkString(getSIMCardState())

        // IMSI, network type and mobile link speed are added only when the telephony manager
        // reports an ICC card.
        if (telephonyManager.hasIccCard()) {
            /* IMSI */
            mapNetworkData[context.getString(R.string.imsi)] =
                deviceGlobalSettings.IMSI

            /* Tipo de rede */
            mapNetworkData[context.getString(R.string.network_type)] =
                checkString(getTelephonyManagerMobileNetworkState())

            /* Link de velocidade */
            mapNetworkData[context.getString(R.string.mobile_link_speed)] =
                checkString(getLinkSpeed(ConnectivityManager.TYPE_MOBILE))
        }

        // Every subscription writes the same two label keys, so the map keeps the ICCID and
        // carrier of the last subscription in the list.
        listSubs?.forEach {
            /* ICCID */
            mapNetworkData[context.getString(R.string.iccid)] =
                checkString(it.iccId)

            /* Operadora */
            mapNetworkData[context.getString(R.string.operadora)] =
                checkString(it.carrierName.toString())
        }

        /* Wireless */
        mapNetworkData[context.getString(R.string.wireless)] = ""
        // Copies the Wi-Fi entries in their own order after the wireless header.
        getWirelessData(context).forEach {
            mapNetworkData[it.key] = it.value
        }

        return mapNetworkData
    }

    /**
     * Returns the downstream bandwidth, in kbps, of a network whose legacy NetworkInfo type equals
     * connectionType, or "N/A" if nothing sets it. It uses the injected application context, not
     * the caller's.
     */
    private fun getLinkSpeed(connectionType: Int): String {
        var linkSpeed = "N/A"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // On API 23 and later, only the first network of the requested type is read.
            val network = connectivityManager.allNetworks.firstOrNull {
                connectivityManager.getNetworkInfo(it)?.type == connectionType
            }
            val networkCapabilities =
                network?.let { connectivityManager.getNetworkCapabilities(it) }

            val downSpeed = networkCapabilities?.linkDownstreamBandwidthKbps
            linkSpeed = (downSpeed?.let { "$it kbps" }).toString()
        } else {
            // Below API 23, every network is scanned, and each match overwrites linkSpeed, so the
            // last matching network decides the result.
            connectivityManager.allNetworks.forEach { connectividad ->
                val networkCapabilities = connectivityManager.getNetworkCapabilities(connectividad)
                val linkDownstreamBandwidthKY =
                    connectivityManager.getNetworkInfo(connectividad)
                if (linkDownstreamBandwidthKY != null)
                    if (linkDownstreamBandwidthKY.type == connectionType) linkSpeed =
                        "${networkCapabilities?.linkDownstreamBandwidthKbps} kbps"
            }
        }
        return linkSpeed
    }

    private fun isOldAndroidVersion() = Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q


    /* Configuracao da rede WIFI */
    private fun getWirelessData(context: Context): LinkedHashMap<String, String> {
        // If the Wi-Fi NetworkInfo is not connected, the result holds only the "connected" label
        // set to "false". Otherwise it holds SSID, MAC, frequency in MHz, RSSI in dBm, IP address
        // and link speed in Mbps.
        val wifiInfo: WifiInfo = wifiManager.connectionInfo
        val mapNetworkDataWifi: LinkedHashMap<String, String> =
            LinkedHashMap()
        val networkInfo: NetworkInfo? = connectivityManager.getNetworkInfo(
            ConnectivityManager.TYPE_WIFI
        )
        if (!networkInfo!!.isConnected) {
            mapNetworkDataWifi[context.getString(R.string.conectado)] =
                false.toString()
        } else {
            /* SSID */
            mapNetworkDataWifi[context.getString(R.string.ssid)] =
                checkString(wifiInfo.ssid)

            /* Endereco MAC */
            mapNetworkDataWifi[context.getString(R.string.mac)] =
                deviceGlobalSettings.wifiMac

            /* Frequencia de conexao */
            mapNetworkDataWifi[context.getString(R.string.frequencia)] =
                "${wifiInfo.frequency} MHz"

            /* RSSI */
            mapNetworkDataWifi[context.getString(R.string.rssi)] =
                "${wifiInfo.rssi} dBm"

            /* Endereco IP */
            mapNetworkDataWifi[context.getString(R.string.ip)] =
                checkString(Formatter.formatIpAddress(wifiInfo.ipAddress))

            /* Link speed */
            mapNetworkDataWifi[context.getString(R.string.wi_fi_link_speed)] =
                "${wifiInfo.linkSpeed} Mbps"
        }
        return mapNetworkDataWifi
    }

    private fun getSIMCardState(): String {
        // Looks up the raw simState code; code 5, for example, yields "READY".
        return simStateMap[telephonyManager.simState]!!
    }

    private fun getTelephonyManagerMobileNetworkState(): String {
        // dataNetworkType is read on API 24 and up; older releases fall back to networkType.
        // A code that is not a key of mobileNetworkStateMap is shown as "UNKNOWN".
        val dataNetworkType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            telephonyManager.dataNetworkType
        } else {
            telephonyManager.networkType
        }
        return mobileNetworkStateMap[dataNetworkType] ?: "UNKNOWN"
    }

    /**
     * Only an empty string is replaced, so "" becomes "N/A" and " " stays as it is.
     */
    private fun checkString(string: String) = if (string.isEmpty()) "N/A" else string

}
