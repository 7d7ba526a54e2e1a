package br.com.velmeno.features.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in the app's component; none of its screens asks for a binding of it.
 */
@Module
@InstallIn(SingletonComponent::class)
class NetworkServiceModule
