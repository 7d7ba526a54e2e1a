/*
 * Starts the portal while the network reports no capabilities, makes its page fail, and checks
 * that the screen moves to the info destination and returns to the portal once the network reports
 * Wi-Fi with internet. The host only records navigation, so each time the controller reaches a
 * destination the test opens the matching fragment with show. Connectivity is driven by hand:
 * capabilities are set on the shadow manager and the registered callbacks are called directly.
 */
package br.com.lanranex.ui.fragment.portal

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.test.core.app.ApplicationProvider
import br.com.lanranex.NavGraphDirections
import br.com.lanranex.R
import br.com.lanranex.ui.fragment.PlainApplication
import br.com.lanranex.ui.fragment.PlainHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The portal's page failing offline: the info page waits for the connection, then gives the page back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlainApplication::class)
class MeetC6PortalFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun theInfoPageShownOnAWebErrorPopsOnceTheConnectionReturns() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetwork!!
        // Empty capabilities mean the active network reports no internet.
        shadowOf(connectivity).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance())
        val host = Robolectric.buildActivity(PlainHost::class.java).setup().get()
        host.nav.navigate(NavGraphDirections.actionGlobalFragmentMeetC6Portal())
        assertEquals(R.id.fragmentPortalWebView, host.nav.currentDestination!!.id)
        host.show(FragmentPortalWebView())
        val page = host.findViewById<WebView>(R.id.webView)
        // Opening the screen loads the portal_url string.
        assertEquals(app.getString(R.string.portal_url), shadowOf(page).lastLoadedUrl)

        // The error is handed straight to the client the fragment installed; it is a main-frame
        // request that failed with a host lookup error.
        shadowOf(page).webViewClient.onReceivedError(page, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(app.getString(R.string.portal_url))
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }, object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription(): CharSequence = "net::ERR_NAME_NOT_RESOLVED"
        })
        // The failed page alone moves the controller to the info destination.
        assertEquals(R.id.fragmentMeetC6Portal, host.nav.currentDestination!!.id)
        host.show(MeetC6PortalFragment())
        shadowOf(Looper.getMainLooper()).idle()
        // After idling it is still there, because the connection has not come back.
        assertEquals(R.id.fragmentMeetC6Portal, host.nav.currentDestination!!.id)

        // Capabilities with the Wi-Fi transport and the internet capability.
        val online = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        // The manager is updated before the callbacks run, so a read inside a callback sees the
        // same capabilities it was passed.
        shadowOf(connectivity).setNetworkCapabilities(network, online)
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(network, online) }
        shadowOf(Looper.getMainLooper()).idle()
        // Once online, the info destination is popped and the controller is back on the web view.
        assertEquals(R.id.fragmentPortalWebView, host.nav.currentDestination!!.id)
    }
}
