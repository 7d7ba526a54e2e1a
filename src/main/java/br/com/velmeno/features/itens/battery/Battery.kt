/*
 * Exposes battery charge as observable LiveData, implemented by BatteryImpl.
 */
package br.com.velmeno.features.itens.battery

import androidx.lifecycle.LiveData

interface Battery {
    /**
     * The battery level, updated on every battery change while observed.
     */
    fun level(): LiveData<BatteryLevel>
}
