package br.com.velmeno.features.itens.printer

/**
 * Of these four flags, only isAlvonia is true.
 */
private const val isVerifone = false
private const val isSunmi = false

private const val isGPOS790 = false
private const val isAlvonia = true
