/*
 * Binds the self-test settings and SDK initializer interfaces to their Impl classes as singletons,
 * so all users share one of each. The module is internal and reaches the component through
 * HiltWrapper_SettingsModule.
 */
package br.com.velmeno.features.di

import br.com.velmeno.features.itens.selftest.sdk.SDKInitializer
import br.com.velmeno.features.itens.selftest.sdk.SDKInitializerImpl
import br.com.velmeno.features.itens.selftest.settings.TestDeviceGlobalSettings
import br.com.velmeno.features.itens.selftest.settings.TestDeviceGlobalSettingsImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal abstract class SettingsModule {
    @Binds
    @Singleton
    abstract fun providesTestDeviceGlobalSettings(settings: TestDeviceGlobalSettingsImpl): TestDeviceGlobalSettings

    @Binds
    @Singleton
    abstract fun providesSDKInitializer(sdkInitializer: SDKInitializerImpl): SDKInitializer
}
