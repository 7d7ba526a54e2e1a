/*
 * Holds the receipt screen's navigation arguments, moving them to and from a Bundle. toBundle
 * writes all four values. fromBundle insists that the three keys without a default are present and
 * that receipts is non-null, and it falls back to false for isReport.
 */
package br.com.lanranex.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import br.com.velmeno.payment.model.CardholderReceipt
import br.com.velmeno.payment.model.Receipt
import java.io.Serializable
import kotlin.Boolean
import kotlin.String
import kotlin.jvm.JvmStatic

public data class ReceiptFragmentArgs(
  public val messageResult: String?,
  public val cardholderReceipt: CardholderReceipt?,
  public val receipts: Receipt,
  public val isReport: Boolean = false
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("messageResult", this.messageResult)
    result.putSerializable("cardholderReceipt", this.cardholderReceipt as Serializable?)
    // The check runs on Receipt's class, so every receipt goes under one storage form: parcelable
    // when the class implements Parcelable, serializable otherwise.
    if (Parcelable::class.java.isAssignableFrom(Receipt::class.java)) {
      result.putParcelable("receipts", this.receipts as Parcelable)
    } else {
      result.putSerializable("receipts", this.receipts as Serializable)
    }
    result.putBoolean("isReport", this.isReport)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ReceiptFragmentArgs {
      // Setting the class loader lets the bundle rebuild the library's receipt classes when it
      // reads them.
      bundle.setClassLoader(ReceiptFragmentArgs::class.java.classLoader)
      // The key must exist even though its value may be null; a missing key throws, while a stored
      // null passes.
      if (!bundle.containsKey("messageResult")) {
        throw IllegalArgumentException("Required argument \"messageResult\" is missing and does not have an android:defaultValue")
      }
      val __messageResult : String? = bundle.getString("messageResult")
      if (!bundle.containsKey("cardholderReceipt")) {
        throw IllegalArgumentException("Required argument \"cardholderReceipt\" is missing and does not have an android:defaultValue")
      }
      val __cardholderReceipt : CardholderReceipt? = bundle.get("cardholderReceipt") as CardholderReceipt?
      if (!bundle.containsKey("receipts")) {
        throw IllegalArgumentException("Required argument \"receipts\" is missing and does not have an android:defaultValue")
      }
      // Here both a missing key and a stored null throw, since receipts cannot be null.
      val __receipts : Receipt = bundle.get("receipts") as Receipt?
          ?: throw IllegalArgumentException("Argument \"receipts\" is marked as non-null but was passed a null value.")
      // isReport is the only argument that may be left out of the bundle.
      val __isReport : Boolean = if (bundle.containsKey("isReport")) bundle.getBoolean("isReport") else false
      return ReceiptFragmentArgs(__messageResult, __cardholderReceipt, __receipts, __isReport)
    }
  }
}
