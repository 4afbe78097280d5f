/*
 * Holds a ConstraintLayout root with title, subtitle and footer text views and a kind supplied by
 * the caller. getRoot's switch has only case 0 and a default, both returning root, so the kind set
 * at construction never changes the result.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class ThreeTextBinding implements ViewBinding {
    public final int kind;
    public final ConstraintLayout root;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    public final MaterialTextView footerText;

    /**
     * Accepts any int for n and stores it unchanged as kind.
     */
    public ThreeTextBinding(final ConstraintLayout root, final MaterialTextView titleText, final MaterialTextView subtitleText, final MaterialTextView footerText, final int n) {
        this.kind = n;
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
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
