/*
 * Day, month and year value that converts to and from Calendar and text. toCalendar clears the
 * calendar before setting the date, so all time fields are zero. The month is shifted between this
 * class's 1-based value and Calendar's 0-based field. parse reads text strictly in PATTERN and
 * throws on anything it cannot read.
 */
package br.com.lanranex

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A calendar day as the report screens show it ("dd/MM/yyyy"), formatted on demand in the pattern
 * a report parameter needs (for example "ddMMyy").
 */
data class LocalDate(val day: Int, val month: Int, val year: Int) : Serializable {

    /**
     * clear() drops the current time so that only the date remains. Month 3 here becomes Calendar
     * month 2.
     */
    fun toCalendar(): Calendar = Calendar.getInstance().apply {
        clear()
        set(year, month - 1, day)
    }

    /**
     * A new SimpleDateFormat is made on each call, so no formatter is shared between threads.
     */
    fun format(pattern: String = PATTERN): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(toCalendar().time)

    override fun toString() = format()

    companion object {
        const val PATTERN = "dd/MM/yyyy"

        fun parse(text: CharSequence?): LocalDate {
            // Non-lenient, so a day such as 31/02 throws ParseException instead of rolling over.
            // Null text becomes the string "null" and also fails to parse.
            val format = SimpleDateFormat(PATTERN, Locale.getDefault()).apply { isLenient = false }
            return of(Calendar.getInstance().apply { time = format.parse(text.toString())!! })
        }

        // Adds 1 to Calendar's 0-based month, which undoes the shift toCalendar makes.
        fun of(calendar: Calendar) = LocalDate(
            calendar.get(Calendar.DAY_OF_MONTH),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.YEAR)
        )
    }
}

/** The calendar's day in the screens' date form. */
fun Calendar.format(): String = LocalDate.of(this).format()
