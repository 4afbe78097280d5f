/*
 * Shows a dialog for picking a rental start and end on three shared wheel pickers (date, hour,
 * minute) in ten-minute steps. Both times come from arguments, or else from the current time
 * rounded up and that plus one hour. The setting step decides which mode binds first. Start mode
 * offers 30 days from the rounded time, and end mode offers 30 days from one hour after the start.
 * Confirming the start switches to end mode, and confirming the end posts both times as a fragment
 * result and dismisses.
 */
package app.map

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import app.analytics.events.AnalyticsEventLogger
import app.payment.creditcard.HiltInjectedFragment
import app.support2.DateTimeUtils
import by.kirich1409.viewbindingdelegate.viewBinding
import com.lanvoza.R
import com.lanvoza.databinding.FragmentRentalDateTimePickerBinding
import functions.EmptyCallback
import java.text.DecimalFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

class RentalDateTimePickerFragment : HiltInjectedFragment(3) {

    lateinit var viewModel: AnalyticsEventLogger

    val binding by viewBinding(FragmentRentalDateTimePickerBinding::bind, onViewDestroyed = EmptyCallback)

    private val dateFormatter = DateTimeFormatter.ofPattern("MM/dd")
    @JvmField val twoDigitFormat = DecimalFormat("00")

    private val today = LocalDate.now()
    /**
     * Always moves forward to the next multiple of ten: 14:23 becomes 14:30, 14:30 becomes 14:40
     * and 23:55 becomes the next day's midnight.
     */
    private val nowWithRoundedTime : LocalDateTime = LocalDateTime.now().run {
        plusMinutes(10 - (minute % 10).toLong()).withSecond(0)
    }
    private val allHours = Array(24) { it }
    private val tenMinuteOptions = arrayOf(0, 10, 20, 30, 40, 50)

    lateinit var rentalEnd: LocalDateTime
    lateinit var rentalStart: LocalDateTime

    /**
     * Thirty consecutive days beginning with the rounded time's date, the range for start mode.
     */
    @JvmField val selectableDates = Array(30) { index ->
        nowWithRoundedTime.toLocalDate().plusDays(index.toLong())
    }

    /**
     * Trims only the first selectable date to hours from the rounded hour; at a rounded 14:30 that
     * gives 14 to 23.
     */
    fun getHoursFrom(date: LocalDate): Array<Int> {
        return if (date.isEqual(selectableDates.first())) {
            allHours.filter { it >= nowWithRoundedTime.hour }.toTypedArray()
        } else allHours
    }

    /**
     * On the start's own date, hours begin one hour after the start: a 10:20 start gives 11 to 23.
     */
    fun getHoursForDate(date: LocalDate): Array<Int> {
        return if (date.isEqual(rentalStart.toLocalDate())) {
            allHours.filter { it >= rentalStart.plusHours(1).hour }.toTypedArray()
        } else allHours
    }

    /**
     * Trims minutes only on the first date's rounded hour, from the rounded minute in tens up to
     * 50; at 14:30 that gives 30, 40, 50.
     */
    fun getMinutesFrom(selectedTime: LocalDateTime): Array<Int> {
        val isToday = selectedTime.toLocalDate().isEqual(selectableDates.first())
        val isCurrentHour = selectedTime.hour == nowWithRoundedTime.hour
        return if (isToday && isCurrentHour) {
            (nowWithRoundedTime.minute..50 step 10).toList().toTypedArray()
        } else tenMinuteOptions
    }

    /**
     * The trimmed hour is one after the start, but the list begins at the start's own minute: a
     * 10:20 start gives 20 to 50 for hour 11.
     */
    fun getMinutesForTime(selectedTime: LocalDateTime): Array<Int> {
        val hourPlusOne = rentalStart.plusHours(1)

        val isSameDay = selectedTime.toLocalDate().isEqual(hourPlusOne.toLocalDate())
        val isSameHour = selectedTime.hour == hourPlusOne.hour

        return if (isSameDay && isSameHour) {
            (rentalStart.minute..50 step 10).toList().toTypedArray()
        } else tenMinuteOptions
    }

