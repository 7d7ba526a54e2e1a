package br.com.velmeno.core.di

import br.com.velmeno.core.domain.HardwareTestListenerImpl
import br.com.velmeno.core.domain.PGWebDadosApnImpl
import br.com.velmeno.core.domain.PGWebDadosTelemetriaImpl
import br.com.velmeno.core.domain.PGWebInteractorImpl
import br.com.velmeno.core.domain.PGWebReceptorImpl
import br.com.velmeno.core.interfaces.Apn
import br.com.velmeno.core.interfaces.PGWebInteractor
import br.com.velmeno.core.interfaces.Telemetria
import br.com.velmeno.payment.interfaces.PGWebReceptor
import br.com.talrezo.pgweblib.entidades.TesteHardwareListener
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class PGWebModule {
    @Binds @Singleton abstract fun bindPGWebReceptor(impl: PGWebReceptorImpl): PGWebReceptor
    @Binds @Singleton abstract fun bindPGWebInteractor(impl: PGWebInteractorImpl): PGWebInteractor
    @Binds @Singleton abstract fun bindHardwareTestListener(impl: HardwareTestListenerImpl): TesteHardwareListener
    @Binds @Singleton abstract fun bindPGWebDadosTelemetria(impl: PGWebDadosTelemetriaImpl): Telemetria
    @Binds @Singleton abstract fun bindConfigPlatfApn(impl: PGWebDadosApnImpl): Apn
}
