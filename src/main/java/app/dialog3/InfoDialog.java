/*
 * Non-cancelable info dialog built from dialog_info. The constructor inflates the layout and looks
 * up the message, title, card, image and icon views in that order. It stops with a
 * NullPointerException naming the first view that is missing. When all are found, it keeps four of
 * them in fields for callers to fill, removes the title bar, makes the window background
 * transparent and sets the layout as content.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.lanvoza.R;

import androidx.viewbinding.ViewBindings;

public final class InfoDialog extends Dialog {
    public final ShapeableImageView iconView;
    public final MaterialTextView titleView;
    public final MaterialTextView messageView;
    public final ShapeableImageView imageView;
    public InfoDialog(Context context) {
        super(context);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_info, null, false);
        // missingId tracks the id being looked up, so the error names the first view that was not
        // found.
        int missingId = R.id.tv_message;
        MaterialTextView message = (MaterialTextView) ViewBindings.findChildViewById(layout, R.id.tv_message);
        if (message != null) {
            missingId = R.id.tv_title;
            MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(layout, R.id.tv_title);
            if (title != null) {
                missingId = R.id.view;
                // The card is only checked to exist; no field keeps it.
                if (((CardView) ViewBindings.findChildViewById(layout, R.id.view)) != null) {
                    missingId = R.id.view2;
                    ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(layout, R.id.view2);
                    if (image != null) {
                        missingId = R.id.view3;
                        ShapeableImageView icon = (ShapeableImageView) ViewBindings.findChildViewById(layout, R.id.view3);
                        if (icon != null) {
                            // The layout's root must be a ConstraintLayout; any other root type
                            // throws ClassCastException here.
                            ConstraintLayout rootView = (ConstraintLayout) layout;
                            this.iconView = icon;
                            this.titleView = title;
                            this.messageView = message;
                            this.imageView = image;
                            // Feature 1 is the no-title feature; it must be requested before
                            // setContentView, and the platform throws if the order is reversed.
                            requestWindowFeature(1);
                            Window window = getWindow();
                            if (window != null) {
                                // A transparent window leaves only the layout's own background
                                // visible instead of the default dialog frame.
                                window.setBackgroundDrawableResource(android.R.color.transparent);
                            }
                            setContentView(rootView);
                            // Back presses and outside taps do not close it, so the caller has to
                            // dismiss it.
                            setCancelable(false);
                            return;
                        }
                    }
                }
            }
        }
        // Example: if tv_title is absent, missingId still holds R.id.tv_title, and the message
        // ends with that resource's full name.
        String resourceName = layout.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
