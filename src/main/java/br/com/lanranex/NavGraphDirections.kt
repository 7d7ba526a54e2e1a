/*
 * Builds the NavDirections for the main graph's actions. Each companion factory returns either an
 * ActionOnlyNavDirections, which carries only an action id, or a private data class that also
 * fills a Bundle. Every argument is written under the name its destination reads it by. Object
 * arguments go in as Parcelable or Serializable, depending on whether their declared class
 * implements Parcelable. Because these are data classes, two directions built with equal arguments
 * compare equal.
 */
package br.com.lanranex

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import br.com.velmeno.core.model.PasswordValidationDestination
import br.com.velmeno.payment.model.CardholderReceipt
import br.com.velmeno.payment.model.DisplayMessage
import br.com.velmeno.payment.model.Receipt
import br.com.talrezo.interfaceautomacao.Personalizacao
import java.io.Serializable
import kotlin.Boolean
import kotlin.Int
import kotlin.String

/**
 * The main graph's global actions (res/xml/nav_graph.xml), in the form Safe Args writes them.
 */
public class NavGraphDirections private constructor() {
  /**
   * Carries a message to the display destination. personalizacao may be null, and
   * isConfigurationPdc defaults to false.
   */
  private data class ActionDisplay(
    public val dataDisplay: DisplayMessage,
    public val personalizacao: Personalizacao?,
    public val isConfigurationPdc: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_display

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The check is made on the declared class, which is fixed at compile time, so every call
      // takes the same branch. DisplayMessage must implement Parcelable or Serializable, or the
      // cast in the else branch throws ClassCastException.
      if (Parcelable::class.java.isAssignableFrom(DisplayMessage::class.java)) {
        result.putParcelable("dataDisplay", this.dataDisplay as Parcelable?)
      } else {
        result.putSerializable("dataDisplay", this.dataDisplay as Serializable?)
      }
      // The nullable cast lets a null personalizacao be stored as a null value under its key
      // instead of failing.
      if (Parcelable::class.java.isAssignableFrom(Personalizacao::class.java)) {
        result.putParcelable("personalizacao", this.personalizacao as Parcelable?)
      } else {
        result.putSerializable("personalizacao", this.personalizacao as Serializable?)
      }
      // Always written, so the destination reads false when the caller kept the default.
      result.putBoolean("isConfigurationPdc", this.isConfigurationPdc)
      return result
    }
  }

  /**
   * Same arguments and bundle layout as ActionDisplay, sent under its own action id. A change to
   * one argument set has to be made in both classes.
   */
  private data class ActionDisplayNoAnimation(
    public val dataDisplay: DisplayMessage,
    public val personalizacao: Personalizacao?,
    public val isConfigurationPdc: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_display_no_animation

    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(DisplayMessage::class.java)) {
        result.putParcelable("dataDisplay", this.dataDisplay as Parcelable?)
      } else {
        result.putSerializable("dataDisplay", this.dataDisplay as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(Personalizacao::class.java)) {
        result.putParcelable("personalizacao", this.personalizacao as Parcelable?)
      } else {
        result.putSerializable("personalizacao", this.personalizacao as Serializable?)
      }
      result.putBoolean("isConfigurationPdc", this.isConfigurationPdc)
      return result
    }
  }

  /**
   * PIN entry arguments: the prompt message, the number of digits as an int, and the amount passed
   * as text rather than a number.
   */
  private data class ActionPin(
    public val message: String,
    public val numberOfDigits: Int,
    public val amount: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_pin

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("message", this.message)
      result.putInt("numberOfDigits", this.numberOfDigits)
      result.putString("amount", this.amount)
      return result
    }
  }

  /**
   * Receipt arguments. receipts is required, messageResult and cardholderReceipt may be null, and
   * isReport defaults to false.
   */
  private data class ActionReceipt(
    public val messageResult: String?,
    public val cardholderReceipt: CardholderReceipt?,
    public val receipts: Receipt,
    public val isReport: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_receipt

    override fun getArguments(): Bundle {
      val result = Bundle()
      // A null messageResult is stored as a null string, so the key is always present.
      result.putString("messageResult", this.messageResult)
      if (Parcelable::class.java.isAssignableFrom(CardholderReceipt::class.java)) {
        result.putParcelable("cardholderReceipt", this.cardholderReceipt as Parcelable?)
      } else {
        result.putSerializable("cardholderReceipt", this.cardholderReceipt as Serializable?)
      }
      // Receipt is declared non-null, yet it goes through the same Parcelable-or-Serializable
      // choice as the nullable arguments.
      if (Parcelable::class.java.isAssignableFrom(Receipt::class.java)) {
        result.putParcelable("receipts", this.receipts as Parcelable?)
      } else {
        result.putSerializable("receipts", this.receipts as Serializable?)
      }
      result.putBoolean("isReport", this.isReport)
      return result
    }
  }

  /**
   * Same argument set and bundle keys as ActionReceipt, routed through a separate action id.
   */
  private data class ActionReceiptAdm(
    public val messageResult: String?,
    public val cardholderReceipt: CardholderReceipt?,
    public val receipts: Receipt,
    public val isReport: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_receipt_adm

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("messageResult", this.messageResult)
      if (Parcelable::class.java.isAssignableFrom(CardholderReceipt::class.java)) {
        result.putParcelable("cardholderReceipt", this.cardholderReceipt as Parcelable?)
      } else {
        result.putSerializable("cardholderReceipt", this.cardholderReceipt as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(Receipt::class.java)) {
        result.putParcelable("receipts", this.receipts as Parcelable?)
      } else {
        result.putSerializable("receipts", this.receipts as Serializable?)
      }
      result.putBoolean("isReport", this.isReport)
      return result
    }
  }

  /**
   * Both flags default to false and are always written, so the home destination can read them
   * without checking whether they are present.
   */
  private data class ActionHome(
    public val isStandaloneSale: Boolean = false,
    public val isNewInstallation: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_home

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("isStandaloneSale", this.isStandaloneSale)
      result.putBoolean("isNewInstallation", this.isNewInstallation)
      return result
    }
  }

  /**
   * Passes a single int result code to the bottom sheet under the key iRet.
   */
  private data class ActionBottomSheet(
    public val iRet: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_bottom_sheet

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("iRet", this.iRet)
      return result
    }
  }

  /**
   * Same iRet key as ActionBottomSheet, plus a required message string.
   */
  private data class ActionSelfTestBottomSheet(
    public val iRet: Int,
    public val message: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_self_test_bottom_sheet

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("iRet", this.iRet)
      result.putString("message", this.message)
      return result
    }
  }

  /**
   * Tells the password check where to lead. ActionPasswordValidationAbout carries the same
   * argument under another action id.
   */
  private data class ActionPasswordValidation(
    public val passwordDestination: PasswordValidationDestination
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_password_validation

    override fun getArguments(): Bundle {
      val result = Bundle()
      // PasswordValidationDestination must implement Parcelable or Serializable for the else
      // branch's cast to succeed.
      if (Parcelable::class.java.isAssignableFrom(PasswordValidationDestination::class.java)) {
        result.putParcelable("passwordDestination", this.passwordDestination as Parcelable?)
      } else {
        result.putSerializable("passwordDestination", this.passwordDestination as Serializable?)
      }
      return result
    }
  }

  private data class ActionPasswordValidationAbout(
    public val passwordDestination: PasswordValidationDestination
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_password_validation_about

    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(PasswordValidationDestination::class.java)) {
        result.putParcelable("passwordDestination", this.passwordDestination as Parcelable?)
      } else {
        result.putSerializable("passwordDestination", this.passwordDestination as Serializable?)
      }
      return result
    }
  }

  /**
   * isLogout defaults to false and is always written.
   */
  private data class ActionToLogout(
    public val isLogout: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_logout

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("isLogout", this.isLogout)
      return result
    }
  }

  /**
   * The amount travels as a string, the same form actionPin uses.
   */
  private data class ActionGlobalValueFragment(
    public val amount: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_value_fragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("amount", this.amount)
      return result
    }
  }

  /**
   * Takes a required message with no default, unlike the hardware-test graph's version of this
   * action.
   */
  private data class ActionDestNotAvailable(
    public val message: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_dest_not_available

    override fun getArguments(): Bundle {
      val result = Bundle()
      // the destination's argument (NotAvailableFragmentArgs) is named component
      result.putString("component", this.message)
      return result
    }
  }

  /**
   * Factories return only the NavDirections interface, and their default arguments match the data
   * classes' defaults.
   */
  public companion object {
    /**
     * For example, actionDisplay(msg, null) gives a bundle with dataDisplay set, personalizacao
     * null and isConfigurationPdc false.
     */
    public fun actionDisplay(dataDisplay: DisplayMessage, personalizacao: Personalizacao?, isConfigurationPdc: Boolean = false): NavDirections = ActionDisplay(dataDisplay, personalizacao, isConfigurationPdc)

    public fun actionDisplayNoAnimation(dataDisplay: DisplayMessage, personalizacao: Personalizacao?, isConfigurationPdc: Boolean = false): NavDirections = ActionDisplayNoAnimation(dataDisplay, personalizacao, isConfigurationPdc)

    public fun actionPin(message: String, numberOfDigits: Int, amount: String): NavDirections = ActionPin(message, numberOfDigits, amount)

    public fun actionReceipt(messageResult: String?, cardholderReceipt: CardholderReceipt?, receipts: Receipt, isReport: Boolean = false): NavDirections = ActionReceipt(messageResult, cardholderReceipt, receipts, isReport)

    public fun actionReceiptAdm(messageResult: String?, cardholderReceipt: CardholderReceipt?, receipts: Receipt, isReport: Boolean = false): NavDirections = ActionReceiptAdm(messageResult, cardholderReceipt, receipts, isReport)

    /**
     * With no arguments, actionHome() yields a bundle where both flags are false.
     */
    public fun actionHome(isStandaloneSale: Boolean = false, isNewInstallation: Boolean = false): NavDirections = ActionHome(isStandaloneSale, isNewInstallation)

    /**
     * Argument-free actions reuse ActionOnlyNavDirections, whose bundle is empty.
     */
    public fun actionPinpad(): NavDirections = ActionOnlyNavDirections(R.id.action_pinpad)

    /**
     * The int is passed through unchanged, so the bottom sheet decides what each iRet value shows.
     */
    public fun actionBottomSheet(iRet: Int): NavDirections = ActionBottomSheet(iRet)

    public fun actionSelfTestBottomSheet(iRet: Int, message: String): NavDirections = ActionSelfTestBottomSheet(iRet, message)

    public fun actionPasswordValidation(passwordDestination: PasswordValidationDestination): NavDirections = ActionPasswordValidation(passwordDestination)

    public fun actionPasswordValidationAbout(passwordDestination: PasswordValidationDestination): NavDirections = ActionPasswordValidationAbout(passwordDestination)

    public fun actionPairing(): NavDirections = ActionOnlyNavDirections(R.id.action_pairing)

    public fun actionAbout(): NavDirections = ActionOnlyNavDirections(R.id.action_about)

    public fun actionHelp(): NavDirections = ActionOnlyNavDirections(R.id.action_help)

    public fun actionApp(): NavDirections = ActionOnlyNavDirections(R.id.action_app)

    public fun actionReports(): NavDirections = ActionOnlyNavDirections(R.id.action_reports)

    public fun actionCpPrints(): NavDirections = ActionOnlyNavDirections(R.id.action_cp_prints)

    public fun actionToLogout(isLogout: Boolean = false): NavDirections = ActionToLogout(isLogout)

    public fun actionGlobalFragmentMeetC6Portal(): NavDirections = ActionOnlyNavDirections(R.id.action_global_fragment_meet_c6_portal)

    public fun actionGlobalValueFragment(amount: String): NavDirections = ActionGlobalValueFragment(amount)

    public fun actionGlobalAdmFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_adm_fragment)

    public fun actionGlobalPpsimulator(): NavDirections = ActionOnlyNavDirections(R.id.action_global_ppsimulator)

    public fun actionHardwareTests(): NavDirections = ActionOnlyNavDirections(R.id.action_hardware_tests)

    /**
     * The text must be supplied here. Whatever is passed reaches the destination under the key
     * component.
     */
    public fun actionDestNotAvailable(message: String): NavDirections = ActionDestNotAvailable(message)

    public fun actionDestInfo(): NavDirections = ActionOnlyNavDirections(R.id.action_dest_info)

    public fun actionDestNetwork(): NavDirections = ActionOnlyNavDirections(R.id.action_dest_network)

    public fun actionDestScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_dest_screen)

    public fun actionDestTouch(): NavDirections = ActionOnlyNavDirections(R.id.action_dest_touch)

    /**
     * Uses the same action id as InnerHardwareTestNavGraphDirections.actionDestKeybuttons, so both
     * factories produce equal directions.
     */
    public fun actionDestKeybuttons(): NavDirections = ActionOnlyNavDirections(R.id.action_dest_keybuttons)

    public fun actionDestPrinter(): NavDirections = ActionOnlyNavDirections(R.id.action_dest_printer)

    public fun actionDestMagstripe(): NavDirections = ActionOnlyNavDirections(R.id.action_dest_magstripe)

    public fun actionDestCtls(): NavDirections = ActionOnlyNavDirections(R.id.action_dest_ctls)

    public fun actionDestIcc(): NavDirections = ActionOnlyNavDirections(R.id.action_dest_icc)

    /**
     * Argument-free like the other hardware-test entries listed above it.
     */
    public fun actionToConfig(): NavDirections = ActionOnlyNavDirections(R.id.action_to_config)
  }
}
