/*
 * setLocaleDefault changes the JVM default and a copy of the context's configuration. It returns a
 * new context whose resources resolve in pt-BR, and the context passed in is left unchanged.
 */
package br.com.velmeno.core

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/** The app runs in Brazilian Portuguese whatever the device's language. */
object LocaleManager {
    val DEFAULT: Locale = Locale("pt", "BR")

    fun setLocaleDefault(context: Context): Context {
        Locale.setDefault(DEFAULT)
        val config = Configuration(context.resources.configuration)
        config.setLocale(DEFAULT)
        return context.createConfigurationContext(config)
    }
}
