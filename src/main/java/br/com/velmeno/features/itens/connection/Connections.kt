package br.com.velmeno.features.itens.connection

import androidx.fragment.app.Fragment

/**
 * The fragment's connection, made from the application context on first use.
 */
fun Fragment.connections(): Lazy<ConnectionImpl> = lazy { ConnectionImpl(requireContext().applicationContext) }
