/*
 * Makes this app the device's default launcher through the vendor services. Field-injected
 * providers take priority. Otherwise they come from the Hilt entry point on the application
 * context. Each provider is resolved once, on first use.
 */
package br.com.lanranex

import android.content.Context
import br.com.lanranex.interfaces.AlvoniaKernelEntryPoint
import br.com.alvonia.gandi.IGandi
import br.com.alvonia.gedi.interfaces.IGEDI
import dagger.hilt.android.EntryPointAccessors
import javax.inject.Provider

class DevicePreferredLauncherImpl(private val context: Context) : AbstractDevicePreferredLauncher(context) {
    private val entryPointLazy = lazy {
        EntryPointAccessors.fromApplication(context.applicationContext, AlvoniaKernelEntryPoint::class.java)
    }

    /** Set by DevicePreferredLauncherImpl_MembersInjector; unset, the entry point's are used. */
    @JvmField
    var gedi: Provider<IGEDI>? = null

    @JvmField
    var gandi: Provider<IGandi>? = null

    /**
     * After the first setSelf, assigning gedi has no effect, because the lazy value keeps what it
     * resolved first.
     */
    private val gediLazy = lazy {
        gedi ?: getEntryPoint().gedi()
    }

    private val gandiLazy = lazy {
        gandi ?: getEntryPoint().gandi()
    }

    private fun getEntryPoint() = entryPointLazy.value
    private fun getGedi() = gediLazy.value
    private fun getGandi(): Provider<IGandi> = gandiLazy.value

    override suspend fun setSelf() {
        // Acts only when the app is not already the default: it registers the package as the
        // default app, then enables the launcher.
        if (isNotLauncherDefault()) {
            getGedi().get().getPM().ApDefaultSet(context.packageName)
            getGandi().get().LauncherEnabled(true)
        }
    }
}
