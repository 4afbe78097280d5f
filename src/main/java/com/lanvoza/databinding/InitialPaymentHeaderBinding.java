/*
 * Binds the header layout of the initial payment screen, which holds a single title text view.
 * inflate builds and optionally attaches the layout, then calls bind. bind checks for the title
 * and casts the root to LinearLayout. InitialPaymentFragmentBinding also calls bind directly on
 * its included header view.
 */
package com.lanvoza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textview.MaterialTextView;
import com.lanvoza.R;

/**
 * View binding of layout/initial_payment_header.xml. header of InitialPaymentFragment
 */
public final class InitialPaymentHeaderBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialTextView titleView;

    /**
     * Private; bind is the only caller and passes a non-null title.
     */
    private InitialPaymentHeaderBinding(LinearLayout rootView, MaterialTextView titleView) {
        this.rootView = rootView;
        this.titleView = titleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static InitialPaymentHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Never lets the inflater attach; the root is added by hand when attachToParent is true, so
     * parent must be non-null then.
     */
    public static InitialPaymentHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.initial_payment_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on an already inflated subtree, which is how the payment screen binding uses it.
     */
    public static InitialPaymentHeaderBinding bind(View root) {
        MaterialTextView titleView = root.findViewById(R.id.title_view);
        // A missing title_view throws NullPointerException naming this layout.
        if (titleView == null) {
            throw new NullPointerException("Missing required view in layout initial_payment_header");
        }
        // Throws ClassCastException unless the root is a LinearLayout.
        return new InitialPaymentHeaderBinding((LinearLayout) root, titleView);
    }
}
