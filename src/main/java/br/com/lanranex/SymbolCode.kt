/*
 * Encodes a text string as a square QR code and returns it as a black-and-white ARGB bitmap. ZXing
 * builds the bit matrix, with a one-module margin, and this method copies it into pixels.
 */
package br.com.lanranex

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/** Symbols drawn on screen: the QR code a wallet payment shows. */
object SymbolCode {
    fun generateQRCode(content: String, size: Int = 400): Bitmap {
        val matrix = QRCodeWriter().encode(
            content, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.MARGIN to 1)
        )
        // The pixel array is filled row by row: column is i % size and row is i / size, so with
        // size 400, i = 401 reads matrix[1, 1].
        val pixels = IntArray(size * size) { i ->
            if (matrix[i % size, i / size]) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }
}
