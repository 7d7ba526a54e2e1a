/*
 * Declares the device-wide settings that a platform implementation supplies as suspend calls, plus
 * default helpers that apply startup and runtime defaults off the main thread. Runtime defaults
 * follow a LifecycleOwner: they are turned off while it is resumed and back on when it pauses. A
 * single file-level mutex makes every such change run one at a time, in the order requested.
 */
package br.com.lanranex

import android.content.Context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import br.com.alvonia.gedi.exceptions.GediException

import java.lang.reflect.InvocationTargetException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.yield

/**
 * Shared by all implementations and all observed owners, so resume and pause jobs from different
 * screens never overlap.
 */
private val runtimeMutex = Mutex()

interface DeviceGlobalSettings {
    suspend fun setKeymap(context: Context)

    suspend fun setNavigationButtonEnable(enable: Boolean)

    suspend fun setSettingsMenuVisibility(visible: Boolean)

    suspend fun setBatteryPercentEnabled(enable: Boolean)

    suspend fun setAirplaneModeEnabled(enable: Boolean)

    @Throws(
        GediException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    suspend fun setPreferredLauncher()

    suspend fun setPrinterIntensity(context: Context)

    fun setDefaultOnStartup(context: Context) {
        // Fire-and-forget on a fresh scope: the caller gets no Job and can neither await nor
        // cancel the startup defaults.
        CoroutineScope(Dispatchers.Default).launch {
            defaultOnStartupJob(this@DeviceGlobalSettings, context)
        }
    }

    fun setDefaultOnRuntime(lifecycle: LifecycleOwner) {
        val deviceGlobalSettings = this

        lifecycle.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {}

            override fun onStart(owner: LifecycleOwner) {}

            override fun onResume(owner: LifecycleOwner) {
                // Resume switches the runtime defaults off and pause switches them back on, so
                // they are off only while the owner is in the foreground.
                setDefaultOnRuntimeEnabled(deviceGlobalSettings, enable = false)
            }

            override fun onPause(owner: LifecycleOwner) {
                setDefaultOnRuntimeEnabled(deviceGlobalSettings, enable = true)
            }

            override fun onStop(owner: LifecycleOwner) {}

            override fun onDestroy(owner: LifecycleOwner) {}
        })
    }

    private fun setDefaultOnRuntimeEnabled(settings: DeviceGlobalSettings, enable: Boolean) {
        // UNDISPATCHED runs the coroutine on the calling thread up to its first suspension, so the
        // lock is requested in call order, and the fair Mutex then runs a resume queued before a
        // later pause first.
        CoroutineScope(Dispatchers.Default).launch(start = CoroutineStart.UNDISPATCHED) {
            runtimeMutex.withLock {
                // If the lock was free, the coroutine is still on the caller's thread; yield moves
                // it onto Dispatchers.Default before the job runs.
                yield()
                defaultOnRuntimeJob(settings, enable)
            }
        }
    }

    suspend fun getFirmware(context: Context): String

    suspend fun getBuildNumber(): String

    suspend fun getSerial(context: Context): String
}
