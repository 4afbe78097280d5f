/*
 * Gives typed access to the foreigner ID screen's toolbar, number input and two buttons. The
 * one-argument inflate forwards a null parent to the three-argument form, which inflates the
 * layout, attaches it if asked, and calls bind. bind finds the four views by ID and stores the
 * root twice, as rootView and clRoot.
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
 * View binding of layout/check_foreigner_id_fragment.xml. CheckForeignerIdFragment: the foreigner ID number.
 */
public final class CheckForeignerIdFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Not a separate child: bind passes the root view for both rootView and clRoot.
     */
    public final LinearLayout clRoot;
    public final MaterialToolbar toolbar;
    public final EditText foreignerIdInput;
    public final MaterialButton nextButton;
    public final MaterialButton idNumberButton;

    private CheckForeignerIdFragmentBinding(LinearLayout rootView, LinearLayout clRoot, MaterialToolbar toolbar, EditText foreignerIdInput, MaterialButton nextButton, MaterialButton idNumberButton) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.toolbar = toolbar;
        this.foreignerIdInput = foreignerIdInput;
        this.nextButton = nextButton;
        this.idNumberButton = idNumberButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CheckForeignerIdFragmentBinding inflate(LayoutInflater inflater) {
        // Null parent and no attach: nothing is attached, and the root's XML layout_ attributes
        // are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    public static CheckForeignerIdFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.check_foreigner_id_fragment, parent, false);
        if (attachToParent) {
            // Attached only after inflation; a null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static CheckForeignerIdFragmentBinding bind(View root) {
        MaterialToolbar toolbar = root.findViewById(R.id.toolbar);
        EditText foreignerIdInput = root.findViewById(R.id.foreigner_id_input);
        MaterialButton nextButton = root.findViewById(R.id.next_button);
        MaterialButton idNumberButton = root.findViewById(R.id.id_number_button);
        // If any of the four lookups returns null, the bind stops with a message naming the
        // layout.
        if (toolbar == null || foreignerIdInput == null || nextButton == null || idNumberButton == null) {
            throw new NullPointerException("Missing required view in layout check_foreigner_id_fragment");
        }
        return new CheckForeignerIdFragmentBinding((LinearLayout) root, (LinearLayout) root, toolbar, foreignerIdInput, nextButton, idNumberButton);
    }
}
