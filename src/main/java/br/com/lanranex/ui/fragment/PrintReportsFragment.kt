/*
 * Builds a detailed sales report request from two radio groups and up to three text fields. Each
 * group change shows or hides its fields, clears them and re-runs validate, which enables the
 * print button only when every chosen option has its fields filled. Tapping a field opens a date
 * or time picker whose answer comes back as a fragment result. Print disables itself and sends an
 * RPTDETAIL transaction whose period comes from reportParams.
 */
package br.com.lanranex.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import br.com.lanranex.LocalDate
import br.com.lanranex.R
import br.com.lanranex.format
import br.com.lanranex.ui.fragment.report.DatePickerFragment
import br.com.lanranex.ui.fragment.report.PeriodDate
import br.com.lanranex.ui.fragment.report.PeriodTime
import br.com.lanranex.ui.fragment.report.TimePickerFragment
import br.com.lanranex.ui.view.picker.Time
import br.com.velmeno.payment.model.PGWTransactionModel
import br.com.velmeno.payment.pwdata.PWINFO
import br.com.velmeno.payment.pwdata.PWOPER
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar

/**
 * The sales report: a day (today, yesterday or a chosen date) and a time range (all day or chosen
 * start and end), then the detailed report is asked of the library for that period.
 */
@AndroidEntryPoint
class PrintReportsFragment : Hilt_PrintReportsFragment(R.layout.fragment_print_reports) {

    /**
     * These views are looked up in onViewCreated, and every listener and helper below reads them
     * only after that.
     */
    private lateinit var dateGroup: RadioGroup
    private lateinit var timeGroup: RadioGroup
    private lateinit var date: EditText
    private lateinit var timeStart: EditText
    private lateinit var timeEnd: EditText
    private lateinit var print: Button

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dateGroup = view.findViewById(R.id.radio_group_date)
        timeGroup = view.findViewById(R.id.radio_group_time)
        date = view.findViewById(R.id.report_date)
        timeStart = view.findViewById(R.id.time_start)
        timeEnd = view.findViewById(R.id.time_end)
        print = view.findViewById(R.id.btn_print_report)

        // The text is cleared on every change, so a date typed under "choose date" does not linger
        // once another option is picked.
        dateGroup.setOnCheckedChangeListener { _, checkedId ->
            date.isVisible = checkedId == R.id.radio_choose_date
            date.text.clear()
            validate()
        }
        // Both time fields share the visibility of the "choose time" option and are always emptied
        // together.
        timeGroup.setOnCheckedChangeListener { _, checkedId ->
            timeStart.isVisible = checkedId == R.id.radio_choose_time
            timeEnd.isVisible = timeStart.isVisible
            timeStart.text.clear()
            timeEnd.text.clear()
            validate()
        }
        date.setOnClickListener {
            // The listener is registered just before navigating so the picker's answer lands here.
            // A later tap replaces it, because one key holds one listener.
            setFragmentResultListener(DatePickerFragment.KEY_DATE) { _, bundle ->
                date.setText((bundle.getSerializable(DatePickerFragment.KEY_DATE) as Calendar?)?.format())
                validate()
            }
            findNavController().navigate(
                PrintReportsFragmentDirections.toDatePicker(date.text.takeIf { it.isNotEmpty() }?.let { LocalDate.parse(it) })
            )
        }
        listOf(timeStart, timeEnd).forEach { field ->
            field.setOnClickListener {
                // Both time fields use the same result key, so each tap re-registers with the
                // tapped field captured; the answer then goes to the field last tapped.
                setFragmentResultListener(TimePickerFragment.KEY_TIME) { _, bundle ->
                    field.setText(bundle.getString(TimePickerFragment.KEY_TIME))
                    validate()
                }
                // the start may not pass the end, nor the end come before the start
                findNavController().navigate(
                    PrintReportsFragmentDirections.toTimePicker(
                        field.text.toString(),
                        timeStart.text.toString().takeIf { field === timeEnd && it.isNotEmpty() },
                        timeEnd.text.toString().takeIf { field === timeStart && it.isNotEmpty() }
                    )
                )
            }
        }
        print.setOnClickListener {
            // The button is disabled at once so a second tap cannot send a second report.
            it.isEnabled = false
            printReport()
        }
        validate()
    }

    private fun validate() {
        // Example: with "choose time" checked and only the start filled, the second clause is
        // false and print stays disabled; with "all day" checked, the time fields are ignored.
        print.isEnabled = (dateGroup.checkedRadioButtonId != R.id.radio_choose_date || date.text.isNotEmpty()) &&
            (timeGroup.checkedRadioButtonId != R.id.radio_choose_time ||
                (timeStart.text.isNotEmpty() && timeEnd.text.isNotEmpty()))
    }

    /** The period as the library's report parameters: the day ("ddMMyy"), and start and end ("HHmm"). */
    private fun reportParams(): HashMap<Short, String> {
        // With no date option checked, the id matches no branch and the report falls back to
        // today.
        val day = when (dateGroup.checkedRadioButtonId) {
            R.id.radio_yesterday -> PeriodDate.YESTERDAY.date()
            R.id.radio_choose_date -> LocalDate.parse(date.text)
            else -> PeriodDate.TODAY.date()
        }
        // Both branches yield a (start, end) pair. When "choose time" is not checked, the whole
        // day is used.
        val (start, end) = if (timeGroup.checkedRadioButtonId == R.id.radio_choose_time) {
            Time.parse(timeStart.text.toString()).toRawString() to Time.parse(timeEnd.text.toString()).toRawString()
        } else {
            PeriodTime.HOUR_ALL_DAY.value()
        }
        return hashMapOf(PWINFO.TRNORIGDATE.short to day.format("ddMMyy"), 123.toShort() to start, 124.toShort() to end)
    }

    private fun printReport() {
        // The amount is empty because a report moves no money.
        pgwebViewModel.createNewTransaction(
            PGWTransactionModel(
                valueTransaction = "",
                pwoper = PWOPER.RPTDETAIL,
                infoApp = getInfoAppPG(),
                reportPeriod = reportParams(),
            ),
            requireContext()
        )
    }
}
