/*
 * Lets code outside injected classes fetch the two library singletons from the application
 * component; each Provider yields the same scoped instance.
 */
package br.com.lanranex.interfaces

import br.com.alvonia.gandi.IGandi
import br.com.alvonia.gedi.interfaces.IGEDI
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Provider

@EntryPoint
@InstallIn(SingletonComponent::class)
interface AlvoniaKernelEntryPoint {
    fun gedi(): Provider<IGEDI>
    fun gandi(): Provider<IGandi>
}
