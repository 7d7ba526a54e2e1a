package br.com.lanranex.ui.activity

import br.com.velmeno.payment.model.PGWInfoApp

/**
 * The activity that holds the main navigation graph; it gives the screens the app's identity for
 * the transactions they start.
 */
abstract class BaseGraphActivity : BaseActivity() {

    // Another JVM name than the getter of BaseActivity's infoApp property, which it returns.
    @JvmName("currentInfoApp")
    fun getInfoApp(): PGWInfoApp = infoApp
}
