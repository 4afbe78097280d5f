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

/**
 * Non-cancelable dialog whose icon, title, message and image views come from one fixed layout. A
 * missing view aborts construction.
 */
public final class InfoDialog extends Dialog {
    public final ShapeableImageView iconView;
    public final MaterialTextView titleView;
    public final MaterialTextView messageView;
    public final ShapeableImageView imageView;
    public InfoDialog(Context context) {
        super(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_info, null, false);
        // i tracks the id being looked up, so the error names the first view that was not found.
        int i = R.id.tv_message;
        MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.tv_message);
        if (materialTextView != null) {
            i = R.id.tv_title;
            MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.tv_title);
            if (materialTextView2 != null) {
                i = R.id.view;
                // The CardView is only checked for presence; it is not kept.
                if (((CardView) ViewBindings.findChildViewById(inflate, R.id.view)) != null) {
                    i = R.id.view2;
                    ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.view2);
                    if (shapeableImageView != null) {
                        i = R.id.view3;
                        ShapeableImageView shapeableImageView2 = (ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.view3);
                        if (shapeableImageView2 != null) {
                            ConstraintLayout rootView = (ConstraintLayout) inflate;
                            this.iconView = shapeableImageView2;
                            this.titleView = materialTextView2;
                            this.messageView = materialTextView;
                            this.imageView = shapeableImageView;
                            // 1 is Window.FEATURE_NO_TITLE. It must be requested before
                            // setContentView, or Dialog throws.
                            requestWindowFeature(1);
                            Window window = getWindow();
                            if (window != null) {
                                // Transparent window background, so only the layout's own shape is
                                // visible.
                                window.setBackgroundDrawableResource(android.R.color.transparent);
                            }
                            setContentView(rootView);
                            // Back press and outside taps do not close it; the caller must dismiss
                            // it.
                            setCancelable(false);
                            return;
                        }
                    }
                }
            }
        }
        // The message carries the full resource name of the missing view.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
