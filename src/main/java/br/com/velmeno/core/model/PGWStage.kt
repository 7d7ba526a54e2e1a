/*
 * A sealed set of screen requests, so a when over PGWStage can cover every case without else.
 * Stages that carry no data are single objects, and the rest are data classes compared by value.
 */
package br.com.velmeno.core.model

import br.com.velmeno.payment.model.Capture
import br.com.velmeno.payment.model.CardholderReceipt
import br.com.velmeno.payment.model.DisplayMessage
import br.com.velmeno.payment.model.Menu
import br.com.talrezo.interfaceautomacao.Personalizacao

/**
 * The screen a transaction step asks for. notAdmMenu marks the steps of a sale, which open the
 * value screen; the others open the admin screen.
 */
sealed class PGWStage(val notAdmMenu: Boolean = true) {
    object Idle : PGWStage()
    object Home : PGWStage()
    object Leave : PGWStage()
    object Logout : PGWStage()
    object Installation : PGWStage()
    object PrintReports : PGWStage()
    object LoadingDisplay : PGWStage()
    data class ShowToastMessage(val text: String) : PGWStage()
    data class BottomSheet(val iRet: Int) : PGWStage()
    data class SelfTestBottomSheet(val iRet: Int, val message: String?) : PGWStage()
    data class HardwareTestStage(val testIndex: Int, val valueInfo: String) : PGWStage()
    data class Display(val display: DisplayMessage, val amount: String, val personalizacao: Personalizacao?) : PGWStage()
    data class MoreDataCapture(val captura: Capture, val amount: String, val personalizacao: Personalizacao?) : PGWStage()
    /**
     * This is the only stage that can clear notAdmMenu: a menu whose isAdmMenu is true opens the
     * admin screen, and every other stage keeps the default true.
     */
    data class MoreDataMenu(val menu: Menu, val amount: String, val personalizacao: Personalizacao?) :
        PGWStage(notAdmMenu = !menu.isAdmMenu)
    data class Pin(val pin: String, val numberOfDigits: Int, val amount: String, val personalizacao: Personalizacao?) : PGWStage()
    /**
     * The receipts type is fully qualified because inside PGWStage the name Receipt means this
     * nested class.
     */
    data class Receipt(
        val messageResult: String?,
        val cardholderReceipt: CardholderReceipt?,
        val receipts: br.com.velmeno.payment.model.Receipt,
        val isReport: Boolean,
    ) : PGWStage()
}

data class PinConfig(val numberOfDigits: Int, val message: String)

enum class PasswordValidationDestination { CONFIGURATION, APPS_LIST }
