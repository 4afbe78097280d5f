/*
 * Holds the identity validation screen's toolbar, description text and next button as final
 * fields. inflate creates the layout and, if asked, adds it to a parent, then calls bind. bind
 * finds the three views, throws if any is missing, and casts the root to LinearLayout.
 */
package com.lanvoza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.lanvoza.R;

/**
 * View binding of layout/identity_validation_fragment.xml. IdentityValidationFragment: what the identity check needs before the photos
 */
public final class IdentityValidationFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final TextView description;
    public final MaterialButton nextButton;

    /**
     * Private; bind is the only caller, so all four fields are non-null.
     */
    private IdentityValidationFragmentBinding(LinearLayout rootView, MaterialToolbar toolbar, TextView description, MaterialButton nextButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.description = description;
        this.nextButton = nextButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Null parent: the root is not attached and takes no layout params from a container.
     */
    public static IdentityValidationFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent must be non-null when attachToParent is true, since the root is added with
     * addView after inflation.
     */
    public static IdentityValidationFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.identity_validation_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IdentityValidationFragmentBinding bind(View root) {
        MaterialToolbar toolbar = root.findViewById(R.id.toolbar);
        TextView description = root.findViewById(R.id.description);
        MaterialButton nextButton = root.findViewById(R.id.next_button);
        // One shared test for all three views, so the message names only the layout.
        if (toolbar == null || description == null || nextButton == null) {
            throw new NullPointerException("Missing required view in layout identity_validation_fragment");
        }
        // Throws ClassCastException if the root is not a LinearLayout.
        return new IdentityValidationFragmentBinding((LinearLayout) root, toolbar, description, nextButton);
    }
}
