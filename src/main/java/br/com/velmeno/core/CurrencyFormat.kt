package br.com.velmeno.core

import java.math.BigDecimal

/** Amounts as the payment flow keeps them: digits in cents, such as "1234" for R$ 12,34. */
object CurrencyFormat {
    /** Cents from a formatted amount ("R$ 12,34" or "12.34" gives "1234"). */
    fun rawCurrency(value: String?): String = value.orEmpty().filter { it.isDigit() }.trimStart('0').ifEmpty { "0" }

    /** Reais from cents ("1234" gives 12.34). */
    fun rawParse(value: String): Double = BigDecimal(rawCurrency(value)).movePointLeft(2).toDouble()

    /** Cents from reais (12.34 gives "1234"). */
    fun rawParse(value: Double): String = BigDecimal.valueOf(value).movePointRight(2).setScale(0, java.math.RoundingMode.HALF_UP).toPlainString()
}
