/*
 * Exposes a display's typing flag, and its message as the QR payload, which is null for any type
 * other than QRCODE.
 */
package br.com.lanranex.ui.fragment.inner

import br.com.velmeno.payment.model.DisplayMessage
import br.com.velmeno.payment.model.DisplayType

/** The reader screen's names for what the display carries: the typed-card flag and the QR payload. */
val DisplayMessage.allowTyping: Boolean get() = typingMode

val DisplayMessage.qrCode: String? get() = message.takeIf { type == DisplayType.QRCODE }
