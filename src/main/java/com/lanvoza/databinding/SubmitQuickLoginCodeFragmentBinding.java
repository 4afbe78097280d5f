/*
 * Binds the quick-login code screen: toolbar, code entry field, failure text and submit button.
 * Both inflate overloads end in bind. bind resolves the four ids, rejects the layout as a whole if
 * one is missing, and stores the results in final fields for the screen to read.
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
 * View binding of layout/submit_quick_login_code_fragment.xml. SubmitQuickLoginCodeFragment: the code that customer service gave.
 */
public final class SubmitQuickLoginCodeFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final EditText codeInput;
    /**
     * Typed as TextView, so any TextView subclass under verify_failed_view satisfies bind.
     */
    public final TextView verifyFailedView;
    public final MaterialButton submitButton;

    private SubmitQuickLoginCodeFragmentBinding(LinearLayout rootView, MaterialToolbar toolbar, EditText codeInput, TextView verifyFailedView, MaterialButton submitButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.codeInput = codeInput;
        this.verifyFailedView = verifyFailedView;
        this.submitButton = submitButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent and no attaching, the caller must attach the returned root itself.
     */
    public static SubmitQuickLoginCodeFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SubmitQuickLoginCodeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.submit_quick_login_code_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SubmitQuickLoginCodeFragmentBinding bind(View root) {
        // Generic ids such as toolbar and submit_button are matched depth-first from root, so the
        // first matching view in the tree is the one bound.
        MaterialToolbar toolbar = root.findViewById(R.id.toolbar);
        EditText codeInput = root.findViewById(R.id.code_input);
        TextView verifyFailedView = root.findViewById(R.id.verify_failed_view);
        MaterialButton submitButton = root.findViewById(R.id.submit_button);
        // All four views must be present. The check happens before construction, so the fields are
        // never null.
        if (toolbar == null || codeInput == null || verifyFailedView == null || submitButton == null) {
            throw new NullPointerException("Missing required view in layout submit_quick_login_code_fragment");
        }
        // The cast assumes the layout's top element is a LinearLayout.
        return new SubmitQuickLoginCodeFragmentBinding((LinearLayout) root, toolbar, codeInput, verifyFailedView, submitButton);
    }
}
