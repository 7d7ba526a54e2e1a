/*
 * Resolves the GANDI and GEDI interfaces from their providers when initModules runs and keeps them
 * in public fields for later callers.
 */
package br.com.velmeno.features.itens.selftest.sdk

import android.content.Context

import br.com.alvonia.gandi.IGandi
import br.com.alvonia.gedi.interfaces.IGEDI

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Provider

class SDKInitializerImpl @Inject constructor(@ApplicationContext context: Context,
                                             private val gedi: Provider<IGEDI>,
                                             private val gandi: Provider<IGandi>): SDKBootstrap() {

    /**
     * Both stay unset until initModules runs. Reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var gandiInstance: IGandi
    lateinit var gediInstance: IGEDI

    override fun initModules(context: Context) {
        gandiInstance = gandi.get()
        gediInstance = gedi.get()
    }
}
