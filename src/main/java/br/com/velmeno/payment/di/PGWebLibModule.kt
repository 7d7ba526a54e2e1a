/*
 * Builds each payment library object from the application context, so none of them holds an
 * activity. Every binding is scoped to the singleton component, so all injection points share one
 * instance of each.
 */
package br.com.velmeno.payment.di

import android.content.Context
import br.com.talrezo.pgweblib.PGWPinpad
import br.com.talrezo.pgweblib.PGWStatus
import br.com.talrezo.pgweblib.PGWebLib
import br.com.talrezo.pgweblib.implementacao.persistencia.logs.ExtracaoLogs
import br.com.talrezo.posplug.serial.ConfigSerial
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.channels.Channel

/** The payment library's objects, one each, and the channel that carries the screens' input. */
@Module
@InstallIn(SingletonComponent::class)
object PGWebLibModule {
    @Provides @Singleton
    fun providePGWebLib(@ApplicationContext context: Context) = PGWebLib(context)

    @Provides @Singleton
    fun providePGWPinPad(@ApplicationContext context: Context) = PGWPinpad(context)

    /**
     * Channel() with no capacity is a rendezvous channel: a send suspends until a receiver takes
     * the value. Because this one instance is shared, every sender and receiver in the app meets
     * on it.
     */
    @Provides @Singleton
    fun provideChannel(): Channel<String> = Channel()

    @Provides @Singleton
    fun provideConfigSerial(@ApplicationContext context: Context) = ConfigSerial(context)

    @Provides @Singleton
    fun provideExtracaoLogs(@ApplicationContext context: Context) = ExtracaoLogs(context)

    /**
     * PGWStatus needs no context, yet it is still one shared instance.
     */
    @Provides @Singleton
    fun providePGWStatus() = PGWStatus()
}
