/*
 * Keeps the hour and minute pickers of the rental date-time picker in step, using a fixed array of
 * dates. The constructor chosen sets the mode. The owner-first form (kind 0) rebuilds both the
 * hour and minute choices for the date at index newVal. The dates-first form (kind 1) rebuilds
 * only the minutes, using the date and hour the pickers currently show. Choices come from the
 * owner's getHoursForDate and getMinutesForTime and are labelled through twoDigitFormat.
 */
package app.map;

import android.widget.NumberPicker;

import com.lanvoza.databinding.FragmentRentalDateTimePickerBinding;

import java.time.LocalDate;
import app.map.RentalDateTimePickerFragment.Companion;

import java.text.Format;
import java.util.ArrayList;

public final class DateArrayPickerListener implements NumberPicker.OnValueChangeListener {
    public final FragmentRentalDateTimePickerBinding binding;
    public final LocalDate[] dates;
    /**
     * Either 0 or 1, fixed by which constructor runs; only the parameter order tells the two
     * constructors apart.
     */
    public final int kind;
    public final RentalDateTimePickerFragment owner;

    public DateArrayPickerListener(RentalDateTimePickerFragment owner, LocalDate[] dates, FragmentRentalDateTimePickerBinding binding) {
        this.kind = 0;
        this.owner = owner;
        this.dates = dates;
        this.binding = binding;
    }

    public DateArrayPickerListener(LocalDate[] dates, FragmentRentalDateTimePickerBinding binding, RentalDateTimePickerFragment owner) {
        this.kind = 1;
        this.dates = dates;
        this.binding = binding;
        this.owner = owner;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        switch (kind){
            case 0: {
                Companion companion = RentalDateTimePickerFragment.Companion;

                // The choices only change when moving onto or off the first entry.
                if (newVal == 0 && oldVal != 0 || newVal != 0 && oldVal == 0) {
                    // For example, a change from 0 to 1 or from 3 to 0 rebuilds the choices, but 1
                    // to 2 does not. hours must hold at least one entry because hours[0] is read.
                    Integer[] hours = owner.getHoursForDate(dates[newVal]);
                    // Minutes are computed for the first listed hour because the hour picker is
                    // reset to index 0 just below.
                    Integer[] minutes = owner.getMinutesForTime(dates[newVal].atTime(hours[0], 0));
                    NumberPicker hourPicker = binding.hourPicker;
                    Format format = owner.twoDigitFormat;

                    ArrayList<String> hourLabels = new ArrayList<>(hours.length);
                    for (Integer hour : hours) {
                        hourLabels.add(format.format(Integer.valueOf(hour.intValue())));
                    }
                    // Both pickers restart at index 0, so any hour and minute chosen before are
                    // dropped.
                    RentalDateTimePickerFragment.setupPicker(hourPicker, hourLabels.toArray(new String[0]), 0);

                    ArrayList<String> minuteLabels = new ArrayList<>(minutes.length);
                    for (Integer minute : minutes) {
                        minuteLabels.add(format.format(Integer.valueOf(minute.intValue())));
                    }
                    String[] minuteValues = minuteLabels.toArray(new String[0]);
                    RentalDateTimePickerFragment.setupPicker(binding.minutePicker, minuteValues, 0);
                }

                return;
            }
            default: {
                Companion companion = RentalDateTimePickerFragment.Companion;
                // For example, 2 to 0 or 0 to 5 rebuilds the minutes, while 4 to 5 leaves them as
                // they are.
                if (newVal == 0 && oldVal != 0 || newVal != 0 && oldVal == 0) {
                    // Reads the date and hour from the pickers' current values rather than from
                    // newVal.
                    LocalDate selectedDate = this.dates[binding.datePicker.getValue()];
                    // The hour index is mapped back through the same hour list for the selected
                    // date; for example, index 2 of [8, 9, 10] gives 10:00.
                    Integer[] minutes = owner.getMinutesForTime(selectedDate.atTime(owner.getHoursForDate(selectedDate)[binding.hourPicker.getValue()], 0));
                    ArrayList<String> minuteLabels = new ArrayList<>(minutes.length);
                    for (Integer minute : minutes) {
                        int value = minute.intValue();
                        minuteLabels.add(owner.twoDigitFormat.format(Integer.valueOf(value)));
                    }
                    String[] minuteValues = minuteLabels.toArray(new String[0]);
                    RentalDateTimePickerFragment.setupPicker(binding.minutePicker, minuteValues, 0);
                }
                return;
            }
        }

    }
}
