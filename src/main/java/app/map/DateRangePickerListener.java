/*
 * Does the same picker syncing as the array-based listener, but reads dates from the owner's
 * selectableDates and choices from getHoursFrom and getMinutesFrom at each change. Kind 0 rebuilds
 * the hours and minutes for the date at index newVal. Any other kind rebuilds only the minutes for
 * the date and hour the pickers currently show. A rebuild happens only when the change crosses
 * index 0.
 */
package app.map;

import android.widget.NumberPicker;

import com.lanvoza.databinding.FragmentRentalDateTimePickerBinding;

import java.time.LocalDate;
import app.map.RentalDateTimePickerFragment.Companion;

import java.text.Format;
import java.util.ArrayList;

public final class DateRangePickerListener implements NumberPicker.OnValueChangeListener {
    public final FragmentRentalDateTimePickerBinding binding;
    /**
     * Passed in by the caller: 0 selects the full rebuild, and any other value selects the
     * minutes-only rebuild.
     */
    public final int kind;
    public final RentalDateTimePickerFragment owner;

    public DateRangePickerListener(RentalDateTimePickerFragment owner, FragmentRentalDateTimePickerBinding binding, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.binding = binding;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        switch(kind){
            case 0: {
                Companion companion = RentalDateTimePickerFragment.Companion;

                // The choices only change when moving onto or off the first entry.
                if (newVal == 0 && oldVal != 0 || newVal != 0 && oldVal == 0) {
                    // selectableDates is read at each change, so it must cover every index the
                    // date picker can take; hours needs at least one entry because hours[0] is
                    // read.
                    Integer[] hours = owner.getHoursFrom(owner.selectableDates[newVal]);
                    // Minutes follow the first hour, matching the hour picker's reset to 0 below.
                    Integer[] minutes = owner.getMinutesFrom(owner.selectableDates[newVal].atTime(hours[0], 0));
                    NumberPicker hourPicker = binding.hourPicker;
                    Format format = owner.twoDigitFormat;

                    ArrayList<String> hourLabels = new ArrayList<>(hours.length);
                    for (Integer hour : hours) {
                        hourLabels.add(format.format(Integer.valueOf(hour.intValue())));
                    }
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
                    LocalDate selectedDate = owner.selectableDates[binding.datePicker.getValue()];
                    // The hour list is recomputed for the selected date and indexed by the hour
                    // picker's position, so that position must fall inside the list.
                    Integer[] minutes = owner.getMinutesFrom(selectedDate.atTime(owner.getHoursFrom(selectedDate)[binding.hourPicker.getValue()], 0));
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
