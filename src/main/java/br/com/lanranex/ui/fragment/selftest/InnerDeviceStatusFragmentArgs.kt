/*
 * Navigation arguments of the device status screen: a required test enum and an extra line of text
 * that may be null. toBundle writes both. fromBundle rebuilds them and rejects a bundle that lacks
 * either key or holds a null test.
 */
package br.com.lanranex.ui.fragment.selftest

import android.os.Bundle
import androidx.navigation.NavArgs
import br.com.velmeno.features.model.TestsManager
import java.io.Serializable
import kotlin.String
import kotlin.jvm.JvmStatic

public data class InnerDeviceStatusFragmentArgs(
  public val test: TestsManager.Tests,
  public val valueInfo: String?
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putSerializable("test", this.test as Serializable)
    result.putString("valueInfo", this.valueInfo)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): InnerDeviceStatusFragmentArgs {
      bundle.setClassLoader(InnerDeviceStatusFragmentArgs::class.java.classLoader)
      if (!bundle.containsKey("test")) {
        throw IllegalArgumentException("Required argument \"test\" is missing and does not have an android:defaultValue")
      }
      val __test = bundle.getSerializable("test") as TestsManager.Tests?
      if (__test == null) {
        throw IllegalArgumentException("Argument \"test\" is marked as non-null but was passed a null value.")
      }
      // The key itself is required even though its value may be null, so callers must always put
      // valueInfo, passing null when there is no extra line.
      if (!bundle.containsKey("valueInfo")) {
        throw IllegalArgumentException("Required argument \"valueInfo\" is missing and does not have an android:defaultValue")
      }
      val __valueInfo = bundle.getString("valueInfo")
      return InnerDeviceStatusFragmentArgs(__test, __valueInfo)
    }
  }
}
