/*
 * Gives the exit-reason dialog typed access to its radio group and its two buttons. inflate builds
 * the view tree and always funnels into bind. bind looks up the three views, throws
 * NullPointerException if any is absent, and otherwise stores them in final fields.
 */
package com.lanvoza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.lanvoza.R;

/**
 * View binding of layout/registration_exit_reason_dialog_fragment.xml.
 * RegistrationExitReasonDialogFragment: the reason choices and the leave/stay buttons.
 */
public final class RegistrationExitReasonDialogFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RadioGroup reasonRadioGroup;
    public final MaterialButton optionDeleteProfile;
    public final MaterialButton optionCancel;

    private RegistrationExitReasonDialogFragmentBinding(LinearLayout rootView, RadioGroup reasonRadioGroup, MaterialButton optionDeleteProfile, MaterialButton optionCancel) {
        this.rootView = rootView;
        this.reasonRadioGroup = reasonRadioGroup;
        this.optionDeleteProfile = optionDeleteProfile;
        this.optionCancel = optionCancel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Callers pass the parent and attach flag explicitly. A null parent works only while
     * attachToParent is false.
     */
    public static RegistrationExitReasonDialogFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.registration_exit_reason_dialog_fragment, parent, false);
        if (attachToParent) {
            // This requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static RegistrationExitReasonDialogFragmentBinding bind(View root) {
        RadioGroup reasonRadioGroup = root.findViewById(R.id.reason_radio_group);
        MaterialButton optionDeleteProfile = root.findViewById(R.id.option_delete_profile);
        MaterialButton optionCancel = root.findViewById(R.id.option_cancel);
        // The check runs before construction, so none of the three fields is ever null on a
        // returned binding.
        if (reasonRadioGroup == null || optionDeleteProfile == null || optionCancel == null) {
            throw new NullPointerException("Missing required view in layout registration_exit_reason_dialog_fragment");
        }
        // The root must be a LinearLayout or the cast throws ClassCastException. Both buttons are
        // MaterialButtons, so swapping them here would still compile but wire delete-profile and
        // cancel the wrong way round.
        return new RegistrationExitReasonDialogFragmentBinding((LinearLayout) root, reasonRadioGroup, optionDeleteProfile, optionCancel);
    }
}
