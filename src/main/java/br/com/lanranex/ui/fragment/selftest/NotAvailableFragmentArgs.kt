/*
 * Navigation argument naming the missing component; it is optional and defaults to the empty
 * string.
 */
package br.com.lanranex.ui.fragment.selftest

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.String
import kotlin.jvm.JvmStatic

public data class NotAvailableFragmentArgs(
  public val component: String = ""
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("component", this.component)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): NotAvailableFragmentArgs {
      bundle.setClassLoader(NotAvailableFragmentArgs::class.java.classLoader)
      val __component : String?
      if (bundle.containsKey("component")) {
        __component = bundle.getString("component")
        if (__component == null) {
          throw IllegalArgumentException("Argument \"component\" is marked as non-null but was passed a null value.")
        }
      } else {
        __component = ""
      }
      return NotAvailableFragmentArgs(__component)
    }
  }
}