    override fun onCreateView(inflater: android.view.LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_rental_date_time_picker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Step 1 opens start mode and step 2 end mode; any other value binds no pickers until a
        // time field is tapped.
        val setting_step = arguments?.getInt("KEY_SETTING_STEP", 1) ?: 1
        // A missing or non-LocalDateTime argument falls back to the rounded time, and the end then
        // to start plus one hour.
        rentalStart = arguments?.getSerializable("KEY_INIT_START") as? LocalDateTime
            ?: nowWithRoundedTime
        rentalEnd = arguments?.getSerializable("KEY_INIT_END") as? LocalDateTime
            ?: rentalStart.plusHours(1)

        binding.timeFields.startTimeInput.apply {
            setText(DateTimeUtils.formatMonthDay(rentalStart.atZone(ZoneId.systemDefault())))
            // Reads rentalStart when clicked, so the pickers reopen on the latest confirmed start.
            setOnClickListener {
                bindStartPickers(binding, rentalStart)
            }
        }

        binding.timeFields.endTimeInput.apply {
            setText(DateTimeUtils.formatMonthDay(rentalEnd.atZone(ZoneId.systemDefault())))
            setOnClickListener {
                bindEndPickers(binding, rentalEnd)
            }
        }

        when (setting_step) {
            1 -> bindStartPickers(binding, rentalStart)
            2 -> bindEndPickers(binding, rentalEnd)
        }

        dialog?.window?.let { window ->
            window.setBackgroundDrawableResource(android.R.color.transparent)
            val decorView = window.decorView
            decorView.setPadding(0, 0, 0, 0)

            val layoutParams = window.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.BOTTOM
            window.attributes = layoutParams
        }

        dialog?.setCanceledOnTouchOutside(true)

        dialog?.setOnCancelListener {
        }
    }

    fun bindStartPickers(
        binding: FragmentRentalDateTimePickerBinding,
        start: LocalDateTime
    ) {
        // Date Picker Setup
        val dateRange = selectableDates.map { dateFormatter.format(it) }.toTypedArray()
        // When rounding has rolled into tomorrow, the first entry keeps its MM/dd label.
        if (selectableDates.first() == today) {
            dateRange[0] = getString(R.string.txt_today)
        }

        // Matches on dayOfYear, which is distinct within 30 consecutive days; with no match,
        // dateIndex is null and every picker starts at index 0.
        val dateIndex = selectableDates.indexOfFirst { it.dayOfYear == start.dayOfYear }.takeIf { it >= 0 }
        setupPicker(binding.datePicker, dateRange, dateIndex ?: 0)

        // Hour Picker
        val hours = getHoursFrom(selectableDates[dateIndex ?: 0]).map(twoDigitFormat::format).toTypedArray()
        val hourIndex = if(dateIndex != null) {
            // A start hour not offered for that date, such as one before the current hour, falls
            // back to the first hour.
            getHoursFrom(selectableDates[dateIndex]).indexOfFirst { it == start.hour }.takeIf { it >= 0 } ?: 0
        } else {
            0
        }
        setupPicker(binding.hourPicker, hours, hourIndex)

        // Minute Picker
        val minutes = getMinutesFrom(selectableDates[dateIndex ?: 0].atTime(getHoursFrom(selectableDates[dateIndex ?: 0])[hourIndex], 0))
        val minuteIndex = if(dateIndex != null) {
            // Selects the first option at or after the start minute, so a minute of 25 selects 30.
            minutes.indexOfFirst { it >= start.minute }.takeIf { it >= 0 } ?: 0
        } else {
            0
        }

        setupPicker(binding.minutePicker, minutes.map(twoDigitFormat::format).toTypedArray(), minuteIndex)

        binding.startFlipper.setContentId(-1) // hide
        binding.endFlipper.setContentId(R.id.panelFrame)
        binding.endFlipper.requestLayout()
        binding.endFlipper.updatePreLayout(binding.root)

        // Bind Value Listeners
        binding.datePicker.setOnValueChangedListener(
            DateRangePickerListener(this, binding, 0)
        )

        binding.hourPicker.setOnValueChangedListener(
            DateRangePickerListener(this, binding, 1)
        )
        binding.confirmButton.apply {
            setText(R.string.txt_rental_start_choose)
        }
        // Picker values are indices into lists recomputed here, so the lists must be built exactly
        // as the pickers were filled. rentalEnd is reused unchanged, and an end whose day is
        // outside the new range opens end mode at the first date.
        binding.confirmButton.setOnClickListener { _ ->
            val date = selectableDates[binding.datePicker.value]
            val hour = getHoursFrom(date)[binding.hourPicker.value]
            val minute = getMinutesFrom(date.atTime(hour, 0))[binding.minutePicker.value]
            rentalStart = date.atTime(hour, minute)

            bindEndPickers(binding, rentalEnd)
        }
    }

