/*
 * Holds the results and receipts of a finished transaction. In Receipt the bitmaps and print
 * intents are transient, so Java serialization leaves them out and they come back null, while the
 * text receipts survive.
 */
package br.com.velmeno.payment.model

import android.graphics.Bitmap
import br.com.velmeno.controlpay.model.ControlPayIntencaoImpressao
import java.io.Serializable

/**
 * The receipts of a transaction, one line a string; the graphic forms when the library has them; or
 * the ControlPay print intents to print again.
 */
data class Receipt(
    val fullReceipt: List<String>? = null,
    val merchantReceipt: List<String>? = null,
    val cardholderReceipt: List<String>? = null,
    @Transient val merchantGraphicReceipt: Bitmap? = null,
    @Transient val cardholderGraphicReceipts: Bitmap? = null,
    @Transient val intentions: ArrayList<ControlPayIntencaoImpressao>? = null,
) : Serializable

/**
 * Holds only the cardholder copy, as lines of text.
 */
data class CardholderReceipt(val receipt: List<String>) : Serializable

/** The end of a transaction; operation is the library's operation code as text. */
data class TransactionResult(
    val iRet: Int,
    val message: String?,
    val requiresConfirmation: Boolean,
    val operation: String = "",
    val receipts: Receipt? = null,
    val cardholderReceipt: CardholderReceipt? = null,
) {
    /**
     * True whenever a Receipt object is present, even one whose every list is null.
     */
    fun hasReceipt() = receipts != null
}
