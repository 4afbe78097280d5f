/*
 * Binds the SMS verification screen's eight views, from the toolbar and info texts to the code
 * field and three buttons, to final fields. inflate creates the tree and calls bind. bind looks up
 * each id and throws NullPointerException naming the layout if any result is null. Otherwise it
 * builds the holder, so a caller gets either every view or none.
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
import com.lanvoza.R;

/**
 * View binding of layout/submit_sms_code_fragment.xml. SubmitSmsCodeFragment: the SMS code and its resend / support buttons.
 */
public final class SubmitSmsCodeFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final TextView sendSuccessInfo;
    public final TextView phoneEnterLabel;
    /**
     * The code entry field. Its name keeps the et prefix of its id, et_verification_code.
     */
    public final EditText etVerificationCode;
    public final TextView verifyCodeWrong;
    public final MaterialButton resendButton;
    public final MaterialButton contactSupport;
    public final MaterialButton btnPinEntrance;

    private SubmitSmsCodeFragmentBinding(LinearLayout rootView, MaterialToolbar toolbar, TextView sendSuccessInfo, TextView phoneEnterLabel, EditText etVerificationCode, TextView verifyCodeWrong, MaterialButton resendButton, MaterialButton contactSupport, MaterialButton btnPinEntrance) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.sendSuccessInfo = sendSuccessInfo;
        this.phoneEnterLabel = phoneEnterLabel;
        this.etVerificationCode = etVerificationCode;
        this.verifyCodeWrong = verifyCodeWrong;
        this.resendButton = resendButton;
        this.contactSupport = contactSupport;
        this.btnPinEntrance = btnPinEntrance;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent and no attaching. The caller must attach the returned root
     * itself.
     */
    public static SubmitSmsCodeFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SubmitSmsCodeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the inflated root. The explicit
        // addView below is the only place attaching happens.
        View root = inflater.inflate(R.layout.submit_sms_code_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SubmitSmsCodeFragmentBinding bind(View root) {
        // Lookups search only below root, so the same id used in other layouts does not clash
        // here.
        MaterialToolbar toolbar = root.findViewById(R.id.toolbar);
        TextView sendSuccessInfo = root.findViewById(R.id.send_success_info);
        TextView phoneEnterLabel = root.findViewById(R.id.phone_enter_label);
        EditText etVerificationCode = root.findViewById(R.id.et_verification_code);
        TextView verifyCodeWrong = root.findViewById(R.id.verify_code_wrong);
        MaterialButton resendButton = root.findViewById(R.id.resend_button);
        MaterialButton contactSupport = root.findViewById(R.id.contact_support);
        MaterialButton btnPinEntrance = root.findViewById(R.id.btn_pin_entrance);
        // One check covers all eight lookups. The message does not say which id failed, so compare
        // each id with the XML when this fires.
        if (toolbar == null || sendSuccessInfo == null || phoneEnterLabel == null || etVerificationCode == null || verifyCodeWrong == null || resendButton == null || contactSupport == null || btnPinEntrance == null) {
            throw new NullPointerException("Missing required view in layout submit_sms_code_fragment");
        }
        // Arguments must follow the constructor's parameter order. Three are TextViews and three
        // are MaterialButtons, so a swap compiles but wires the wrong view to a field.
        return new SubmitSmsCodeFragmentBinding((LinearLayout) root, toolbar, sendSuccessInfo, phoneEnterLabel, etVerificationCode, verifyCodeWrong, resendButton, contactSupport, btnPinEntrance);
    }
}
