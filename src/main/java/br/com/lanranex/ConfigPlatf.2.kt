package br.com.lanranex

/**
 * Two seconds, expressed in milliseconds.
 */
private const val SDK_OPERATION_TIMEOUT_MS = 2000L
private const val APN_NAME = "C6Pay"

private const val DEVICE_INFO_GEDI_PREFS = "device_info_gedi"
private const val KEY_TERMINAL_SERIAL_NUMBER = "terminal_serial_number"
private const val KEY_WIFI_MAC_ADDRESS = "wifi_mac_address"

private const val APN_OK = 0
private const val RESULT_INVALID = -1
