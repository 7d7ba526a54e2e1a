/*
 * Exposes two library singletons to Hilt, each taken from its library's static accessor with the
 * application context, so one instance serves the whole process.
 */
package br.com.lanranex.di

import android.content.Context
import br.com.alvonia.gandi.Gandi
import br.com.alvonia.gandi.IGandi
import br.com.alvonia.gedi.GEDI
import br.com.alvonia.gedi.interfaces.IGEDI
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object LibsModule {

    @Singleton
    @Provides
    fun providesGedi(
        @ApplicationContext context: Context
    ): IGEDI {
        // init has to precede getInstance; doing it inside the scoped provider runs it once, on
        // first request.
        GEDI.init(context)
        return GEDI.getInstance(context)
    }

    @Singleton
    @Provides
    fun providesGandi(
        @ApplicationContext context: Context
    ): IGandi {
        return Gandi.getInstance(context)
    }
}
