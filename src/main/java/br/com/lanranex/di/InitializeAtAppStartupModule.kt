package br.com.lanranex.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * DefaultInitializeAtAppStartup comes from its @Inject constructor; this module adds no binding
 * of its own.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class InitializeAtAppStartupModule
