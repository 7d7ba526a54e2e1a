/*
 * Makes the app's InterfaceUsuario the InterfaceUsuarioPinpad that the pinpad library receives.
 * The @Singleton scope keeps one instance, which AccessModule passes to the direct-access object.
 */
package br.com.velmeno.features.di

import br.com.talrezo.bibliotecapinpad.InterfaceUsuarioPinpad
import br.com.velmeno.features.itens.selftest.pinpad.InterfaceUsuario
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class PinpadModule {
    @Binds
    @Singleton
    abstract fun provideInterfaceUsuario(interfaceUsuario: InterfaceUsuario): InterfaceUsuarioPinpad
}
