/*
 * Builds the NavDirections this report screen uses to open its date and time pickers. Each private
 * data class carries the action id and writes its fields into a Bundle under keys the picker
 * destinations read. Callers only ever see the companion's factory methods.
 */
package br.com.lanranex.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import br.com.lanranex.LocalDate
import br.com.lanranex.R
import java.io.Serializable
import kotlin.Int
import kotlin.String

public class PrintReportsFragmentDirections private constructor() {
  private data class ToDatePicker(
    public val date: LocalDate?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_date_picker

    override fun getArguments(): Bundle {
      val result = Bundle()
      // A null date is stored as null, so the picker gets no preset.
      result.putSerializable("date", this.date as Serializable?)
      return result
    }
  }

  private data class ToTimePicker(
    public val time: String,
    public val minTime: String?,
    public val maxTime: String?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_time_picker

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("time", this.time)
      // A null minTime or maxTime is stored as null, meaning that side of the range has no bound.
      result.putString("minTime", this.minTime)
      result.putString("maxTime", this.maxTime)
      return result
    }
  }

  public companion object {
    public fun toDatePicker(date: LocalDate?): NavDirections = ToDatePicker(date)

    public fun toTimePicker(time: String, minTime: String?, maxTime: String?): NavDirections =
        ToTimePicker(time, minTime, maxTime)
  }
}
