/*
 * Holds a LinearLayout root with a title and a subtitle text view, plus a kind supplied by the
 * caller. The kind only feeds getRoot's switch, where case 0 and the default both return root, so
 * kind 0 and kind 7 give the same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class LinearTextBinding implements ViewBinding {
    public final int kind;
    public final LinearLayout root;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;

    public LinearTextBinding(final LinearLayout root, final MaterialTextView titleText, final MaterialTextView subtitleText, final int n) {
        this.kind = n;
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public final View getRoot() {
        switch (this.kind) {
            default: {
                return (View)this.root;
            }
            case 0: {
                return (View)this.root;
            }
        }
    }
}
