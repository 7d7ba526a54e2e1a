/*
 * Defines the messages for the transaction screens, their kinds, and one shared processing
 * message.
 */
package br.com.velmeno.payment.model

import java.io.Serializable

/**
 * DisplayMessage uses NONE when no type is given.
 */
enum class DisplayType {
    NONE,
    PROCESSING,
    PROCESSING_HORIZONTAL,
    INSERT,
    REMOVE,
    SELECTED,
    QRCODE,
    SUCCESS,
    SUCCESS_WITH_BTN,
    FAIL,
    RECEIPT,
    PRINTING,
    SMS_SUCCESS,
    PAIRING_SUCCESS,
    NO_ANIMATION,
}

/**
 * A message for the transaction screens. delay is how long the pinpad flow holds it; mainDelay is
 * how long the screen shows it before going on.
 */
data class DisplayMessage(
    val message: String,
    val title: String? = null,
    val type: DisplayType = DisplayType.NONE,
    val finished: Boolean = false,
    val delay: Long = 0,
    val amount: String? = null,
    val ppCommand: Boolean = false,
    val displayBackBtn: Boolean = false,
    val typingMode: Boolean = false,
    val clearMessages: Boolean = false,
    val centralize: Boolean = false,
    val mainDelay: Long = 0,
    val isResult: Boolean = false,
    val allowFullscreen: Boolean = false,
) : Serializable

/** Shown while the library works, with the pinpad command flag set so no timer is armed. */
@get:JvmName("defaultProcessingDisplay")
val defaultProcessingDisplay = DisplayMessage(message = "Processando", type = DisplayType.PROCESSING, ppCommand = true)

/**
 * JvmName renames the property's getter so that this function can hold the JVM name
 * getDefaultProcessingDisplay without a clash; both return the one shared object.
 */
fun getDefaultProcessingDisplay() = defaultProcessingDisplay

/**
 * copy builds a new message on each call, so the shared default keeps allowFullscreen false.
 */
fun getFullScreenProcessingDisplay() = defaultProcessingDisplay.copy(allowFullscreen = true)
