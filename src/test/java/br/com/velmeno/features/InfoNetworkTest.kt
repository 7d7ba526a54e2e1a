package br.com.velmeno.features

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import br.com.alvonia.gandi.Gandi
import br.com.alvonia.gedi.GEDI
import br.com.velmeno.features.itens.selftest.settings.TestDeviceGlobalSettings
import br.com.velmeno.features.itens.selftest.settings.TestDeviceGlobalSettingsImpl_Factory
import br.com.velmeno.features.viewmodel.InfoViewModel_Factory
import br.com.velmeno.features.viewmodel.NetworkViewModel_Factory
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowSubscriptionManager
import wangpos.GandiTerminal
import wangpos.sdk4.base.service.BinderPoolService

/**
 * The info and network self-tests' lists, from the device settings over the GPOS780 stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InfoNetworkTest {
    private lateinit var app: Application
    private lateinit var settings: Provider<TestDeviceGlobalSettings>

    @Before
    fun setUp() {
        ShadowBuild.setModel("GPOS780")
        ShadowBuild.setRadioVersion("M8909_B2.0")
        app = RuntimeEnvironment.getApplication()
        GandiTerminal.install(app)
        val factory = TestDeviceGlobalSettingsImpl_Factory.create(
            Provider { app }, Provider { GEDI.getInstance(app) }, Provider { Gandi.getInstance(app) }
        )
        settings = Provider { factory.get() }
    }

    @Test
    fun infoListsWhatTheTerminalReports() {
        val info = InfoViewModel_Factory.create(Provider { app }, settings).get().getInfo()
        assertEquals(BinderPoolService.BASE.firmwareVersion, info[app.getString(R.string.firmware_version)])
        assertEquals("GPOS780", info[app.getString(R.string.model)])
        // Build.SERIAL is not readable from API 26 on
        assertEquals(app.getString(R.string.nao_aplicavel), info[app.getString(R.string.sn)])
    }

    @Test
    fun networkListsTheSimAndTheWifiInOrder() {
        val telephony = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY)
        val subscriptions = app.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
        shadowOf(subscriptions).setActiveSubscriptionInfos(
            ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder()
                .setId(1).setMcc("724").setMnc("05").setIccId("8955053").setCarrierName("Operadora X")
                .buildSubscriptionInfo()
        )
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setNetworkInfo(
            ConnectivityManager.TYPE_WIFI,
            ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
            )
        )

        val rows = NetworkViewModel_Factory.create(Provider { app }, settings, settings).get().getNetworkInfo(app)
        val keys = rows.keys.toList()
        // the host reports no ICC card, so the IMSI, network type and link speed rows stay out
        assertEquals(
            listOf(R.string.mobile, R.string.sim_card_state, R.string.iccid, R.string.operadora, R.string.wireless)
                .map { app.getString(it) },
            keys.take(5)
        )
        assertEquals("READY", rows[app.getString(R.string.sim_card_state)])
        assertEquals("Operadora X", rows[app.getString(R.string.operadora)])
        assertEquals(Gandi.getInstance(app).GetWifiMacAddress(), rows[app.getString(R.string.mac)])
    }
}
