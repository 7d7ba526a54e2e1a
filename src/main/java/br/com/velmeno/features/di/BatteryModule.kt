/*
 * Binds the Battery interface to BatteryImpl; with no scope here, each injection of Battery gets
 * its own BatteryImpl.
 */
package br.com.velmeno.features.di

import br.com.velmeno.features.itens.battery.Battery
import br.com.velmeno.features.itens.battery.BatteryImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class BatteryModule {
    @Binds
    abstract fun bindBattery(battery: BatteryImpl): Battery
}
