/*
 * Makes Hilt answer every IntegrationInfo request with one shared IntegrationInfoImpl. The
 * transaction request the integration view model stores there is therefore the same object every
 * other consumer reads.
 */
package br.com.velmeno.integration.di

import br.com.velmeno.core.interfaces.IntegrationInfo
import br.com.velmeno.integration.domain.IntegrationInfoImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class IntegrationModule {
    @Binds @Singleton abstract fun bindIntegrationInteractor(impl: IntegrationInfoImpl): IntegrationInfo
}
