package br.com.velmeno.features.itens.selftest.sdk

/**
 * Base of the SDK initializers; each terminal family implements initModules.
 */
abstract class SDKBootstrap : SDKInitializer
