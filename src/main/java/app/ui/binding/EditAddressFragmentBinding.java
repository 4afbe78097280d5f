/*
 * Holds the views of the address form in one object; it neither inflates nor searches, and its
 * public constructor stores whatever views it is handed.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/** Views of the address form (EditAddressFragment): the next button, the address field and the toolbar. */
public final class EditAddressFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton nextButton;
    public final TextInputEditText addressEditText;
    public final MaterialToolbar topAppBar;

    public EditAddressFragmentBinding(ConstraintLayout rootView, MaterialButton nextButton,
            TextInputEditText addressEditText, MaterialToolbar topAppBar) {
        this.rootView = rootView;
        this.nextButton = nextButton;
        this.addressEditText = addressEditText;
        this.topAppBar = topAppBar;
    }

    /**
     * Returns the root as ConstraintLayout rather than View, so layout-specific calls need no
     * cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
