/*
 * Holds a ConstraintLayout root with a title and a subtitle text view. One constructor fixes kind
 * at 1 and the other takes it from the caller; getRoot returns root in every branch, so the kind
 * does not affect the result.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class ConstraintTextBinding implements ViewBinding {
    public final int kind;
    public final ConstraintLayout root;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;

    public ConstraintTextBinding(final ConstraintLayout root, final MaterialButton materialButton, final MaterialTextView titleText, final MaterialTextView subtitleText) {
        this.kind = 1;
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Lets the caller choose kind; any int is accepted, since getRoot's default branch also yields
     * root.
     */
    public ConstraintTextBinding(final ConstraintLayout root, final MaterialTextView titleText, final MaterialTextView subtitleText, final int n) {
        this.kind = n;
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public final View getRoot() {
        switch (this.kind) {
            default: {
                return this.root;
            }
            case 1: {
                return this.root;
            }
            case 0: {
                return this.root;
            }
        }
    }
}
