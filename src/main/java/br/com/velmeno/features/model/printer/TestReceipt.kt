package br.com.velmeno.features.model.printer

/**
 * The receipt printed by the printer self-test, one entry a line.
 */
data class TestReceipt(val text: List<String>)
