/*
 * Navigation arguments of the result sheet: the status index and its message, both required.
 * fromBundle checks the index key explicitly, because getInt would return 0 for a missing key, and
 * it rejects a null message.
 */
package br.com.lanranex.ui.fragment.selftest

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.Int
import kotlin.String
import kotlin.jvm.JvmStatic

public data class SelfTestBottomSheetFragmentArgs(
  public val iRet: Int,
  public val message: String
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("iRet", this.iRet)
    result.putString("message", this.message)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SelfTestBottomSheetFragmentArgs {
      bundle.setClassLoader(SelfTestBottomSheetFragmentArgs::class.java.classLoader)
      if (!bundle.containsKey("iRet")) {
        throw IllegalArgumentException("Required argument \"iRet\" is missing and does not have an android:defaultValue")
      }
      val __iRet = bundle.getInt("iRet")
      if (!bundle.containsKey("message")) {
        throw IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue")
      }
      val __message = bundle.getString("message")
      if (__message == null) {
        throw IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.")
      }
      return SelfTestBottomSheetFragmentArgs(__iRet, __message)
    }
  }
}
