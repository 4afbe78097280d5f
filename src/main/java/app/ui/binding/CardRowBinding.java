/*
 * Groups the views of one row inside a card, a container plus four child views, for a caller that
 * already holds them. The general constructor takes the kind from the caller, and the second fixes
 * kind at 1 for a MaterialCardView tree; getRoot returns the container for every kind.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class CardRowBinding implements ViewBinding {
    public final int kind;
    public final View row;
    public final View icon;
    public final View label;
    public final ViewGroup container;
    public final View value;

    public CardRowBinding(final ViewGroup container, final View row, final View icon, final View label, final View value, final int n) {
        this.kind = n;
        this.container = container;
        this.row = row;
        this.icon = icon;
        this.label = label;
        this.value = value;
    }

    /**
     * Arguments land in fields by position, not by name: the image view becomes row, the
     * RelativeLayout becomes icon, and the two text views become label and value.
     */
    public CardRowBinding(final MaterialCardView materialCardView, final MaterialTextView materialTextView, final AppCompatImageView appCompatImageView, final RelativeLayout relativeLayout, final MaterialTextView materialTextView2) {
        this.kind = 1;
        this.container = (ViewGroup)materialCardView;
        this.label = (View)materialTextView;
        this.row = (View)appCompatImageView;
        this.icon = (View)relativeLayout;
        this.value = (View)materialTextView2;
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
