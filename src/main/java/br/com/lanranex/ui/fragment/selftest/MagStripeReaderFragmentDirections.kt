/*
 * Supplies the navigation actions available from the self-test magnetic-stripe reader screen, and
 * each function delegates straight to NavGraphDirections. The parameter lists, nullability and
 * defaults match the other two directions classes in this package line for line. A caller
 * therefore gets the same NavDirections whichever of these classes it uses for a given action. No
 * state is shared and no ordering between calls matters. Any change to a graph action's signature
 * must be mirrored here along with the other two classes.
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
 * The companion object holds every function, and the private constructor prevents instances.
 */
class MagStripeReaderFragmentDirections private constructor() {
  companion object {
    /**
     * A null personalizacao is accepted and forwarded, and the returned NavDirections carries
     * whatever the graph builder puts into it.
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
     * numberOfDigits is an Int forwarded unchecked, so zero or negative values reach the graph
     * action unchanged.
     */
    public fun actionPin(
      message: String,
      numberOfDigits: Int,
      amount: String,
    ): NavDirections = NavGraphDirections.actionPin(message, numberOfDigits, amount)

    /**
     * For example, actionReceipt(null, null, receipt) becomes
     * NavGraphDirections.actionReceipt(null, null, receipt, false), since isReport defaults to
     * false.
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
     * Omitted flags become false; for example, actionHome(true) forwards (true, false).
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
     * With no argument, isLogout is false.
     */
    public fun actionToLogout(isLogout: Boolean = false): NavDirections = NavGraphDirections.actionToLogout(isLogout)

    public fun actionGlobalFragmentMeetC6Portal(): NavDirections =
        NavGraphDirections.actionGlobalFragmentMeetC6Portal()

    public fun actionGlobalValueFragment(amount: String): NavDirections =
        NavGraphDirections.actionGlobalValueFragment(amount)

    public fun actionGlobalAdmFragment(): NavDirections = NavGraphDirections.actionGlobalAdmFragment()

    public fun actionGlobalPpsimulator(): NavDirections = NavGraphDirections.actionGlobalPpsimulator()

    /**
     * The message string is required and non-null.
     */
    public fun actionDestNotAvailable(message: String): NavDirections =
        NavGraphDirections.actionDestNotAvailable(message)

    public fun actionDestInfo(): NavDirections = NavGraphDirections.actionDestInfo()

    public fun actionDestNetwork(): NavDirections = NavGraphDirections.actionDestNetwork()

    public fun actionDestScreen(): NavDirections = NavGraphDirections.actionDestScreen()

    public fun actionDestTouch(): NavDirections = NavGraphDirections.actionDestTouch()

    public fun actionDestKeybuttons(): NavDirections = NavGraphDirections.actionDestKeybuttons()

    public fun actionDestPrinter(): NavDirections = NavGraphDirections.actionDestPrinter()

    public fun actionDestMagstripe(): NavDirections = NavGraphDirections.actionDestMagstripe()

    public fun actionDestCtls(): NavDirections = NavGraphDirections.actionDestCtls()

    public fun actionDestIcc(): NavDirections = NavGraphDirections.actionDestIcc()

    /**
     * Like the other argument-free actions, this just returns the graph's directions for the
     * config action.
     */
    public fun actionToConfig(): NavDirections = NavGraphDirections.actionToConfig()
  }
}
