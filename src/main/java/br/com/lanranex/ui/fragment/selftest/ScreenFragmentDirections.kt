/*
 * Provides the screen self-test view with navigation requests, each forwarded unchanged to the
 * matching NavGraphDirections function, which builds the NavDirections. No fields or checks exist,
 * so any request can be made at any time and repeated. The parameter lists and defaults here must
 * stay in step with NavGraphDirections, since every argument is handed straight through in the
 * declared order.
 */
package br.com.lanranex.ui.fragment.selftest

import androidx.navigation.NavDirections
import br.com.lanranex.NavGraphDirections
import br.com.velmeno.core.model.PasswordValidationDestination
import br.com.velmeno.payment.model.CardholderReceipt
import br.com.velmeno.payment.model.DisplayMessage
import br.com.velmeno.payment.model.Receipt
import br.com.talrezo.interfaceautomacao.Personalizacao

/**
 * The private constructor leaves the companion as the only entry point, as in
 * ScreenFragmentDirections.actionDestScreen().
 */
class ScreenFragmentDirections private constructor() {
    companion object {
        fun actionDisplay(
            dataDisplay: DisplayMessage,
            personalizacao: Personalizacao?,
            isConfigurationPdc: Boolean = false
        ): NavDirections = NavGraphDirections.actionDisplay(dataDisplay, personalizacao, isConfigurationPdc)

        /**
         * When isConfigurationPdc is omitted, false is forwarded. A null personalizacao is
         * accepted and passed on as given.
         */
        fun actionDisplayNoAnimation(
            dataDisplay: DisplayMessage,
            personalizacao: Personalizacao?,
            isConfigurationPdc: Boolean = false
        ): NavDirections =
            NavGraphDirections.actionDisplayNoAnimation(dataDisplay, personalizacao, isConfigurationPdc)

        fun actionPin(
            message: String,
            numberOfDigits: Int,
            amount: String
        ): NavDirections = NavGraphDirections.actionPin(message, numberOfDigits, amount)

        /**
         * Only receipts is non-null. Omitting isReport forwards false, so actionReceipt("ok",
         * null, r) becomes ("ok", null, r, false).
         */
        fun actionReceipt(
            messageResult: String?,
            cardholderReceipt: CardholderReceipt?,
            receipts: Receipt,
            isReport: Boolean = false
        ): NavDirections =
            NavGraphDirections.actionReceipt(messageResult, cardholderReceipt, receipts, isReport)

        /**
         * Same signature and default as actionReceipt, sent to the Adm variant instead.
         */
        fun actionReceiptAdm(
            messageResult: String?,
            cardholderReceipt: CardholderReceipt?,
            receipts: Receipt,
            isReport: Boolean = false
        ): NavDirections =
            NavGraphDirections.actionReceiptAdm(messageResult, cardholderReceipt, receipts, isReport)

        fun actionHome(
            isStandaloneSale: Boolean = false,
            isNewInstallation: Boolean = false
        ): NavDirections = NavGraphDirections.actionHome(isStandaloneSale, isNewInstallation)

        fun actionPinpad(): NavDirections = NavGraphDirections.actionPinpad()

        /**
         * Forwards a single Int. This call and actionSelfTestBottomSheet differ in whether a
         * message String goes along.
         */
        fun actionBottomSheet(iRet: Int): NavDirections = NavGraphDirections.actionBottomSheet(iRet)

        fun actionSelfTestBottomSheet(
            iRet: Int,
            message: String
        ): NavDirections = NavGraphDirections.actionSelfTestBottomSheet(iRet, message)

        fun actionPasswordValidation(passwordDestination: PasswordValidationDestination): NavDirections =
            NavGraphDirections.actionPasswordValidation(passwordDestination)

        fun actionPasswordValidationAbout(passwordDestination: PasswordValidationDestination): NavDirections =
            NavGraphDirections.actionPasswordValidationAbout(passwordDestination)

        fun actionPairing(): NavDirections = NavGraphDirections.actionPairing()

        fun actionAbout(): NavDirections = NavGraphDirections.actionAbout()

        fun actionHelp(): NavDirections = NavGraphDirections.actionHelp()

        fun actionApp(): NavDirections = NavGraphDirections.actionApp()

        fun actionReports(): NavDirections = NavGraphDirections.actionReports()

        fun actionCpPrints(): NavDirections = NavGraphDirections.actionCpPrints()

        /**
         * isLogout defaults to false, so a bare actionToLogout() forwards false.
         */
        fun actionToLogout(isLogout: Boolean = false): NavDirections = NavGraphDirections.actionToLogout(isLogout)

        fun actionGlobalFragmentMeetC6Portal(): NavDirections = NavGraphDirections.actionGlobalFragmentMeetC6Portal()

        fun actionGlobalValueFragment(amount: String): NavDirections = NavGraphDirections.actionGlobalValueFragment(amount)

        fun actionGlobalAdmFragment(): NavDirections = NavGraphDirections.actionGlobalAdmFragment()

        fun actionGlobalPpsimulator(): NavDirections = NavGraphDirections.actionGlobalPpsimulator()

        fun actionDestNotAvailable(message: String): NavDirections = NavGraphDirections.actionDestNotAvailable(message)

        fun actionDestInfo(): NavDirections = NavGraphDirections.actionDestInfo()

        fun actionDestNetwork(): NavDirections = NavGraphDirections.actionDestNetwork()

        /**
         * This screen can request its own destination, because every self-test screen exposes the
         * same set of requests.
         */
        fun actionDestScreen(): NavDirections = NavGraphDirections.actionDestScreen()

        fun actionDestTouch(): NavDirections = NavGraphDirections.actionDestTouch()

        fun actionDestKeybuttons(): NavDirections = NavGraphDirections.actionDestKeybuttons()

        fun actionDestPrinter(): NavDirections = NavGraphDirections.actionDestPrinter()

        fun actionDestMagstripe(): NavDirections = NavGraphDirections.actionDestMagstripe()

        fun actionDestCtls(): NavDirections = NavGraphDirections.actionDestCtls()

        fun actionDestIcc(): NavDirections = NavGraphDirections.actionDestIcc()

        fun actionToConfig(): NavDirections = NavGraphDirections.actionToConfig()
    }
}
