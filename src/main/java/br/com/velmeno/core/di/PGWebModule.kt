/*
 * Binds three interfaces to their implementations in the app-wide component, each as a singleton.
 * Every injection point therefore shares one receptor, one interactor and one hardware test
 * listener.
 */
package br.com.velmeno.core.di

import br.com.velmeno.core.domain.HardwareTestListenerImpl
import br.com.velmeno.core.domain.PGWebInteractorImpl
import br.com.velmeno.core.domain.PGWebReceptorImpl
import br.com.velmeno.core.interfaces.PGWebInteractor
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
    /**
     * This same receptor instance reaches both HardwareTestListenerImpl and PGWebFlowModule.
     */
    @Binds @Singleton abstract fun bindPGWebReceptor(impl: PGWebReceptorImpl): PGWebReceptor
    @Binds @Singleton abstract fun bindPGWebInteractor(impl: PGWebInteractorImpl): PGWebInteractor
    @Binds @Singleton abstract fun bindHardwareTestListener(impl: HardwareTestListenerImpl): TesteHardwareListener
}
