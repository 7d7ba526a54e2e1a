/*
 * Each call reads the clock again and steps back daysAgo days with Calendar.add, which carries
 * across month and year boundaries. format applies the pattern to that day.
 */
package br.com.lanranex.ui.fragment.report

import br.com.lanranex.LocalDate
import java.util.Calendar

/** The report date shortcuts: today and yesterday, counted from the terminal's clock. */
enum class PeriodDate(private val daysAgo: Int) {
    TODAY(0),
    YESTERDAY(1);

    fun date(): LocalDate =
        LocalDate.of(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -daysAgo) })

    fun format(pattern: String): String = date().format(pattern)
}
