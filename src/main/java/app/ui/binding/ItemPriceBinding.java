/*
 * Inflates the item_position layout and binds its relative-layout root and label text, after
 * checking that an arrow image is also present. kind is stored from the constructor, inflate
 * always passes 0, and getRoot returns root for every kind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lanvoza.R;

import androidx.viewbinding.ViewBindings;

public final class ItemPriceBinding implements ViewBinding {
    public final int kind;
    public final RelativeLayout root;
    public final TextView label;

    public ItemPriceBinding(RelativeLayout relativeLayout, TextView textView, int i) {
        this.kind = i;
        this.root = relativeLayout;
        this.label = textView;
    }

    public static ItemPriceBinding inflate(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.item_position, null, false);
        // i holds the ID being checked, so the thrown message names the first missing child: arrow
        // first, then label.
        int i = R.id.arrow;
        if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.arrow)) != null) {
            i = R.id.label;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.label);
            if (textView != null) {
                // The arrow is only checked for presence and is not stored.
                return new ItemPriceBinding((RelativeLayout) inflate, textView, 0);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }
}
