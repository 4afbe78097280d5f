/*
 * Holds typed references to every view of the registration completion screen, found once by bind
 * and kept in final fields. Both inflate overloads build the view tree and hand its root to bind.
 * bind checks all fifteen lookups before grouping them: the header and footer frames become
 * Section objects, and the card and chip views are passed on to CardRowBinding and ChipRowBinding.
 * A failed lookup stops the whole binding, so no half-filled instance is ever returned.
 */
package com.lanvoza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.CardRowBinding;
import app.ui.binding.ChipRowBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;
import com.lanvoza.R;

/**
 * View binding of layout/registration_completion_fragment.xml (RegistrationCompletionFragment):
 * header and footer sections (padded by the system bars), the status card (cardRow) and the row of
 * vehicle chips with the start button (chipRow).
 */
public final class RegistrationCompletionFragmentBinding implements ViewBinding {
    /** A section of the screen whose container gets the window insets. */
    public static final class Section {
        /**
         * Set once at construction to the frame that bind found under the header or footer id.
         */
        public final FrameLayout container;

        /**
         * Package-private, so only code in this package, such as bind, creates sections.
         */
        Section(FrameLayout container) {
            this.container = container;
        }
    }

    public final LinearLayout rootView;
    public final Section header;
    public final CardRowBinding cardRow;
    public final ChipRowBinding chipRow;
    public final Section footer;

    private RegistrationCompletionFragmentBinding(LinearLayout rootView, Section header, CardRowBinding cardRow, ChipRowBinding chipRow, Section footer) {
        this.rootView = rootView;
        this.header = header;
        this.cardRow = cardRow;
        this.chipRow = chipRow;
        this.footer = footer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has nothing to build layout params from, so the root's layout_
     * attributes get no params. Nothing is attached, and the caller places the returned root
     * itself.
     */
    public static RegistrationCompletionFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RegistrationCompletionFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the inflated root rather than
        // the parent. A non-null parent still lets it build layout params that match that parent.
        View root = inflater.inflate(R.layout.registration_completion_fragment, parent, false);
        if (attachToParent) {
            // Passing attachToParent as true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static RegistrationCompletionFragmentBinding bind(View root) {
        // All fifteen views are looked up first and checked together below, so any one missing id
        // aborts before a Section or row binding is created.
        FrameLayout header = root.findViewById(R.id.header);
        FrameLayout footer = root.findViewById(R.id.footer);
        ConstraintLayout card = root.findViewById(R.id.card_row);
        MaterialTextView cardLabel = root.findViewById(R.id.card_row_label);
        MaterialButton cardAction = root.findViewById(R.id.card_row_action);
        AppCompatImageView cardIcon = root.findViewById(R.id.card_row_icon);
        MaterialTextView cardValue = root.findViewById(R.id.card_row_value);
        ConstraintLayout chipRoot = root.findViewById(R.id.chip_row);
        FrameLayout chipFrame = root.findViewById(R.id.chip_row_frame);
        MaterialButton chipAction = root.findViewById(R.id.chip_row_action);
        Chip chipBike = root.findViewById(R.id.chip_bike);
        Chip chipCar = root.findViewById(R.id.chip_car);
        Chip chipScooter = root.findViewById(R.id.chip_scooter);
        MaterialTextView chipTitle = root.findViewById(R.id.chip_row_title);
        MaterialTextView chipSubtitle = root.findViewById(R.id.chip_row_subtitle);
        // The exception message names the layout but not which id was missing. When it fires,
        // compare the fifteen ids against the XML.
        if (header == null || footer == null || card == null || cardLabel == null || cardAction == null || cardIcon == null
                || cardValue == null || chipRoot == null || chipFrame == null || chipAction == null || chipBike == null
                || chipCar == null || chipScooter == null || chipTitle == null || chipSubtitle == null) {
            throw new NullPointerException("Missing required view in layout registration_completion_fragment");
        }
        // Chip order of the release: first = bike, second = car, third = scooter.
        return new RegistrationCompletionFragmentBinding((LinearLayout) root, new Section(header),
                // The status card: container, action button (row), icon, label and value.
                new CardRowBinding(card, cardAction, cardIcon, cardLabel, cardValue, 0),
                new ChipRowBinding(chipRoot, chipFrame, chipAction, chipBike, chipCar, chipScooter, chipTitle, chipSubtitle),
                new Section(footer));
    }
}
