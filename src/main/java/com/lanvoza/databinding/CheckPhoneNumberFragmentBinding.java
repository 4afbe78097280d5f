/*
 * Gives typed access to the phone number screen: toolbar, step text, a CountryCodePicker, the
 * number input and the next button. inflate inflates the layout, attaches it to parent only on
 * request, and defers to bind. bind finds the five views by ID and fails if any is absent. Unlike
 * the ID number bindings, there is no second root field.
 */
package com.lanvoza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.hbb20.CountryCodePicker;
import com.lanvoza.R;

/**
 * View binding of layout/check_phone_number_fragment.xml. CheckPhoneNumberFragment: country code and phone number.
 */
public final class CheckPhoneNumberFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final TextView stepDescription;
    public final CountryCodePicker phoneNumberLayout;
    public final EditText etPhoneNo;
    public final MaterialButton btnNext;

    private CheckPhoneNumberFragmentBinding(LinearLayout rootView, MaterialToolbar toolbar, TextView stepDescription, CountryCodePicker phoneNumberLayout, EditText etPhoneNo, MaterialButton btnNext) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.stepDescription = stepDescription;
        this.phoneNumberLayout = phoneNumberLayout;
        this.etPhoneNo = etPhoneNo;
        this.btnNext = btnNext;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CheckPhoneNumberFragmentBinding inflate(LayoutInflater inflater) {
        // The returned root is not attached, and its XML layout_ attributes are dropped because no
        // parent is passed to inflate.
        return inflate(inflater, null, false);
    }

    public static CheckPhoneNumberFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.check_phone_number_fragment, parent, false);
        // With attachToParent true, the root is added after parent's existing children; parent
        // must then be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CheckPhoneNumberFragmentBinding bind(View root) {
        MaterialToolbar toolbar = root.findViewById(R.id.toolbar);
        TextView stepDescription = root.findViewById(R.id.step_description);
        CountryCodePicker phoneNumberLayout = root.findViewById(R.id.phone_number_layout);
        EditText etPhoneNo = root.findViewById(R.id.et_phone_no);
        MaterialButton btnNext = root.findViewById(R.id.btn_next);
        // One check covers all five; a null from any lookup throws NullPointerException with the
        // layout name.
        if (toolbar == null || stepDescription == null || phoneNumberLayout == null || etPhoneNo == null || btnNext == null) {
            throw new NullPointerException("Missing required view in layout check_phone_number_fragment");
        }
        // Throws ClassCastException if the layout root is any type other than LinearLayout.
        return new CheckPhoneNumberFragmentBinding((LinearLayout) root, toolbar, stepDescription, phoneNumberLayout, etPhoneNo, btnNext);
    }
}
