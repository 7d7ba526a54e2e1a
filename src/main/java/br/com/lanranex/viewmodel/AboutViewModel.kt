/*
 * Exposes the injected app settings and library version, and decodes the logo from the assets the
 * first time it is read.
 */
package br.com.lanranex.viewmodel

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.ViewModel
import br.com.lanranex.AppConfig
import br.com.velmeno.controlpay.interfaces.ControlPayUserData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Named

/** What the About screen shows: the app, the payment library's version and the logo. */
@HiltViewModel
class AboutViewModel @Inject constructor(
    val appConfig: AppConfig,
    @Named("PgWebLibVersion") val libVersion: String,
    private val assetManager: AssetManager,
    controlPayUserData: ControlPayUserData
) : ViewModel() {

    /**
     * Null when the asset cannot be opened or decoded; lazy keeps that result, null included, so
     * the file is read at most once.
     */
    val logo: Bitmap? by lazy {
        runCatching { assetManager.open("images/LOGO.BMP").use { BitmapFactory.decodeStream(it) } }.getOrNull()
    }
}
