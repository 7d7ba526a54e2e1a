/*
 * Gives the printer self-test screen the same navigation requests as the other self-test screens,
 * each one a direct call to the same-named NavGraphDirections function with the caller's arguments
 * in the same order. Nothing is stored or validated here, so call order does not matter. Only the
 * signatures and their defaults are added at this layer. A change in NavGraphDirections must be
 * copied into this companion to keep it compiling.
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
 * No instance can be created, so callers use the companion functions directly, such as
 * PrinterFragmentDirections.actionDestPrinter().
 */
class PrinterFragmentDirections private constructor() {
    companion object {
        fun actionDisplay(
            dataDisplay: DisplayMessage,
            personalizacao: Personalizacao?,
            isConfigurationPdc: Boolean = false
        ): NavDirections = NavGraphDirections.actionDisplay(dataDisplay, personalizacao, isConfigurationPdc)

        /**
         * Takes the same arguments and default as actionDisplay and differs only in which
         * NavGraphDirections function receives them.
         */
        fun actionDisplayNoAnimation(
            dataDisplay: DisplayMessage,
            personalizacao: Personalizacao?,
            isConfigurationPdc: Boolean = false
        ): NavDirections =
            NavGraphDirections.actionDisplayNoAnimation(dataDisplay, personalizacao, isConfigurationPdc)

        /**
         * numberOfDigits and amount are forwarded with no range or format check here. For example,
         * actionPin(m, 0, "") reaches NavGraphDirections unchanged.
         */
        fun actionPin(
            message: String,
            numberOfDigits: Int,
            amount: String
        ): NavDirections = NavGraphDirections.actionPin(message, numberOfDigits, amount)

        fun actionReceipt(
            messageResult: String?,
            cardholderReceipt: CardholderReceipt?,
            receipts: Receipt,
            isReport: Boolean = false
        ): NavDirections =
            NavGraphDirections.actionReceipt(messageResult, cardholderReceipt, receipts, isReport)

        /**
         * Mirrors actionReceipt's parameters, nullability and isReport default, but routes to the
         * Adm variant. Passing only three arguments forwards isReport as false.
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

        fun actionBottomSheet(iRet: Int): NavDirections = NavGraphDirections.actionBottomSheet(iRet)

        /**
         * iRet and message are both required and are forwarded as given. Any meaning of particular
         * iRet values is settled by the receiving side.
         */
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

        fun actionToLogout(isLogout: Boolean = false): NavDirections = NavGraphDirections.actionToLogout(isLogout)

        fun actionGlobalFragmentMeetC6Portal(): NavDirections = NavGraphDirections.actionGlobalFragmentMeetC6Portal()

        fun actionGlobalValueFragment(amount: String): NavDirections = NavGraphDirections.actionGlobalValueFragment(amount)

        fun actionGlobalAdmFragment(): NavDirections = NavGraphDirections.actionGlobalAdmFragment()

        fun actionGlobalPpsimulator(): NavDirections = NavGraphDirections.actionGlobalPpsimulator()

        fun actionDestNotAvailable(message: String): NavDirections = NavGraphDirections.actionDestNotAvailable(message)

        fun actionDestInfo(): NavDirections = NavGraphDirections.actionDestInfo()

        fun actionDestNetwork(): NavDirections = NavGraphDirections.actionDestNetwork()

        fun actionDestScreen(): NavDirections = NavGraphDirections.actionDestScreen()

        fun actionDestTouch(): NavDirections = NavGraphDirections.actionDestTouch()

        fun actionDestKeybuttons(): NavDirections = NavGraphDirections.actionDestKeybuttons()

        /**
         * The printer screen can target its own destination through this call, because the set of
         * requests is the same on every self-test screen.
         */
        fun actionDestPrinter(): NavDirections = NavGraphDirections.actionDestPrinter()

        fun actionDestMagstripe(): NavDirections = NavGraphDirections.actionDestMagstripe()

        fun actionDestCtls(): NavDirections = NavGraphDirections.actionDestCtls()

        fun actionDestIcc(): NavDirections = NavGraphDirections.actionDestIcc()

        fun actionToConfig(): NavDirections = NavGraphDirections.actionToConfig()
    }
}
