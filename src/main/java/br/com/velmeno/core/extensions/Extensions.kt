/*
 * Helpers for drawing receipt text as a bitmap and for showing amounts in reais. formatValue drops
 * non-digits and treats an empty remainder as zero, so "-12,5" becomes 125 cents, shown as R$
 * 1,25.
 */
package br.com.velmeno.core.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

private const val RECEIPT_WIDTH = 384

/** Receipt text drawn on a white bitmap of the printer's width, one line of monospace text a row. */
fun String.convertBitmap(context: Context? = null): Bitmap {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textSize = 20f
        typeface = Typeface.MONOSPACE
    }
    val lines = split("\n")
    // The font spacing is rounded to the nearest pixel; for example, 23.6 becomes 24.
    val lineHeight = (paint.fontSpacing + 0.5f).toInt()
    // The height is the number of rows times the line height, so three lines at 24 px give 72 px;
    // text wider than 384 px is cut off at the edge.
    val bitmap = Bitmap.createBitmap(RECEIPT_WIDTH, maxOf(1, lines.size) * lineHeight, Bitmap.Config.ARGB_8888)
    bitmap.eraseColor(Color.WHITE)
    val canvas = Canvas(bitmap)
    // Each baseline sits one descent above the bottom of its row, so descenders stay inside that
    // row.
    lines.forEachIndexed { i, line -> canvas.drawText(line, 0f, (i + 1) * lineHeight - paint.descent(), paint) }
    return bitmap
}

/** Cents ("1234") as a Brazilian amount ("R$ 12,34"). */
fun String.formatValue(): String =
    NumberFormat.getCurrencyInstance(Locale("pt", "BR"))
        .format(BigDecimal(filter { it.isDigit() }.ifEmpty { "0" }).movePointLeft(2))

/** The zero amount shown before anything is typed. */
fun String.valueDefault(): String = "0".formatValue()
