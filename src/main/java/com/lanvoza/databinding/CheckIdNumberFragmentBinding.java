/*
 * Gives typed access to the ID number screen: toolbar, number input, next button and the button
 * with the ID foreigner_button. Both inflate overloads end in bind. bind looks up the four views
 * under the root, throws if any is absent, and passes the root for both rootView and clRoot.
 */
package com.lanvoza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.lanvoza.R;

/**
 * View binding of layout/check_id_number_fragment.xml. CheckIdNumberFragment: the national ID number.
 */
public final class CheckIdNumberFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Same object as rootView, so a change made through either field affects the one root.
     */
    public final LinearLayout clRoot;
    public final MaterialToolbar toolbar;
    public final EditText idNumberInput;
    public final MaterialButton nextButton;
    public final MaterialButton foreignerButton;

    private CheckIdNumberFragmentBinding(LinearLayout rootView, LinearLayout clRoot, MaterialToolbar toolbar, EditText idNumberInput, MaterialButton nextButton, MaterialButton foreignerButton) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.toolbar = toolbar;
        this.idNumberInput = idNumberInput;
        this.nextButton = nextButton;
        this.foreignerButton = foreignerButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CheckIdNumberFragmentBinding inflate(LayoutInflater inflater) {
        // Shortcut for inflate(inflater, null, false); the returned root is not attached.
        return inflate(inflater, null, false);
    }

    public static CheckIdNumberFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is given to inflate only for LayoutParams. Attaching is done by addView below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.check_id_number_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CheckIdNumberFragmentBinding bind(View root) {
        MaterialToolbar toolbar = root.findViewById(R.id.toolbar);
        EditText idNumberInput = root.findViewById(R.id.id_number_input);
        MaterialButton nextButton = root.findViewById(R.id.next_button);
        MaterialButton foreignerButton = root.findViewById(R.id.foreigner_button);
        if (toolbar == null || idNumberInput == null || nextButton == null || foreignerButton == null) {
            throw new NullPointerException("Missing required view in layout check_id_number_fragment");
        }
        // Both casts need the layout root to be a LinearLayout.
        return new CheckIdNumberFragmentBinding((LinearLayout) root, (LinearLayout) root, toolbar, idNumberInput, nextButton, foreignerButton);
    }
}
