/*
 * Each range pairs a label resource with an inclusive start minute and end minute. A range ends
 * one minute before the next begins, as 0659 before 0700, so the ranges do not overlap. value
 * returns the pair as start, then end.
 */
package br.com.lanranex.ui.fragment.report

import androidx.annotation.StringRes
import br.com.lanranex.R

/** The report time ranges, each a start and an end in the library's "HHmm" form. */
enum class PeriodTime(@StringRes private val text: Int, private val start: String, private val end: String) {
    HOUR_ALL_DAY(R.string.period_time_all_day, "0000", "2359"),
    HOUR_00_TO_07(R.string.period_time_00_07, "0000", "0659"),
    HOUR_07_TO_12(R.string.period_time_07_12, "0700", "1159"),
    HOUR_12_TO_18(R.string.period_time_12_18, "1200", "1759"),
    HOUR_18_TO_24(R.string.period_time_18_24, "1800", "2359");

    @StringRes
    fun text(): Int = text

    fun value(): Pair<String, String> = start to end
}
