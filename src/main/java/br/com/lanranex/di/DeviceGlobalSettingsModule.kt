/*
 * Binds DeviceGlobalSettings to DeviceGlobalSettingsImpl in the activity component. With no scope,
 * each injection gets a new DeviceGlobalSettingsImpl, and the binding cannot be injected into
 * singleton-scoped classes.
 */
package br.com.lanranex.di

import br.com.lanranex.DeviceGlobalSettings
import br.com.lanranex.DeviceGlobalSettingsImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

/** The terminal lockdown that MainActivity and the home screen apply. */
@Module
@InstallIn(ActivityComponent::class)
abstract class DeviceGlobalSettingsModule {
    @Binds
    abstract fun bindDeviceGlobalSettings(impl: DeviceGlobalSettingsImpl): DeviceGlobalSettings
}
