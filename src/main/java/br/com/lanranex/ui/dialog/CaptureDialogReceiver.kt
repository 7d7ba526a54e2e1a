/*
 * One method covers both outcomes, so implementers must handle a null input.
 */
package br.com.lanranex.ui.dialog

/** A screen that takes the text typed in a capture dialog (null when the dialog was dismissed). */
interface CaptureDialogReceiver {
    fun receive(input: String?)
}
