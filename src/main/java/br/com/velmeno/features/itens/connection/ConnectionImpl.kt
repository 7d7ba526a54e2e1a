/*
 * Tracks the default network through ConnectivityManager. stateFlow sends the current state, then
 * registers a default-network callback that sends a State on each capability change or loss, and
 * unregisters it when collection stops. distinctUntilChanged drops repeats, state() wraps the flow
 * in LiveData, and isConnected() reads the active network once.
 */
package br.com.velmeno.features.itens.connection

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class ConnectionImpl @Inject constructor(@ApplicationContext private val context: Context) : Connection {

    private val manager
        get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** Whether the default network reaches the internet now. */
    fun isConnected(): Boolean = stateOf(manager.getNetworkCapabilities(manager.activeNetwork)).isConnected

    override fun state(): LiveData<Connection.State> = stateFlow().asLiveData()

    override fun stateFlow(): Flow<Connection.State> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                trySend(stateOf(capabilities))
            }

            override fun onLost(network: Network) {
                // A lost default network reads as UNKNOWN and not connected, the same as having no
                // capabilities.
                trySend(Connection.State(Connection.Type.UNKNOWN, false))
            }
        }
        // Sent before registering so collectors get a value at once; if the callback then reports
        // the same state, distinctUntilChanged drops it.
        trySend(stateOf(manager.getNetworkCapabilities(manager.activeNetwork)))
        manager.registerDefaultNetworkCallback(callback)
        awaitClose { manager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()

    private fun stateOf(capabilities: NetworkCapabilities?): Connection.State {
        if (capabilities == null) return Connection.State(Connection.Type.UNKNOWN, false)
        val type = when {
            // Wi-Fi is checked first, so a network with both transports reports WIFI; internet
            // capability is judged apart from the transport.
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> Connection.Type.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> Connection.Type.CELLULAR
            else -> Connection.Type.UNKNOWN
        }
        return Connection.State(type, capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
    }
}
