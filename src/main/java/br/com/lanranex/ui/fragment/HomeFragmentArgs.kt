/*
 * Carries HomeFragment's two navigation flags: toBundle and fromBundle use the same keys and are
 * inverses, and a missing key reads as false, so an empty bundle yields HomeFragmentArgs(false,
 * false), matching the constructor defaults.
 */
package br.com.lanranex.ui.fragment

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.Boolean
import kotlin.jvm.JvmStatic

public data class HomeFragmentArgs(
  public val isStandaloneSale: Boolean = false,
  public val isNewInstallation: Boolean = false
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isStandaloneSale", this.isStandaloneSale)
    result.putBoolean("isNewInstallation", this.isNewInstallation)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): HomeFragmentArgs {
      bundle.setClassLoader(HomeFragmentArgs::class.java.classLoader)
      val __isStandaloneSale : Boolean
      // containsKey separates an absent key from a stored value; an absent key falls back to
      // false, the same default the constructor uses.
      if (bundle.containsKey("isStandaloneSale")) {
        __isStandaloneSale = bundle.getBoolean("isStandaloneSale")
      } else {
        __isStandaloneSale = false
      }
      val __isNewInstallation : Boolean
      if (bundle.containsKey("isNewInstallation")) {
        __isNewInstallation = bundle.getBoolean("isNewInstallation")
      } else {
        __isNewInstallation = false
      }
      return HomeFragmentArgs(__isStandaloneSale, __isNewInstallation)
    }
  }
}
