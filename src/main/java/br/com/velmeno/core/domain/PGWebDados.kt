/*
 * Two preference-backed stores. Every property read goes straight to its own preferences file and
 * every write is queued with apply, so no value is cached in the objects. The telemetry counters
 * and the events counted by sendEvent share one file, and so one set of keys.
 */
package br.com.velmeno.core.domain

import android.content.Context
import br.com.velmeno.core.interfaces.Apn
import br.com.velmeno.core.interfaces.Telemetria
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** Telemetry counters kept in the app's settings, so they survive a restart. */
class PGWebDadosTelemetriaImpl @Inject constructor(@ApplicationContext context: Context) : Telemetria {
    private val prefs = context.getSharedPreferences("telemetria", Context.MODE_PRIVATE)

    /**
     * Builds one delegate per counter. A read with nothing saved gives 0, and an assignment writes
     * the whole new value.
     */
    private fun counter(key: String) = object {
        operator fun getValue(thisRef: Any?, property: Any?) = prefs.getInt(key, 0)
        operator fun setValue(thisRef: Any?, property: Any?, value: Int) = prefs.edit().putInt(key, value).apply()
    }

    override var endedSell by counter("endedSell")
    override var lateralMenu by counter("lateralMenu")
    override var firstOpen by counter("firstOpen")
    override var screenView by counter("screenView")
    override var appException by counter("appException")

    /** Counts an event under its counter's name: "lateral_menu" in lateralMenu. */
    override fun sendEvent(event: Pair<String, Array<Pair<String, Any>>>) {
        // Turns snake_case into camelCase: "ended_sell" becomes "endedSell", so the event adds to
        // the same key the endedSell property reads. A name with no underscore is used as it is.
        val key = event.first.replace(Regex("_(.)")) { it.groupValues[1].uppercase() }
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply()
    }
}

/** The access point the payment library set up, kept in the app's settings. */
class PGWebDadosApnImpl @Inject constructor(@ApplicationContext context: Context) : Apn {
    private val prefs = context.getSharedPreferences("apn", Context.MODE_PRIVATE)

    override var conectado: Boolean
        get() = prefs.getBoolean("conectado", false)
        set(value) = prefs.edit().putBoolean("conectado", value).apply()
    override var nameApn: String?
        get() = prefs.getString("nameApn", null)
        set(value) = prefs.edit().putString("nameApn", value).apply()
    override var apn: String?
        get() = prefs.getString("apn", null)
        set(value) = prefs.edit().putString("apn", value).apply()
    /**
     * contains tells an unset value apart from a saved 0. Assigning null removes the key.
     */
    override var imsi: Int?
        get() = if (prefs.contains("imsi")) prefs.getInt("imsi", 0) else null
        set(value) = prefs.edit().apply { if (value == null) remove("imsi") else putInt("imsi", value) }.apply()
}
