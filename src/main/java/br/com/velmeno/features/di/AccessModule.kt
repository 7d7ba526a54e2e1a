/*
 * Provides the pinpad library's two access objects as app-wide singletons by calling
 * GestaoBibliotecaPinpad's static getters. The direct-access object needs an
 * InterfaceUsuarioPinpad, which PinpadModule binds to the app's InterfaceUsuario singleton.
 */
package br.com.velmeno.features.di

import br.com.talrezo.bibliotecapinpad.AcessoDiretoPinpad
import br.com.talrezo.bibliotecapinpad.AcessoFuncoesPinpad
import br.com.talrezo.bibliotecapinpad.GestaoBibliotecaPinpad
import br.com.talrezo.bibliotecapinpad.InterfaceUsuarioPinpad
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Hands out the pinpad library's implementations, as registered with GestaoBibliotecaPinpad.
 */
@Module
@InstallIn(SingletonComponent::class)
object AccessModule {
    @Provides
    @Singleton
    fun provideAcessoFuncoesPinpad(): AcessoFuncoesPinpad =
        GestaoBibliotecaPinpad.obtemInstanciaAcessoFuncoesPinpad()

    @Provides
    @Singleton
    fun provideAcessoDiretoPinpad(interfaceUsuario: InterfaceUsuarioPinpad): AcessoDiretoPinpad =
        GestaoBibliotecaPinpad.obtemInstanciaAcessoDiretoPinpad(interfaceUsuario)
}
