package br.com.velmeno.core.di

const val isCert = false

/**
 * Compile-time device flags; of these, only isAlvonia is true.
 */
const val isSunmi = false
const val isAlvonia = true
const val isN910 = false
const val isQ3 = false
const val isVerifone = false
const val isDevicePhone = false
const val isGPOS720 = false
const val isGPOS760 = false
const val isGPOS790 = false

const val PGWEB_LIB_VERSION = "PgWebLibVersion"
