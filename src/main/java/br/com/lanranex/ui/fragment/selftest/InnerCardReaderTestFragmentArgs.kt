/*
 * Carries the card reader event that chooses which card test runs, as a navigation argument.
 * toBundle stores it as a Serializable under "cardReaderEvent", and fromBundle reads it back,
 * requiring both the key and a non-null value.
 */
package br.com.lanranex.ui.fragment.selftest

import android.os.Bundle
import androidx.navigation.NavArgs
import br.com.velmeno.features.model.TestsManager
import java.io.Serializable
import kotlin.jvm.JvmStatic

public data class InnerCardReaderTestFragmentArgs(
  public val cardReaderEvent: TestsManager.CardReaderEvent
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putSerializable("cardReaderEvent", this.cardReaderEvent as Serializable)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): InnerCardReaderTestFragmentArgs {
      // The enum comes back through Java serialization, so the bundle needs this class's loader to
      // resolve the enum's class.
      bundle.setClassLoader(InnerCardReaderTestFragmentArgs::class.java.classLoader)
      if (!bundle.containsKey("cardReaderEvent")) {
        throw IllegalArgumentException("Required argument \"cardReaderEvent\" is missing and does not have an android:defaultValue")
      }
      val __cardReaderEvent = bundle.getSerializable("cardReaderEvent") as TestsManager.CardReaderEvent?
      if (__cardReaderEvent == null) {
        throw IllegalArgumentException("Argument \"cardReaderEvent\" is marked as non-null but was passed a null value.")
      }
      return InnerCardReaderTestFragmentArgs(__cardReaderEvent)
    }
  }
}
