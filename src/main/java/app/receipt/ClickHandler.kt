/*
 * One click listener serves three unrelated dialogs, chosen by kind, and its three untyped values
 * are cast per branch, so callers must pass them in the order each branch expects or the casts
 * throw. Kind 0 flags a bottom sheet as closed by its button, dismisses it and runs a callback.
 * Kind 1 commits the rental end time picked on the date, hour and minute wheels, publishes start
 * and end as a fragment result and closes the picker. Any other kind starts a photo capture for a
 * URI and closes the photo dialog.
 */
package app.receipt

import android.net.Uri
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.map.RentalDateTimePickerFragment
import app.ui.binding.DatePickerBinding
import app.support2.DateTimeUtils
import app.util.BundleFactory
import app.core2.FragmentResultBridge
import app.photo.PhotoAction
import app.photo.PhotoPickerDialog
import java.time.LocalDate
import java.time.ZoneId
import kotlin.jvm.internal.Ref

class ClickHandler constructor(
    val target: Any,
    val arg: Any,
    val extra: Any,
    val kind: Int,
) : View.OnClickListener {
    /**
     * The short form always builds kind 0.
     */
    constructor(binding: Ref.BooleanRef, dialog: BottomSheetDialog, onOk: () -> Unit) : this(binding, dialog, onOk, 0)
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val kindArg = target as Ref.BooleanRef
                val dialog = arg as BottomSheetDialog
                val onOk = extra as () -> Unit
                // The flag is set before dismiss() so that a dismiss listener sharing this
                // BooleanRef, such as DismissHandler's kind 0, sees the close as button-driven.
                kindArg.element = true
                dialog.dismiss()
                onOk()
            }
            1 -> {
                val binding = arg as DatePickerBinding
                val dates = target as Array<LocalDate>
                val instance = extra as RentalDateTimePickerFragment
                // Wheel values are indexes, so a date wheel at 2 picks dates[2]. Hours depend on
                // the chosen date and minutes on that date at the chosen hour with minute 0, so
                // these lookups must run in this order.
                val selectedDate = dates[binding.datePicker.value]
                val hours = instance.getHoursForDate(selectedDate)
                val hour = hours[binding.hourPicker.value]
                val minutes = instance.getMinutesForTime(selectedDate.atTime(hour, 0))
                val minute = minutes[binding.minutePicker.value]
                val pickedEnd = selectedDate.atTime(hour, minute)
                instance.rentalEnd = pickedEnd
                val endInput = binding.endTimeLayout.input
                val formatted = DateTimeUtils.formatMonthDay(pickedEnd.atZone(ZoneId.systemDefault()))
                endInput.setText(formatted)
                // The start time is passed on unchanged from the fragment; only the end comes from
                // this click.
                val bundle = BundleFactory.bundleOf("RESULT_KEY_RENTAL_START_TIME" to instance.rentalStart, "RESULT_KEY_RENTAL_END_TIME" to instance.rentalEnd)
                FragmentResultBridge.setFragmentResult(bundle, instance, "REQUEST_KEY_RENTAL_TIME_PICKER")
                instance.dismissPicker(true, false)
                val tracker = instance.userEventTracker
                tracker.eventLogger.logEvent("date_picker_completed_click", BundleFactory.bundleOf("view" to "mappage"))
            }
            else -> {
                val global = target as PhotoAction
                val uri = arg as Uri
                val openedDialog = extra as PhotoPickerDialog
                global.onTakePhotoClicked(uri)
                openedDialog.dismiss()
            }
        }
    }
}
