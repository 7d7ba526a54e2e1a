/*
 * Models the default network as a State and offers it both as LiveData and as a Flow.
 */
package br.com.velmeno.features.itens.connection

import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.Flow

interface Connection {

    enum class Type { WIFI, CELLULAR, UNKNOWN }

    /**
     * The default network: its transport and whether it reaches the internet.
     */
    data class State(val type: Type, @JvmField val isConnected: Boolean) {
        fun isConnected() = isConnected
    }

    fun state(): LiveData<State>

    /**
     * Emits the current state on collection, then every change of the default network.
     */
    fun stateFlow(): Flow<State>
}
