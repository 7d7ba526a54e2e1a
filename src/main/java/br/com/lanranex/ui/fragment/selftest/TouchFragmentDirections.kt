/*
 * Supplies navigation targets for the touch self-test screen. Every call is forwarded to the
 * method of the same name on NavGraphDirections, with the same arguments in the same order, and
 * the NavDirections it builds is returned. The functions live in a companion object, so callers
 * invoke them on the class name and pass the result to a NavController. No state is held here and
 * no argument is checked or changed; default values are the only thing this class adds.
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
 * The private constructor means the class cannot be instantiated, so the companion object is the
 * only way to use it.
 */
class TouchFragmentDirections private constructor() {
  companion object {
    /**
     * isConfigurationPdc defaults to false, so leaving it out gives the same directions as passing
     * false; a null personalizacao is passed on as null.
     */
    public fun actionDisplay(
      dataDisplay: DisplayMessage,
      personalizacao: Personalizacao?,
      isConfigurationPdc: Boolean = false
    ): NavDirections = NavGraphDirections.actionDisplay(dataDisplay, personalizacao,
        isConfigurationPdc)

    /**
     * Takes the same parameters and defaults as actionDisplay and differs only in which
     * NavGraphDirections action it forwards to.
     */
    public fun actionDisplayNoAnimation(
      dataDisplay: DisplayMessage,
      personalizacao: Personalizacao?,
      isConfigurationPdc: Boolean = false
    ): NavDirections = NavGraphDirections.actionDisplayNoAnimation(dataDisplay, personalizacao,
        isConfigurationPdc)

    /**
     * numberOfDigits is not range-checked and amount is not parsed here; both reach
     * NavGraphDirections.actionPin exactly as given.
     */
    public fun actionPin(
      message: String,
      numberOfDigits: Int,
      amount: String
    ): NavDirections = NavGraphDirections.actionPin(message, numberOfDigits, amount)

    /**
     * messageResult and cardholderReceipt may be null, but receipts is required; isReport stays
     * false unless the caller passes true.
     */
    public fun actionReceipt(
      messageResult: String?,
      cardholderReceipt: CardholderReceipt?,
      receipts: Receipt,
      isReport: Boolean = false
    ): NavDirections = NavGraphDirections.actionReceipt(messageResult, cardholderReceipt, receipts,
        isReport)

    public fun actionReceiptAdm(
      messageResult: String?,
      cardholderReceipt: CardholderReceipt?,
      receipts: Receipt,
      isReport: Boolean = false
    ): NavDirections = NavGraphDirections.actionReceiptAdm(messageResult, cardholderReceipt,
        receipts, isReport)

    /**
     * Called with no arguments this equals actionHome(false, false); named arguments let a caller
     * set just one flag, e.g. actionHome(isNewInstallation = true).
     */
    public fun actionHome(isStandaloneSale: Boolean = false, isNewInstallation: Boolean = false):
        NavDirections = NavGraphDirections.actionHome(isStandaloneSale, isNewInstallation)

    public fun actionPinpad(): NavDirections = NavGraphDirections.actionPinpad()

    public fun actionBottomSheet(iRet: Int): NavDirections = NavGraphDirections.actionBottomSheet(iRet)

    /**
     * Unlike actionBottomSheet, this carries a message along with the iRet code.
     */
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
     * actionToLogout() with no argument forwards isLogout = false, so true must be passed
     * explicitly.
     */
    public fun actionToLogout(isLogout: Boolean = false): NavDirections =
        NavGraphDirections.actionToLogout(isLogout)

    public fun actionGlobalFragmentMeetC6Portal(): NavDirections =
        NavGraphDirections.actionGlobalFragmentMeetC6Portal()

    public fun actionGlobalValueFragment(amount: String): NavDirections =
        NavGraphDirections.actionGlobalValueFragment(amount)

    public fun actionGlobalAdmFragment(): NavDirections = NavGraphDirections.actionGlobalAdmFragment()

    public fun actionGlobalPpsimulator(): NavDirections = NavGraphDirections.actionGlobalPpsimulator()

    public fun actionDestNotAvailable(message: String): NavDirections =
        NavGraphDirections.actionDestNotAvailable(message)

    /**
     * From here on the actionDest functions take no arguments, so each result depends only on
     * which function is called.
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
