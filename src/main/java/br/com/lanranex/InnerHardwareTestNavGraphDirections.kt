/*
 * Navigation directions for the hardware-test graph. Each companion factory returns a
 * NavDirections that pairs an action id with the Bundle its destination reads. Argument-free
 * actions use ActionOnlyNavDirections. The others are private data classes whose getArguments
 * writes each argument under its name. Enum arguments go through putEnum, which chooses Parcelable
 * or Serializable storage from the value's runtime class.
 */
package br.com.lanranex

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import br.com.velmeno.features.model.TestsManager
import java.io.Serializable
import kotlin.Int
import kotlin.String

public class InnerHardwareTestNavGraphDirections private constructor() {
  /**
   * component defaults to the empty string, so the key is always present in the bundle.
   */
  private data class ActionDestNotAvailable(
    public val component: String = ""
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_dest_not_available

    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("component", this.component)
      return result
    }
  }

  /**
   * Stores the chosen test enum under the key test.
   */
  private data class ActionDestInterfaceTest(
    public val test: TestsManager.Tests
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_dest_interface_test

    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putEnum("test", this.test)
      return result
    }
  }

  /**
   * Stores the card reader event enum under cardReaderEvent.
   */
  private data class ActionDestCardReaderTest(
    public val cardReaderEvent: TestsManager.CardReaderEvent
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_dest_card_reader_test

    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putEnum("cardReaderEvent", this.cardReaderEvent)
      return result
    }
  }

  /**
   * valueInfo may be null. putString accepts null, so the key is then present with a null value.
   */
  private data class ActionDestDeviceTestStatus(
    public val test: TestsManager.Tests,
    public val valueInfo: String?
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_dest_device_test_status

    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putEnum("test", this.test)
      result.putString("valueInfo", this.valueInfo)
      return result
    }
  }

  public companion object {
    /**
     * Every enum is Serializable, so the else branch always succeeds. An enum that also implements
     * Parcelable is stored as a Parcelable instead.
     */
    private fun Bundle.putEnum(key: String, value: Enum<*>) {
      if (Parcelable::class.java.isAssignableFrom(value.javaClass)) {
        putParcelable(key, value as Parcelable)
      } else {
        putSerializable(key, value as Serializable)
      }
    }

    /**
     * With no argument, the destination receives an empty component string rather than a missing
     * key.
     */
    public fun actionDestNotAvailable(component: String = ""): NavDirections =
        ActionDestNotAvailable(component)

    public fun actionDestInterfaceTest(test: TestsManager.Tests): NavDirections =
        ActionDestInterfaceTest(test)

    /**
     * The two keybutton actions carry no arguments and differ only in action id.
     */
    public fun actionDestKeybuttons(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dest_keybuttons)

    public fun actionDestKeybuttonsPhysical(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dest_keybuttons_physical)

    /**
     * The event is stored through putEnum under cardReaderEvent.
     */
    public fun actionDestCardReaderTest(cardReaderEvent: TestsManager.CardReaderEvent): NavDirections =
        ActionDestCardReaderTest(cardReaderEvent)

    /**
     * Both arguments are required at the call, but valueInfo may be passed as null.
     */
    public fun actionDestDeviceTestStatus(test: TestsManager.Tests, valueInfo: String?): NavDirections =
        ActionDestDeviceTestStatus(test, valueInfo)
  }
}
