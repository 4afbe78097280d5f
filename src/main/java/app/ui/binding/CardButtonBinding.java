/*
 * Wraps a card-style view tree in one object that exposes its container, two further views and
 * three text views, all fixed at construction. The static bind method looks up four required
 * children of an already inflated LinearLayout by resource ID, throws on the first one missing,
 * and builds a binding of kind 1. The second constructor builds kind 2 from a RelativeLayout tree.
 * The kind is recorded on every instance, but getRoot returns the container whatever its value.
 */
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

public final class CardButtonBinding implements ViewBinding {
    /**
     * Records which path built this instance: 1 from bind, 2 from the RelativeLayout constructor,
     * or whatever a caller passes to the general constructor.
     */
    public final int kind;
    public final ViewGroup container;
    public final View firstView;
    public final View secondView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;

    public CardButtonBinding(final ViewGroup container, final View firstView, final View secondView, final TextView titleText, final TextView subtitleText, final TextView detailText, final int kind) {
        this.kind = kind;
        this.container = container;
        this.firstView = firstView;
        this.secondView = secondView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    /**
     * Fixes kind at 2 and takes its views in a different order from the general constructor; here
     * firstView is a RelativeLayout and secondView an ImageView.
     */
    public CardButtonBinding(final RelativeLayout container, final RelativeLayout firstView, final TextView titleText, final ImageView secondView, final TextView subtitleText, final TextView detailText) {
        this.kind = 2;
        this.container = (ViewGroup)container;
        this.firstView = firstView;
        this.titleText = titleText;
        this.secondView = secondView;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    /**
     * The argument must be a LinearLayout, or the cast throws ClassCastException before any
     * lookup. Children are checked in a fixed order, the two buttons and then the two text views,
     * so if several are missing the exception names only the first; with both buttons absent, the
     * message gives the resource name of card_button_material_button.
     */
    public static CardButtonBinding bind(final View view) {
        final LinearLayout linearLayout = (LinearLayout)view;
        final int firstButtonId = R.id.card_button_material_button;
        final MaterialButton firstButton = (MaterialButton)ViewBindings.findChildViewById(view, firstButtonId);
        if (firstButton != null) {
            final int secondButtonId = R.id.card_button_material_button2;
            final MaterialButton secondButton = (MaterialButton)ViewBindings.findChildViewById(view, secondButtonId);
            if (secondButton != null) {
                final int firstTextId = R.id.card_button_material_text_view;
                final MaterialTextView firstText = (MaterialTextView)ViewBindings.findChildViewById(view, firstTextId);
                if (firstText != null) {
                    final int secondTextId = R.id.card_button_material_text_view2;
                    final MaterialTextView secondText = (MaterialTextView)ViewBindings.findChildViewById(view, secondTextId);
                    if (secondText != null) {
                        // The root layout fills both container and firstView, and the first button
                        // becomes secondView. The second button fills titleText, which the cast
                        // allows because MaterialButton is a TextView subclass. The two text views
                        // fill subtitleText and detailText.
                        return new CardButtonBinding((ViewGroup)linearLayout, (View)linearLayout, (View)firstButton, (TextView)secondButton, (TextView)firstText, (TextView)secondText, 1);
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(secondTextId)));
                }
                else {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(firstTextId)));
                }
            }
            else {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(secondButtonId)));
            }
        }
        else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(firstButtonId)));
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
