/*
 * Declares the single entry point that starts the terminal SDK modules with a Context.
 */
package br.com.velmeno.features.itens.selftest.sdk

import android.content.Context

/**
 * Starts the terminal SDK modules; MainActivity calls it once it is created.
 */
interface SDKInitializer {
    fun initModules(context: Context)
}
