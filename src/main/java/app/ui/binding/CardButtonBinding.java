package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.lanvoza.R;

/**
 * Generic card binding. bind produces kind 1, the RelativeLayout constructor produces kind 2, and
 * other values come from callers.
 */
public final class CardButtonBinding implements ViewBinding {
    public final int kind;
    public final ViewGroup container;
    public final View firstView;
    public final View secondView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;

    public CardButtonBinding(final ViewGroup container, final View firstView, final View secondView, final TextView titleText, final TextView subtitleText, final TextView detailText, final int n) {
        this.kind = n;
        this.container = container;
        this.firstView = firstView;
        this.secondView = secondView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    /**
     * Always kind 2. The second RelativeLayout becomes firstView and the image becomes secondView.
     */
    public CardButtonBinding(final RelativeLayout relativeLayout, final RelativeLayout relativeLayout2, final TextView textView, final ImageView imageView, final TextView textView2, final TextView textView3) {
        this.kind = 2;
        this.container = (ViewGroup)relativeLayout;
        this.firstView = relativeLayout2;
        this.titleText = textView;
        this.secondView = imageView;
        this.subtitleText = textView2;
        this.detailText = textView3;
    }

    /**
     * The root must be a LinearLayout, or the cast throws ClassCastException. Child ids are
     * checked in a fixed order, and the first missing one throws NullPointerException naming that
     * id's resource, so later ids are never looked up.
     */
    public static CardButtonBinding bind(final View view) {
        final LinearLayout linearLayout = (LinearLayout)view;
        final int n = R.id.card_button_material_button;
        final MaterialButton materialButton = (MaterialButton)ViewBindings.findChildViewById(view, n);
        if (materialButton != null) {
            final int n2 = R.id.card_button_material_button2;
            final MaterialButton materialButton2 = (MaterialButton)ViewBindings.findChildViewById(view, n2);
            if (materialButton2 != null) {
                final int n3 = R.id.card_button_material_text_view;
                final MaterialTextView materialTextView = (MaterialTextView)ViewBindings.findChildViewById(view, n3);
                if (materialTextView != null) {
                    final int n4 = R.id.card_button_material_text_view2;
                    final MaterialTextView materialTextView2 = (MaterialTextView)ViewBindings.findChildViewById(view, n4);
                    if (materialTextView2 != null) {
                        // The root is used as both container and firstView. The second button is
                        // stored in titleText, which type-checks because MaterialButton is a
                        // TextView.
                        return new CardButtonBinding((ViewGroup)linearLayout, (View)linearLayout, (View)materialButton, (TextView)materialButton2, (TextView)materialTextView, (TextView)materialTextView2, 1);
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n4)));
                }
                else {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n3)));
                }
            }
            else {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n2)));
            }
        }
        else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
        }
    }

    @Override
    public final View getRoot() {
        switch (this.kind) {
            default: {
                return (View)this.container;
            }
            case 0: {
                return (View)this.container;
            }
            case 1: {
                return (View)this.container;
            }
            case 2: {
                return (View)this.container;
            }
            case 3: {
                return (View)this.container;
            }
        }
    }
}
