/*
 * Hilt module in the singleton component that binds the Telemetria and Apn interfaces to their
 * PGWebDados implementations.
 */
package br.com.lanranex.di

import br.com.velmeno.core.domain.PGWebDadosApnImpl
import br.com.velmeno.core.domain.PGWebDadosTelemetriaImpl
import br.com.velmeno.core.interfaces.Apn
import br.com.velmeno.core.interfaces.Telemetria
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** The telemetry and APN data that ConfigPlatf hands the payment library. */
@Module
@InstallIn(SingletonComponent::class)
abstract class ConfigPlatfModule {
    @Binds
    @Singleton
    abstract fun bindPGWebDadosTelemetria(impl: PGWebDadosTelemetriaImpl): Telemetria

    @Binds
    @Singleton
    abstract fun bindConfigPlatfApn(impl: PGWebDadosApnImpl): Apn
}
