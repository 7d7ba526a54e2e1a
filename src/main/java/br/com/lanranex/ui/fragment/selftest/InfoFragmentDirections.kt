/*
 * Builds navigation actions for the self-test info screen by forwarding each call to the function
 * of the same name on NavGraphDirections and returning the NavDirections it produces. Nothing is
 * stored between calls and no call order is required. A caller builds a NavDirections here and
 * hands it to a NavController to navigate. Arguments are passed on unchanged and in the same
 * order. If a graph action gains a required parameter, the matching call here stops compiling
 * until that parameter is forwarded too.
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
 * The private constructor leaves the companion object as the only way in, so the class is never
 * instantiated and its functions are called as InfoFragmentDirections.actionX(...).
 */
class InfoFragmentDirections private constructor() {
  companion object {
    /**
     * personalizacao may be null and is forwarded as is, and isConfigurationPdc defaults to false;
     * for example, actionDisplay(msg, null) becomes NavGraphDirections.actionDisplay(msg, null,
     * false).
     */
    public fun actionDisplay(
      dataDisplay: DisplayMessage,
      personalizacao: Personalizacao?,
      isConfigurationPdc: Boolean = false,
    ): NavDirections = NavGraphDirections.actionDisplay(dataDisplay, personalizacao,
        isConfigurationPdc)

    public fun actionDisplayNoAnimation(
      dataDisplay: DisplayMessage,
      personalizacao: Personalizacao?,
      isConfigurationPdc: Boolean = false,
    ): NavDirections = NavGraphDirections.actionDisplayNoAnimation(dataDisplay, personalizacao,
        isConfigurationPdc)

    /**
     * All three arguments are required, and numberOfDigits and amount are handed on without any
     * range or format check in this class.
     */
    public fun actionPin(
      message: String,
      numberOfDigits: Int,
      amount: String,
    ): NavDirections = NavGraphDirections.actionPin(message, numberOfDigits, amount)

    /**
     * Only receipts must be non-null, while messageResult and cardholderReceipt accept null;
     * leaving out isReport sends false to the graph action.
     */
    public fun actionReceipt(
      messageResult: String?,
      cardholderReceipt: CardholderReceipt?,
      receipts: Receipt,
      isReport: Boolean = false,
    ): NavDirections = NavGraphDirections.actionReceipt(messageResult, cardholderReceipt, receipts,
        isReport)

    public fun actionReceiptAdm(
      messageResult: String?,
      cardholderReceipt: CardholderReceipt?,
      receipts: Receipt,
      isReport: Boolean = false,
    ): NavDirections = NavGraphDirections.actionReceiptAdm(messageResult, cardholderReceipt,
        receipts, isReport)

    /**
     * Both flags default to false, so actionHome() gives the same directions as
     * NavGraphDirections.actionHome(false, false); to set only isNewInstallation, the caller needs
     * a named argument such as actionHome(isNewInstallation = true).
     */
    public fun actionHome(isStandaloneSale: Boolean = false, isNewInstallation: Boolean = false):
        NavDirections = NavGraphDirections.actionHome(isStandaloneSale, isNewInstallation)

    public fun actionPinpad(): NavDirections = NavGraphDirections.actionPinpad()

    public fun actionBottomSheet(iRet: Int): NavDirections = NavGraphDirections.actionBottomSheet(iRet)

    public fun actionSelfTestBottomSheet(iRet: Int, message: String): NavDirections =
        NavGraphDirections.actionSelfTestBottomSheet(iRet, message)

    public fun actionPasswordValidation(passwordDestination: PasswordValidationDestination):
        NavDirections = NavGraphDirections.actionPasswordValidation(passwordDestination)

    public fun actionPasswordValidationAbout(passwordDestination: PasswordValidationDestination):
        NavDirections = NavGraphDirections.actionPasswordValidationAbout(passwordDestination)

    public fun actionPairing(): NavDirections = NavGraphDirections.actionPairing()

    public fun actionAbout(): NavDirections = NavGraphDirections.actionAbout()

    public fun actionHelp(): NavDirections = NavGraphDirections.actionHelp()

    public fun actionApp(): NavDirections = NavGraphDirections.actionApp()

    public fun actionReports(): NavDirections = NavGraphDirections.actionReports()

    public fun actionCpPrints(): NavDirections = NavGraphDirections.actionCpPrints()

    /**
     * Calling with no argument forwards isLogout = false.
     */
    public fun actionToLogout(isLogout: Boolean = false): NavDirections = NavGraphDirections.actionToLogout(isLogout)

    public fun actionGlobalFragmentMeetC6Portal(): NavDirections =
        NavGraphDirections.actionGlobalFragmentMeetC6Portal()

    public fun actionGlobalValueFragment(amount: String): NavDirections =
        NavGraphDirections.actionGlobalValueFragment(amount)

    public fun actionGlobalAdmFragment(): NavDirections = NavGraphDirections.actionGlobalAdmFragment()

    public fun actionGlobalPpsimulator(): NavDirections = NavGraphDirections.actionGlobalPpsimulator()

    /**
     * The message string is required and is passed through as the only argument of the graph
     * action.
     */
    public fun actionDestNotAvailable(message: String): NavDirections =
        NavGraphDirections.actionDestNotAvailable(message)

    /**
     * From here to the end, every function takes no arguments, so each simply returns the graph's
     * directions for that action with nothing to fill in.
     */
    public fun actionDestInfo(): NavDirections = NavGraphDirections.actionDestInfo()

    public fun actionDestNetwork(): NavDirections = NavGraphDirections.actionDestNetwork()

    public fun actionDestScreen(): NavDirections = NavGraphDirections.actionDestScreen()

    public fun actionDestTouch(): NavDirections = NavGraphDirections.actionDestTouch()

    public fun actionDestKeybuttons(): NavDirections = NavGraphDirections.actionDestKeybuttons()

    public fun actionDestPrinter(): NavDirections = NavGraphDirections.actionDestPrinter()

    public fun actionDestMagstripe(): NavDirections = NavGraphDirections.actionDestMagstripe()

    public fun actionDestCtls(): NavDirections = NavGraphDirections.actionDestCtls()

    public fun actionDestIcc(): NavDirections = NavGraphDirections.actionDestIcc()

    public fun actionToConfig(): NavDirections = NavGraphDirections.actionToConfig()
  }
}
