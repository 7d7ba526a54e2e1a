package br.com.velmeno.features.itens.selftest.settings

/**
 * Base of the device settings used by the self-tests; each terminal family fills in the members.
 */
abstract class AbstractTestDeviceGlobalSettings : TestDeviceGlobalSettings
