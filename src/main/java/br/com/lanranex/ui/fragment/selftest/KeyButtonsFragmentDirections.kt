/*
 * Gives the self-test key-buttons screen the same set of navigation actions that the info screen's
 * directions class offers, each one a single delegation to NavGraphDirections. Every function
 * returns whatever NavDirections the graph-level builder creates, so action ids and argument
 * bundles are decided there and not here. The class holds no state, needs no setup and can be
 * called in any order. Default values for the Boolean flags are declared again here, so changing a
 * default on the graph side does not change what callers of this class get.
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
 * Because the constructor is private, every use goes through the companion object's functions.
 */
class KeyButtonsFragmentDirections private constructor() {
  companion object {
    public fun actionDisplay(
      dataDisplay: DisplayMessage,
      personalizacao: Personalizacao?,
      isConfigurationPdc: Boolean = false,
    ): NavDirections = NavGraphDirections.actionDisplay(dataDisplay, personalizacao,
        isConfigurationPdc)

    /**
     * This takes the same arguments and defaults as actionDisplay and differs only in which graph
     * action it forwards to.
     */
    public fun actionDisplayNoAnimation(
      dataDisplay: DisplayMessage,
      personalizacao: Personalizacao?,
      isConfigurationPdc: Boolean = false,
    ): NavDirections = NavGraphDirections.actionDisplayNoAnimation(dataDisplay, personalizacao,
        isConfigurationPdc)

    public fun actionPin(
      message: String,
      numberOfDigits: Int,
      amount: String,
    ): NavDirections = NavGraphDirections.actionPin(message, numberOfDigits, amount)

    public fun actionReceipt(
      messageResult: String?,
      cardholderReceipt: CardholderReceipt?,
      receipts: Receipt,
      isReport: Boolean = false,
    ): NavDirections = NavGraphDirections.actionReceipt(messageResult, cardholderReceipt, receipts,
        isReport)

    /**
     * This has the same parameter list as actionReceipt, including isReport defaulting to false,
     * but it delegates to NavGraphDirections.actionReceiptAdm instead.
     */
    public fun actionReceiptAdm(
      messageResult: String?,
      cardholderReceipt: CardholderReceipt?,
      receipts: Receipt,
      isReport: Boolean = false,
    ): NavDirections = NavGraphDirections.actionReceiptAdm(messageResult, cardholderReceipt,
        receipts, isReport)

    public fun actionHome(isStandaloneSale: Boolean = false, isNewInstallation: Boolean = false):
        NavDirections = NavGraphDirections.actionHome(isStandaloneSale, isNewInstallation)

    public fun actionPinpad(): NavDirections = NavGraphDirections.actionPinpad()

    /**
     * The iRet integer is forwarded untouched, and no value is rejected here.
     */
    public fun actionBottomSheet(iRet: Int): NavDirections = NavGraphDirections.actionBottomSheet(iRet)

    /**
     * Both iRet and message are required, and message cannot be null.
     */
    public fun actionSelfTestBottomSheet(iRet: Int, message: String): NavDirections =
        NavGraphDirections.actionSelfTestBottomSheet(iRet, message)

    /**
     * passwordDestination is non-null and is passed on as the single argument;
     * actionPasswordValidationAbout below has the same shape but targets a different graph action.
     */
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

    public fun actionToLogout(isLogout: Boolean = false): NavDirections = NavGraphDirections.actionToLogout(isLogout)

    public fun actionGlobalFragmentMeetC6Portal(): NavDirections =
        NavGraphDirections.actionGlobalFragmentMeetC6Portal()

    /**
     * amount is carried as a String and forwarded as is, with no parsing or formatting done here.
     */
    public fun actionGlobalValueFragment(amount: String): NavDirections =
        NavGraphDirections.actionGlobalValueFragment(amount)

    public fun actionGlobalAdmFragment(): NavDirections = NavGraphDirections.actionGlobalAdmFragment()

    public fun actionGlobalPpsimulator(): NavDirections = NavGraphDirections.actionGlobalPpsimulator()

    /**
     * This is the only Dest action that takes an argument; every other actionDest function needs
     * none.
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

    public fun actionToConfig(): NavDirections = NavGraphDirections.actionToConfig()
  }
}
