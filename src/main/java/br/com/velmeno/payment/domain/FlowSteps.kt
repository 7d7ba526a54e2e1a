/*
 * Holds the suspending steps a pinpad or data-request flow uses to reach the screens. Each step
 * pushes a prompt through pgwebReceptor, and where an answer is needed it suspends on the
 * listener's channel until the screens send a string back. readItemBody is the only step that
 * stores a result, writing it into readGetData.map under the item's identifier.
 */
package br.com.velmeno.payment.domain

import br.com.velmeno.payment.model.DisplayMessage
import br.com.velmeno.payment.model.DisplayType
import br.com.velmeno.payment.model.Menu
import br.com.velmeno.payment.model.MenuInfo
import br.com.velmeno.payment.model.MenuItem
import br.com.velmeno.payment.model.MenuType
import br.com.velmeno.payment.pwdata.PWDAT
import br.com.velmeno.payment.pwdata.PWRET
import br.com.talrezo.pgweblib.entidades.GetData

/** Hands a PIN prompt, with the number of digits typed so far, to the screens. */
internal suspend fun capturaPin(listener: PinpadListenerImpl, message: String?, numberOfDigits: Int) {
    // A null message becomes an empty string, so the receptor always gets a non-null prompt.
    listener.pgwebReceptor.onPinReceive(message ?: "", numberOfDigits)
}

/**
 * Shows a pinpad menu on the screens and waits for the chosen index, which comes back through
 * receiveMenu; a negative answer (cancel or timeout) is returned as it is.
 */
internal suspend fun menuSelection(
    menuTitle: String?, menuItens: List<String>, items: List<MenuItem>, timeout: Int, listener: PinpadListenerImpl,
): String {
    listener.pgwebReceptor.onMenuReceive(
        Menu(MenuInfo(type = MenuType.LINE), menuTitle ?: "", menuItens.size, items, false, timeout, 0, true)
    )
    // The received value is returned unchecked, so an index outside menuItens reaches the caller
    // as it is.
    return listener.channel.receive().toString()
}

/**
 * Reads one value the library asked for into the map: a menu choice or typed data. Returns false
 * when the screens cancelled it.
 */
internal suspend fun readItemBody(readGetData: ReadGetDataImpl, item: GetData, qrCodeContent: String): Boolean {
    if (qrCodeContent.isNotEmpty()) {
        readGetData.pgwebReceptor.onDisplayReceive(DisplayMessage(qrCodeContent, type = DisplayType.QRCODE))
    }
    val value = when (item.tipoDeDado) {
        PWDAT.MENU.byte -> {
            readGetData.pgwebReceptor.onMenuReceive(readGetData.buildMenu(item))
            val answer = readGetData.channel.receive().toIntOrNull()
            // Any non-number, cancel, timeout or index outside listaValorMenu ends the read. For
            // example, with three menu values an answer of 3 returns false and stores nothing.
            if (answer == null || answer == PWRET.CANCEL.int || answer == PWRET.TIMEOUT.int || answer !in item.listaValorMenu.indices) {
                return false
            }
            item.listaValorMenu[answer]
        }
        // Data types other than menu, typed and user-auth store nothing but still count as read.
        PWDAT.TYPED.byte, PWDAT.USERAUTH.byte -> readGetData.typedData(item) ?: return false
        else -> return true
    }
    readGetData.map[item.identificador.toShort()] = value
    return true
}
