/*
 * Lets the user pick a day (today, yesterday or a chosen date) and a time window (all day, a
 * preset period or a start and end time), then requests the print intents of the logged-in person
 * in that range and lists them. Each filter control writes into its own field,
 * validateButtonFilter enables the filter button, and createPrintsList turns the fields into
 * "dd/MM/yyyy HH:mm" bounds and asks the view model. The LiveData result then fills the list or
 * shows a warning card. Tapping a row reprints it and routes printer status into the same card.
 * The screen is kept on from initializeView until onDestroy.
 */
package br.com.lanranex.ui.fragment

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.lanranex.LocalDate
import br.com.lanranex.R
import br.com.lanranex.databinding.FragmentCpPrintsListBinding
import br.com.lanranex.extensions.binding.viewBinding
import br.com.lanranex.extensions.color
import br.com.lanranex.extensions.requestDisallowTouchEvent
import br.com.lanranex.extensions.requireMenuActivity
import br.com.lanranex.extensions.setNavigationResultObserver
import br.com.lanranex.extensions.setOnSingleClickListener
import br.com.lanranex.format
import br.com.lanranex.ui.adapter.CPPrintsAdapter
import br.com.lanranex.ui.fragment.report.PeriodDate
import br.com.lanranex.ui.fragment.report.PeriodTime
import br.com.lanranex.ui.view.picker.Time
import br.com.velmeno.controlpay.interfaces.ControlPayUserData
import br.com.velmeno.controlpay.model.ControlPayIntencaoImpressao
import br.com.velmeno.controlpay.model.request.IntencaoImpressaoGetByFiltrosFormattedRequest
import br.com.velmeno.core.interfaces.TelaManterLigada
import br.com.velmeno.core.viewmodel.PrinterViewModel
import br.com.velmeno.features.model.PrinterStatus
import br.com.velmeno.payment.model.DisplayType
import br.com.velmeno.payment.model.Receipt
import br.com.velmeno.payment.pwdata.PWINFO
import br.com.talrezo.printer.PrinterError
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CPPrintsListFragment : Hilt_CPPrintsListFragment(R.layout.fragment_cp_prints_list),
    TelaManterLigada {
    private val binding by viewBinding { FragmentCpPrintsListBinding.bind(it) }
    /**
     * Scoped to the activity, so the printer status and print calls are shared with other
     * fragments of the same activity and outlive this fragment's view.
     */
    private val printerViewModel: PrinterViewModel by activityViewModels()

    @Inject
    lateinit var controlPayUserData: ControlPayUserData

    /**
     * Assigned only inside setupAdapter, so it is uninitialized until the first non-empty result
     * arrives.
     */
    private lateinit var recyclerViewPrints: RecyclerView

    /**
     * Pending auto-hide of the status card; it is cancelled on every new status so an older
     * 3-second timer cannot hide a newer message.
     */
    private var hideStatusJob: Job? = null

    /**
     * Property order matters because setPrinterStatus destructures it as icon, message,
     * background, text colour.
     */
    private data class PrinterState(
        val icon: Int,
        val message: String,
        val backgroundColor: Int,
        val textColor: Int
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * observePrintIntents unlocks the drawer again after each result.
         */
        requireMenuActivity().unlockDrawer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the manterLigada(..., true) call made in initializeView.
        manterLigada(requireActivity(), false)
    }

    private fun initializeView() {
        // Defaults are checked before the radio listeners are attached, so they do not clear
        // fields or reset the period spinner. With today plus all day, the validateButtonFilter
        // call below enables the button at once.
        validateGroupPeriod(true)
        bindViewGroupDate()
        bindViewGroupTime()
        bindSpinnerPeriodTime()
        validateButtonFilter()
        observePrintIntents()

        binding.buttonFilter.setOnSingleClickListener {
            binding.notifyStatus.dismiss()
            createPrintsList()
            true
        }
        manterLigada(requireActivity(), true)
    }

    /**
     * Each result gets a fresh layout manager and adapter, so no rows from an earlier filter
     * remain. The row callback subscribes to printer status first and then prints a Receipt
     * holding only the tapped intention.
     */
    private fun setupAdapter(intentions: ArrayList<ControlPayIntencaoImpressao>?) {
        recyclerViewPrints = binding.printsRecyclerView
        if (recyclerViewPrints.adapter != null) recyclerViewPrints.adapter = null
        if (recyclerViewPrints.layoutManager != null) recyclerViewPrints.layoutManager = null
        recyclerViewPrints.layoutManager = LinearLayoutManager(requireContext())

        if (intentions == null) recyclerViewPrints.adapter = null
        else recyclerViewPrints.adapter = CPPrintsAdapter(
            requireContext(),
            intentions,
            onClickPrintReceipt = { intention ->
                // Configura o print
                setupPrinterStatusObserver()
                printerViewModel.printReceipt(Receipt(intentions = arrayListOf(intention!!)))
            }
        )
    }

    /**
     * The date and both times are joined as "ddMMyy HHmm" strings, so start and end always fall on
     * the same day. For example, a time pair "0000"/"0700" yields bounds at 00:00 and 07:00 of
     * that day.
     */
    private fun createPrintsList() {
        val paramsTime = getParamsTime()
        val paramsDate = getParamsDate()
        val timeStart = paramsTime[123.toShort()]
        val timeEnd = paramsTime[124.toShort()]
        val date = paramsDate[PWINFO.TRNORIGDATE.short]
        val dateStart = formatDate("$date $timeStart")
        val dateEnd = formatDate("$date $timeEnd")

        // If no person data is available, nothing is requested and no feedback is shown. The
        // filter holds only that person's id.
        controlPayUserData.getDadosPessoa()?.let {
            getControlPayViewModel().getDadosImpressão(
                IntencaoImpressaoGetByFiltrosFormattedRequest(
                    idAvaliadores = arrayListOf(it.id),
                    dateTimeStart = dateStart,
                    dateTimeEnd = dateEnd
                )
            )
        }
    }

    /**
     * A null or empty result only shows the warning card, so rows from a previous non-empty result
     * stay in the list. In both cases the scroll view is hidden and the drawer and touch handling
     * are released.
     */
    private fun observePrintIntents() {
        getControlPayViewModel().impressaoFormmatedLiveData.observe(viewLifecycleOwner) {
            if (it?.intencoesImpressoes?.isNotEmpty() == true) setupAdapter(it.intencoesImpressoes)
            else {
                binding.notifyStatus.apply {
                    setIcon(R.drawable.ic_warning)
                    setMessage(context.getString(R.string.no_print_intents_warning))
                    setTextColorAnimation(color(R.color.white))
                    setCardBackgroundColorAnimation(color(R.color.printer_status_err))
                    visibility = View.VISIBLE
                }
            }
            binding.scrollView.visibility = View.GONE
            requireMenuActivity().unlockDrawer()
            requestDisallowTouchEvent(false)
        }
    }

    // Printer
    private fun setupPrinterStatusObserver() {
        // Waits until the fragment is resumed plus 500 ms. It then drops every earlier
        // printerStatus observer tied to the view lifecycle, so repeated reprint taps do not stack
        // observers that each update the card.
        if (printerViewModel.hasPrintFunction) {
            lifecycleScope.launchWhenResumed {
                delay(500)
                printerViewModel.printerStatus.removeObservers(viewLifecycleOwner)
                printerViewModel.printerStatus.observe(viewLifecycleOwner) { setPrinterStatus(it) }
            }
        }
    }

    @Suppress("SameParameterValue")
    private fun setPrinterStatus(printerStatus: PrinterStatus) {
        val (icon, message, backgroundColor, textColor) = getPrinterState(printerStatus)
        // Cancels any pending hide before the card is shown again.
        hideStatusJob?.cancel()

        binding.notifyStatus.apply {
            setIcon(icon)
            setMessage(message)
            setTextColorAnimation(textColor)
            setCardBackgroundColorAnimation(backgroundColor)
            visibility = View.VISIBLE

            // Failures keep the card visible with an action button, and there is no auto-hide. The
            // action resends the failed receipt through print, not printReceipt. NO_PAPER removes
            // the timer delay, while other errors renew the RECEIPT timeout.
            if (printerStatus is PrinterStatus.Failed) {
                showAction(true)
                if (printerStatus.printerError == PrinterError.NO_PAPER) {
                    getPgwebViewModel().removeTimerDelay()
                } else getPgwebViewModel().renewTimeout(DisplayType.RECEIPT)

                setOnActionListener {
                    printerStatus.receipt?.let { receipt -> printerViewModel.print(receipt) }
                }
            } else {
                showAction(false)
                // Runs in the view's lifecycle scope, so the hide is dropped when the view is
                // destroyed.
                hideStatusJob = viewLifecycleOwner.lifecycleScope.launch {
                    delay(3000)
                    requireActivity().runOnUiThread { binding.notifyStatus.visibility = View.GONE }
                }
            }
        }
    }

    /**
     * Used as an expression without else, so it compiles only while these branches cover every
     * PrinterStatus subtype. Started and Success share the info colours and differ only in text.
     * Failed falls back to a generic message when no exception message exists.
     */
    private fun getPrinterState(status: PrinterStatus) = when (status) {
        is PrinterStatus.Started, is PrinterStatus.Success -> {
            PrinterState(
                R.drawable.ic_info,
                getString(if (status is PrinterStatus.Started) R.string.printer_printing else R.string.printer_success),
                backgroundColor = color(R.color.printer_status_info),
                textColor = color(R.color.darkBlue)
            )
        }

        is PrinterStatus.Failed -> PrinterState(
            R.drawable.ic_warning,
            status.printerExceptions?.message ?: getString(R.string.printer_generic_error),
            backgroundColor = color(R.color.printer_status_err),
            textColor = color(R.color.white)
        )
    }

    //Método que converte data no formato "ddMMyy HHmm" para "dd/MM/yyyy HH:mm"
    private fun formatDate(inputString: String): String {
        // The "yy" pattern reads two-digit years into 2000–2099, so "99" becomes 2099. Malformed
        // input, such as an empty time part, throws DateTimeParseException.
        val formatter = DateTimeFormatter.ofPattern("ddMMyy HHmm", Locale.getDefault())
        val dateTime = LocalDateTime.parse(inputString, formatter)
        val desiredFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm", Locale.getDefault())
        return dateTime.format(desiredFormatter)
    }

    private fun bindViewGroupDate() {
        binding.viewSelectDate.apply {
            // Any change of the date option clears the typed date, so switching back to "choose
            // date" requires picking again before the filter enables.
            radioGroupDate.setOnCheckedChangeListener { _, checkedId ->
                validateGroupDateChoose(radioChooseDate.id == checkedId)
                validateButtonFilter()
            }
            setupDateView(date)
        }
    }

    private fun bindViewGroupTime() {
        binding.viewSelectTime.apply {
            // Each change shows either the period spinner or the start/end inputs. It also resets
            // the period to its first item and clears both times.
            radioGroupTime.setOnCheckedChangeListener { _, checkedId ->
                validateGroupTimePeriod(radioPeriodTime.id == checkedId)
                validateGroupTimeChoose(radioChooseTime.id == checkedId)
                validateButtonFilter()
            }

            setupTimeView(timeStart)
            setupTimeView(timeEnd)
        }
    }

    private fun bindSpinnerPeriodTime() {
        // HOUR_ALL_DAY has its own radio button and is left out. List positions match periodTimes
        // indices, so the clicked item's enum name is stored as a tag for getSelected to read
        // back.
        val periodTimes = PeriodTime.values().filter { PeriodTime.HOUR_ALL_DAY != it }

        binding.viewSelectTime.apply {
            periodTime.setAdapter(
                ArrayAdapter(
                    requireContext(),
                    android.R.layout.simple_list_item_1,
                    periodTimes.map { it.text() }.map { getString(it) }
                )
            )
            periodTime.setOnItemClickListener { _, _, position, _ ->
                periodTime.setTag(R.id.period_time, periodTimes[position].name)
            }
        }
    }

    /**
     * Registers a dismiss observer and a "KEY_DATE" result listener, then opens the picker preset
     * with the current text. Registering again replaces the previous listener for the same key, so
     * listeners do not pile up. The calendar is written with format(), and getParamsDate reads it
     * back with LocalDate.parse, so both must use the same text form.
     */
    private fun navigateDatePickerDialog() {
        val date = binding.viewSelectDate.date
        // Focus is cleared on dismiss because focus gain also opens the picker.
        setNavigationResultObserver { date.clearFocus() }
        setFragmentResultListener("KEY_DATE") { requestKey, bundle ->
            if (requestKey == "KEY_DATE") {
                val calendar = bundle.getSerializable("KEY_DATE") as? Calendar
                binding.viewSelectDate.date.setText(calendar?.format())
                validateButtonFilter()
            }
        }

        findNavController().navigate(
            PrintReportsFragmentDirections.toDatePicker(binding.viewSelectDate.date.takeIfNotEmpty()
                ?.let { LocalDate.parse(it) })
        )
    }

    /**
     * The result goes into whichever field opened the picker. The picker also receives the other
     * field's value: the start time when the end is edited, and the end time when the start is
     * edited.
     */
    private fun navigateTimePickerDialog(view: EditText) {
        setNavigationResultObserver {
            val timeStart = binding.viewSelectTime.timeStart
            timeStart::clearFocus
            val timeEnd = binding.viewSelectTime.timeEnd
            timeEnd::clearFocus
        }
        setFragmentResultListener("KEY_TIME") { requestKey, bundle ->
            if (requestKey == "KEY_TIME") {
                view.setText(bundle.getString("KEY_TIME"))
                validateButtonFilter()
            }
        }

        findNavController().navigate(
            PrintReportsFragmentDirections.toTimePicker(
                view.text.toString(),
                binding.viewSelectTime.timeStart.run { if (view.id == R.id.time_end) takeIfNotEmpty() else null },
                binding.viewSelectTime.timeEnd.run { if (view.id == R.id.time_start) takeIfNotEmpty() else null }
            )
        )
    }

    /**
     * The dismiss result must be a Boolean or the cast throws. The negated flag goes to
     * requestDisallowTouchEvent before the caller's block runs.
     */
    private fun setNavigationResultObserver(block: (Boolean) -> Unit) {
        setNavigationResultObserver("RESULT_DIALOG_DISMISS") {
            val totalDismiss = it as Boolean
            requestDisallowTouchEvent(!totalDismiss)
            block(totalDismiss)
        }
    }

    /**
     * Called only with true here. It resets the date to today, the time to all day, and the labels
     * to the print-specific texts.
     */
    private fun validateGroupPeriod(enabled: Boolean) {
        binding.viewGroupPeriod.visibility = if (enabled) View.VISIBLE else View.GONE
        binding.viewSelectDate.radioGroupDate.check(binding.viewSelectDate.radioToday.id)
        binding.viewSelectTime.radioGroupTime.check(binding.viewSelectTime.radioAllDay.id)
        binding.viewSelectDate.labelDate.text = getString(R.string.select_print_date)
        binding.viewSelectTime.labelTime.text = getString(R.string.select_print_time)
    }

    private fun validateGroupDateChoose(enabled: Boolean) {
        binding.viewSelectDate.apply {
            inputDate.visibility = if (enabled) View.VISIBLE else View.GONE
            date.text?.clear()
        }
    }

    private fun validateGroupTimePeriod(enabled: Boolean) {
        binding.viewSelectTime.apply {
            inputPeriodTime.visibility = if (enabled) View.VISIBLE else View.GONE

            // select first item
            val selectedItem = PeriodTime.HOUR_00_TO_07
            // The tag, not the displayed text, is what getSelected uses, so both are reset
            // together.
            periodTime.setTag(R.id.period_time, selectedItem.name)
            periodTime.setText(getString(selectedItem.text()), false)
        }
    }

    private fun validateGroupTimeChoose(enabled: Boolean) {
        binding.viewSelectTime.apply {
            // Start and end are shown, hidden and cleared as a pair, so a half-filled range cannot
            // survive an option change.
            inputTimeStart.visibility = if (enabled) View.VISIBLE else View.GONE
            timeStart.text?.clear()
            inputTimeEnd.visibility = if (enabled) View.VISIBLE else View.GONE
            timeEnd.text?.clear()
        }
    }

    private fun setupDateView(date: TextInputEditText) {
        date.apply {
            // Keyboard input is disabled, so the field can only be filled by the picker. Both a
            // click and gaining focus open it.
            showSoftInputOnFocus = false
            inputType = InputType.TYPE_NULL
            setOnSingleClickListener {
                navigateDatePickerDialog()
                true
            }
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) navigateDatePickerDialog()
            }
        }
    }

    private fun setupTimeView(time: TextInputEditText) {
        time.apply {
            // Same as the date field, but each time field passes itself so the result lands in the
            // right input.
            showSoftInputOnFocus = false
            inputType = InputType.TYPE_NULL
            setOnSingleClickListener {
                navigateTimePickerDialog(time)
                true
            }
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) navigateTimePickerDialog(time)
            }
        }
    }

    /**
     * The button is enabled only when both groups are valid. For example, "choose date" with an
     * empty date gives false, which disables it even when all day is selected.
     */
    private fun validateButtonFilter() {
        val validateGroupDate = binding.viewSelectDate.run {
            when (radioGroupDate.checkedRadioButtonId) {
                R.id.radio_choose_date -> date.isNotEmpty()
                R.id.radio_today, R.id.radio_yesterday -> true
                else -> false
            }
        }

        val validateGroupTime = binding.viewSelectTime.run {
            when (radioGroupTime.checkedRadioButtonId) {
                R.id.radio_all_day -> true
                R.id.radio_choose_time -> timeStart.isNotEmpty().and(timeEnd.isNotEmpty())
                R.id.radio_period_time -> periodTime.isNotEmpty()
                else -> false
            }
        }

        binding.buttonFilter.isEnabled = validateGroupDate.and(validateGroupTime)
    }

    /**
     * Stores the date under PWINFO.TRNORIGDATE.short in "ddMMyy" form. An unknown option throws,
     * which the button validation prevents in normal use.
     */
    private fun getParamsDate(): HashMap<Short, String> = binding.viewSelectDate.run {
        hashMapOf<Short, String>().also { paramsDate ->
            when (radioGroupDate.checkedRadioButtonId) {
                radioToday.id -> paramsDate[PWINFO.TRNORIGDATE.short] =
                    PeriodDate.TODAY.format("ddMMyy")

                radioYesterday.id -> paramsDate[PWINFO.TRNORIGDATE.short] =
                    PeriodDate.YESTERDAY.format("ddMMyy")

                radioChooseDate.id -> date.text
                    .let { LocalDate.parse(it) }
                    .let { localDate -> paramsDate[PWINFO.TRNORIGDATE.short] = localDate.format("ddMMyy") }

                else -> throw IllegalArgumentException("option selected date not found!")
            }
        }
    }

    /**
     * Every branch must yield four-digit "HHmm" strings, because createPrintsList feeds them to
     * formatDate with the "ddMMyy HHmm" pattern.
     */
    private fun getParamsTime(): HashMap<Short, String> = binding.viewSelectTime.run {
        val (startTime, endTime) = when (radioGroupTime.checkedRadioButtonId) {
            radioAllDay.id -> PeriodTime.HOUR_ALL_DAY.value()
            radioPeriodTime.id -> periodTime.getSelected().value()
            radioChooseTime.id -> Time.parse(timeStart.text.toString()).toRawString() to
                    Time.parse(timeEnd.text.toString()).toRawString()

            else -> throw IllegalArgumentException("option selected time not found!")
        }
        // keys 123 and 124 hold the start and end times
        hashMapOf(123.toShort() to startTime, 124.toShort() to endTime)
    }

    /**
     * valueOf throws IllegalArgumentException if the tag is missing or is not a PeriodTime name.
     */
    private fun MaterialAutoCompleteTextView.getSelected() =
        PeriodTime.valueOf(getTag(R.id.period_time).toString())

    /**
     * null and "" count as empty, and takeIfNotEmpty returns null for both, so the pickers get no
     * preset value.
     */
    private fun TextView.isNotEmpty() = !text.isNullOrEmpty()
    private fun TextView.takeIfNotEmpty() = if (isNotEmpty()) text.toString() else null
}
