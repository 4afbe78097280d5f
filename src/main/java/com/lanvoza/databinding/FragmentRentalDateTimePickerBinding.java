/*
 * Binds the date and time picker layout to typed references and groups the start and end text
 * fields into a nested TimeFields holder. bind resolves eight ids from a single array in order and
 * stops at the first one missing with a NullPointerException that names its resource. Only after
 * every lookup succeeds does it cast each array slot to its declared type by position and build
 * the binding.
 */
package com.lanvoza.databinding;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvoza.R;

/**
 * Binding of fragment_rental_date_time_picker: the start and end fields, the date/hour/minute
 * pickers (panelFrame, moved under the field being picked by the two placeholders) and the
 * confirm button.
 */
public final class FragmentRentalDateTimePickerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * The two top fields are grouped here, so callers reach them as timeFields.startTimeInput and
     * timeFields.endTimeInput.
     */
    public final TimeFields timeFields;
    public final Placeholder startFlipper;
    public final Placeholder endFlipper;
    public final NumberPicker datePicker;
    public final NumberPicker hourPicker;
    public final NumberPicker minutePicker;
    public final TextView confirmButton;

    /** The start and end fields at the top. */
    public static final class TimeFields {
        public final TextView startTimeInput;
        public final TextView endTimeInput;

        /**
         * Public and unchecked; either argument may be null if TimeFields is built outside bind.
         */
        public TimeFields(TextView startTimeInput, TextView endTimeInput) {
            this.startTimeInput = startTimeInput;
            this.endTimeInput = endTimeInput;
        }
    }

    /**
     * Public and does no null checks; bind is the path that guarantees every view is present.
     */
    public FragmentRentalDateTimePickerBinding(ConstraintLayout rootView, TimeFields timeFields, Placeholder startFlipper,
            Placeholder endFlipper, NumberPicker datePicker, NumberPicker hourPicker, NumberPicker minutePicker,
            TextView confirmButton) {
        this.rootView = rootView;
        this.timeFields = timeFields;
        this.startFlipper = startFlipper;
        this.endFlipper = endFlipper;
        this.datePicker = datePicker;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.confirmButton = confirmButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Binds an inflated layout; throws NullPointerException naming the first missing view. */
    public static FragmentRentalDateTimePickerBinding bind(View view) {
        // The position of each id is what the casts below rely on: 0 and 1 go into TimeFields, 2
        // and 3 are the placeholders, 4 to 6 the pickers and 7 the confirm button. Inserting an id
        // shifts every later cast.
        int[] ids = {R.id.start_time_input, R.id.end_time_input, R.id.start_flipper, R.id.end_flipper,
                R.id.date_picker, R.id.hour_picker, R.id.minute_picker, R.id.confirm_button};
        // Same length as ids; once the loop finishes, every slot has been filled with a non-null
        // view, because otherwise it would have thrown.
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // If minute_picker is absent, the loop throws at i = 6 after ids 0 to 5 have
                // passed, and the message names minute_picker.
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        // A view whose class differs from its slot's cast, such as a TextView under date_picker,
        // fails here with ClassCastException. The root cast likewise requires a ConstraintLayout.
        return new FragmentRentalDateTimePickerBinding((ConstraintLayout) view,
                new TimeFields((TextView) views[0], (TextView) views[1]), (Placeholder) views[2], (Placeholder) views[3],
                (NumberPicker) views[4], (NumberPicker) views[5], (NumberPicker) views[6], (TextView) views[7]);
    }
}