    fun bindEndPickers(
        binding: FragmentRentalDateTimePickerBinding,
        end: LocalDateTime
    ) {
        // The end can be chosen from one hour after the start onwards
        val startDate = rentalStart.plusHours(1).toLocalDate()
        val availableDates = Array(30) { index ->
            startDate.plusDays(index.toLong())
        }
        // Date Picker Setup
        val dateRange = Array(availableDates.size) { index ->
            dateFormatter.format(availableDates[index])
        }

        // Today's label appears only when one hour after the start is still today.
        if (startDate == today) {
            dateRange[0] = getString(R.string.txt_today)
        }

        val dateIndex = availableDates.indexOfFirst { it.dayOfYear == end.dayOfYear }.takeIf { it >= 0 }
        setupPicker(binding.datePicker, dateRange, dateIndex ?: 0)

        // Hour Picker
        val hours = getHoursForDate(availableDates[dateIndex ?: 0]).map(twoDigitFormat::format).toTypedArray()
        val hourIndex = if(dateIndex != null) {
            // An end hour not offered, such as one not after the start's hour on the start's date,
            // falls back to index 0.
            getHoursForDate(availableDates[dateIndex]).indexOfFirst { it == end.hour }.takeIf { it >= 0 } ?: 0
        } else {
            0
        }
        setupPicker(binding.hourPicker, hours, hourIndex)

        // Minute Picker
        val minutes = getMinutesForTime(availableDates[dateIndex ?: 0].atTime(getHoursForDate(availableDates[dateIndex ?: 0])[hourIndex], 0))
        val minuteIndex = if(dateIndex != null) {
            // Needs an exact minute, unlike start mode's at-or-after match; with options 20 to 50,
            // an end minute of 10 selects 20 at index 0.
            minutes.indexOfFirst { it == end.minute }.takeIf { it >= 0 } ?: 0
        } else {
            0
        }

        setupPicker(binding.minutePicker, minutes.map(twoDigitFormat::format).toTypedArray(), minuteIndex)

        binding.endFlipper.setContentId(-1) // hide
        binding.startFlipper.setContentId(R.id.panelFrame)
        binding.startFlipper.requestLayout()
        binding.startFlipper.updatePreLayout(binding.root)

        // Bind Value Listeners
        binding.datePicker.setOnValueChangedListener(
            DateArrayPickerListener(this, availableDates, binding)
        )

        binding.hourPicker.setOnValueChangedListener(
            DateArrayPickerListener(availableDates, binding, this)
        )

        binding.confirmButton.apply {
            setText(R.string.txt_rental_end_choose)
            setOnClickListener { v ->
                val date = availableDates[binding.datePicker.value]
                val hour = getHoursForDate(date)[binding.hourPicker.value]
                val minute = getMinutesForTime(date.atTime(hour, 0))[binding.minutePicker.value]
                rentalEnd = date.atTime(hour, minute)

                // Only this confirm closes the dialog. The start confirm moves on to the end
                // pickers instead. The chosen period goes to the opener (the map page).
                setFragmentResult("REQUEST_KEY_RENTAL_TIME_PICKER", bundleOf("RESULT_KEY_RENTAL_START_TIME" to rentalStart, "RESULT_KEY_RENTAL_END_TIME" to rentalEnd))
                dialog?.dismiss()
            }
        }
    }

    companion object {
        /**
         * Clears displayedValues before changing the range, so NumberPicker never reads the old,
         * possibly shorter, label array; the value is set last so it lands in the new range from 0
         * to size minus one.
         */
        @JvmStatic fun setupPicker(picker: NumberPicker, displayValues: Array<String>, initialValue: Int) {
            picker.apply {
                displayedValues = null
                minValue = 0
                maxValue = displayValues.indices.last
                displayedValues = displayValues
                value = initialValue
            }
        }
    }
}
