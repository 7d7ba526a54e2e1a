/*
 * Holds the app settings in a LiveData fixed at construction, along with the last PGWInfoApp given
 * to cacheModel.
 */
package br.com.lanranex.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.lanranex.AppConfig
import br.com.velmeno.payment.model.PGWInfoApp
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The app's identity for the screens, and the payment library's view of it once a screen built it.
 */
@HiltViewModel
class InfoAppViewModel @Inject constructor(appConfig: AppConfig) : ViewModel() {

    val config: LiveData<AppConfig> = MutableLiveData(appConfig)

    /**
     * Null until cacheModel runs; each later call replaces the value, and only this class can
     * write it.
     */
    var infoApp: PGWInfoApp? = null
        private set

    fun cacheModel(infoApp: PGWInfoApp) {
        this.infoApp = infoApp
    }
}
