/*
 * A binding for the e-mail check step. inflate loads check_email_fragment and can attach it to a
 * parent. bind looks up the toolbar, the e-mail field with its input layout, and three buttons.
 * All the lookups are checked together, so one missing id stops the whole binding. The constructor
 * is private, so instances come only from these factory methods.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanvoza.R;

/**
 * View binding of layout/check_email_fragment.xml. CheckEmailFragment: the e-mail address.
 */
public final class CheckEmailFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final TextInputLayout emailInputLayout;
    public final TextInputEditText emailInput;
    public final MaterialButton confirmButton;
    public final MaterialButton alternativeButton;
    public final MaterialButton continueButton;

    private CheckEmailFragmentBinding(LinearLayout rootView, MaterialToolbar toolbar, TextInputLayout emailInputLayout, TextInputEditText emailInput, MaterialButton confirmButton, MaterialButton alternativeButton, MaterialButton continueButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.emailInputLayout = emailInputLayout;
        this.emailInput = emailInput;
        this.confirmButton = confirmButton;
        this.alternativeButton = alternativeButton;
        this.continueButton = continueButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CheckEmailFragmentBinding inflate(LayoutInflater inflater) {
        // With no parent, the view comes back detached for the caller to attach.
        return inflate(inflater, null, false);
    }

    public static CheckEmailFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflating without attaching, so root stays this
        // layout's root rather than the parent, which keeps bind's LinearLayout cast valid. A null
        // parent with attachToParent true throws in addView.
        View root = inflater.inflate(R.layout.check_email_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind only looks up views and inflates nothing, so it also works on a view that was inflated
     * elsewhere, as long as its subtree holds these ids.
     */
    public static CheckEmailFragmentBinding bind(View root) {
        MaterialToolbar toolbar = root.findViewById(R.id.toolbar);
        TextInputLayout emailInputLayout = root.findViewById(R.id.email_input_layout);
        TextInputEditText emailInput = root.findViewById(R.id.email_input);
        MaterialButton confirmButton = root.findViewById(R.id.confirm_button);
        MaterialButton alternativeButton = root.findViewById(R.id.alternative_button);
        MaterialButton continueButton = root.findViewById(R.id.continue_button);
        // The six checks are combined, so the error names the layout but not which of the six
        // views is missing.
        if (toolbar == null || emailInputLayout == null || emailInput == null || confirmButton == null || alternativeButton == null || continueButton == null) {
            throw new NullPointerException("Missing required view in layout check_email_fragment");
        }
        // The root is cast to LinearLayout, so any other root type throws ClassCastException.
        return new CheckEmailFragmentBinding((LinearLayout) root, toolbar, emailInputLayout, emailInput, confirmButton, alternativeButton, continueButton);
    }
}
