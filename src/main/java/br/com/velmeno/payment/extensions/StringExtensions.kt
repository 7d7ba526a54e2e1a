/*
 * Reshapes library text for display on the screens and the pinpad.
 */
package br.com.velmeno.payment.extensions

/** The library's upper-case text in screen form: trimmed, without carriage returns, in lower case. */
fun String?.formattedMessage(): String = this?.replace("\r", "")?.trim()?.lowercase() ?: ""

/**
 * Only the first character is upper-cased; the rest is left as is, for example after
 * formattedMessage.
 */
fun String.capitalizeFirst(): String = replaceFirstChar { it.uppercase() }

/** A 2x16 pinpad message (two lines of 16 characters in one string) as two lines. */
fun String.trataMensagem2x16(): String =
    if (length > 16 && !contains("\n")) take(16).trim() + "\n" + drop(16).trim() else trim()
