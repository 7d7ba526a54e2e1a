/*
 * Supplies app-wide configuration to the Hilt singleton graph: an AppConfig built from string
 * resources, the package name and a fixed version name, plus a String binding that consumers must
 * request with the same @Named qualifier.
 */
package br.com.lanranex.di

import android.content.Context
import br.com.lanranex.AppConfig
import br.com.lanranex.R
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppConfigModule {
    @Provides
    @Singleton
    fun provideAppConfig(
        @ApplicationContext context: Context
    ): AppConfig {
       // Built once per process because of @Singleton, so resources resolve with the configuration
       // current at first injection.
       return AppConfig(
           appName = context.getString(R.string.app_name),
           appClientName = context.getString(R.string.company_name),
           appVersionName = "4.1.63.22_PROD_alvonia",
           capacity = context.getString(R.string.capacity),
           appPackageName = context.packageName
       )
    }

    @Provides
    @Singleton
    @Named("PgWebLibVersion")
    fun provideLibVersion(): String = "4.1.63.17"
}
