/*
 * Binds the views of the e-mail code layout to typed final fields. The inflate paths inflate the
 * layout and pass its root to bind. bind looks up all eight views by id, fails when any is missing
 * and builds the instance through the private constructor. Every field of a returned binding is
 * therefore non-null, and bind is the only way to get one.
 */
package databinding;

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
 * View binding of layout/submit_email_code_fragment.xml. SubmitEmailCodeFragment: the e-mail code, resend, change address and support code.
 */
public final class SubmitEmailCodeFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final TextView messageText;
    public final EditText codeInput;
    public final MaterialButton submitButton;
    public final LinearLayout actionContainer;
    public final MaterialButton secondaryButton;
    public final MaterialButton editEmailButton;
    public final MaterialButton registerOnlyButton;

    private SubmitEmailCodeFragmentBinding(LinearLayout rootView, MaterialToolbar toolbar, TextView messageText, EditText codeInput, MaterialButton submitButton, LinearLayout actionContainer, MaterialButton secondaryButton, MaterialButton editEmailButton, MaterialButton registerOnlyButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.messageText = messageText;
        this.codeInput = codeInput;
        this.submitButton = submitButton;
        this.actionContainer = actionContainer;
        this.secondaryButton = secondaryButton;
        this.editEmailButton = editEmailButton;
        this.registerOnlyButton = registerOnlyButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SubmitEmailCodeFragmentBinding inflate(LayoutInflater inflater) {
        // Without a parent, the root stays detached and receives no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    public static SubmitEmailCodeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is false here so that inflate returns the layout root instead of parent.
        // Attaching is done below by addView, which needs a non-null parent when it is asked for.
        View root = inflater.inflate(R.layout.submit_email_code_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SubmitEmailCodeFragmentBinding bind(View root) {
        // Each findViewById casts to the declared type, so a view of another class under one of
        // these ids fails with ClassCastException before the null check.
        MaterialToolbar toolbar = root.findViewById(R.id.toolbar);
        TextView messageText = root.findViewById(R.id.message_text);
        EditText codeInput = root.findViewById(R.id.code_input);
        MaterialButton submitButton = root.findViewById(R.id.submit_button);
        LinearLayout actionContainer = root.findViewById(R.id.action_container);
        MaterialButton secondaryButton = root.findViewById(R.id.secondary_button);
        MaterialButton editEmailButton = root.findViewById(R.id.edit_email_button);
        MaterialButton registerOnlyButton = root.findViewById(R.id.register_only_button);
        // One missing view rejects the whole layout, and the message does not say which id was
        // absent.
        if (toolbar == null || messageText == null || codeInput == null || submitButton == null || actionContainer == null || secondaryButton == null || editEmailButton == null || registerOnlyButton == null) {
            throw new NullPointerException("Missing required view in layout submit_email_code_fragment");
        }
        // A root that is not a LinearLayout throws ClassCastException here.
        return new SubmitEmailCodeFragmentBinding((LinearLayout) root, toolbar, messageText, codeInput, submitButton, actionContainer, secondaryButton, editEmailButton, registerOnlyButton);
    }
}
