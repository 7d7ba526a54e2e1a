/*
 * Supplies the typed navigation actions that the reader fragment can trigger, each one a small
 * factory that forwards its arguments unchanged to the global action of the same name in
 * NavGraphDirections and returns the resulting NavDirections. The class keeps no state and cannot
 * be instantiated, so every call goes through the companion object, and the methods need no
 * particular call order. A caller takes the returned object and hands it to the navigation
 * controller. Each method compiles only while NavGraphDirections declares a matching function with
 * the same parameters.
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
 * Descreve o fluxo que pode ser executado a partir do respectivo Fragment por meio da interface do usuário.
 *
 * Navegação tipada entre destinos (Safe Args), repassando cada ação às ações globais de NavGraphDirections.
 */
class CtlsReaderFragmentDirections private constructor() {
    /**
     * The companion members are the only entry points, because the private constructor rules out
     * creating an instance.
     */
    companion object {
        /**
         * The default false for isConfigurationPdc is passed on explicitly, so a caller that omits
         * it always sends false, whatever default NavGraphDirections declares. A null
         * personalizacao is forwarded as null.
         */
        fun actionDisplay(dataDisplay: DisplayMessage, personalizacao: Personalizacao?, isConfigurationPdc: Boolean = false): NavDirections =
                NavGraphDirections.actionDisplay(dataDisplay, personalizacao, isConfigurationPdc)
        /**
         * Same parameters and default as actionDisplay; choosing this method changes only which
         * global action is built, the variant without animation.
         */
        fun actionDisplayNoAnimation(dataDisplay: DisplayMessage, personalizacao: Personalizacao?, isConfigurationPdc: Boolean = false): NavDirections =
                NavGraphDirections.actionDisplayNoAnimation(dataDisplay, personalizacao, isConfigurationPdc)
        /**
         * All three arguments are non-null and passed through as given; numberOfDigits is not
         * range-checked here, and amount stays a String.
         */
        fun actionPin(message: String, numberOfDigits: Int, amount: String): NavDirections =
                NavGraphDirections.actionPin(message, numberOfDigits, amount);
        /**
         * messageResult and cardholderReceipt may be null, but receipts is required. Calling
         * actionReceipt(null, null, r) builds the action with isReport set to false.
         */
        fun actionReceipt(messageResult: String?, cardholderReceipt: CardholderReceipt?, receipts: Receipt, isReport: Boolean = false): NavDirections =
                NavGraphDirections.actionReceipt(messageResult, cardholderReceipt, receipts, isReport);
        /**
         * Same signature and defaults as actionReceipt, delegating to the administrative receipt
         * action instead.
         */
        fun actionReceiptAdm(messageResult: String?, cardholderReceipt: CardholderReceipt?, receipts: Receipt, isReport: Boolean = false): NavDirections =
                NavGraphDirections.actionReceiptAdm(messageResult, cardholderReceipt, receipts, isReport);

        /**
         * Both flags default to false, so actionHome() with no arguments builds the home action
         * with isStandaloneSale=false and isNewInstallation=false.
         */
        fun actionHome(isStandaloneSale: Boolean = false, isNewInstallation: Boolean = false): NavDirections =
                NavGraphDirections.actionHome(isStandaloneSale, isNewInstallation)

        fun actionPinpad(): NavDirections =
                NavGraphDirections.actionPinpad()


        /**
         * iRet is forwarded as a plain Int, with no mapping or validation in this class.
         */
        fun actionBottomSheet(iRet: Int): NavDirections =
            NavGraphDirections.actionBottomSheet(iRet)

        /**
         * Forwards iRet and message together, so the self-test sheet gets both values in one
         * action.
         */
        fun actionSelfTestBottomSheet(iRet: Int, message: String): NavDirections = NavGraphDirections.actionSelfTestBottomSheet(iRet, message)

        /**
         * Both password actions take the same PasswordValidationDestination value and differ only
         * in the global action they build.
         */
        fun actionPasswordValidation(passwordDestination: PasswordValidationDestination): NavDirections = NavGraphDirections.actionPasswordValidation(passwordDestination)
        fun actionPasswordValidationAbout(passwordDestination: PasswordValidationDestination): NavDirections = NavGraphDirections.actionPasswordValidationAbout(passwordDestination)

        fun actionPairing(): NavDirections = NavGraphDirections.actionPairing()
        fun actionAbout(): NavDirections = NavGraphDirections.actionAbout()

        fun actionHelp(): NavDirections = NavGraphDirections.actionHelp()
        fun actionApp(): NavDirections = NavGraphDirections.actionApp()

        fun actionReports(): NavDirections = NavGraphDirections.actionReports()
        fun actionCpPrints(): NavDirections = NavGraphDirections.actionCpPrints()

        /**
         * When called with no argument, isLogout is false.
         */
        fun actionToLogout(isLogout: Boolean = false): NavDirections = NavGraphDirections.actionToLogout(isLogout)

        fun actionGlobalFragmentMeetC6Portal(): NavDirections = NavGraphDirections.actionGlobalFragmentMeetC6Portal()
        /**
         * amount is forwarded as an unparsed String.
         */
        fun actionGlobalValueFragment(amount: String): NavDirections = NavGraphDirections.actionGlobalValueFragment(amount)
        fun actionGlobalAdmFragment(): NavDirections = NavGraphDirections.actionGlobalAdmFragment()
        fun actionGlobalPpsimulator(): NavDirections = NavGraphDirections.actionGlobalPpsimulator()

        /**
         * message is carried unchanged into the not-available destination.
         */
        fun actionDestNotAvailable(message: String): NavDirections = NavGraphDirections.actionDestNotAvailable(message)
        /**
         * Each parameterless Dest action returns the matching global action with no arguments.
         */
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
