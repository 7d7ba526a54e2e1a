/*
 * Provides the one move out of the receipt screen, to the number-confirmation screen. The phone
 * number goes into the Bundle under "phoneNumber", the key that destination reads.
 */
package br.com.lanranex.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import br.com.lanranex.R
import kotlin.Int
import kotlin.String

public class ReceiptFragmentDirections private constructor() {
  private data class ActionReceiptFragmentToConfirmNumberFragment(
    public val phoneNumber: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_receiptFragment_to_confirmNumberFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("phoneNumber", this.phoneNumber)
      return result
    }
  }

  public companion object {
    public fun actionReceiptFragmentToConfirmNumberFragment(phoneNumber: String): NavDirections =
        ActionReceiptFragmentToConfirmNumberFragment(phoneNumber)
  }
}
