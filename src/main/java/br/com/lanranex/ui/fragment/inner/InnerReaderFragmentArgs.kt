/*
 * Holds the reader step's arguments and moves them to and from a Bundle. Both are required:
 * fromBundle throws when either key is missing, and also when dataReader holds null. showCancel is
 * read as a plain boolean once its key is known to exist.
 */
package br.com.lanranex.ui.fragment.inner

import android.os.Bundle
import androidx.navigation.NavArgs
import br.com.velmeno.payment.model.DisplayMessage
import java.io.Serializable
import kotlin.Boolean
import kotlin.jvm.JvmStatic

public data class InnerReaderFragmentArgs(
  public val showCancel: Boolean,
  public val dataReader: DisplayMessage
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("showCancel", this.showCancel)
    // DisplayMessage is stored as a Serializable, so the cast fails unless it implements
    // Serializable.
    result.putSerializable("dataReader", this.dataReader as Serializable)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): InnerReaderFragmentArgs {
      // The class loader is set so the bundle can rebuild the library's DisplayMessage.
      bundle.setClassLoader(InnerReaderFragmentArgs::class.java.classLoader)
      if (!bundle.containsKey("showCancel")) {
        throw IllegalArgumentException("Required argument \"showCancel\" is missing and does not have an android:defaultValue")
      }
      val __showCancel : Boolean = bundle.getBoolean("showCancel")
      if (!bundle.containsKey("dataReader")) {
        throw IllegalArgumentException("Required argument \"dataReader\" is missing and does not have an android:defaultValue")
      }
      val __dataReader : DisplayMessage = bundle.get("dataReader") as DisplayMessage?
          ?: throw IllegalArgumentException("Argument \"dataReader\" is marked as non-null but was passed a null value.")
      return InnerReaderFragmentArgs(__showCancel, __dataReader)
    }
  }
}
