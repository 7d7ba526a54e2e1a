/*
 * Supplies the network self-test screen with navigation requests by forwarding each call to the
 * same-named function in NavGraphDirections, passing the arguments unchanged and in order. It
 * keeps no state and runs no checks, so calls can come in any order and any number of times. The
 * parameter types and default values are all that this layer adds. Each NavDirections returned is
 * built entirely by NavGraphDirections.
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
 * The private constructor blocks instances, so every member is reached through the companion, as
 * in NetworkFragmentDirections.actionHome().
 */
class NetworkFragmentDirections private constructor() {
    /**
     * Each function is a one-line forward, so a rename or new parameter in NavGraphDirections must
     * be mirrored here or the call stops compiling.
     */
    companion object {
        /**
         * isConfigurationPdc defaults to false, so a two-argument call such as actionDisplay(msg,
         * null) forwards (msg, null, false). personalizacao may be null and is passed on as given.
         */
        fun actionDisplay(
            dataDisplay: DisplayMessage,
            personalizacao: Personalizacao?,
            isConfigurationPdc: Boolean = false
        ): NavDirections = NavGraphDirections.actionDisplay(dataDisplay, personalizacao, isConfigurationPdc)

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
         * messageResult and cardholderReceipt may be null, but receipts may not. isReport defaults
         * to false, so actionReceipt(null, null, r) forwards (null, null, r, false).
         */
        fun actionReceipt(
            messageResult: String?,
            cardholderReceipt: CardholderReceipt?,
            receipts: Receipt,
            isReport: Boolean = false
        ): NavDirections =
            NavGraphDirections.actionReceipt(messageResult, cardholderReceipt, receipts, isReport)

        fun actionReceiptAdm(
            messageResult: String?,
            cardholderReceipt: CardholderReceipt?,
            receipts: Receipt,
            isReport: Boolean = false
        ): NavDirections =
            NavGraphDirections.actionReceiptAdm(messageResult, cardholderReceipt, receipts, isReport)

        /**
         * Both flags default to false, so actionHome() forwards (false, false) and
         * actionHome(isNewInstallation = true) forwards (false, true). Named arguments keep the
         * two Booleans from being swapped.
         */
        fun actionHome(
            isStandaloneSale: Boolean = false,
            isNewInstallation: Boolean = false
        ): NavDirections = NavGraphDirections.actionHome(isStandaloneSale, isNewInstallation)

        fun actionPinpad(): NavDirections = NavGraphDirections.actionPinpad()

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
         * With no argument, isLogout is false, so actionToLogout() and actionToLogout(false) build
         * the same request.
         */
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

        fun actionDestPrinter(): NavDirections = NavGraphDirections.actionDestPrinter()

        fun actionDestMagstripe(): NavDirections = NavGraphDirections.actionDestMagstripe()

        fun actionDestCtls(): NavDirections = NavGraphDirections.actionDestCtls()

        fun actionDestIcc(): NavDirections = NavGraphDirections.actionDestIcc()

        fun actionToConfig(): NavDirections = NavGraphDirections.actionToConfig()
    }
}
