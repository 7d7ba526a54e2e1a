/*
 * Declares one suspend operation that makes this app the preferred launcher, listing the
 * GediException and reflection exceptions it may throw.
 */
package br.com.lanranex

import br.com.alvonia.gedi.exceptions.GediException

import java.lang.reflect.InvocationTargetException

interface DevicePreferredLauncher {
    @Throws(
        GediException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    suspend fun setSelf()
}
