/*
 * Base for device settings implementations that hands launcher work to a
 * DevicePreferredLauncherImpl built from the context, so setPreferredLauncher only forwards to its
 * setSelf and subclasses supply the other DeviceGlobalSettings members.
 */
package br.com.lanranex

import android.content.Context

import br.com.alvonia.gedi.exceptions.GediException

import java.lang.reflect.InvocationTargetException

abstract class AbstractDeviceGlobalSettings(context: Context) :
    DeviceGlobalSettings,
    DevicePreferredLauncher by DevicePreferredLauncherImpl(context) {

    @Throws(
        GediException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    override suspend fun setPreferredLauncher() {
        setSelf()
    }
}
