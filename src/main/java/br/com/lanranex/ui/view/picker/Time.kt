/*
 * Holds a range-checked hour and minute, printed as "HH:mm" or "HHmm" and ordered by hour, then
 * minute.
 */
package br.com.lanranex.ui.view.picker

import java.io.Serializable

/** A time of day as the pickers show it ("HH:mm"); toRawString gives the library's "HHmm". */
data class Time(val hour: Int, val minute: Int) : Serializable, Comparable<Time> {

    init {
        require(hour in 0..23 && minute in 0..59) { "invalid time $hour:$minute" }
    }

    fun toRawString() = "%02d%02d".format(hour, minute)

    override fun toString() = "%02d:%02d".format(hour, minute)

    override fun compareTo(other: Time) = compareValuesBy(this, other, Time::hour, Time::minute)

    companion object {
        fun parse(text: String): Time {
            // Only the first two parts count, and each is trimmed: "7:5:30" gives 07:05, while "7"
            // throws because there is no second part.
            val (hour, minute) = text.split(":").map { it.trim().toInt() }
            return Time(hour, minute)
        }
    }
}
