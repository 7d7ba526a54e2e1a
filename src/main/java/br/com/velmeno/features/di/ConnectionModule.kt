/*
 * Binds Connection to ConnectionImpl without a scope, so every injection point receives a separate
 * ConnectionImpl.
 */
package br.com.velmeno.features.di

import br.com.velmeno.features.itens.connection.Connection
import br.com.velmeno.features.itens.connection.ConnectionImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class ConnectionModule {
    @Binds
    abstract fun bindConnection(connection: ConnectionImpl): Connection
}
