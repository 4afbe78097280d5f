/*
 * Binds the notification permission request view to its two buttons. inflate inflates the layout,
 * attaches it to a parent when asked, then passes the root to bind. bind requires both buttons and
 * a LinearLayout root.
 */
package com.lanvoza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.lanvoza.R;

/**
 * View binding of layout/notification_permission_request_fragment.xml (NotificationPermissionRequestFragment).
 */
public final class NotificationPermissionRequestFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;

    /**
     * Private; only bind calls it, with both buttons non-null.
     */
    private NotificationPermissionRequestFragmentBinding(LinearLayout rootView, MaterialButton firstButton, MaterialButton secondButton) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attachment, so no container supplies layout params for the root.
     */
    public static NotificationPermissionRequestFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attachment is done by hand with addView, and only when attachToParent is true. A null parent
     * in that case throws.
     */
    public static NotificationPermissionRequestFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.notification_permission_request_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NotificationPermissionRequestFragmentBinding bind(View root) {
        MaterialButton firstButton = root.findViewById(R.id.first_button);
        MaterialButton secondButton = root.findViewById(R.id.second_button);
        // Either missing button raises the same exception, which names the layout but not the id.
        if (firstButton == null || secondButton == null) {
            throw new NullPointerException("Missing required view in layout notification_permission_request_fragment");
        }
        // Throws ClassCastException if the root is not a LinearLayout.
        return new NotificationPermissionRequestFragmentBinding((LinearLayout) root, firstButton, secondButton);
    }
}
